/*
 * Shows one transaction in a full-screen-style dialog. newInstance stores the Transaction as a
 * Serializable under "DATA", and onViewCreated reads it back and copies its value/title pairs into
 * the TableBinding views. prefs.isBiometricEnabled() picks which fields are used: one branch reads
 * amountWithdrawal, amountTopup and the recipient, the other reads amount. After the views are
 * filled, the error state either sets the icon and red summary text or sends
 * NavigationEvent.Settings. Then the summary gets a gradient shader, the close view gets its
 * listener, and the root fades in; binding must be set in onCreateView before either onViewCreated
 * or onDestroyView reads it.
 */
package com.evsario.ui_kit.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.navigation.fragment.findNavController
import com.evsario.data.model.Transaction
import com.evsario.ui_kit.R
import app.ui.binding2.TableBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import javax.inject.Inject
import app.log.AppLog
import app.prefs.Preferences

class TransactionDetailDialogFragment : UiKitDialogFragmentBase() {

    /**
     * Used only to send NavigationEvent.Settings when the transaction reports no error of either
     * kind.
     */
    @Inject
    lateinit var eventBroker: EventBroker

    /**
     * Read once per onViewCreated, and its answer decides which set of transaction fields fills
     * the table.
     */
    @Inject
    lateinit var prefs: Preferences

    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is built; STYLE_NO_TITLE
        // removes the dialog's title area.
        setStyle(STYLE_NO_TITLE, R.style.themeBase)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = TableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the close listener set in onViewCreated, but the binding field still refers to
        // the old view tree after this.
        binding.subtotalView.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or no Transaction under "DATA", nothing is filled, no listener is set
        // and the view is not faded in.
        if (arguments != null) {
            // Typed lookup that returns null when the key is missing or holds another type.
            val transaction = BundleCompat.getSerializable(requireArguments(), "DATA", Transaction::class.java)
            if (transaction != null) {
                // Only the filling is guarded. An exception leaves the remaining views with their
                // layout text, and the error display, gradient and close listener below still run.
                try {
                    if (prefs.isBiometricEnabled()) {
                        // The "not current number" rows are shown only when the recipient differs from the own number
                        val changeIcon = transaction.msisdn.value == transaction.msisdnRecipient?.value
                        // When msisdnRecipient is null the right side is null, so the rows are
                        // shown unless msisdn.value is also null.
                        if (changeIcon) {
                            binding.tableNotCurrentNumberTxt.visibility = View.GONE
                            binding.tableNotCurrentNumber.visibility = View.GONE

                        } else {
                            binding.tableNotCurrentNumberTxt.visibility = View.VISIBLE
                            binding.tableNotCurrentNumber.visibility = View.VISIBLE

                        }

                        transaction.amountWithdrawal.let { amount ->
                            if (!amount.value.isNullOrBlank()) {
                                // Swaps the sign character, so "+250" is shown as "-250". A null
                                // or blank value keeps the layout's text.
                                binding.labelView.text = amount.value.replace('+', '-')
                            }
                            if (amount.title.isNotBlank()) {
                                binding.valueView.text = amount.title
                            }
                        }

                        // The recipient's value goes to feeView and its title to taxView. With no
                        // recipient both are cleared to "", unlike the other fields, which keep
                        // their layout text.
                        transaction.msisdnRecipient?.let { amount ->
                            if (!amount.value.isNullOrEmpty()) {
                                binding.feeView.text = amount.value
                            }
                            if (!amount.title.isNullOrEmpty()) {
                                binding.taxView.text = amount.title
                            }
                        } ?: run {
                            binding.taxView.text = ""
                            binding.feeView.text = ""
                        }

                        transaction.amountTopup.let { amount ->
                            if (!amount.value.isNullOrBlank()) {
                                // Same sign swap for the top-up amount, so "+100" becomes "-100"
                                // in dateView.
                                binding.dateView.text = amount.value.replace('+', '-')
                            }
                            if (amount.title.isNotBlank()) {
                                binding.timeView.text = amount.title
                            }
                        }

                        // The date's value goes to statusView and its title to nameView.
                        transaction.date.let { name ->
                            if (!name.value.isNullOrBlank()) {
                                binding.statusView.text = name.value
                            }
                            if (name.title.isNotBlank()) {
                                binding.nameView.text = name.title
                            }
                        }
                        transaction.transactionCode.let { amount ->
                            if (!amount.value.isNullOrBlank()) {
                                binding.grandTotalView.text = amount.value
                            }

                        }

                        if(!transaction.date.title.isNullOrBlank()){
                            binding.nameView.text = transaction.date.title
                        }

                        // The own number's value fills totalView and its title fills discountView.
                        transaction.msisdn?.let { totalAmount ->
                            if (!totalAmount.value.isNullOrBlank()) {
                                binding.totalView.text = totalAmount.value
                            }
                            if (totalAmount.title.isNotBlank()) {
                                binding.discountView.text = totalAmount.title
                            }
                        }
                        transaction.service.let { commission ->
                            if (!commission.value.isNullOrBlank()) {
                                binding.noteView.text = commission.value
                            }
                            if (!commission.title.isNullOrBlank()) {
                                binding.codeView.text = commission.title
                            }
                        }
                        transaction.payType.let { vat ->
                            if (!vat.value.isNullOrBlank()) {
                                binding.detailView.text = vat.value
                            }
                            if (vat.title.isNotBlank()) {
                                binding.countView.text = vat.title
                            }
                        }

                        // The cashback rows are visible only when cashback is non-null. Its value
                        // is then written even when blank.
                        binding.cashback.visibility = transaction.cashback?.let { View.VISIBLE } ?: View.GONE
                        binding.cashbackTitle.visibility = transaction.cashback?.let { View.VISIBLE } ?: View.GONE
                        transaction.cashback?.let { cashback ->
                            binding.cashback.text = cashback.value
                            if (cashback.title.isNotBlank()) {
                                binding.cashbackTitle.text = cashback.title
                            }
                        }
                    } else {
                        // In this branch the not-current-number rows are always hidden, whatever
                        // the recipient.
                        binding.tableNotCurrentNumberTxt.visibility = View.GONE
                        binding.tableNotCurrentNumber.visibility = View.GONE

                        // Debug output of the date, amount and error fields before binding.
                        AppLog.debug("transacWithoutCard ${transaction.date.title} + ${transaction.date.value}")
                        AppLog.debug("transacWithoutCard1 ${transaction.amount.title} + ${transaction.amount.value}")
                        AppLog.debug("transacWithoutCard2 ${transaction.error.text} + ${transaction.error}")
                        // The amount's value is written as is, with no sign swap and no blank
                        // check.
                        transaction.amount?.let { amount ->
                            binding.labelView.text = amount.value

                            if (amount.title.isNotBlank()) {
                                binding.valueView.text = amount.title
                            }
                        }

                        transaction.date?.let { name ->
                            if (name.value.isNotBlank()) {
                                binding.statusView.text = name.value
                            }
                            if (name.title.isNotBlank()) {
                                binding.nameView.text = name.title
                            }
                        }
                        // In this branch transactionCode, msisdn, service and payType values are
                        // written without a blank check, so empty values replace the layout text.
                        binding.grandTotalView.text = transaction.transactionCode.value
                        if (transaction.date.title.isNotBlank()) {
                            binding.nameView.text = transaction.date.title
                        }
                        binding.totalView.text = transaction.msisdn.value
                        if (transaction.msisdn.title.isNotBlank()) {
                            binding.discountView.text = transaction.msisdn?.title
                        }
                        binding.noteView.text = transaction.service.value
                        if (transaction.service.title.isNotBlank()) {
                            binding.codeView.text = transaction.service?.title
                        }

                        binding.detailView.text = transaction.payType.value
                        if (transaction.payType.title.isNotBlank()) {
                            binding.countView.text = transaction.payType?.title
                        }

                        binding.cashback.visibility = transaction.cashback?.let { View.VISIBLE } ?: View.GONE
                        binding.cashbackTitle.visibility = transaction.cashback?.let { View.VISIBLE } ?: View.GONE
                        transaction.cashback?.let { cashback ->
                            binding.cashback.text = cashback.value
                            if (cashback.title.isNotBlank()) {
                                binding.cashbackTitle.text = cashback.title

                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The non-fatal check comes first, so a transaction for which both checks hold
                // gets the search icon. Both cases show the error text in red.
                if (transaction.hasNonFatalError()) {
                    binding.iconView.setImageResource(R.drawable.icon_search)
                    binding.summaryView.text = transaction.error.text
                    binding.summaryView.setTextColor(Color.RED)

                } else if (transaction.hasError()) {
                    binding.iconView.setImageResource(R.drawable.icon_info)
                    binding.summaryView.text = transaction.error.text
                    binding.summaryView.setTextColor(Color.RED)

                } else {
                    // Sent only when there is no error. The dialog itself stays open.
                    eventBroker.send(NavigationEvent.Settings)
                }

                // dx is the string's pixel width measured with the summary paint, and dy is the
                // text size. The gradient runs from (0,0) to (dx,dy), and CLAMP keeps the end
                // colour beyond that.
                val scale = binding.summaryView.textSize
                // Measures the styleButton string resource, not the text currently in summaryView.
                val widthTxt = binding.summaryView.paint.measureText(getString(R.string.styleButton))

                val dx = widthTxt.toFloat()
                val dy = scale.toFloat()

                // Two colours at stops 0 and 1. For example, a 120 px width and 40 px text size
                // give a diagonal from (0,0) to (120,40).
                val gradientFill = LinearGradient(
                        0f, 0f,
                        dx, dy,
                        intArrayOf(
                                ContextCompat.getColor(requireContext(), R.color.colorHint),
                                ContextCompat.getColor(requireContext(), R.color.colorOverlay),
                        ),
                        floatArrayOf(0f, 1f),
                        Shader.TileMode.CLAMP)

                binding.summaryView.paint.shader = gradientFill
                // Closing goes through subtotalView, and this listener is removed again in
                // onDestroyView.
                binding.subtotalView.setOnClickListener { view ->
                    onCloseClicked(view)
                }

                // Starting from alpha 0, alphaBy(1f) ends fully opaque after 500 ms.
                view.alpha = 0F;
                view.animate().alphaBy(1f).setDuration(500).start()
            }
        }

    }

    /**
     * Dismisses the dialog, then pops the back stack to the graph's start destination. false keeps
     * that start destination on the stack.
     */
    private fun onCloseClicked(view: View) {
        dismiss()

        findNavController().run {
            popBackStack(graph.startDestinationId, false)
        }
    }

    companion object {

        /**
         * The "DATA" key must match the lookup in onViewCreated, or the dialog shows nothing.
         */
        fun newInstance(transaction: Transaction) = TransactionDetailDialogFragment().apply {
            val args = Bundle(1)
            args.putSerializable("DATA", transaction)
            arguments = args
        }
    }
}
