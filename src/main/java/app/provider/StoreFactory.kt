/*
 * Creates a CryptoManager over the given preferences and exposes it as Crypto.
 */
package app.provider

import app.crypto.Crypto
import app.crypto.CryptoManager
import app.prefs.Preferences

class StoreFactory {

    fun create(prefs: Preferences): Crypto {
        return CryptoManager(prefs)
    }

}
