/*
 * Computes lower and upper bounds for each date-time field from the two hn0 limits held by the
 * settings. When a limit's b() is true it is treated as fixed, and the natural calendar range
 * applies. Otherwise, when kn0.b returns true for the given prefix of year, month, day and hour,
 * the matching field of the limit is returned: a for year, b for month, c for day, d for hour and
 * e for minute.
 */
package unnamed;

import java.util.Calendar;

public class CalendarLimits {

    boolean minFixed, maxFixed;
    hn0 minLimits, maxLimits;
    fn0 settings;

    public CalendarLimits(fn0 settings) {
        this.settings = settings;
        this.minLimits = settings.p;
        this.maxLimits = settings.q;
        this.minFixed = minLimits.b();
        this.maxFixed = maxLimits.b();
    }

    public hn0 getName() {
        return settings.r;
    }

    /**
     * Without an applicable limit, Calendar gives the real month length, for example 29 for year
     * 2024 and month 2.
     */
    public int getMaxDay(int year, int month) {
        if (!maxFixed && kn0.b(maxLimits, year, month))
            return maxLimits.c;
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The day is set to 1 before the month. Otherwise a current day of 31 combined with
        // February would roll the calendar into March and report 31.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Months passed in are 1-based and Calendar's are 0-based.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getMaxHour(int year, int month, int day) {
        if(!maxFixed && kn0.b(maxLimits, year, month, day))
            return maxLimits.d;
        return 23;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        if(!maxFixed && kn0.b(maxLimits, year, month, day, hour))
            return maxLimits.e;
        return 59;
    }

    public int getMaxMonth(int year) {
        if(!maxFixed && kn0.b(maxLimits, year))
            return maxLimits.b;
        return 12;
    }

    public int getMaxYear() {
        if(maxFixed) {
            // With a fixed maximum the range is 50 years past the minimum, for example 2015 + 50 =
            // 2065 when the minimum is fixed too.
            return getMinYear() + 50;
        } else
            return maxLimits.a;
    }

    /**
     * The min getters mirror the max ones: they return the natural lower bound unless the minimum
     * is not fixed and kn0.b returns true.
     */
    public int getMinDay(int year, int month) {
        if(minFixed || !kn0.b(minLimits, year, month))
            return 1;
        return minLimits.c;
    }

    public int getMinHour(int year, int month, int day) {
        if(minFixed || !kn0.b(minLimits, year, month, day))
            return 0;
        return minLimits.d;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        if(minFixed || !kn0.b(minLimits, year, month, day, hour))
            return 0;
        return minLimits.e;
    }

    public int getMinMonth(int year) {
        if(minFixed || !kn0.b(minLimits, year))
            return 1;
        return minLimits.b;
    }

    public int getMinYear() {
        return minFixed ? 2015 : minLimits.a;
    }

    /**
     * Each isValid method delegates to kn0.b with minLimits only.
     */
    public boolean isValidDate(int year, int month, int day) {
        return kn0.b(minLimits, year, month, day);
    }

    public boolean isValidDateTime(int year, int month, int day, int hour) {
        return kn0.b(minLimits, year, month, day, hour);
    }

    public boolean isValidMonth(int year, int month) {
        return kn0.b(minLimits, year, month);
    }

    public boolean isValidYear(int year) {
        return kn0.b(minLimits, year);
    }

}
