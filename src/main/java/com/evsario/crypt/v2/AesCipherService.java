/*
 * Encrypts and decrypts text and bytes with AES in CBC mode, and passes ciphertext around as
 * Base64. Each public method gets a token, either from the preferences object or from its caller,
 * and hands it to a private static helper. The helper builds a fresh cipher whose key is hashed
 * from a fixed prefix plus the token, and whose IV is hashed from a fixed seed alone. Base64
 * decoding runs before decryption and encoding runs after encryption, so output from encryptText
 * feeds straight back into decryptText. Failures are logged and come back as an empty string or an
 * empty array, not as exceptions.
 */
package com.evsario.crypt.v2;

import app.crypto.Decryptor;
import app.log.AppLog;
import app.prefs.Preferences;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherService implements Decryptor {

	/**
	 * Read through getAppId2 on every default call, so a changed value takes effect without
	 * building a new service.
	 */
	private final Preferences tokenProvider;

	public AesCipherService(Preferences tokenProvider) {
		this.tokenProvider = tokenProvider;
	}

	/**
	 * A SHA-256 digest is 32 bytes, so the key keeps all 32 (an AES-256 key) and the IV keeps only
	 * the first 16. The IV depends only on prefix2 and not on the token.
	 */
	private static Cipher createCipher(
			String text1,
			String prefix1,
			String prefix2,
			boolean decryptMode) throws
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher cipher;
		byte[] tokenHash;
		byte[] vectorHash;
		SecretKeySpec keyBytes;
		IvParameterSpec iv;
		// key and IV are SHA-256 hashes cut to the AES key and block sizes
		tokenHash = sha256((prefix1 + text1).getBytes(StandardCharsets.UTF_8));
		tokenHash = padOrTruncate(tokenHash, 32);
		vectorHash = sha256((prefix2).getBytes(StandardCharsets.UTF_8));
		vectorHash = padOrTruncate(vectorHash, 16); // заполняем до 16 байт для IV
		keyBytes = new SecretKeySpec(tokenHash, "AES");
		iv = new IvParameterSpec(vectorHash);
		cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
		if (decryptMode) {
			cipher.init(Cipher.DECRYPT_MODE, keyBytes, iv);
		} else {
			cipher.init(Cipher.ENCRYPT_MODE, keyBytes, iv);
		}
		return cipher;
	}

	private static Cipher createDefaultCipher(
			String text1,
			boolean decryptMode) throws
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		// The default encrypt and decrypt paths both use these two constants, which is what lets
		// one side read what the other wrote.
		return createCipher(text1, "KEY_PREFIX_PLACEHOLDER", "IV_SEED_PLACEHOLDER",
				decryptMode);
	}

	/**
	 * Returns an empty string on any failure, such as bad Base64, a wrong token or broken padding,
	 * so an empty result can mean either failure or an empty plaintext.
	 */
	private static String decryptText(byte[] cipherTextBytes, String text1) {
		try {
			Cipher cipher1 = createDefaultCipher(text1, true);
			byte[] base64Decode = Base64Util.decode(cipherTextBytes);
			byte[] outputBytes = cipher1.doFinal(base64Decode);
			return new String(outputBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			AppLog.errorThrowable(e);
		}
		return "";
	}

	private static byte[] decryptBytes(byte[] cipherTextBytes, String token) {
		try {
			Cipher cipher = AesCipherService.createDefaultCipher(token, true);
			byte[] base64Decode = Base64Util.decode(cipherTextBytes);
			return cipher.doFinal(base64Decode);
		} catch (Exception e) {
			AppLog.errorThrowable(e);
		}
		return new byte[0];
	}

	private static String encryptText(String text, String token) {
		try {
			Cipher cipher = AesCipherService.createDefaultCipher(token, false);
			byte[] outputBytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64Util.encodeToString(outputBytes);
		} catch (Exception e) {
			AppLog.errorThrowable(e);
		}
		return "";
	}

	/**
	 * Example: a 32-byte hash with length 16 keeps bytes 0 to 15, and an input shorter than length
	 * is zero-filled at the end.
	 */
	private static byte[] padOrTruncate(byte[] input, int length) {
		byte[] output = new byte[length];
		System.arraycopy(input, 0, output, 0, Math.min(input.length, length));
		return output;
	}

	private static byte[] sha256(byte[] input) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.reset();
		return digest.digest(input);
	}

	@Override
	public String decryptText(byte[] cipherText) {
		return decryptText(cipherText, tokenProvider.getAppId2());
	}

	@Override
	public String encryptText(String text) {
		return encryptText(text, tokenProvider.getAppId2());
	}

	@Override
	public byte[] decryptBytes(byte[] cipherText) {
		return decryptBytes(cipherText, tokenProvider.getAppId2());
	}

	public byte[] decryptBytesWithKey(byte[] cipherText, String key) {
		return decryptBytes(cipherText, key);
	}

	public String encryptTextWithKey(String text, String key) {
		return encryptText(text, key);
	}

}
