/*
 * Wraps java.util.Base64. Encoding uses the basic alphabet with no line breaks, while decoding
 * uses the MIME decoder, which skips characters outside the alphabet such as line separators.
 */
package app.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 text for stored and transmitted bytes.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(byte[] text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static byte[] decode(String text) {
        // Reads the text as US-ASCII bytes before decoding.
        return decode(text.getBytes(StandardCharsets.US_ASCII));
    }
}
