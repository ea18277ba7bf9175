package com.pelteza.bba.view.recordetail.video.utils;

import java.util.Locale;

/**
 * Time helpers of the recorded-video player.
 */
public class RemoteListUtil {

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour up; 75 gives "01:15".
     */
    public static String convToUIDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }
}
