/*
 * Parses numbers, booleans, amounts and phone numbers from free text, falling back to a caller's
 * default rather than throwing. The many aliases all funnel into parseInt, parseLong, parseDouble
 * and parseBoolean. It also writes lists to an ObjectOutput with a size prefix and reads them back
 * in that order, and it holds small helpers for closing, email checks and free storage.
 */
package evsario.com.odp_utils;

import android.content.Context;
import android.database.Cursor;
import android.os.StatFs;
import android.util.Patterns;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Lenient parsing: a null, blank or malformed value gives the default instead of throwing.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    /**
     * Catching Exception covers null, where trim throws NullPointerException, and malformed or
     * out-of-range text, so "2147483648" gives the default.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(value, 0d);
    }

    public static double parseDouble(String value, double defaultValue) {
        try {
            // A comma decimal also parses: " 3,5 " becomes "3.5", that is 3.5. Text with both
            // separators, such as "1,234.5", becomes "1.234.5" and falls back to the default.
            return Double.parseDouble(value.trim().replace(',', '.'));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** "true" (any case) and "1" are true, "false" and "0" false; anything else the default. */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        String text = value.trim();
        if (text.equalsIgnoreCase("true") || text.equals("1")) return true;
        if (text.equalsIgnoreCase("false") || text.equals("0")) return false;
        return defaultValue;
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static int parseIntOrFallback(String value, String fallback) {
        // The fallback is parsed leniently too: ("x", "7") gives 7 and ("x", "y") gives 0.
        return parseInt(value, parseInt(fallback, 0));
    }

    public static long parseLongOrFallback(String value, String fallback) {
        return parseLong(value, parseLong(fallback, 0L));
    }

    public static int toInt(String value) {
        return parseInt(value, 0);
    }

    public static long toLong(String value) {
        return parseLong(value, 0L);
    }

    public static boolean toBoolean(String value, boolean defaultValue) {
        return parseBoolean(value, defaultValue);
    }

    /** 1 for a true value, 0 otherwise. */
    public static int toFlag(String value) {
        return parseBoolean(value, false) ? 1 : 0;
    }

    /** The number itself when the value is numeric, else a key from its text. */
    public static long toLongKey(String value) {
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // Non-numeric text is keyed by the String hash of its trimmed form, so distinct texts
            // can share a key or equal a numeric value's key.
            return value.trim().hashCode();
        }
    }

    /** The amount written in the text, separators and currency signs ignored; 0 when none. */
    public static double parseAmount(String value) {
        // Order matters: other characters are removed first so only digits and separators reach
        // normalizeAmount; "12,50 ₾" becomes "12,50", then "12.50", then 12.5.
        return parseDouble(normalizeAmount(removeNonDecimal(value)), 0d);
    }

    /** Keeps the last separator as the decimal point, unless it repeats, and drops grouping ones. */
    private static String normalizeAmount(String text) {
        // Trailing separators go first, so "12." becomes "12". "1,234.56" keeps its single '.' and
        // gives "1234.56", and "1.234,5" gives "1234.5". "1.234.567" repeats its last separator,
        // so it gives "1234567".
        String s = text.replaceAll("[.,]+$", "");
        int last = Math.max(s.lastIndexOf('.'), s.lastIndexOf(','));
        if (last < 0) return s;
        if (s.indexOf(s.charAt(last)) != last) return s.replaceAll("[.,]", "");
        return s.substring(0, last).replaceAll("[.,]", "") + "." + s.substring(last + 1);
    }

    /** The whole number written in the text, other characters ignored; 0 when none. */
    public static int parseNumber(String value) {
        // More than ten digits overflows int and gives 0; for example, "00 123 456 789 012" has
        // fourteen digits.
        return parseInt(removeNonDigits(value), 0);
    }

    public static String digitsOnly(String value) {
        return removeNonDigits(value);
    }

    public static String removeNonDigits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }

    public static String removeNonDecimal(String value) {
        return value == null ? "" : value.replaceAll("[^0-9.,]", "");
    }

    /** Trimmed and lower-cased, "" for null, so names compare regardless of case and spacing. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim().toLowerCase();
    }

    /** The last nine digits of a number: the national subscriber number. */
    public static String normalizePhone(String value) {
        String digits = removeNonDigits(value);
        // "00 123 456 789 012" gives "456789012". Nine or fewer digits are kept whole, and null
        // gives "".
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isValidEmail(CharSequence value) {
        return !isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean hasEnoughFreeSpace(Context context, long minBytes) {
        // Measures the file system holding the app's internal files directory.
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        return stat.getAvailableBytes() >= minBytes;
    }

    /** Big-endian int from the first four bytes. */
    public static int bytesToInt(byte[] bytes) {
        // Masking with 0xff stops negative bytes from sign-extending; {0, 0, 1, 2} gives 258. The
        // array needs at least four bytes, and any beyond the fourth are ignored.
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    /** Writes the size (-1 for null) then each element. */
    public static void writeList(List<?> list, ObjectOutput out) throws IOException {
        // The -1 marker lets readList return null rather than an empty list. Readers must consume
        // the same size-then-items order.
        if (list == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(list.size());
        for (Object item : list) {
            out.writeObject(item);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> readList(ObjectInput in) throws IOException, ClassNotFoundException {
        int size = in.readInt();
        if (size < 0) return null;
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add((T) in.readObject());
        }
        return list;
    }

    public static void writeStringList(List<String> list, ObjectOutput out) throws IOException {
        // Each element goes through writeUTF, so a null element throws NullPointerException.
        out.writeInt(list == null ? -1 : list.size());
        if (list == null) return;
        for (String item : list) {
            out.writeUTF(item);
        }
    }

    public static List<String> readStringList(ObjectInput in) throws IOException {
        int size = in.readInt();
        // Math.max keeps the capacity valid for a -1 size, and the loop then runs zero times, so a
        // list written as null reads back empty, not null.
        List<String> list = new ArrayList<>(Math.max(size, 0));
        for (int i = 0; i < size; i++) {
            list.add(in.readUTF());
        }
        return list;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable... closeables) {
        // Each closeable is tried in turn: an IOException from one is dropped and the rest are
        // still closed. Any other exception propagates and stops the loop.
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is finished with
            }
        }
    }
}
