package ge.beeline.odp.mvvm.main.adapter_items

import android.view.LayoutInflater
import android.view.ViewGroup
import callbacks.ItemCallback
import app.carousel.CarouselItem
import app.binding.beeline.ListItemBinding
import ge.beeline.odp.ViewIds
import items.BaseTreenodeItem

/**
 * One page of the treenode carousel, showing a title and image for a CarouselItem.
 */
class CarouselImageItem(
    private val carouselItem:CarouselItem,
    private val callback: ItemCallback):BaseTreenodeItem<ListItemBinding>() {

    fun bindCarouselItem(binding: ListItemBinding, payLoads:MutableList<Any>) {
        binding.title.text = carouselItem.title
        // -1L is passed when the carousel item has no inner item.
        binding.image.showImage(carouselItem.item?.pImageId?:-1L)
        // Clicks report the carousel item itself, not its inner item.
        binding.root.setOnClickListener { callback.onItemClicked(carouselItem) }
    }
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ListItemBinding {
        return ListItemBinding.inflate(inflater,parent,false)
    }

    override val type: Int
        get() = ViewIds.carouselImageItem

    override fun bindView(binding: ListItemBinding,payLoads:MutableList<Any>) {
        bindCarouselItem(binding,payLoads)
    }

}
