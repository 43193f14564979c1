/*
 * Waits for a content update to report 100, then looks up the item id in the local treenode table
 * off the main thread. It tells the parent fragment which case applies and then closes.
 */
package ge.beeline.odp.mvvm.main

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.Treenodes
import com.evsario.jobs_interface.GetUpdateBaseJob
import ge.beeline.odp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shown when a dynamic link names a card the local content does not hold yet: waits for the
 * content update to finish, then hands the card to the parent, or reports the id as not found.
 */
class ContentUpdateDialogFragment : DialogFragment() {

    /**
     * Implemented by the parent fragment. A parent that does not implement it gets no callback,
     * but the dialog still closes.
     */
    interface Listener {
        fun onTreenodeSelected(item: Treenodes)
        fun onItemDynamicLink(itemId: Long)
    }

    /**
     * Read from the arguments on each access; requireArguments throws if none were set, so create
     * the dialog through newInstance.
     */
    private val itemId: Long get() = requireArguments().getLong(ARG_ITEM_ID)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.home_content_updating)
            .setNegativeButton(R.string.home_cancel) { _, _ -> dismiss() }
            .create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so observation ends with the fragment. Only a value
        // of exactly 100 starts a lookup, and each such value starts another.
        GetUpdateBaseJob.progressLiveData.observe(this) { progress ->
            if (progress == 100) lookUp()
        }
    }

    private fun lookUp() {
        lifecycleScope.launch {
            val node = withContext(Dispatchers.IO) { RoomDB.database.treenodeDao().findByItemId(itemId) }
            val listener = parentFragment as? Listener
            if (node != null) listener?.onTreenodeSelected(node) else listener?.onItemDynamicLink(itemId)
            // Allows state loss because the query may finish after the fragment's state was saved,
            // when a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val ARG_ITEM_ID = "ITEM_ID"

        fun newInstance(itemId: Long) = ContentUpdateDialogFragment().apply {
            arguments = Bundle().apply { putLong(ARG_ITEM_ID, itemId) }
        }
    }
}
