/*
 * Decryptor that Base64-wraps BlockCipher, passing settings.getAppId2() as the key on each call;
 * decode-side failures are logged and become empty results.
 */
package com.evsario.crypt.cipher;

import app.codec.Base64Util;

import app.crypto.Decryptor;

import app.log.AppLog;

import app.prefs.Preferences;

public class CipherWrapper implements Decryptor {
    private final Preferences settings;

    public CipherWrapper(Preferences settings) {
        this.settings = settings;
    }

    @Override
    public String decryptText(byte[] data) {
        try {
            // decryptBytes already returns an empty array on failure, so bad input yields an empty
            // string; new String uses the platform default charset.
            byte[] decrypted = decryptBytes(data);
            return new String(decrypted);
        } catch (Exception e) {
            AppLog.errorThrowable(e);
        }
        return "";
    }

    @Override
    public String encryptText(String text) {
        // Nothing is caught here, so cipher errors reach the caller.
        return Base64Util.encode(BlockCipher.encrypt(text, settings.getAppId2()));
    }

    @Override
    public byte[] decryptBytes(byte[] data) {
        try {
            return BlockCipher.decrypt(Base64Util.decode(data), settings.getAppId2());
        } catch (Exception e) {
            AppLog.errorThrowable(e);
        }
        return new byte[0];
    }
}
