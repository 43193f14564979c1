/*
 * Encrypts and decrypts text with AES in GCM mode. The key is the SHA-256 hash of a fixed seed
 * string. encryptText returns a Base64 string, and decryptText decodes the bytes that decryptBytes
 * returns as UTF-8.
 */
package cipher

import app.crypto.Decryptor
import app.log.AppLog
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Crypto version 3: AES/GCM with a random 12-byte nonce in front of the cipher text, Base64 on
 * the wire. A body that fails to decrypt gives empty output.
 */
class CipherV3 : Decryptor {

    /**
     * SHA-256 yields 32 bytes, which selects AES-256.
     */
    private val key = SecretKeySpec(
        MessageDigest.getInstance("SHA-256").digest(KEY_SEED.toByteArray(Charsets.UTF_8)), "AES"
    )

    override fun decryptText(data: ByteArray): String = String(decryptBytes(data), Charsets.UTF_8)

    override fun encryptText(text: String): String {
        // A fresh nonce is drawn on each call because GCM must not reuse a nonce under the same
        // key.
        val nonce = ByteArray(NONCE_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, nonce))
        // The output is nonce (12), then the cipher text (same length as the input), then a
        // 16-byte tag. A 5-byte text gives 33 bytes, which is 44 Base64 characters.
        return Base64.getEncoder().encodeToString(nonce + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    override fun decryptBytes(data: ByteArray): ByteArray = try {
        // The MIME decoder ignores line breaks and other characters outside the Base64 alphabet.
        val raw = Base64.getMimeDecoder().decode(data)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, raw, 0, NONCE_SIZE))
        // doFinal also checks the tag, so any changed byte throws. Input shorter than 12 bytes
        // also throws. Both land in the catch below.
        cipher.doFinal(raw, NONCE_SIZE, raw.size - NONCE_SIZE)
    } catch (e: Exception) {
        AppLog.errorThrowable(e)
        ByteArray(0)
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val NONCE_SIZE = 12
        const val TAG_BITS = 128
        const val KEY_SEED = "KEY_V3_PLACEHOLDER"
    }
}
