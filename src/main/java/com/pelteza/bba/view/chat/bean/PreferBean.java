/*
 * Read-only coupon record; nothing in this class sets its fields, so any field left unfilled stays
 * null or 0.
 */
package com.pelteza.bba.view.chat.bean;

import java.util.List;

/**
 * One maintenance coupon of circleUserMaintenance/getMaintenanceList. mgtModified is
 * "yyyy-MM-dd HH:mm:ss" text.
 */
public class PreferBean {

    private int id;
    private int carOwnerUserId;
    private String name;
    private String code;
    private int remindDays;
    /**
     * Null when nothing fills it, not an empty list, so check it before iterating.
     */
    private List<String> serviceBaseNameList;
    /**
     * Plain text, not a Date; parse it with the same pattern, for example through
     * TimeDownUtils.getTimeMillis.
     */
    private String mgtModified;

    public int getId() {
        return id;
    }

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getRemindDays() {
        return remindDays;
    }

    public List<String> getServiceBaseNameList() {
        return serviceBaseNameList;
    }

    public String getMgtModified() {
        return mgtModified;
    }
}
