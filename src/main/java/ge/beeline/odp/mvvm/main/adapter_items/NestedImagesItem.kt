/*
 * Shows a treenode's images as a nested horizontal list by giving the binding's RecyclerView a
 * CarouselAdapter built from those images and the shared ItemCallback. Each bind creates a new
 * adapter from the current treenode data. Identity comes from treenodeId, and the item reports
 * view type 4.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.carouselcallback.ItemCallback
import app.elmedex.CarouselAdapter
import com.evsario.data.db.tables.Treenodes
import ge.beeline.odp.databinding.NestedImagesBinding
import app.ui.items.BaseTreenodeItem

class NestedImagesItem(
    private val treenode: Treenodes,
    private val callback:ItemCallback
):BaseTreenodeItem<NestedImagesBinding>(),TreenodeProvider {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): NestedImagesBinding {
        return NestedImagesBinding.inflate(inflater,parent,false)
    }
    override fun getTreenodes(): Treenodes {
        return treenode
    }

    // The identifier is derived from the treenode, so assignments are ignored.
    override var identifier: Long
        get() = treenode.treenodeId
        set(value) {}

    override val type: Int
        get() = 4

    override fun bindView(binding: NestedImagesBinding, payLoads: List<Any>){
        bindNestedImages(binding,payLoads)
    }
    fun bindNestedImages(binding:NestedImagesBinding,payLoads:List<Any>) {
        val recyclerView = binding.recyclerView
        // A null item or null image list becomes an empty list, so the adapter gets no rows.
        val list = treenode.item?.images?:listOf()
        val adapter = CarouselAdapter(list,callback)
        // Assigning the adapter on every bind replaces the one left by the previous bind of a
        // recycled view.
        recyclerView.adapter = adapter

    }
    companion object{

    }
}
