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
    public String decryptToString(byte[] data) {
        try {
            byte[] decrypted = decrypt(data);
            return new String(decrypted);
        } catch (Exception e) {
            AppLog.errorThrowable(e);
        }
        return "";
    }

    @Override
    public String encrypt(String text) {
        // Unlike both decrypt paths, exceptions here propagate to the caller.
        return Base64Util.encode(BlockCipher.encrypt(text, settings.getAppId2()));
    }

    @Override
    public byte[] decrypt(byte[] data) {
        try {
            return BlockCipher.decrypt(Base64Util.decode(data), settings.getAppId2());
        } catch (Exception e) {
            AppLog.errorThrowable(e);
        }
        return new byte[0];
    }
}
