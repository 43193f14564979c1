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
import items.InviteFriendItem
import res.Ids

internal class InviteFriendListLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    interface Listener {

        fun onInviteSelected(model: InviteFriendListModel)
    }

    /**
     * Lazy, so setModels works even before the view is attached and the binding exists.
     */
    private val itemAdapter: K2.a_2<InviteFriendItem> by lazy { createItemAdapter() }

    internal lateinit var binding: RefreshListBinding

    var listener: Listener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The binding exists only after the first attach, so anything reading it earlier fails on
        // the uninitialized lateinit property.
        binding = RefreshListBinding.inflate(LayoutInflater.from(context), this, true)

        val adapter = FastAdapter.with(itemAdapter)
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : P2.a_2<InviteFriendItem> {
            override fun a(viewHolder: RecyclerView.ViewHolder): View? {
                return viewHolder.itemView.findViewById(Ids.inviteAction)
            }

            override fun c(
                v: View,
                i: Int,
                fastAdapter: FastAdapter<InviteFriendItem>, item: InviteFriendItem
            ) {
                // The listener is read at click time, so it can be set or replaced after attach. A
                // null listener drops the click.
                listener?.onInviteSelected(item.model)
            }
        })

        binding.recyclerView.addItemDecoration(SpacingDecoration(8))
    }

    fun setModels(models: List<InviteFriendListModel>) {
        val items = models.map { InviteFriendItem(it) }
        M2.c_2.f(itemAdapter, items)
    }

    private fun createItemAdapter(): K2.a_2<InviteFriendItem> {
        return K2.a_2<InviteFriendItem>()
    }
}
