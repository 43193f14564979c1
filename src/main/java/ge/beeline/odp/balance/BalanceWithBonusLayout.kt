/*
 * After the base refresh, reloads the stored account and copies its bonus balance text and name
 * into the bonus views. With no stored account, those views are left unchanged.
 */
package ge.beeline.odp.balance

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.evsario.data.model.AccountData
import ge.beeline.odp.R

class BalanceWithBonusLayout(context: Context, attrs: AttributeSet?) : BalanceLayout(context, attrs) {
    override fun refreshBalance() {
        super.refreshBalance()
        AccountData.getStored()?.run {
            balances.bonusBalance.let {
                findViewById<TextView>(R.id.bonusBalanceText).text = it.text
                findViewById<TextView>(R.id.bonusBalanceName).text = it.name
            }
        }
    }
}
