/*
 * Checks CryptoManager with an app id stored before it is built. A request encrypted under each
 * crypto version must decrypt back to itself, and a stored version of 0 must be read as 1.
 */
package app.crypto

import org.robolectric.RuntimeEnvironment
import app.prefs.PreferencesImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CryptoManagerTest {

    private val prefs = PreferencesImpl(RuntimeEnvironment.getApplication()).apply {
        putString("preferences_app_id_key", "app-7f3c")
    }
    private val crypto = CryptoManager(prefs)

    @Test
    fun encryptedRequestDecryptsBackUnderEveryStoredVersion() {
        val query = "u=995555123456&p=s3cret&lang=ka"
        // KEY_CRYPTO_VERSION is rewritten before each round, so encrypt and decrypt both run under
        // that version.
        for (version in listOf(1, 2, 3)) {
            prefs.putInt("KEY_CRYPTO_VERSION", version)
            val sent = crypto.encrypt(query)
            // The password must not appear in clear in the encrypted text.
            assertFalse(sent.contains("s3cret"))
            assertEquals("version $version", query, String(crypto.decrypt(sent.toByteArray()), Charsets.UTF_8))
        }
    }

    @Test
    fun storedZeroVersionFallsBackToOneAndIsDropped() {
        prefs.putInt("KEY_CRYPTO_VERSION", 0)
        assertEquals(1, crypto.version())
        // Besides returning 1, version() removes the stored 0.
        assertFalse(prefs.contains("KEY_CRYPTO_VERSION"))
    }
}
