/*
 * A list item that shows one SpecialOffer, chosen by index from a SpecialOffers collection, in an
 * OfferItemBinding layout with its title and banner image. Subclasses may override bind to show
 * more.
 */
package app.offers

import app.ui.items.BaseTreenodeItem
import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import com.evsario.data.model.SpecialOffer
import app.offers.binding.OfferItemBinding

abstract class SpecialOfferItem(
	val offers: SpecialOffer.SpecialOffers,
	val index: Int,
	private val host: String,
	) : BaseTreenodeItem<OfferItemBinding>() {

	/**
	 * Every item of this class reports the same view type, 3.
	 */
	override val type: Int get() = 3

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): OfferItemBinding {
		return OfferItemBinding.inflate(layoutInflater, parent, false)
	}

	override fun bindView(binding: OfferItemBinding, payloads: List<Any>) {
		bind(binding, payloads)
	}

	open fun bind(binding: OfferItemBinding, payloads: List<Any>) {

		binding.title.text = offer.title

		binding.image.loadUrl(bannerUrl)
	}

	// Relative banner paths are resolved against the host
	protected val bannerUrl: String
		get() = if (offer.bannerUrl.startsWith("http")) {
			offer.bannerUrl
		} else {
			"$host${offer.bannerUrl}"
		}

	/**
	 * The offer is looked up again on every read, so index must stay valid for offers for as long
	 * as the item is bound.
	 */
	protected val offer: SpecialOffer
		get() = offers[index]

	companion object
}
