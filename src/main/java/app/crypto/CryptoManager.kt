/*
 * Routes encryption and decryption to a cipher picked by the crypto version stored in preferences.
 * The version is reread and a fresh cipher built on every call, so a changed stored value applies
 * to the next operation.
 */
package app.crypto

import app.prefs.Preferences
import cipher.CipherV3
import com.evsario.crypt.cipher.CipherWrapper
import com.evsario.crypt.v2.AesCipherService

class CryptoManager(
  private val prefs: Preferences
) : Crypto {

  /**
   * Any version other than 2 or 3, including the default 1, falls through to CipherWrapper.
   */
  private fun selectCipher(): Decryptor = when (getCryptoVersion()) {
    2 -> AesCipherService(prefs)
    3 -> CipherV3()

    else -> CipherWrapper(prefs)
  }

  fun decodeBytes(message: ByteArray) = selectCipher().decryptText(message)

  override fun encrypt(message: String) = selectCipher().encryptText(message)

  override fun decrypt(message: ByteArray) = selectCipher().decryptBytes(message)

  override fun version(): Int = getCryptoVersion()

  fun getCryptoVersion(): Int = with(prefs) {
    val version = getInt("KEY_CRYPTO_VERSION", 1)

    // A stored 0 is not a valid version: drop it and fall back to version 1
    if (version == 0) {
      remove("KEY_CRYPTO_VERSION")

      1
    } else {
      version
    }
  }
}
