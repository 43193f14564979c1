/*
 * Lets a manager list delegate filling each row's avatar and name, and report the chosen manager.
 */
package ge.beeline.odp.mvvm.account.model

import android.widget.TextView
import com.evsario.data.model.Manager
import de.hdodenhof.circleimageview.CircleImageView

interface ManagersListener {

    fun bindManagerView(image: CircleImageView, name: TextView, data: Manager)

    fun onManagerSelected(manager: Manager)
}
