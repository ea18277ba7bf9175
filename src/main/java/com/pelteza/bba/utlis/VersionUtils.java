/*
 * Compares dotted version strings segment by segment as integers.
 */
package com.pelteza.bba.utlis;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * 比较版本号(如 "1.2.0")
     *
     * @return 1 老版本小于新版本，0 相同，-1 老版本大于新版本
     */
    public static int compareVersions(String oldVersion, String newVersion) {
        // A null on either side counts as equal.
        if (oldVersion == null || newVersion == null) {
            return 0;
        }
        String[] olds = oldVersion.trim().split("\\.");
        String[] news = newVersion.trim().split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0". Comparing "1.2.10" with "1.2.9"
        // returns -1 because 10 > 9 numerically.
        int length = Math.max(olds.length, news.length);
        for (int i = 0; i < length; i++) {
            int o = i < olds.length ? parse(olds[i]) : 0;
            int n = i < news.length ? parse(news[i]) : 0;
            if (o < n) {
                return 1;
            } else if (o > n) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Segments that are not numbers, such as "0-beta", read as 0.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
