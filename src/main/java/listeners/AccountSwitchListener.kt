package listeners

import com.evsario.data.model.SwitchAccountItem
import de.hdodenhof.circleimageview.CircleImageView

/** Told when an account of the switch-account grid is tapped, and asked for its picture. */
interface AccountSwitchListener {
    fun onAccountSelected(account: SwitchAccountItem)

    fun loadAccountImage(image: CircleImageView, account: SwitchAccountItem, position: Int)
}
