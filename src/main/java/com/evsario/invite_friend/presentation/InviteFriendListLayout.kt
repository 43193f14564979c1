/*
 * Shows a list of invite entries that is built the first time the view is attached to a window.
 * Each model becomes an item, and the list is replaced through a diff. A tap on an item's invite
 * action passes that item's model to the listener. The item adapter is shared by setModels and the
 * attach step, so models set before attachment are already in it when the RecyclerView adapter
 * wraps it. The binding exists only after attachment.
 */
package com.evsario.invite_friend.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.invite_friend.data.model.InviteFriendListModel
import com.evsario.ui_kit.SpacingDecoration
import app.viewbinding.invite.RefreshListBinding
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import ge.beeline.odp.R
import items.InviteFriendItem

internal class InviteFriendListLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    interface Listener {

        fun onInviteSelected(model: InviteFriendListModel)
    }

    /**
     * Created on first use by either setModels or onAttachedToWindow. Both use this single
     * instance, so items set early are not lost.
     */
    private val itemAdapter: ItemAdapter<InviteFriendItem> by lazy { createItemAdapter() }

    internal lateinit var binding: RefreshListBinding

    var listener: Listener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On a later re-attach this returns early. The layout is not inflated twice, and the click
        // hook and spacing decoration are not added again.
        if (::binding.isInitialized) return

        binding = RefreshListBinding.inflate(LayoutInflater.from(context), this, true)

        val adapter = FastAdapter.with(itemAdapter)
        binding.recyclerView.adapter = adapter
        // The hook binds only to the inviteAction view, so a tap elsewhere on the row does not
        // reach the listener.
        adapter.addEventHook(object : ClickEventHook<InviteFriendItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById(R.id.inviteAction)
            }

            override fun onClick(
                v: View,
                i: Int,
                fastAdapter: FastAdapter<InviteFriendItem>, item: InviteFriendItem
            ) {
                // With no listener set, the tap is dropped.
                listener?.onInviteSelected(item.model)
            }
        })

        binding.recyclerView.addItemDecoration(SpacingDecoration(8))
    }

    fun setModels(models: List<InviteFriendListModel>) {
        val items = models.map { InviteFriendItem(it) }
        // Compares the new items with the current ones so only changed rows update. An empty list
        // clears the list.
        FastAdapterDiffUtil.set(itemAdapter, items)
    }

    private fun createItemAdapter(): ItemAdapter<InviteFriendItem> {
        return ItemAdapter<InviteFriendItem>()
    }
}
