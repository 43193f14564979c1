/*
 * Shows a credit card screen for the data id passed in the arguments. onViewCreated styles the
 * activation button from the current account, subscribes to the view model's credit info and
 * transaction state, and then asks the view model to load the credit. Each credit emission
 * rebuilds the title, the TreenodeView and the button state. A confirmed click calls the view
 * model to activate the service or switch it on. Transaction results come back through
 * transactionState and are shown as a result dialog or an error.
 */
package ge.beeline.odp.mvvm.finances.credit

import analytics.FirebaseLogger
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import cards.CardViewModelFactory
import cards.CreditInfo
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import dialogs.ConfirmDialog
import dialogs.TransactionResultDialog
import ge.beeline.odp.App
import ge.beeline.odp.R
import java.util.Locale
import javax.inject.Inject
import logging.LogDb
import prefs.AppPrefs
import states.TransactionState
import utils.hide
import utils.show
import utils.showError
import views.TreenodeView

class CreditFragment : BaseFragment(R.layout.fragment_credit) {
    /**
     * Falls back to -100500 both when there are no arguments and when the "DATA" key is absent,
     * and that value is still passed to getCreditInfo.
     */
    val dataId by lazy { arguments?.getLong("DATA", -100500L) ?: -100500L }

    @Inject
    lateinit var cardViewModelFactory : CardViewModelFactory
    @Inject
    lateinit var logDb : LogDb
    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    private lateinit var inflater: AsyncLayoutInflater

