package unnamed;

/** Calendar's day of the week (1 Sunday to 7 Saturday) as it is written in Chinese. */
public final class WeekdayFormatter {
    private static final String[] NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private WeekdayFormatter() {
    }

    public static String format(int dayOfWeek) {
        return NAMES[(dayOfWeek - 1 + 7) % 7];
    }
}
