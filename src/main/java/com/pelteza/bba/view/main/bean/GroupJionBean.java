/*
 * Holds one group or circle entry: display fields (image URL, name, times), flags for pin, join
 * and media state, plus an id and a post type. Values go in through one of the two constructors or
 * the setters and come out through matching getters, and no method checks or transforms them.
 * Implementing Serializable lets instances be written with Java object serialization, which works
 * because every field is a String, boolean or int.
 */
package com.pelteza.bba.view.main.bean;

import java.io.Serializable;

public class GroupJionBean implements Serializable {

    private boolean type;
    private String imgUrl;
    private String name;
    private String dynamicTime;
    private boolean dynamic;
    private String lastCirclePostContent;
    private String lastCirclePostPublishUserName;
    private boolean hasVideo;
    private boolean hasJpeg;
    /**
     * Read and written through isTop() and setTop(), the accessor names that bean tooling derives
     * for a boolean property named top.
     */
    private boolean isTop;
    /**
     * Set by either constructor or by setId; it stays 0 when the no-argument constructor is used
     * and setId is never called.
     */
    private int id;
    private String sign;
    private int carOwnerAmount;
    private boolean hasJoin;
    private String joinTime;
    private String topTime;
    private String postType;

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default (null, false or 0), so the bean can be filled through
     * setters alone.
     */
    public GroupJionBean() {
    }

    /**
     * Sets only the eight display and ordering fields; dynamic, hasVideo, hasJpeg and hasJoin stay
     * false, the other strings stay null and carOwnerAmount stays 0 until setters fill them.
     */
    public GroupJionBean(boolean type, String imgUrl, String name, String dynamicTime, boolean isTop, int id, String topTime,String postType) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.name = name;
        this.dynamicTime = dynamicTime;
        this.isTop = isTop;
        this.id = id;
        this.topTime = topTime;
        this.postType = postType;
    }

    /**
     * Sets all seventeen fields in declaration order; arguments are stored as given, so null
     * strings pass through unchanged.
     */
    public GroupJionBean(boolean type, String imgUrl, String name, String dynamicTime, boolean dynamic, String lastCirclePostContent, String lastCirclePostPublishUserName, boolean hasVideo, boolean hasJpeg, boolean isTop, int id, String sign, int carOwnerAmount, boolean hasJoin, String joinTime, String topTime,String postType) {
        this.type = type;
        this.imgUrl = imgUrl;
        this.name = name;
        this.dynamicTime = dynamicTime;
        this.dynamic = dynamic;
        this.lastCirclePostContent = lastCirclePostContent;
        this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
        this.hasVideo = hasVideo;
        this.hasJpeg = hasJpeg;
        this.isTop = isTop;
        this.id = id;
        this.sign = sign;
        this.carOwnerAmount = carOwnerAmount;
        this.hasJoin = hasJoin;
        this.joinTime = joinTime;
        this.topTime = topTime;
        this.postType = postType;
    }

    public String getLastCirclePostPublishUserName() {
        return lastCirclePostPublishUserName;
    }

    public void setLastCirclePostPublishUserName(String lastCirclePostPublishUserName) {
        this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean isHasJpeg() {
        return hasJpeg;
    }

    public void setHasJpeg(boolean hasJpeg) {
        this.hasJpeg = hasJpeg;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    /**
     * Returns the same hasJoin field as getHasJoin below, so both names always give one value.
     */
    public boolean isHasJoin() {
        return hasJoin;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getCarOwnerAmount() {
        return carOwnerAmount;
    }

    public void setCarOwnerAmount(int carOwnerAmount) {
        this.carOwnerAmount = carOwnerAmount;
    }

    public boolean getHasJoin() {
        return hasJoin;
    }

    public void setHasJoin(boolean hasJoin) {
        this.hasJoin = hasJoin;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public String getLastCirclePostContent() {
        return lastCirclePostContent;
    }

    public void setLastCirclePostContent(String lastCirclePostContent) {
        this.lastCirclePostContent = lastCirclePostContent;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Writes the isTop field; the parameter is named top, so no this. prefix is needed to tell the
     * two apart.
     */
    public void setTop(boolean top) {
        isTop = top;
    }
}
