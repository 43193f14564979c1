/*
 * Delegates to ParseUtils, so malformed input yields a default rather than an exception. parseInt
 * defaults to 0, and parseNumber keeps only the digits of its text.
 */
package evsario.com.odp_utils;

/**
 * Number parsing for values from config and forms.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int parseInt(String value) {
        return ParseUtils.parseInt(value, 0);
    }

    public static long parseLong(String value, long defaultValue) {
        return ParseUtils.parseLong(value, defaultValue);
    }

    public static int parseNumber(String value) {
        return ParseUtils.parseNumber(value);
    }
}
