package evsario.com.odp_utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Calendar helpers for period pickers and reports. Every method returns a new Calendar and leaves
 * its argument untouched.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    /** Today at midnight. */
    public static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static Calendar getCalendar() {
        return now();
    }

    public static Calendar getCalendar(int year, int month, int dayOfMonth) {
        Calendar calendar = today();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    public static Calendar fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** The latest date a picker may offer: now. */
    public static Calendar getMaxDate() {
        return now();
    }

    /**
     * The start of a period of this many days that ends at the given date: a copy moved back by
     * days (the pickers pass 6 for a week ending today).
     */
    public static Calendar addDays(Calendar calendar, int days) {
        Calendar copy = (Calendar) calendar.clone();
        copy.add(Calendar.DAY_OF_YEAR, -days);
        return copy;
    }

    /** Whole calendar days from start to end (0 for the same day, negative when end is earlier). */
    public static int daysBetween(Calendar start, Calendar end) {
        long startDay = TimeUnit.MILLISECONDS.toDays(start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET));
        long endDay = TimeUnit.MILLISECONDS.toDays(end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET));
        return (int) (endDay - startDay);
    }

    public static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public static String formatDate(Calendar calendar, String pattern) {
        return format(calendar, pattern);
    }

    public static boolean isWeekend(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int year(Calendar calendar) {
        return getYear(calendar);
    }

    public static int month(Calendar calendar) {
        return getMonth(calendar);
    }

    public static int dayOfMonth(Calendar calendar) {
        return getDayOfMonth(calendar);
    }
}
