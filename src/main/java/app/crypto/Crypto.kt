package app.crypto

/**
 * Encrypts request payloads and decrypts server bodies with the cipher of the stored version.
 */
interface Crypto {
    fun decrypt(message: ByteArray): ByteArray

    fun encrypt(message: String): String

    fun version(): Int
}
