/*
 * Data holder whose fields mirror the key listing above: numeric ids, status and version, boolean
 * flags, timestamps as strings, and three Object-typed fields, each with a plain getter and
 * setter. Nothing here validates or converts values, so every field holds exactly what was last
 * set, or the Java default before that.
 */
package com.pelteza.bba.bean;

public class NewAddClass {

    /**
     * staffBaseId : 0
     * circleGroupId : 0
     * circleGroupName : null
     * dynamic : true
     * id : 0
     * joinTime : 2021-03-23 16:12:45
     * limitAmount : null
     * mgtCreate : 2021-03-23 16:12:45
     * mgtModified : 2021-03-23 16:12:45
     * status : 0
     * statusList : null
     * topOrNot : true
     * topTime : 2021-03-23 16:12:45
     * userId : 0
     * userPostType : 1
     * userResourceUrl : user/2019/10/14/391efaa8-adc4-42ff-a2b4-e2046a67c86f.jpg
     * version : 0
     */

    private int staffBaseId;
    private int circleGroupId;
    /**
     * circleGroupName, limitAmount and statusList are typed Object, matching the null samples
     * above. Callers must cast before use, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    private Object circleGroupName;
    private boolean dynamic;
    private int id;
    /**
     * joinTime, mgtCreate, mgtModified and topTime stay as unparsed strings. Any ordering by them
     * is string comparison, which follows time order only while every value keeps the same
     * fixed-width format.
     */
    private String joinTime;
    private Object limitAmount;
    private String mgtCreate;
    private String mgtModified;
    private int status;
    private Object statusList;
    private boolean topOrNot;
    private String topTime;
    private int userId;
    /**
     * userName does not appear in the key listing above.
     */
    private String userName;
    /**
     * String although the sample shows 1, so checks against it must compare text such as "1", not
     * the number.
     */
    private String userPostType;
    private String userResourceUrl;
    /**
     * Defaults to 0 when never set, the same value the listing shows, so an unset bean and a zero
     * version look alike.
     */
    private int version;

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public int getCircleGroupId() {
        return circleGroupId;
    }

    public void setCircleGroupId(int circleGroupId) {
        this.circleGroupId = circleGroupId;
    }

    /**
     * Returns the stored Object unchanged; it is null until setCircleGroupName runs.
     */
    public Object getCircleGroupName() {
        return circleGroupName;
    }

    public void setCircleGroupName(Object circleGroupName) {
        this.circleGroupName = circleGroupName;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public Object getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(Object limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    public String getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(String mgtModified) {
        this.mgtModified = mgtModified;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getStatusList() {
        return statusList;
    }

    public void setStatusList(Object statusList) {
        this.statusList = statusList;
    }

    public boolean isTopOrNot() {
        return topOrNot;
    }

    public void setTopOrNot(boolean topOrNot) {
        this.topOrNot = topOrNot;
    }

    public String getTopTime() {
        return topTime;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPostType() {
        return userPostType;
    }

    public void setUserPostType(String userPostType) {
        this.userPostType = userPostType;
    }

    public String getUserResourceUrl() {
        return userResourceUrl;
    }

    public void setUserResourceUrl(String userResourceUrl) {
        this.userResourceUrl = userResourceUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