    /**
     * Built on first access, which needs cardViewModelFactory to have been injected in onCreate;
     * otherwise reading the lateinit factory throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            cardViewModelFactory
        ).get(CreditViewModel::class.java)
    }

    private fun bindCredit(data: CreditInfo) {
        firebaseLogger.logCardOpen("rd5_Card_BeeCredit_Open", data.treenodes.title)
        logDb.logTreenode(data.treenodes)
        // The title set here is also read back by onActivateClicked for the confirm message.
        requireView().findViewById<TextView>(R.id.title).text = data.treenodes.title
        // Each credit emission replaces the TreenodeView in layout_container.
        requireView().findViewById<FrameLayout>(R.id.layout_container).removeAllViews()
        TreenodeView(requireContext()).apply {
            setTreenode(data.treenodes)
            // The inflater is only assigned in onViewCreated, so credits must not be bound before
            // that.
            setAsyncLayoutInflater(inflater)
            tag = data.treenodes.title
            setSkipFirstCommandBlock(true)
            requireView().findViewById<FrameLayout>(R.id.layout_container).addView(this)
        }

        // The cases are exclusive and checked in order. An existing credit hides the button. A
        // constraint shows the message with constraintValue and hides the button. A card with
        // hideButton uses its menu item. Otherwise the price and click come from the card's SOC
        // list.
        if (data.isCredit) requireView().findViewById<Button>(R.id.activate_service_btn).visibility = View.GONE
        else if (data.hasConstraint) {
            requireView().findViewById<TextView>(R.id.beeline_credit).apply {
                text = getString(R.string.message_credit_activation_constraint, data.constraintValue.toString())
                show()
            }
            requireView().findViewById<Button>(R.id.activate_service_btn).hide()
        }
        // Cards that hide their own button get the card's menu item as the activation button
        else if (data.treenodes.item.hideButton) {
            bindCardButton(data.treenodes)
        }
        else bindActivateButton(data.treenodes.cardSocList){
            firebaseLogger.logActivation(viewModel.eventName, viewModel.itemId.toString())
            viewModel.activateService(it)
        }
    }

    private fun bindCardButton(treenode: Treenodes) {
        val item = treenode.item.cardItem.menuItem
        // A card without a menu item loses the button entirely (GONE).
        if (item != null) {
            requireView().findViewById<Button>(R.id.activate_service_btn).apply {
                text = item.title
            }
            bindActivateButton(item.soc) {
                firebaseLogger.logActivation(viewModel.eventName, viewModel.itemId.toString())
                viewModel.changeServiceState(it, "on")
            }
        }
        else requireView().findViewById<Button>(R.id.activate_service_btn).visibility = View.GONE
    }

    private fun observeData(){
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.creditInfoLiveData().observe(viewLifecycleOwner, Observer {
            onCreditChanged(it)
        })
        viewModel.transactionState.observe(viewLifecycleOwner, Observer {
            onTransactionState(it)
        })
    }

    private fun onCreditChanged(it: CreditInfo) {
        bindCredit(it)
        Log.i("isCredit", it.isCredit.toString())
    }

    private fun onTransactionState(it: TransactionState) {
        if (it is TransactionState.Success<*>) {
            val item = it.data as Transaction
            // The event name gets an "_ERR" or "_OK" suffix depending on hasError, and the dialog
            // is shown in both cases.
            if (item.hasError()) firebaseLogger.logEvent(viewModel.eventName+"_ERR")
            else firebaseLogger.logEvent(viewModel.eventName+"_OK")
            TransactionResultDialog.newInstance(item).show(parentFragmentManager, null)
        }
        else if (it is TransactionState.Failure) (it.error.getContentIfNotHandled() as Throwable?)?.run {  activity?.let { it1 -> it1.showError(this) } }
    }

    private fun bindActivateButton(socList: String, onActivate: (soc: String) -> Unit) {
        // When serviceFor finds no service for the SOC list, no price is shown and the button is
        // hidden. Otherwise the price is shown and the click is bound to that service.
        viewModel.serviceFor(socList)?.apply {
            showPrice(this)
            requireView().findViewById<Button>(R.id.activate_service_btn).setOnClickListener {
                onActivateClicked(onActivate, this, it)
            }
        } ?: requireView().findViewById<Button>(R.id.activate_service_btn).apply { visibility = View.GONE }
    }

    private fun onActivateClicked(onActivate: (soc: String) -> Unit, it: Service, view: View) {
        // After confirmation the service's soc goes to onActivate. The clicked button is then
        // hidden and given the spinner drawable on its right side. Nothing in this class shows it
        // again.
        AppPrefs.setFlag(false)
        ConfirmDialog.display(childFragmentManager, getString(R.string.message_confirm_service_activation, requireView().findViewById<TextView>(R.id.title).text), false) {
            onActivate(it.soc)
            view.hide()
            (view as Button).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.button_spinner_animation_drawable,
                    0
                )
            }
        }
    }

    private fun showPrice(it: Service) {
        // For example, priceText "5 GEL" with periodicity "month" becomes "5 GEL/month". A null or
        // empty periodicity leaves the price unchanged.
        var price = it.priceText
        if (!it.periodicity.isNullOrEmpty())
        price = String.format(Locale.US, "%s/%s", price, it.periodicity)
        requireView().findViewById<TextView>(R.id.cost).apply {
            text = price
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which uses the injected factory and loggers.
        App.component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = AsyncLayoutInflater(view.context)
        val accountData = AccountData.getCurrent()
        // Only a main account gets a visible button, with the non-business or the other
        // background. Other accounts get INVISIBLE, which keeps the button's space. bindCredit
        // never makes the button visible again; it only hides it or sets its text and listener.
        if (accountData != null && accountData.isMain) {
            requireView().findViewById<Button>(R.id.activate_service_btn).visibility = View.VISIBLE
            if (AccountData.getCurrent()?.isBusiness() == false)
                requireView().findViewById<Button>(R.id.activate_service_btn).apply {
                    setBackgroundResource(R.drawable.btn_gradient_rest)
                }
            else requireView().findViewById<Button>(R.id.activate_service_btn).apply {
                setBackgroundResource(R.drawable.btn_gradient_btb)
            }
        } else {
            requireView().findViewById<Button>(R.id.activate_service_btn).visibility = View.INVISIBLE
        }
        observeData()
        // Observers are registered first so the loaded credit reaches onCreditChanged.
        viewModel.getCreditInfo(dataId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
