/*
 * Binds a treenode's images as pages of a ViewPager2 that is fed by a FastAdapter of
 * CarouselImageItem, with previous and next arrows and a dots indicator. Each bind builds a fresh
 * adapter and tints the arrows. It then registers a page-change callback that dims the arrow at
 * either end. That callback is stored in the pager's tag so that the next bind can unregister it
 * before adding its own. Identity comes from treenodeId, and the item reports view type 3.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import androidx.viewpager2.widget.ViewPager2
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.adapter.DefaultModelAdapter
import app.ui.adapter.ModelAdapter
import app.carouselcallback.ItemCallback
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.data.db.tables.Treenodes
import ge.beeline.odp.databinding.TreenodeCarouselBinding
import app.ui.extensions.getColor as resolveColor
import ge.beeline.odp.R
import app.ui.items.BaseTreenodeItem

class TreenodeCarouselItem(
    private val treenode:Treenodes,
    private val callback: ItemCallback
):BaseTreenodeItem<TreenodeCarouselBinding>(),TreenodeProvider {


    fun bindCarousel(binding: TreenodeCarouselBinding,payLoads:List<Any>) {

        val images = treenode.item?.images?:listOf()

        var itemAdapter = DefaultModelAdapter<CarouselImageItem>()
        var fastAdapter = FastAdapter.with(itemAdapter)
        binding.pager.adapter = fastAdapter
        itemAdapter.setModels(images.map { CarouselImageItem(it,callback) })

        val context = binding.root.context
        // Before any page is selected, only the next arrow gets the normal colour; the previous
        // arrow is coloured first by the page callback.
        binding.nextButton.setColorFilter(context.resolveColor(R.color.pager_arrow), tintMode)



        // By the names, secondary holds the normal arrow colour and primary holds the disabled
        // colour.
        val secondary = context.resolveColor(R.color.pager_arrow)
        val primary = context.resolveColor(R.color.pager_arrow_disabled)
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The last-page check runs first, so with a single image, position 0 takes this
                // branch: next is dimmed and previous stays normal. With 3 images, page 2 dims
                // next, page 0 dims previous and page 1 leaves both normal.
                if (position==images.size-1) {
                    binding.nextButton.setColorFilter(primary, tintMode)
                    binding.previousButton.setColorFilter(secondary, tintMode)
                    return
                }
                if (position==0){
                    binding.nextButton.setColorFilter(secondary, tintMode)
                    binding.previousButton.setColorFilter(primary, tintMode)
                    return
                }
                binding.nextButton.setColorFilter(secondary, tintMode)
                binding.previousButton.setColorFilter(secondary, tintMode)
            }
        }

        // The callback of the previous bind is kept in the pager's tag, so a rebind replaces it.
        (binding.pager.tag as? ViewPager2.OnPageChangeCallback)?.let {
            binding.pager.unregisterOnPageChangeCallback(it)
        }
        binding.pager.tag = pageChangeCallback
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        binding.previousButton.setOnClickListener {
            val current = binding.pager.currentItem
            // On page 0, current - 1 is -1 and is raised to 0, so the pager stays on the first
            // page.
            binding.pager.setCurrentItem((current - 1).coerceAtLeast(0), true)
        }
        binding.nextButton.setOnClickListener {
            val current = binding.pager.currentItem
            val position: Int = current + 1
            val lastIndex: Int = images.size - 1
            // With 3 images on page 2, position 3 is lowered to lastIndex 2, so the pager stays on
            // the last page.
            val target: Int = position.coerceAtMost(lastIndex)
            binding.pager.setCurrentItem(target, true)
        }


        // The indicator is attached after the pager has its adapter, so it can read the page
        // count.
        binding.dotsIndicator.setViewPager2(binding.pager)

    }
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TreenodeCarouselBinding {
        return TreenodeCarouselBinding.inflate(inflater, parent, false)
    }

    override fun getTreenodes(): Treenodes {
        return treenode
    }

    // The identifier is derived from the treenode, so assignments are ignored.
    override var identifier: Long
        get() = treenode.treenodeId
        set(value) {}

    override val type: Int
        get() = 3

    override fun bindView(binding: TreenodeCarouselBinding, payLoads: List<Any>){
        bindCarousel(binding,payLoads)
    }

    companion object{
        /**
         * SRC_IN paints the arrow shapes in the filter colour and keeps the drawable's own
         * transparency.
         */
        private val tintMode = PorterDuff.Mode.SRC_IN
    }
}
