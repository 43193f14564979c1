/*
 * Binds one carousel page by putting the CarouselItems title into the text view, loading its image
 * by id and sending clicks to the ItemCallback with the same CarouselItems. bindView hands
 * straight to bindCarouselItem, and the item reports view type 6.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.carouselcallback.ItemCallback
import app.carousel.CarouselItems
import app.binding.beeline.ListItemBinding
import app.ui.items.BaseTreenodeItem

/**
 * One page of the treenode carousel, showing a title and image for a CarouselItems.
 */
class CarouselImageItem(
    private val carouselItem:CarouselItems,
    private val callback: ItemCallback):BaseTreenodeItem<ListItemBinding>() {

    fun bindCarouselItem(binding: ListItemBinding, payLoads:List<Any>) {
        binding.text.text = carouselItem.title
        // When the item or its pImageId is null, -1 is passed to showImage in its place.
        binding.image.showImage(carouselItem.item?.pImageId?:-1L)
        binding.root.setOnClickListener { callback.onItemClicked(carouselItem) }
    }
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ListItemBinding {
        // parent is asserted non-null here, so a null parent throws a NullPointerException instead
        // of inflating.
        return ListItemBinding.inflate(inflater,parent!!,false)
    }

    override val type: Int
        get() = 6

    override fun bindView(binding: ListItemBinding,payLoads:List<Any>) {
        bindCarouselItem(binding,payLoads)
    }

}
