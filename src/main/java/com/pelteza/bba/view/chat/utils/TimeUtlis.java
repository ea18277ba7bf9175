/*
 * Static helpers that parse date strings into Date objects or epoch milliseconds, and check
 * whether one "yyyy-MM-dd HH:mm:ss" string is not earlier than another. A parse failure propagates
 * as ParseException, except in the comparison, which reports false.
 */
package com.pelteza.bba.view.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtlis {

    /**
     * Parses time with the given pattern and returns its epoch milliseconds, or 0 when no Date
     * comes back.
     */
    public static long stringToLong(String time, String format) throws ParseException {
        Date date = stringToDate(time, format);
        if (date == null) {
            return 0;
        } else {
            long l = dateToLong(date);
            return l;
        }
    }

    public static Date stringToDate(String time, String format) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = simpleDateFormat.parse(time);
        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 时间比较大小
     *
     * @return 比较的结果 结束时间大于或者等于开始时间   返回true    否则或解析失败     返回false
     */
    public static boolean getTimeCompareSize(String startTime, String endTime) {
        // Both strings must match this fixed pattern. Equal instants count as effective. If either
        // string fails to parse, the trace is printed and false is returned.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        boolean isEffective = false;
        try {
            java.util.Date beginTime = df.parse(startTime);
            java.util.Date endTime1 = df.parse(endTime);


            if (endTime1.getTime() >= beginTime.getTime()) {
                isEffective = true;
            }
            if (endTime1.getTime() >= beginTime.getTime()) {
                isEffective = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isEffective;
    }
}
