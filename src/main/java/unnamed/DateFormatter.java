package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server ("yyyy-MM-dd HH:mm:ss") and of the pickers as the screens show them.
 */
public final class DateFormatter {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateFormatter() {
    }

    /** A server date and time to the minute; text that is no server date is shown as it is. */
    public static String format(String serverDateTime) {
        Date date = parse(serverDateTime);
        return date != null ? pattern("yyyy-MM-dd HH:mm").format(date) : serverDateTime == null ? "" : serverDateTime;
    }

    public static String formatDateTime(String serverDateTime) {
        return format(serverDateTime);
    }

    /** The day of a time in milliseconds. */
    public static String format(long millis) {
        return format(new Date(millis));
    }

    public static String format(Date date) {
        return pattern("yyyy-MM-dd").format(date);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    /** The day as the home screen writes it: 2024年09月10日. */
    public static String formatDate(long millis) {
        return pattern("yyyy年MM月dd日").format(new Date(millis));
    }

    /** Calendar's day of the week: 1 Sunday to 7 Saturday. */
    public static int getWeekDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** The weekday of a server date, or "" when it is none. */
    public static String getWeekName(String serverDateTime) {
        Date date = parse(serverDateTime);
        return date != null ? WeekdayFormatter.format(getWeekDay(date.getTime())) : "";
    }

    /** A server date in milliseconds, or 0 when it is none. */
    public static long toMillis(String serverDateTime) {
        Date date = parse(serverDateTime);
        return date != null ? date.getTime() : 0L;
    }

    private static Date parse(String serverDateTime) {
        if (serverDateTime == null) {
            return null;
        }
        String text = serverDateTime.trim().replace('T', ' ');
        try {
            return pattern(text.length() > 10 ? SERVER_PATTERN : "yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat pattern(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
