/*
 * Static text helpers shared across the app. Most of them check isEmpty first and return null or
 * empty input unchanged. decode falls back to the raw text, and minusDay falls back to 0, when
 * parsing fails.
 */
package com.pelteza.bba.utlis;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {
    /**
     * 图片服务器地址(占位，部署时替换)，不带 http 的相对路径拼在它后面
     */
    private static final String IMAGE_URL = "https://img.bba.example/";

    /**
     * 是否为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 解码(发帖内容以URL编码保存，含表情)
     */
    public static String decode(String str) {
        if (isEmpty(str)) {
            return str;
        }
        try {
            // Malformed escapes such as a lone '%' throw IllegalArgumentException, which is caught
            // so the raw text is returned; '+' decodes to a space.
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }

    /**
     * 编码
     */
    public static String encode(String str) {
        if (isEmpty(str)) {
            return str;
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * 图片完整地址：带 http 的原样返回，相对路径拼上图片服务器地址
     */
    public static String getImageUrl(String url) {
        // Any URL containing "http" anywhere is returned as is. A leading slash is dropped so it
        // does not follow the base's trailing slash: "/a/b.jpg" becomes the base plus "a/b.jpg".
        if (isEmpty(url) || url.contains("http")) {
            return url;
        }
        if (url.startsWith("/")) {
            url = url.substring(1);
        }
        return IMAGE_URL + url;
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isMobile(String mobile) {
        if (isEmpty(mobile)) {
            return false;
        }
        // A 1, then a digit from 3 to 9, then nine more digits: 11 digits in all, with no spaces
        // or country code.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 两个日期(yyyy-MM-dd)相差的天数：start - end
     */
    public static int minusDay(String start, String end) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = df.parse(start);
            Date endDate = df.parse(end);
            // The millisecond difference is divided by 86,400,000 and truncated toward zero; a
            // start earlier than the end gives a negative count.
            return (int) ((startDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 两个时间({时, 分})相差的分钟数：end - start
     */
    public static int minusNum(String[] start, String[] end) {
        // Each array holds the hour, then the minute, as text. For example, {"9","30"} to
        // {"11","05"} gives 665 - 570 = 95. Parts that are not numbers throw
        // NumberFormatException.
        int startMinute = Integer.parseInt(start[0].trim()) * 60 + Integer.parseInt(start[1].trim());
        int endMinute = Integer.parseInt(end[0].trim()) * 60 + Integer.parseInt(end[1].trim());
        return endMinute - startMinute;
    }

    /**
     * 去掉空格、回车、换行、制表符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Any run of whitespace matches \s*, so all whitespace is removed; null input gives an
            // empty string, not null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
