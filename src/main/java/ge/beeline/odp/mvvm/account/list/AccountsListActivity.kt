/*
 * Hosts the accounts list screen by inflating activity_accounts_list; everything else comes from
 * BaseActivity and the layout.
 */
package ge.beeline.odp.mvvm.account.list

import android.os.Bundle
import com.evsario.components.BaseActivity
import res.R

class AccountsListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accounts_list)
    }
}
