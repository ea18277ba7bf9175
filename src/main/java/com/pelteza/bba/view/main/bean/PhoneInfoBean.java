/*
 * Holds a contact's name, phone, bitmap image, URL and several ids for one entry. There is only
 * the default constructor, so every value arrives through a setter, and toString reports only five
 * of the eight fields.
 */
package com.pelteza.bba.view.main.bean;

import android.graphics.Bitmap;

public class PhoneInfoBean {
    private String name;
    private String phone;
    /**
     * An android.graphics.Bitmap held by reference; the bean neither copies nor recycles it.
     */
    private Bitmap bitmap;
    private int carOwnerId;
    private String url;
    private String postType;
    private int staffBaseId;
    private String timIdentifier;

    public String getTimIdentifier() {
        return timIdentifier;
    }

    public void setTimIdentifier(String timIdentifier) {
        this.timIdentifier = timIdentifier;
    }

    /**
     * Both setPostType and setPostTYpe write the same postType field, so either call has the same
     * effect.
     */
    public void setPostType(String postType) {
        this.postType = postType;
    }

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostTYpe(String postType) {
        this.postType = postType;
    }

    public int getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(int carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "{" +
                "\"name\":'" + name + '\'' +
                ", \"phone\":'" + phone + '\'' +
                ", \"bitmap\":" + bitmap +
                ", \"url\":'" + url + '\'' +
                ", \"carOwnerId\":" + carOwnerId +
                '}';
    }
}
