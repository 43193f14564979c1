/*
 * Builds the Session as an AccountCleaner wrapping the given preferences and account store.
 */
package app.accountfactory

import app.account.AccountCleaner
import app.account.Session
import app.account3.AccountStore
import app.prefs.Preferences

class AccountRepositoryFactory {
    fun createSession(prefs: Preferences, accountDataProvider: AccountStore): Session {
        return AccountCleaner(prefs, accountDataProvider)
    }
}
