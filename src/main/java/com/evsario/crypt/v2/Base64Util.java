package com.evsario.crypt.v2;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.a_2;

class Base64Util {

	static byte[] encode(final byte[] bytes) {
		return a_2.s(bytes);
	}

	static String decodeToString(final byte[] bytes) throws UnsupportedEncodingException {
		return new String(a_2.t(bytes), "UTF-8");
	}

}
