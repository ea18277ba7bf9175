/* Stand-in for the EZ Open SDK's Utils: turns a 14-digit time string into a Calendar. */
package com.videogo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    /**
     * Parses yyyyMMddHHmmss, e.g. "20240102030405"; gives null when the text does not match.
     */
    public static Calendar convert14Calender(String time) {
        if (time == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(time));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
