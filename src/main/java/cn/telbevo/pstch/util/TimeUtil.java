package cn.telbevo.pstch.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses the app's dates (local time zone).
 */
public class TimeUtil {

    public static final String YYYYMMDD_FORMAT1 = "yyyy-MM-dd";
    public static final String YYYYMMDDHHMM_FORMAT1 = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDDHHMMSS_FORMAT1 = "yyyy-MM-dd HH:mm:ss";
    public static final String MMDD_FORMAT1 = "MM-dd";
    public static final String MMDD_FORMAT2 = "MM月dd日";
    public static final String MMDDHHMM_FORMAT1 = "MM-dd HH:mm";
    public static final String HHMM_FORMAT1 = "HH:mm";

    public static String getTimeFormt(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String getYYYY_MM_DD() {
        return getTimeFormt(System.currentTimeMillis(), YYYYMMDD_FORMAT1);
    }

    public static String Now() {
        return getTimeFormt(System.currentTimeMillis(), YYYYMMDDHHMMSS_FORMAT1);
    }

    /**
     * The date of text in format; null when text does not match.
     */
    public static Date dateStringToDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds of text in format; 0 when text does not match.
     */
    public static long dateStringToLong(String text, String format) {
        Date date = dateStringToDate(text, format);
        return date == null ? 0 : date.getTime();
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /**
     * The month 1 to 12.
     */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    /**
     * Shows a message time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year,
     * else "yyyy-MM-dd HH:mm".
     */
    public static String messageMainShowDate(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getTimeFormt(time, YYYYMMDDHHMM_FORMAT1);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return getTimeFormt(time, HHMM_FORMAT1);
        }
        return days == 1 ? "昨天 " + getTimeFormt(time, HHMM_FORMAT1) : getTimeFormt(time, MMDDHHMM_FORMAT1);
    }

    /**
     * True when date is not more than maxDay days from now.
     */
    public static boolean isSendNotifyMaxDay(Date date, int maxDay) {
        return date.getTime() - System.currentTimeMillis() <= maxDay * 24L * 60 * 60 * 1000;
    }

    /**
     * True when the time of day of date lies in 7:00-12:30 or 14:00-22:00.
     */
    public static boolean isSendNotifyMaxTime(Date date) {
        int minutes = field(date, Calendar.HOUR_OF_DAY) * 60 + field(date, Calendar.MINUTE);
        return (minutes >= 7 * 60 && minutes <= 12 * 60 + 30) || (minutes >= 14 * 60 && minutes <= 22 * 60);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
