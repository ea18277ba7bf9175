/*
 * Carries the data of one submitted evaluation. A constructor fills eight fields at once, setters
 * can change any field afterward, and toString renders all eleven fields as one brace-wrapped text
 * of key and value pairs.
 */
package com.pelteza.bba.view.evaluate.bean;

import java.util.List;

public class SubmitEvaluateBean {

    private boolean anonymous;
    private String content;
    private String location;
    private String locationAddress;
    private int receiveBaseId;
    private int score;
    private String serviceBaseSn;
    private int storeBaseId;
    private int workStaffUserId;
    /**
     * Holds the list reference passed in, not a copy, so later changes to that list are seen here
     * and in toString.
     */
    private List<Integer> resourceIdItem;
    private String serviceBaseName;

    public List<Integer> getResourceIdItem() {
        return resourceIdItem;
    }

    public void setResourceIdItem(List<Integer> resourceIdItem) {
        this.resourceIdItem = resourceIdItem;
    }

    /**
     * This is the only constructor declared, so the class has no no-argument constructor and every
     * instance starts from these eight values. anonymous, content and workStaffUserId are not
     * parameters and stay false, null and 0 until their setters run. The argument order differs
     * from the field order: locationAddress comes before location.
     */
    public SubmitEvaluateBean(List<Integer> resourceIdItem, int score, String serviceBaseSn, int receiveBaseId, int storeBaseId,String serviceBaseName,String locationAddress,String location) {
        this.score = score;
        this.serviceBaseSn = serviceBaseSn;
        this.receiveBaseId = receiveBaseId;
        this.storeBaseId = storeBaseId;
        this.resourceIdItem = resourceIdItem;
        this.serviceBaseName = serviceBaseName;
        this.location = location;
        this.locationAddress = locationAddress;
    }

    public String getServiceBaseName() {
        return serviceBaseName;
    }

    public void setServiceBaseName(String serviceBaseName) {
        this.serviceBaseName = serviceBaseName;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public int getReceiveBaseId() {
        return receiveBaseId;
    }

    public void setReceiveBaseId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getServiceBaseSn() {
        return serviceBaseSn;
    }

    public void setServiceBaseSn(String serviceBaseSn) {
        this.serviceBaseSn = serviceBaseSn;
    }

    public int getStoreBaseId() {
        return storeBaseId;
    }

    public void setStoreBaseId(int storeBaseId) {
        this.storeBaseId = storeBaseId;
    }

    public int getWorkStaffUserId() {
        return workStaffUserId;
    }

    public void setWorkStaffUserId(int workStaffUserId) {
        this.workStaffUserId = workStaffUserId;
    }

    @Override
    public String toString() {
        // Keys are in double quotes, string values are wrapped in single quotes, numbers and the
        // boolean are bare, and the list uses List.toString. For example, score 5 and
        // serviceBaseSn A1 give "score":5 and "serviceBaseSn":'A1', a list of 3 and 7 gives
        // "resourceIdItem":[3, 7], and a null content prints as 'null'.
        return "{" +
                "\"anonymous\":" + anonymous +
                ", \"content\":'" + content + '\'' +
                ", \"location\":'" + location + '\'' +
                ", \"locationAddress\":'" + locationAddress + '\'' +
                ", \"receiveBaseId\":" + receiveBaseId +
                ", \"score\":" + score +
                ", \"serviceBaseSn\":'" + serviceBaseSn + '\'' +
                ", \"storeBaseId\":" + storeBaseId +
                ", \"workStaffUserId\":" + workStaffUserId +
                ", \"resourceIdItem\":" + resourceIdItem +
                ", \"serviceBaseName\":'" + serviceBaseName + '\'' +
                '}';
    }
}
