/*
 * Wraps Commons Codec Base64 for the cipher service: it decodes bytes, and it encodes bytes into a
 * UTF-8 string.
 */
package com.evsario.crypt.v2;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

class Base64Util {

	static byte[] decode(final byte[] bytes) {
		return Base64.decodeBase64(bytes);
	}

	static String encodeToString(final byte[] bytes) throws UnsupportedEncodingException {
		return new String(Base64.encodeBase64(bytes), "UTF-8");
	}

}
