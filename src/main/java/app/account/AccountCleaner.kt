/*
 * Wipes the signed-in account's stored state by removing a fixed set of preference keys, clearing
 * the email and language code, and then clearing the account store.
 */
package app.account

import app.account3.AccountStore
import app.prefs.Preferences

class AccountCleaner(
    private val prefs: Preferences,
    private val accountDataProvider: AccountStore
) : Session {
    override fun clearSession() {
        prefs.remove("KEY_CURRENT_TP_TREENODE_ID")
        prefs.remove("KEY_CTN")
        prefs.remove("KEY_DETALIZATION_DAYS")
        // The stored login and password are among the keys removed.
        prefs.remove("preferences_login_key")
        prefs.remove("preferences_password_key")
        prefs.remove("KEY_ACCOUNT_UPDATE_TIME")
        prefs.remove("KEY_LAST_SUCCESSFULL_LOGIN")
        prefs.remove("KEY_ACCOUNT_DATA")
        prefs.remove("medallia_crypted_number")
        prefs.setEmail(null)
        prefs.setSelectedLanguageCode("")
        accountDataProvider.clear()
    }
}
