/*
 * A LinearLayout that shows a coupon form for a promo, sends the typed code to a PromoViewModel
 * and swaps in a success block or an error dialog depending on the reply. The binding is made in
 * onAttachedToWindow, so setPromoUse must be called only after the view is attached. The view
 * model is looked up lazily through the view tree's owner. Results and loading state reach the
 * view through LiveData observers that bindPromoUse registers.
 */
package com.evsario.promo.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.PromoUse
import com.evsario.promo.domain.PromoViewModel
import com.evsario.ui_kit.dialog.MessageDialog
import app.ui.extensions.hide
import app.ui.extensions.setRightDrawableRes
import app.ui.extensions.show
import app.ui.helpers.ClickHelper
import icons.ArrowIcons
import com.evsario.promo.databinding.ErrorDialogBinding
import com.evsario.promo.databinding.PromoUseLayoutBinding

class PromoUseLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Scoped to the nearest view tree ViewModelStoreOwner, so it is shared with other users of
     * that owner. It throws if there is no such owner when first read.
     */
    private val viewModel by lazy {
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[PromoViewModel::class.java]
    }
    private var dialog: MessageDialog? = null
    private lateinit var binding: PromoUseLayoutBinding

    private var promoUse: PromoUse? = null
    private var soc: String? = null

    // Callback to notify when promo is activated successfully
    var promoUseListener: PromoUseListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binds to this view's own inflated children. Until this runs, any access to binding, such
        // as from setPromoUse, throws because it is lateinit.
        binding = PromoUseLayoutBinding.bind(this)
    }

    /**
     * Stores the promo and soc, then wires the form. A null promo leaves the view as it was.
     */
    fun setPromoUse(promoUse: PromoUse?, soc: String) {
        this.promoUse = promoUse
        this.soc = soc
        bindPromoUse()
    }

    private fun bindPromoUse() {
        promoUse?.let { promoUse ->
            observeViewModel()

            binding.title.text = promoUse.title

            binding.coupon.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // With "AB" the button is disabled and with "ABC" it is enabled. Before
                        // the first edit, the button keeps whatever state the layout gave it.
                        if (it.length >= 3) setSubmitEnabled() else setSubmitDisabled()
                    }
                }
            })

            // For any collapsed value other than 2, the title is shown and clicking it toggles the
            // body between the collapsed and expanded arrow icons.
            if (promoUse.collapsed != 2) {
                binding.title.show()
                binding.title.setRightDrawableRes(ArrowIcons.collapsedIcon)
                val collapsedIcon = ArrowIcons.collapsedIcon
                val expandedIcon = ArrowIcons.expandedIcon
                val toggleListener = ClickHelper.ClickListener(binding.body, collapsedIcon, expandedIcon)
                ClickHelper.bindClicks(binding.title, binding.body, collapsedIcon, expandedIcon)
                binding.title.setOnClickListener(toggleListener)
            }

            // Sends the coupon text as typed. A null soc is sent as an empty string.
            binding.applyButton.setOnClickListener {
                viewModel.applyPromo(
                    soc ?: "", binding.coupon.text.toString()
                )
            }
        }
    }

    private fun observeViewModel() {
        // Without a lifecycle owner no observers are registered, so replies and loading changes
        // are never shown.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            viewModel.result.observe(lifecycleOwner) { promoResponse ->
                if (promoResponse.message.hasCode()) {
                    showError(promoResponse.message)
                } else {
                    showSuccess(promoResponse)
                }
            }

            viewModel.state.observe(lifecycleOwner) { state ->
                dialog?.dismiss()
                if (state.second) {
                    dialog = MessageDialog(binding.root.context).apply {
                        show()
                    }
                }
            }
        }
    }

    private fun setSubmitEnabled() {
        binding.applyButton.isEnabled = true
        binding.applyButton.alpha = 1f
    }

    private fun setSubmitDisabled() {
        binding.applyButton.isEnabled = false
        binding.applyButton.alpha = 0.5f
    }

    private fun showError(error: Error) {
        val errorBinding = ErrorDialogBinding.inflate(LayoutInflater.from(context))
        val errorDialog = AlertDialog.Builder(context)
            .setView(errorBinding.root)
            .create()

        errorBinding.message.text = error.text
        errorBinding.cancelButton.setOnClickListener {
            errorDialog.dismiss()
        }
        errorBinding.retryButton.setOnClickListener {
            errorDialog.dismiss()
            // Retry replays the apply click, which re-sends the current coupon text.
            binding.applyButton.performClick()
        }

        errorDialog.show()
    }

    private fun showSuccess(promo: PromoResponseModel) {
        // Hide the title and details
        binding.title.hide()
        binding.body.hide()

        // Show success container
        binding.successBlock.show()
        // Keeps the response on the view so code holding the view can read it later.
        binding.successBlock.tag = promo

        // Populate success content
        binding.successTitle.text = promo.title
        binding.successDescription.text = promo.description

        // Remove the background from the entire root layout
        binding.root.background = null

        binding.root.setPadding(0, 0, 0, 0)

        // Set up dismiss button to hide the whole layout
        binding.closeButton.setOnClickListener {
            // Hides this whole layout, not just the success block.
            hide()
        }

        // Notify listener of success
        promoUseListener?.onPromoSuccess(promo)
    }

    /**
     * Interface to notify when promo is activated successfully
     */
    interface PromoUseListener {
        fun onPromoSuccess(promo: PromoResponseModel)
    }
}
