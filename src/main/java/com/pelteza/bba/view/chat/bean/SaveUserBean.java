/*
 * Read-only holder for one chat partner; the class never sets its fields, so absent values stay
 * null or 0.
 */
package com.pelteza.bba.view.chat.bean;

/**
 * One chat partner of circleMessage/listUserRelevance.
 */
public class SaveUserBean {

    private int id;
    private String name;
    private String imgUrl;
    private String postType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPostType() {
        return postType;
    }
}
