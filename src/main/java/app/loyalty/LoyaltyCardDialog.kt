/*
 * Shows one loyalty card in a dialog: its name, a CODE_128 barcode and a button that toggles its
 * favorite state. The card comes only from the arguments bundle that newInstance fills, and it is
 * read lazily. onCreate fails fast when the card is missing. The favorite button hands the card to
 * the parent fragment, if that parent is a LoyaltyCardsFragment, and then the dialog closes either
 * way.
 */
package app.loyalty

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.res.R
import app.ui.extensions.setLeftDrawable
import app.ui.items.LoyaltyCardBinding
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.evsario.loyalty_program.cards.LoyaltyCardItem
import com.evsario.loyalty_program.cards.LoyaltyCardsFragment

class LoyaltyCardDialog: DialogFragment() {

    private lateinit var binding: LoyaltyCardBinding

    /**
     * Reading it in onCreate forces the lazy load, so every later access gets the same cached
     * item.
     */
    val loyaltyCard: LoyaltyCardItem? by lazy { loadCard() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throwing here stops a dialog created without a card, for example one not built through
        // newInstance, before any view is inflated.
        if (loyaltyCard == null) {
            throw IllegalStateException("Loyalty card not provided!")
        }
        setStyle(STYLE_NO_TITLE, R.style.LoyaltyCardDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoyaltyCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val card = loyaltyCard
        // A null or blank custom name falls back to the company name. For example, a name of "  "
        // displays companyName.
        val headerName = if (card?.name.isNullOrBlank()) card?.companyName else card?.name
        binding.name.text = headerName

        if (card != null) {
            // The icon and label show the current state. A click asks the parent to flip it rather
            // than changing it here.
            if (card.isFavorite) {
                binding.btnAddToFav.setLeftDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_filled))
                binding.btnAddToFav.text = getString(R.string.remove_from_favorites)
            } else {
                binding.btnAddToFav.setLeftDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite_border))
                binding.btnAddToFav.text = getString(R.string.add_to_favorites)
            }
            showBarcode()
        }

        binding.btnAddToFav.setOnClickListener { onConfirmClick(it) }
        binding.btnClose.setOnClickListener { onCloseClick(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The transparent window background and 50% dim let the dialog's own layout shape it over
        // a darkened screen.
        val dialog = (super.onCreateDialog(savedInstanceState))
        dialog.window?.setDimAmount(0.5f)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    private fun loadCard(): LoyaltyCardItem? = arguments?.getParcelable("DATA")

    private fun onConfirmClick(view: View) {
        // When the parent is not a LoyaltyCardsFragment, the toggle is silently dropped.
        loyaltyCard?.let { card ->
            (parentFragment as? LoyaltyCardsFragment)?.onFavoriteToggled(card)
        }
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun showBarcode() {
        val enc = BarcodeEncoder()
        // Any encoding exception results in a null bitmap, which clears the image instead of
        // crashing. The image is requested at 300 by 150 pixels.
        val bitmap = try {
            enc.encodeBitmap(loyaltyCard?.barCode, BarcodeFormat.CODE_128, 300, 150)
        } catch (e: Exception) {
            null
        }
        binding.barcode.setImageBitmap(bitmap)
    }

    companion object {
        /**
         * Stores the item under "DATA", the same key loadCard reads back with getParcelable.
         */
        fun newInstance(item: LoyaltyCardItem) = LoyaltyCardDialog().apply {
            arguments = bundleOf(
                "DATA" to item,
            )
        }
    }
}
