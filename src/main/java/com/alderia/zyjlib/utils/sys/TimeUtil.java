package com.alderia.zyjlib.utils.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Friendly display of a past moment: 刚刚, x分钟前, 今天 HH:mm, 昨天 HH:mm, then the date.
 */
public class TimeUtil {

    private TimeUtil() {}

    /**
     * With abbreviate, dates before yesterday show only the day (MM-dd this year, else
     * yyyy-MM-dd); without it the time of day follows.
     */
    public static String getTimeShowString(long millis, boolean abbreviate) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        Date date = new Date(millis);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (millis >= startOfToday && millis < startOfToday + 24 * 60 * 60 * 1000L) {
            return "今天 " + time;
        }
        if (millis >= startOfToday - 24 * 60 * 60 * 1000L && millis < startOfToday) {
            return "昨天 " + time;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String day = then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                ? new SimpleDateFormat("MM-dd", Locale.CHINA).format(date)
                : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        return abbreviate ? day : day + " " + time;
    }
}
