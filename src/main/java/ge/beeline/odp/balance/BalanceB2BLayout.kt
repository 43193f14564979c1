/*
 * After the base refresh, fills the corporate balance name and text views from the account kept by
 * BalanceLayout. If that balance's name is empty, both views keep their previous text.
 */
package ge.beeline.odp.balance

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import ge.beeline.odp.R

class BalanceB2BLayout(context: Context, attrs: AttributeSet?) : BalanceLayout(context, attrs) {
    override fun refreshBalance() {
        super.refreshBalance()
        account?.let { account ->
            val balance = account.balances.coreCorporateBalance
            if (balance.name.isNotEmpty()) {
                findViewById<TextView>(R.id.corporateBalanceName).text = balance.name
                findViewById<TextView>(R.id.corporateBalanceText).text = balance.text
            }
        }
    }
}
