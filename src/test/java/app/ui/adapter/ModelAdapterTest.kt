/*
 * Exercises DefaultModelAdapter's filtering and model replacement inside a FastAdapter under
 * Robolectric. Each test attaches the adapter to a FastAdapter and sets models. It then drives
 * itemFilter with a prefix predicate and reads the visible items back through names().
 * filterAndWait blocks until the filter's completion callback has run, because filtering finishes
 * asynchronously. The tests pin down three things: filtering starts from the full model list, an
 * empty constraint restores that list, and setModels discards the list kept from before the
 * filter.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import ge.beeline.odp.Start
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelAdapterTest {

    class NameItem(val name: String) : AbstractItem<RecyclerView.ViewHolder>() {
        override val type: Int = 1
        override val layoutRes: Int = 0
        override fun getViewHolder(v: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(v) {}
    }

    /**
     * Reads the items the adapter currently exposes, in order, so after a filter it lists only the
     * matches.
     */
    private fun DefaultModelAdapter<NameItem>.names() = (0 until adapterItemCount).map { getAdapterItem(it).name }

    /**
     * Results arrive through the completion callback, so this polls with Start.await until the
     * callback has set done; asserting straight after filter() could still see the old items.
     */
    private fun DefaultModelAdapter<NameItem>.filterAndWait(constraint: CharSequence?) {
        var done = false
        itemFilter.filter(constraint) { done = true }
        Start.await("filter") { done }
    }

    @Test
    fun filterRunsOnTheUnfilteredItemsAndClearingRestoresThem() {
        val adapter = DefaultModelAdapter<NameItem>()
        FastAdapter.with(adapter)
        adapter.itemFilter.filterPredicate = { item, constraint -> item.name.startsWith(constraint.toString()) }
        adapter.setModels(listOf(NameItem("call 1"), NameItem("sms 1"), NameItem("call 2")))

        adapter.filterAndWait("call")
        assertEquals(listOf("call 1", "call 2"), adapter.names())

        // A second filter starts again from the full list, not from the filtered one.
        adapter.filterAndWait("sms")
        assertEquals(listOf("sms 1"), adapter.names())

        adapter.filterAndWait("")
        // An empty constraint gives back all three items in their original order.
        assertEquals(listOf("call 1", "sms 1", "call 2"), adapter.names())
    }

    @Test
    fun newModelsDropTheFilterSnapshot() {
        val adapter = DefaultModelAdapter<NameItem>()
        FastAdapter.with(adapter)
        adapter.itemFilter.filterPredicate = { item, constraint -> item.name.startsWith(constraint.toString()) }
        adapter.setModels(listOf(NameItem("call 1"), NameItem("sms 1")))
        adapter.filterAndWait("call")

        // The new models replace the list saved by the earlier filter, so clearing the filter
        // shows sms 2 and call 3, not the old call 1 and sms 1.
        adapter.setModels(listOf(NameItem("sms 2"), NameItem("call 3")))
        adapter.filterAndWait("")

        assertEquals(listOf("sms 2", "call 3"), adapter.names())
    }

    @Test
    fun insertModelReplacesTheItemAtThatPosition() {
        val adapter = DefaultModelAdapter<NameItem>()
        FastAdapter.with(adapter)
        adapter.setModels(listOf(NameItem("row"), NameItem("call")))

        // Inserting at position 1 overwrites the item there rather than shifting it, so the list
        // stays two items long.
        adapter.insertModel(1, NameItem("call expanded"))

        assertEquals(listOf("row", "call expanded"), adapter.names())
    }
}
