/*
 * Caches the signed-in account in a state flow over a serialized copy kept in preferences.
 * getAccount is the one read path: it returns null unless the stored login and password are both
 * non-empty, returns the cached value if set, and otherwise deserializes once and caches the
 * result. Token, login state and hasAccount all go through it, so they share that credential
 * check.
 */
package app.account3

import app.log.AppLog
import app.prefs.Preferences
import com.evsario.data.model.AccountData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountRepository(
    private val prefs: Preferences,
) : AccountStore {
    private val _account = MutableStateFlow<AccountData?>(null)
    private val account: StateFlow<AccountData?> = _account.asStateFlow()

    override fun getToken(): String? = getAccount()?.msisdn


    override fun isLoggedIn(): Boolean = getAccount()?.isSegmentFlagSet() ?: false

    override fun saveAccount(data: AccountData) {
        try {
            // Persists it, makes its number the current one and replaces AccountData's stored copy,
            // which the screens read (a sign-in after a sign-out shows the new account).
            data.save()
            prefs.setLogin(data.msisdn)
            _account.value = data
        } catch (e: Exception) {
            AppLog.errorWithThrowable(e, "Failed to save AccountData")
        }
    }

    override fun clear() {
        // Drops only the in-memory copy; the next getAccount reads preferences again if
        // credentials remain.
        _account.value = null
    }

    override fun getAccount(): AccountData? {
        // Checked before the cache, so a cached account is hidden once either credential is
        // emptied.
        if (!hasCredentials()) return null
        _account.value?.let { return it }
        return try {
            val account = prefs.getSerializable("KEY_ACCOUNT_DATA") as AccountData?
            _account.value = account
            account
        } catch (e: Exception) {
            AppLog.errorWithThrowable(e, "Failed to deserialize AccountData")
            null
        }
    }

    override fun hasAccount(): Boolean = getAccount() != null

    fun hasCredentials() = prefs.getLogin2().isNotEmpty() && prefs.getPassword2().isNotEmpty()
}
