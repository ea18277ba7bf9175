/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text, epoch milliseconds and display strings in the
 * device's default time zone. Parsing returns 0 for null, empty or malformed text. getTimeExpend
 * treats 0 from either side as a failure and returns 0.
 */
package com.pelteza.bba.utlis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 计时相关工具类，时间格式 "yyyy-MM-dd HH:mm:ss"
 */
public class TimeDownUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNowDateShort() {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(PATTERN);
        return formatter.format(new Date());
    }

    /**
     * 两个时间相差的毫秒数：endTime - startTime，格式不对时为 0
     */
    public static long getTimeExpend(String startTime, String endTime) {
        long start = getTimeMillis(startTime);
        long end = getTimeMillis(endTime);
        // If either side cannot be parsed, the result is 0 rather than a partial difference.
        if (start == 0 || end == 0) {
            return 0;
        }
        return end - start;
    }

    /**
     * 毫秒数转成 "分:秒"，分钟不按小时进位，如 "07:42"、"125:03"
     */
    public static String timeParse(long duration) {
        if (duration < 0) {
            duration = 0;
        }
        // Example: 7,542,000 ms gives 125 minutes and 42,000 ms left over, which is 42 seconds, so
        // the result is "125:42". Leftover milliseconds are dropped, and a negative input shows
        // "00:00".
        long minute = duration / 60000;
        long seconds = (duration % 60000) / 1000;
        return (minute < 10 ? "0" + minute : "" + minute) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒数，格式不对时为 0
     */
    public static long getTimeMillis(String time) {
        if (time == null || "".equals(time)) {
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(PATTERN);
        try {
            return formatter.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒数转 14 位时间串 "yyyyMMddHHmmss"
     */
    public static String ms2Calen(long timeMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(timeMillis));
    }

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
