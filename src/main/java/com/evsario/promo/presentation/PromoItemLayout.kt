/*
 * A button that shows a Promo's title and, when clicked, asks its own PromoOfferViewModel to look
 * up the promo for the stored SOC list. The response arrives through result and opens an
 * AlertDialog that shows either a message or a coupon code with a copy button. setPromoData needs
 * a non-null Promo while the view is attached, because both owners are found through the view
 * tree.
 */
package com.evsario.promo.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.ussdmenu.Promo
import com.evsario.promo.domain.PromoOfferViewModel
import com.evsario.promo.databinding.PromoDialogBinding
import app.ui.extensions.hide
import resources.R

class PromoItemLayout : AppCompatButton {

    private var socList: String? = null
    private var promo: Promo? = null
    /**
     * This is lazy because the view-tree owner can only be reached once the view is attached. Each
     * view gets its own instance, keyed by the view, from that owner's store.
     */
    private val viewModel: PromoOfferViewModel by lazy { createViewModel(this) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The !! throws if no ViewModelStoreOwner is reachable, so viewModel must first be read after
     * attachment, either from setPromoData on an attached view or from a click.
     */
    private fun createViewModel(view: View) = ViewModelProvider(view.findViewTreeViewModelStoreOwner()!!)
        .get("${PromoOfferViewModel::class.java.name}:${System.identityHashCode(view)}", PromoOfferViewModel::class.java)

    private fun observeViewModel() {
        // With no lifecycle owner found yet, no observers are added and the view model is not
        // created here.
        findViewTreeLifecycleOwner()?.let {
            viewModel.result.observe(it) { showPromoDialog(it!!) }
            // The button stays disabled while a request is running
            viewModel.state.observe(it) { isEnabled = !it.second }
        }
    }

    private fun bindPromo() {
        // A null promo leaves the text and click listener as they were.
        promo?.let {
            text = it.buttonTitle
            observeViewModel()
            setOnClickListener(::onPromoClicked)
        }
    }

    private fun onPromoClicked(button: View) {
        // A missing SOC list goes out as "", which the view model splits into a single empty SOC.
        viewModel.lookupPromo(socList ?: "")
    }

    private fun showPromoDialog(promo: PromoResponseModel) {
        val dialogCouponCodeBinding = PromoDialogBinding.inflate(LayoutInflater.from(context))
        dialogCouponCodeBinding.run {
            // When hasCode() is true, the code and copy views are hidden and only the message text
            // shows; otherwise code, title and description are filled.
            if (promo.message.hasCode()) {
                couponCode.hide()
                copy.hide()
                title.text = promo.message.text
            } else {
                couponCode.text = promo.promoCode
                title.text = promo.title
                description.text = promo.description
            }
            copy.setOnClickListener { copyCouponCode(this) }
        }

        val alertDialog = AlertDialog.Builder(context)
            .setView(dialogCouponCodeBinding.root)
            .setPositiveButton(R.string.ok, ::dismissDialog)
            .create()

        alertDialog.show()
    }

    private fun copyCouponCode(binding: PromoDialogBinding) {
        // The code is read from the dialog's text view at click time, and only a null text skips
        // the copy.
        val code = binding.couponCode.text ?: return
        val clipData = ClipData.newPlainText("coupon code", code)
        val cliboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cliboard.setPrimaryClip(clipData)
        Toast.makeText(context, "Coupon code copied", Toast.LENGTH_SHORT).show()
    }

    private fun dismissDialog(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    fun setPromoData(promo: Promo?, soc: String) {
        this.promo = promo
        this.socList = soc
        bindPromo()
    }

}
