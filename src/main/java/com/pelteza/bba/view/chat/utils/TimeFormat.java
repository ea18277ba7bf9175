/*
 * Turns a chat message timestamp into a display label by comparing its calendar fields with the
 * current time that JCore reports. Each of the two public methods formats both instants with the
 * same resource pattern and cuts year, month, day, hour and minute out of the text by fixed
 * offsets. getTime gives a short label for lists, and getDetailTime gives a longer label that
 * keeps the clock time. Both methods check the year first, then the month, and treat a month
 * change as recent only at month ends. The static format helper does the formatting for both.
 */
package com.pelteza.bba.view.chat.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.pelteza.bba.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class TimeFormat {

    private Context mContext;
    /**
     * Message time in epoch milliseconds, passed directly to the Date constructor.
     */
    private long mTimeStamp;
    public  TimeFormat(Context context, long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }

    /**
     * Builds the short label: "HH:mm" for today, 昨天 or 前天 for one or two days back, a weekday name
     * for three to seven days back within the same month, and "M-d" otherwise. A different year
     * gives "yyyy-M-d".
     */
    public String getTime() {
        Date messageTime = new Date(mTimeStamp);
        String messageTimeStr = format(messageTime, mContext.getString(R.string.jmui_time_format_accuracy));

        // The fixed offsets need the resource pattern to put a four-digit year at 0–3, a two-digit
        // month at 5–6, a two-digit day at 8–9, the hour at 11–12 and the minute at 14–15. Any
        // other layout makes these substrings wrong or makes parseInt throw.
        String messageTimeYear = messageTimeStr.substring(0, 4);
        int messageTimeMonth = Integer.parseInt(messageTimeStr.substring(5, 7));
        int messageTimeDay = Integer.parseInt(messageTimeStr.substring(8, 10));
        String messageTimeHour = messageTimeStr.substring(11, 13);
        String messageTimeMinute = messageTimeStr.substring(14, 16);

       // The report time is multiplied by 1000, so it is treated as seconds and scaled to the
       // milliseconds Date expects.
       long reportTime = JCoreInterface.getReportTime();
       Date currentTime = new Date(reportTime*1000);
        String currentTimeStr = format(currentTime, mContext.getString(R.string.jmui_time_format_accuracy));

        String currentTimeYear = currentTimeStr.substring(0, 4);
        int currentMonth = Integer.parseInt(currentTimeStr.substring(5, 7));
        int currentDay = Integer.parseInt(currentTimeStr.substring(8, 10));
        String currentTimeHour = currentTimeStr.substring(11, 13);
        String currentTimeMinute = currentTimeStr.substring(14, 16);

        //毫秒转为分时秒
        long millSec = currentTime.getTime() - messageTime.getTime();//获取设置和当前时间相差多少毫秒
        long day = millSec / (24 * 3600 * 1000L);//获取设置和当前时间相差多少天
        long hour = millSec / (3600 * 1000L);
        long minute = millSec / (60 * 1000L);
        long seconds = millSec / 1000L;//获取设置和当前时间相差多少秒
        String historyTime = "";

        // Years are compared as text. The month and day are ints, so leading zeros drop out: month
        // "03" and day "05" print as 3-5.
        if(!messageTimeYear.equals(currentTimeYear)){//判断是否是同一年
            historyTime=""+messageTimeYear+"-"+messageTimeMonth+"-"+messageTimeDay;
        }else {

            if (messageTimeMonth == currentMonth){//同一月

                // All of these tests use the day-of-month difference, not elapsed time. A message
                // from 23:59 of the previous day already counts as 昨天. If the message day is later
                // than today, the difference is negative and the result falls through to "M-d".
                if (messageTimeDay == currentDay){//同一天
                    historyTime = ""+messageTimeHour+":"+messageTimeMinute;
                }else if (currentDay-messageTimeDay ==1){//昨天
                    historyTime="昨天";
                } else if (currentDay-messageTimeDay ==2){//前天
                    historyTime="前天";
                } else if (currentDay-messageTimeDay > 2 && currentDay-messageTimeDay < 8){//相差3-7天，显示星期
                    // Date.getDay numbers Sunday as 0 and Saturday as 6, so 0 reaches the final
                    // else and gives Sunday.
                    int week = messageTime.getDay();
                    if (week == 1){
                        historyTime = mContext.getString(R.string.jmui_monday);
                    }else if (week ==2 ){
                        historyTime = mContext.getString(R.string.jmui_tuesday);
                    }else if (week ==3 ){
                        historyTime = mContext.getString(R.string.jmui_wednesday);
                    }else if (week ==4 ){
                        historyTime = mContext.getString(R.string.jmui_thursday);
                    }else if (week ==5 ){
                        historyTime = mContext.getString(R.string.jmui_friday);
                    }else if (week ==6 ){
                        historyTime = mContext.getString(R.string.jmui_saturday);
                    }else  {
                        historyTime = mContext.getString(R.string.jmui_sunday);
                    }
                }else { //相差一周以上
                    historyTime = ""+messageTimeMonth+"-"+messageTimeDay;
                    }
                }else if (messageTimeMonth==1||messageTimeMonth==3||messageTimeMonth==5||messageTimeMonth==7||messageTimeMonth==8||messageTimeMonth==10||messageTimeMonth==12){//判断大月

                // Handles a message from a 31-day month when today is early in the next month. For
                // example, a message on the 31st with today on the 1st of month+1 gives 昨天, and on
                // the 2nd gives 前天. Across a month change, any other gap shows "M-d".
                if(currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==30){//今天是1号，消息是30号
                    historyTime="前天";
                }else if (currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==31){//今天是1号，消息是31号
                    historyTime="昨天";
                }else if (currentMonth==messageTimeMonth+1&&currentDay==2&&messageTimeDay==31){//今天是2号，消息是31号
                    historyTime="前天";
                }else {
                    historyTime = ""+messageTimeMonth+"-"+messageTimeDay;
                }

            }else if (messageTimeMonth==4||messageTimeMonth==6||messageTimeMonth==9||messageTimeMonth==11){//判断小月
                // The same month-end rule for 30-day months, shifted one day earlier: the 30th is
                // 昨天 on the 1st, and the 29th is 前天.
                if(currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==29){//今天是1号，消息是29号
                    historyTime="前天";
                }else if (currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==30){//今天是1号，消息是30号
                    historyTime="昨天";
                }else if (currentMonth==messageTimeMonth+1&&currentDay==2&&messageTimeDay==30){//今天是2号，消息是30号
                    historyTime="前天";
                }else {
                    historyTime = ""+messageTimeMonth+"-"+messageTimeDay;
                }

            }else if (messageTimeMonth==2){//判断二月
                // February's length comes from the message year. In a leap year febLastDay is 29,
                // so a message on the 28th seen on 1 March is 前天 and one on the 29th is 昨天. In
                // other years the 27th and 28th play those roles.
                int febLastDay = new GregorianCalendar().isLeapYear(Integer.parseInt(messageTimeYear)) ? 29 : 28;
                if(currentMonth==3&&currentDay==1&&messageTimeDay==febLastDay-1){//今天是1号，消息是二月倒数第二天
                    historyTime="前天";
                }else if (currentMonth==3&&currentDay==2&&messageTimeDay==febLastDay){//今天是2号，消息是二月最后一天
                    historyTime="前天";
                }else if (currentMonth==3&&currentDay==1&&messageTimeDay==febLastDay){//今天是1号，消息是二月最后一天
                    historyTime="昨天";
                }else {
                    historyTime = ""+messageTimeMonth+"-"+messageTimeDay;
                }
            }
            }
        return historyTime;
        }

    /**
     * Builds the longer label. It follows the same branches as getTime but adds " HH:mm" to each,
     * and from two days back within the month it writes "<year>年<month>月<day>号 HH:mm" instead of a
     * weekday name.
     */
    public String getDetailTime() {
        Date messageTime = new Date(mTimeStamp);
        String messageTimeStr = format(messageTime, mContext.getString(R.string.jmui_time_format_accuracy));

        String messageTimeYear = messageTimeStr.substring(0, 4);
        int messageTimeMonth = Integer.parseInt(messageTimeStr.substring(5, 7));
        int messageTimeDay = Integer.parseInt(messageTimeStr.substring(8, 10));
        String messageTimeHour = messageTimeStr.substring(11, 13);
        String messageTimeMinute = messageTimeStr.substring(14, 16);

        long reportTime = JCoreInterface.getReportTime();
        Date currentTime = new Date(reportTime*1000);

        String currentTimeStr = format(currentTime, mContext.getString(R.string.jmui_time_format_accuracy));

        String currentTimeYear = currentTimeStr.substring(0, 4);
        int currentMonth = Integer.parseInt(currentTimeStr.substring(5, 7));
        int currentDay = Integer.parseInt(currentTimeStr.substring(8, 10));
        String currentTimeHour = currentTimeStr.substring(11, 13);
        String currentTimeMinute = currentTimeStr.substring(14, 16);

        //现在时间和消息发布时间的差值转为天数
        long historyCount = currentTime.getTime() - messageTime.getTime();//获取设置和当前时间相差多少毫秒
        long differenceDay = historyCount / (24 * 3600 * 1000L);//获取设置和当前时间相差多少天
        long differenceHour = historyCount / (3600 * 1000L);
        long differenceMinute = historyCount / (60 * 1000L);
        long differenceSeconds = historyCount / 1000L;//获取设置和当前时间相差多少秒
        String historyTime = "";

        if(!messageTimeYear.equals(currentTimeYear)){//判断是否是同一年
            // A different year gives the full "yyyy-M-d HH:mm" form. Month and day have no leading
            // zeros here, while hour and minute keep the two digits they had in the formatted
            // text.
            historyTime=""+messageTimeYear+"-"+ messageTimeMonth +"-"+ messageTimeDay +" "+ messageTimeHour+":"+messageTimeMinute;
        }else {

            if (messageTimeMonth == currentMonth){//同一月

                if (messageTimeDay == currentDay){//同一天
                    historyTime = ""+messageTimeHour+":"+messageTimeMinute;
                }else if (currentDay-messageTimeDay ==1){//昨天
                    historyTime="昨天 "+messageTimeHour+":"+messageTimeMinute;
                } else if (currentDay-messageTimeDay ==2){//前天
                    // Inside the same year the year shown is the current year, which equals the
                    // message year on this branch.
                    historyTime=""+currentTimeYear+"年"+currentMonth+"月"+messageTimeDay+"号 "+messageTimeHour+":"+messageTimeMinute;
                } else if (currentDay-messageTimeDay > 2 && currentDay-messageTimeDay < 8){//相差3-7天
                    int week = messageTime.getDay();
                    historyTime=""+currentTimeYear+"年"+currentMonth+"月"+messageTimeDay+"号 "+messageTimeHour+":"+messageTimeMinute;

                }else {//相差一周以上
                    historyTime=""+currentTimeYear+"年"+messageTimeMonth+"月"+messageTimeDay+"号 "+messageTimeHour+":"+messageTimeMinute;
                }
            }else if (messageTimeMonth==1||messageTimeMonth==3||messageTimeMonth==5||messageTimeMonth==7||messageTimeMonth==8||messageTimeMonth==10||messageTimeMonth==12){//判断大月

                if(currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==30){//今天是1号，消息是30号
                    historyTime="前天 "+messageTimeHour+":"+messageTimeMinute;
                }else if (currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==31){//今天是1号，消息是31号
                    historyTime="昨天 "+messageTimeHour+":"+messageTimeMinute;
                }else if (currentMonth==messageTimeMonth+1&&currentDay==2&&messageTimeDay==31){//今天是2号，消息是31号
                    historyTime="前天 "+messageTimeHour+":"+messageTimeMinute;
                }else {
                    historyTime =""+currentTimeYear+"年"+messageTimeMonth+"月"+messageTimeDay+"号  "+messageTimeHour+":"+messageTimeMinute;
                }

            }else if (messageTimeMonth==4||messageTimeMonth==6||messageTimeMonth==9||messageTimeMonth==11){//判断小月
                if(currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==29){//今天是1号，消息是29号
                    historyTime="前天 "+messageTimeHour+":"+messageTimeMinute;
                }else if (currentMonth==messageTimeMonth+1&&currentDay==1&&messageTimeDay==30){//今天是1号，消息是30号
                    historyTime="昨天 "+messageTimeHour+":"+messageTimeMinute;
                }else if (currentMonth==messageTimeMonth+1&&currentDay==2&&messageTimeDay==30){//今天是2号，消息是30号
                    historyTime="前天 "+messageTimeHour+":"+messageTimeMinute;
                }else {
                    historyTime =""+currentTimeYear+"年"+messageTimeMonth+"月"+messageTimeDay+"号  "+messageTimeHour+":"+messageTimeMinute;
                }

            }else if (messageTimeMonth==2){//判断二月
                int febLastDay = new GregorianCalendar().isLeapYear(Integer.parseInt(messageTimeYear)) ? 29 : 28;
                if(currentMonth==3&&currentDay==1&&messageTimeDay==febLastDay-1){//今天是1号，消息是二月倒数第二天
                    historyTime="前天 "+messageTimeHour+":"+messageTimeMinute;
                }else if (currentMonth==3&&currentDay==2&&messageTimeDay==febLastDay){//今天是2号，消息是二月最后一天
                    historyTime="前天 "+messageTimeHour+":"+messageTimeMinute;
                }else if (currentMonth==3&&currentDay==1&&messageTimeDay==febLastDay){//今天是1号，消息是二月最后一天
                    historyTime="昨天 "+messageTimeHour+":"+messageTimeMinute;
                }else {
                    // When a February message is not adjacent to the start of March, the result is
                    // "M-d HH:mm" without the year.
                    historyTime = ""+messageTimeMonth+"-"+messageTimeDay+" "+messageTimeHour+":"+messageTimeMinute;
                }
            }
        }
        return historyTime;
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter state is shared between
     * callers. It uses the default locale and time zone.
     */
    public static String format(Date date, String pattern){
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
