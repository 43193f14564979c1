/*
 * Converts a calendar date and time with a 1-based month to epoch milliseconds in the default time
 * zone.
 */
package app.io;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class DateUtils {
    private static final byte[] EMPTY_BYTES = new byte[0];

    // month is 1-based
    public static final long toTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = new GregorianCalendar();
        // set(...) below leaves milliseconds untouched, so without this the result would carry the
        // current instant's milliseconds.
        calendar.set(Calendar.MILLISECOND, 0);
        // The calendar is lenient by default, so month 13 rolls into the first month of the next
        // year instead of failing.
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime().getTime();
    }
}
