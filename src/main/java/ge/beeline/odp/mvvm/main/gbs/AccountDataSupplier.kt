/*
 * Reads the stored account data from the KEY_ACCOUNT_DATA preference and casts it to AccountData.
 */
package ge.beeline.odp.mvvm.main.gbs

import com.evsario.data.model.AccountData

import storage.AppPrefs

internal object AccountDataSupplier : () -> AccountData? {
    override fun invoke(): AccountData? = AppPrefs.get("KEY_ACCOUNT_DATA") as AccountData?

}
