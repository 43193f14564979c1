/*
 * Checked exception whose integer code records the length that failed a cipher check.
 */
package com.evsario.crypt.cipher;

class CryptException extends Exception {
    private final int code;

    CryptException(int code) {
        this.code = code;
    }
}
