/*
 * Turns a message timestamp into a short chat label by comparing it with a reference time from
 * JCoreInterface.getReportTime(). Both instants are formatted with the same string resource, and
 * their fields are cut out at fixed character offsets. That pattern must therefore put a
 * four-digit year at 0-3, the month at 5-6, the day at 8-9, the hour at 11-12 and the minutes at
 * 14-15. One DateChatUtils is built per timestamp, and getTime then picks a time of day, a
 * relative-day word, a weekday name or a full date.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;

import com.pelteza.bba.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateChatUtils {
    /**
     * Message time in milliseconds since the epoch, handed to java.sql.Date as is.
     */
    private long mTimeStamp;
    /**
     * Used only to read string resources.
     */
    private Context mContext;
    public DateChatUtils(Context mContext,long mTimeStamp) {
        this.mContext=mContext;
        this.mTimeStamp=mTimeStamp;
    }
    public String getTime(){
        Date msgDate=new Date(mTimeStamp);
        // If the resource pattern yields a shorter string or non-digits at these offsets,
        // substring or parseInt throws.
        String date=format(msgDate,mContext.getString(R.string.jmui_time_format_accuracy));
        String year = date.substring(0, 4);
        int month = Integer.parseInt(date.substring(5, 7));
        int day = Integer.parseInt(date.substring(8,10));
        String hour = date.substring(11,13);
        String mins = date.substring(14,16);
        // The reference value is multiplied by 1000, so it is read as seconds and scaled to
        // milliseconds.
        Date mDDate = new Date(JCoreInterface.getReportTime()*1000L);
        String mDate=format(mDDate,mContext.getString(R.string.jmui_time_format_accuracy));
        String mYear = mDate.substring(0, 4);
        int mMonth = Integer.parseInt(mDate.substring(5, 7));
        int mDay = Integer.parseInt(mDate.substring(8,10));
        String mHour = mDate.substring(11,13);
        String mMins = mDate.substring(14,16);
        String result="";
        long diff=mDDate.getTime()-msgDate.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = diff / (1000 * 60 * 60);
        long minutes = diff / (1000 * 60);
        long seces = diff / (1000);
        Log.e("result-day",mDay+" "+day+"  "+msgDate.getDay());
        // A different year shows a dash-separated date without zero padding, such as year-3-5, and
        // skips every relative label.
        if (!year.equals(mYear)){
            result=year+"-"+month+"-"+day;
        }else{
            if (month==mMonth){
                if (day==mDay){
                    String hour_content = "";
                    Calendar c = Calendar.getInstance();
                    c.setTime(msgDate);
                    // The period prefix follows the message's hour (0-5, 6-11, 12, 13-17,
                    // 18-23), as do the digits after it, which are the message's hour and minutes.
                    int i = c.get(Calendar.HOUR_OF_DAY);
                    if (i >= 0 && i < 6) {
                        hour_content = "凌晨";
                    } else if (i >= 6 && i < 12) {
                        hour_content = "早上";
                    } else if (i == 12) {
                        hour_content = "中午";
                    } else if (i > 12 && i < 18) {
                        hour_content = "下午";
                    } else if (i >= 18) {
                        hour_content = "晚上";
                    }
                    result=hour_content+" "+hour+":"+mins;
                }else if (mDay-day==1){
                    result="昨天";
                }else if (mDay-day==2){
                    result="前天";
                }else if (mDay-day>2&&mDay-day<8){
                    int time =    msgDate.getDay();
                    if (time==1){
                        result=mContext.getString(R.string.jmui_monday);
                    }else if (time==2){
                        result=mContext.getString(R.string.jmui_tuesday);
                    }else if (time==3){
                        result=mContext.getString(R.string.jmui_wednesday);
                    }else if (time==4){
                        result=mContext.getString(R.string.jmui_thursday);
                    }else if (time==5){
                        result=mContext.getString(R.string.jmui_friday);
                    }else if (time==6){
                        result=mContext.getString(R.string.jmui_saturday);
                    }else{
                        result=mContext.getString(R.string.jmui_sunday);
                    }
                }else{
                    // Eight or more days back, or a day after the reference, gives a slash date
                    // such as year/3/5.
                    result=year+"/"+month+"/"+day;
                }

            }else if (month==1||month==3||month==5||month==7||month==8||month==10||month==12){
                if (mMonth==month+1&&mDay==1&&day==30){
                    result="前天";
                }else if (mMonth==month+1&&mDay==1&&day==31){
                    result="昨天";
                }else if (mMonth==month+1&&mDay==2&&day==31){
                    result="前天";
                }else{
                    result=year+"/"+month+"/"+day;
                }
            }else if (month==2){
                if (mMonth==3&&mDay==1&&day==27||mMonth==3&&mDay==2&&day==28){
                    result="前天";
                }else if (mMonth==3&&mDay==1&&day==28){
                    result="昨天";
                }else{
                    result=year+"/"+month+"/"+day;
                }
            }else if (month==4||month==6||month==9||month==11){
                if (mMonth==month+1&&mDay==1&&day==29){
                    result="前天";
                }else if (mMonth==month+1&&mDay==1&&day==30){
                    result="昨天";
                }else if (mMonth==month+1&&mDay==2&&day==30){
                    result="前天";
                }else{
                    result=year+"/"+month+"/"+day;
                }
            }
        }
        Log.e("result",result+" --");
        return result;
    }

    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone; an
     * invalid pattern throws IllegalArgumentException.
     */
    public  static String format(Date date, String string_value)
    {
        SimpleDateFormat format = new SimpleDateFormat(string_value);
        return format.format(date);
    }
}
