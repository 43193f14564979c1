/*
 * RecyclerView adapter that shows a fixed list of carousel items, one image per row. Items are
 * looked up by position on bind and counted by the list size. Every holder forwards clicks on its
 * root view to the shared callback, passing the item it currently shows.
 */
package app.elmedex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.beeline.ImageItemBinding
import app.carousel.CarouselItems
import app.carouselcallback.ItemCallback

class CarouselAdapter(
    private val items: List<CarouselItems>,
    private val callback: ItemCallback
) : RecyclerView.Adapter<CarouselAdapter.CarouselItemViewHolder>() {

    inner class CarouselItemViewHolder(
        private val binding: ImageItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CarouselItems) {
            // The listener is set again on each bind, so a recycled holder reports the item it now
            // shows rather than an earlier one.
            binding.root.setOnClickListener { onItemClick(item, it) }
            // An item with no linked Items falls back to image id 0.
            binding.image.showImage(item.item?.pImageId ?: 0)
        }

        private fun onItemClick(item: CarouselItems, view: View) {
            callback.onItemClicked(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarouselItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = ImageItemBinding.inflate(inflater, parent, false)
        return CarouselItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CarouselItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
