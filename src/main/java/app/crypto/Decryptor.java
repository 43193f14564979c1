package app.crypto;

/**
 * One cipher version; keyed by the stored app id.
 */
public interface Decryptor {
    String decryptText(byte[] data);

    String encryptText(String text);

    byte[] decryptBytes(byte[] data);
}
