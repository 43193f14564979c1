/*
 * Builds the main screen's list in a fixed order and binds it to the adapter. It first checks, off
 * the main thread, whether to add a message row. It then appends the accumulator rows, an optional
 * steps row and the loaded items, and binds the whole list.
 */
package ge.beeline.odp.mvvm.main

import app.gbs.ui.MessageItem
import app.ui.adapter.DefaultModelAdapter
import app.util.MenuItemBinder
import ge.beeline.odp.mvvm.main.adapter_items.AccumulatorsAdapterItem
import com.mikepenz.fastadapter.IItem
import com.evsario.components.EventResult
import com.evsario.gbs.StepsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BuildAdapterItemsCoroutine(
    private val items: MutableList<IItem<*>>,
    private val fragment: MainFragment,
    private val eventResult: EventResult<List<IItem<*>>>,
    private val accumulators: List<AccumulatorsAdapterItem>,
    private val showSteps: Boolean,
    private val adapter: DefaultModelAdapter,
) {
    suspend fun runCoroutine() {
        // The check runs on Dispatchers.IO, and the method resumes on the caller's dispatcher
        // afterwards.
        val showHealthConnect = withContext(Dispatchers.IO) {
            PendingStateCheckCoroutine(fragment).runCoroutine()
        }

        if (showHealthConnect) {
            items.add(
                MessageItem(
                    MainFragment.`access$getDisplayName`(fragment),
                    { MainFragment.`access$openSettings`(fragment) },
                )
            )
        }

        // eventResult must be EventResult.Success, because any other subtype makes this cast throw
        // ClassCastException.
        MainFragment.`access$logListItems`(fragment, (eventResult as EventResult.Success<List<IItem<*>>>).value.size)
        if (accumulators.isNotEmpty()) {
            items.addAll(accumulators)
        }

        if (showSteps) {
            items.add(StepsItem(fragment.requireContext(), MainFragment.`access$getButtonClickListener`(fragment)))
        }

        // For example, with the message shown, two accumulators, the steps row shown and three
        // loaded items, 1 + 2 + 1 + 3 = 7 rows are appended after anything items already held.
        items.addAll((eventResult as EventResult.Success<List<IItem<*>>>).value)
        MenuItemBinder.Companion.bindItems(adapter, items)
    }
}
