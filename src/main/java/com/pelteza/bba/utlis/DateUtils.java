/*
 * Parses and formats dates with SimpleDateFormat in the default time zone and measures them
 * against System.currentTimeMillis(). getTimeAfter and getChatTimeAfter run the same body, turning
 * a "yyyy-MM-dd HH:mm" string into labels such as minutes ago, today, yesterday or month-day.
 * getDayAfter and cuteTime return whole-day differences, while getTime and cuteDays build strings.
 * getTime's "yyyy年MM月" output is the shape cuteTime expects, since cuteTime appends "01日" before
 * parsing.
 */
package com.pelteza.bba.utlis;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 传入你需要格式化的时间  "yyyy-MM-dd HH:mm"
     *
     */
    public static String getTimeAfter(String time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A null or empty input returns "0". Text the pattern cannot parse is logged, and the
        // method returns this initial empty string.
        String value = "";
        try {
            if (time != null && !"".equals(time)) {
                Date date = df.parse(time);

                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                int year = ca.get(Calendar.YEAR);
                int month = ca.get(Calendar.MONTH) + 1;
                int day = ca.get(Calendar.DATE);
                int hour = ca.get(Calendar.HOUR_OF_DAY);
                int minute = ca.get(Calendar.MINUTE);

                Date curDate = new Date(System.currentTimeMillis());
                Calendar curCalendar = Calendar.getInstance();
                // ca is pointed at now only after the message fields were read, so those keep the
                // message's values; curCalendar already holds the current time.
                ca.setTime(curDate);

                // Elapsed milliseconds; this is negative for a time in the future.
                long l = curDate.getTime() - date.getTime();

                // This is 1 when the time falls on the calendar day before today, including across
                // a month boundary, and 0 otherwise.
                curCalendar.add(Calendar.DATE, -1);
                // The yesterday check compares only the day-of-month field of the day before today
                // with the message's day.
                int yesterday = (curCalendar.get(Calendar.DATE) == day) ? 1 : 0;

                // Splits the elapsed time into whole days, then leftover hours, then leftover
                // minutes: 26 h 30 min gives day1 = 1, hour1 = 2 and min = 30.
                long day1 = l / (24 * 60 * 60 * 1000);
                long hour1 = (l / (60 * 60 * 1000) - day1 * 24);
                long min = ((l / (60 * 1000)) - day1 * 24 * 60 - hour1 * 60);

                // Under 24 hours: a message from before midnight shows 昨天 with its clock time. One
                // within the last hour shows the minute count, or 现在 (now) when min is 0 or
                // negative. Anything else shows 今天 (today). Hours are unpadded and minutes padded,
                // as in 9:05.
                if (day1 == 0) {
                    if (yesterday > 0) {
                        value = "昨天" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                    } else {
                        if (hour1 == 0) {
                            if (min > 0) {
                                value = min + "分钟前";
                            } else {
                                value = "现在";
                            }
                        } else {
                            value = "今天" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                        }
                    }
                } else if (day1 == 1 && (hour > 0 || minute > 0)) {
                    value = (yesterday > 0 ? "昨天" : "2天前") + hour + ":" + ((minute<10) ? "0" + minute : minute);
                } else if (day1 == 2 && (hour <= 0 && minute <= 0)) {
                    value = "2天前" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                } else if (day1 == 1 && (hour <= 0 && minute <= 0)) {
                    value = "昨天" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                } else {
                    value = ((month<10) ? "0" + month : month) + "-" + (day<10? "0"+day : day)+"  "+ hour + ":"
                            +((minute<10) ? "0" + minute : minute);
                }
            } else {
                value = "0";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("SSSS", "计算时间错误：" + e.toString());
        }

        return value;
    }

    /**
     * 根据时间格式 "yyyy-MM-dd"
     * 输出多少天以前
     */
    public static long getDayAfter(String time) {
        // Stays 0 when the text cannot be parsed.
        long dayDiff = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(time);
            Date curDate = new Date(System.currentTimeMillis());

            long l = curDate.getTime() - date.getTime();
            // Whole days are truncated, then one is added. A date equal to today gives 1;
            // yesterday's date read at 15:00 is 39 h, so 1 + 1 = 2.
            dayDiff = l / (24 * 60 * 60 * 1000) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayDiff;

    }

    public static String getTime(Date date) {
        // Month is two digits; the formatter uses the default locale and time zone.
        String time = new SimpleDateFormat("yyyy年MM月").format(date);
        return time;
    }

    /**
     * 获取时间差
     * 天
     */
    public static int cuteTime(String str) {
        // Expects "yyyy年MM月" and pins it to the first of that month.
        String time = str + "01日";

        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        Date now = new Date(System.currentTimeMillis());

        Date date = null;
        try {
            // On a parse failure date stays null, and ca.setTime below then throws a
            // NullPointerException.
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("SSSS", "计算时间出错：" + e.toString());
        }

        // Both calendars are cut to midnight, so only whole calendar days differ.
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Calendar ca = Calendar.getInstance();

        ca.setTime(date);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        ca.set(Calendar.MILLISECOND, 0);
        long l = ca.getTime().getTime() - cal.getTime().getTime();
        // Integer division runs before the float conversion, so the result is truncated. From the
        // 10th of a 30-day month, next month gives 21; past months give negative counts.
        float day = l / (1000 * 60 * 60 * 24);
        return (int) day;

    }

    /**
     * 获取time天后的时间：
     * "yyyy-MM-dd"
     */
    public static String cuteDays(int time) {
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        // A negative time moves backward, and Calendar.add rolls DAY_OF_YEAR into the next or
        // previous year.
        ca.add(Calendar.DAY_OF_YEAR, time);
        Date mDate = ca.getTime();
        // Locale.CHINA fixes the locale, while the time zone is still the default.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(mDate);
    }


    /**
     * Repeats getTimeAfter step for step, so both return the same label for the same input and
     * clock; a change to one must be copied to the other.
     */
    public static String getChatTimeAfter(String time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String value = "";
        try {
            if (time != null && !"".equals(time)) {
                Date date = df.parse(time);

                Calendar ca = Calendar.getInstance();
                ca.setTime(date);
                int year = ca.get(Calendar.YEAR);
                int month = ca.get(Calendar.MONTH) + 1;
                int day = ca.get(Calendar.DATE);
                int hour = ca.get(Calendar.HOUR_OF_DAY);
                int minute = ca.get(Calendar.MINUTE);

                Date curDate = new Date(System.currentTimeMillis());
                Calendar curCalendar = Calendar.getInstance();
                // Reuses ca for now only after the message fields were read.
                ca.setTime(curDate);

                long l = curDate.getTime() - date.getTime();

                curCalendar.add(Calendar.DATE, -1);
                // Compares only the day of month of the day before today with the message's day.
                int yesterday = (curCalendar.get(Calendar.DATE) == day) ? 1 : 0;

                long day1 = l / (24 * 60 * 60 * 1000);
                long hour1 = (l / (60 * 60 * 1000) - day1 * 24);
                long min = ((l / (60 * 1000)) - day1 * 24 * 60 - hour1 * 60);

                // Same thresholds and labels as in getTimeAfter.
                if (day1 == 0) {
                    if (yesterday > 0) {
                        value = "昨天" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                    } else {
                        if (hour1 == 0) {
                            if (min > 0) {
                                value = min + "分钟前";
                            } else {
                                value = "现在";
                            }
                        } else {
                            value = "今天" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                        }
                    }
                } else if (day1 == 1 && (hour > 0 || minute > 0)) {
                    value = (yesterday > 0 ? "昨天" : "2天前") + hour + ":" + ((minute<10) ? "0" + minute : minute);
                } else if (day1 == 2 && (hour <= 0 && minute <= 0)) {
                    value = "2天前" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                } else if (day1 == 1 && (hour <= 0 && minute <= 0)) {
                    value = "昨天" + hour + ":" + ((minute<10) ? "0" + minute : minute);
                } else {
                    value = ((month<10) ? "0" + month : month) + "-" + (day<10? "0"+day : day)+"  "+ hour + ":"
                            +((minute<10) ? "0" + minute : minute);
                }
            } else {
                // A null or empty input gives "0".
                value = "0";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("SSSS", "计算时间错误：" + e.toString());
        }

        // A parse failure reaches here with value still empty.
        return value;
    }
}
