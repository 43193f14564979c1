/*
 * Binds one invitation model into the item_invite_friend row. The number and expiry are copied as
 * text, and the state value is mapped to a string resource.
 */
package items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsario.invite_friend.data.model.InviteFriendListModel
import com.evsario.invite_friend.data.model.InviteFriendStatus
import com.mikepenz.fastadapter.items.AbstractItem
import ge.beeline.odp.R

/**
 * One invitation in the invite-a-friend list: the invited number, its expiry and state, and the
 * button that asks for a new link for that number.
 */
class InviteFriendItem(val model: InviteFriendListModel) : AbstractItem<InviteFriendItem.ViewHolder>() {

    override val type: Int = R.id.invite_friend_item

    override val layoutRes: Int = R.layout.item_invite_friend

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base class binds first, and then each text field is set again, so a recycled holder
        // shows nothing of its previous row.
        super.bindView(holder, payloads)
        holder.number.text = model.msisdnB
        holder.expiration.text = model.expiration
        holder.state.setText(
            when (model.state) {
                InviteFriendStatus.STATE_CREATED -> R.string.invite_friend_state_created
                InviteFriendStatus.STATE_EXPIRED -> R.string.invite_friend_state_expired
                InviteFriendStatus.STATE_ACCEPTED -> R.string.invite_friend_state_accepted
                InviteFriendStatus.STATE_ACCEPTED_WITHOUT_BONUS -> R.string.invite_friend_state_accepted_without_bonus
            }
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.inviteNumber)
        val expiration: TextView = view.findViewById(R.id.inviteExpiration)
        val state: TextView = view.findViewById(R.id.inviteState)
    }
}
