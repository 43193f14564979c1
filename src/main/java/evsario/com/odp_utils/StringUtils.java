package evsario.com.odp_utils;

import android.telephony.PhoneNumberUtils;

/**
 * Null-safe string helpers and the display forms of phone numbers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String emptyIfNull(String value) {
        return nullToEmpty(value);
    }

    public static String notNull(String value) {
        return nullToEmpty(value);
    }

    public static boolean isNotEmpty(CharSequence value) {
        return value != null && value.length() > 0;
    }

    /** Trimmed text, "" for null. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** SOC codes are compared trimmed and upper-cased. */
    public static String normalizeSoc(String soc) {
        return normalize(soc).toUpperCase();
    }

    public static String removeNonDecimal(String value) {
        return ParseUtils.removeNonDecimal(value);
    }

    /** Digits only, the way numbers are stored. */
    public static String normalizePhoneNumber(String phone) {
        return ParseUtils.removeNonDigits(phone);
    }

    /** The subscriber number (last nine digits) of a contact or account name. */
    public static String toMsisdn(String value) {
        return ParseUtils.normalizePhone(value);
    }

    public static String format(String value) {
        return normalize(value);
    }

    /** A nine-digit number as "XXX XX XX XX"; other lengths come back as given. */
    public static String formatNumber(String number) {
        String digits = ParseUtils.removeNonDigits(number);
        if (digits.length() != 9) return nullToEmpty(number);
        return digits.substring(0, 3) + " " + digits.substring(3, 5) + " " + digits.substring(5, 7) + " " + digits.substring(7);
    }

    public static String formatPhoneNumber(String number) {
        return formatNumber(number);
    }

    public static String formatMsisdn(String msisdn) {
        String formatted = PhoneNumberUtils.formatNumber("+" + ParseUtils.removeNonDigits(msisdn), "GE");
        return formatted == null ? nullToEmpty(msisdn) : formatted;
    }

    /** At least eight characters with a letter and a digit. */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 8
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }
}
