/*
 * Holds the result of a group listing: groups the user has joined, groups not joined, and a list
 * of car owner users, each list with its own element type. The joined and unjoined lists share
 * JoinGroupListBean, so a group has the same shape whichever list holds it, and its hasJoin flag
 * is a separate value that nothing here keeps in step with that list. Both nested types implement
 * Serializable while GroupBean itself does not, so single entries can go through Java
 * serialization but a GroupBean instance cannot. Each class writes its fields as brace-wrapped
 * key/value text in toString, and the container's toString nests the text its entries produce.
 */
package com.pelteza.bba.view.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * GroupBean declares no constructor, so Java supplies an empty one and all three list fields start
 * as null.
 */
public class GroupBean {

    /**
     * joinGroupList and unJoinGroupList share the element type JoinGroupListBean, so a group can
     * move between them without conversion, but nothing here updates its hasJoin flag when that
     * happens.
     */
    private List<JoinGroupListBean> joinGroupList;
    private List<CarOwnerUserEntityListBean> carOwnerUserEntityList;
    private List<JoinGroupListBean> unJoinGroupList;

    public List<JoinGroupListBean> getJoinGroupList() {
        return joinGroupList;
    }

    public void setJoinGroupList(List<JoinGroupListBean> joinGroupList) {
        this.joinGroupList = joinGroupList;
    }

    public List<CarOwnerUserEntityListBean> getCarOwnerUserEntityList() {
        return carOwnerUserEntityList;
    }

    public void setCarOwnerUserEntityList(List<CarOwnerUserEntityListBean> carOwnerUserEntityList) {
        this.carOwnerUserEntityList = carOwnerUserEntityList;
    }

    public List<JoinGroupListBean> getUnJoinGroupList() {
        return unJoinGroupList;
    }

    public void setUnJoinGroupList(List<JoinGroupListBean> unJoinGroupList) {
        this.unJoinGroupList = unJoinGroupList;
    }

    @Override
    public String toString() {
        // Lists are written joined first, then unjoined, then car owners, which differs from the
        // field order. Each list uses its own toString, so a null list prints as null and entries
        // appear in their own brace format.
        return "{" +
                "\"joinGroupList\":" + joinGroupList +
                ", \"unJoinGroupList\":" + unJoinGroupList +
                ", \"carOwnerUserEntityList\":" + carOwnerUserEntityList +
                '}';
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so Java derives that value from
     * the class shape. Adding or removing a field changes it, and data serialized under the
     * earlier shape then fails to read back.
     */
    public static class CarOwnerUserEntityListBean implements Serializable {
        private String postType;

        /**
         * topTime and topOrNot are stored independently: topTime stays null and topOrNot false
         * until set, and nothing here requires one to be present when the other is.
         */
        private String topTime;
        private boolean topOrNot;

        private String imgUrl;
        private String name;
        private int id;
        private String mgtModified;

        @Override
        public String toString() {
            // String fields are printed inside single quotes, so a null name shows as 'null',
            // while id and topOrNot are printed bare.
            return "{" +
                    "\"imgUrl\":'" + imgUrl + '\'' +
                    ", \"name\":'" + name + '\'' +
                    ", \"id\":" + id +
                    ", \"mgtModified\":'" + mgtModified + '\'' +
                    ", \"topOrNot\":" + topOrNot +
                    ", \"topTime\":'" + topTime + '\'' +
                    ", \"postType\":'" + postType + '\'' +
                    '}';
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public String getTopTime() {
            return topTime;
        }

        public void setTopTime(String topTime) {
            this.topTime = topTime;
        }

        public boolean isTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(boolean topOrNot) {
            this.topOrNot = topOrNot;
        }

        /**
         * Java drops the implicit no-argument constructor once the three-argument one below is
         * declared, so this explicit one keeps creation without arguments possible.
         */
        public CarOwnerUserEntityListBean() {
        }

        /**
         * Sets only imgUrl, name and id. postType, topTime and mgtModified stay null, and topOrNot
         * stays false.
         */
        public CarOwnerUserEntityListBean(String imgUrl, String name, int id) {
            this.imgUrl = imgUrl;
            this.name = name;
            this.id = id;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMgtModified() {
            return mgtModified;
        }

        public void setMgtModified(String mgtModified) {
            this.mgtModified = mgtModified;
        }
    }

    /**
     * A group entry used by both the joined and unjoined lists. Every field is a String, boolean
     * or int, so each one can be serialized; like the owner entry, it has no serialVersionUID, so
     * field changes alter the derived one.
     */
    public static class JoinGroupListBean implements Serializable {
        private String serviceBaseName;
        private String serviceBaseSn;
        private String sign;

        private String type;//圈子类型

        private String postType;

        private String lastCirclePostPublishUserName;

        private boolean hasVideo;//true表示有视频，false表示没有
        private boolean hasJpeg;//true表示有图片，false表示没有
        private String lastCirclePostContent;//最后记录
        private String topTime;
        private boolean topOrNot;
        /**
         * carOwnerAmount is stored as given; nothing here ties it to the size of any car owner
         * list.
         */
        private int carOwnerAmount;
        private boolean hasJoin;
        private int id;
        private String dynamicTime;
        private String introduction;
        /**
         * Time values such as joinTime, dynamicTime, mgtCreate and topTime are plain strings, so
         * no parsing or format check happens here, and comparing them compares text.
         */
        private String joinTime;
        private String mgtCreate;
        private String name;
        /**
         * resourceId and resourceUrl are separate values; setting one does not change or check the
         * other.
         */
        private int resourceId;
        private String resourceUrl;

        /**
         * The dynamic field is declared further down the class, but Java lets any instance method
         * read a field whatever its position, so it is printed here between id and dynamicTime.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"carOwnerAmount\":" + carOwnerAmount +
                    ", \"hasJoin\":" + hasJoin +
                    ", \"id\":" + id +
                    ", \"dynamic\":" + dynamic +
                    ", \"dynamicTime\":'" + dynamicTime + '\'' +
                    ", \"introduction\":'" + introduction + '\'' +
                    ", \"joinTime\":'" + joinTime + '\'' +
                    ", \"mgtCreate\":'" + mgtCreate + '\'' +
                    ", \"name\":'" + name + '\'' +
                    ", \"lastCirclePostContent\":'" + lastCirclePostContent + '\'' +
                    ", \"lastCirclePostPublishUserName\":'" + lastCirclePostPublishUserName + '\'' +
                    ", \"hasVideo\":" + hasVideo +
                    ", \"hasJpeg\":" + hasJpeg +
                    ", \"resourceId\":" + resourceId +
                    ", \"resourceUrl\":'" + resourceUrl + '\'' +
                    ", \"serviceBaseName\":'" + serviceBaseName + '\'' +
                    ", \"serviceBaseSn\":'" + serviceBaseSn + '\'' +
                    ", \"sign\":'" + sign + '\'' +
                    ", \"type\":'" + type + '\'' +
                    ", \"topOrNot\":" + topOrNot +
                    ", \"topTime\":'" + topTime + '\'' +
                    ", \"postType\":'" + postType + '\'' +
                    '}';
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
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

        public boolean isTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(boolean topOrNot) {
            this.topOrNot = topOrNot;
        }

        public String getLastCirclePostContent() {
            return lastCirclePostContent;
        }

        public void setLastCirclePostContent(String lastCirclePostContent) {
            this.lastCirclePostContent = lastCirclePostContent;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCarOwnerAmount() {
            return carOwnerAmount;
        }

        public void setCarOwnerAmount(int carOwnerAmount) {
            this.carOwnerAmount = carOwnerAmount;
        }

        public boolean isHasJoin() {
            return hasJoin;
        }

        public void setHasJoin(boolean hasJoin) {
            this.hasJoin = hasJoin;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDynamicTime() {
            return dynamicTime;
        }

        public void setDynamicTime(String dynamicTime) {
            this.dynamicTime = dynamicTime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(String mgtCreate) {
            this.mgtCreate = mgtCreate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResourceId() {
            return resourceId;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public void setServiceBaseName(String serviceBaseName) {
            this.serviceBaseName = serviceBaseName;
        }

        //是否有动态
        private boolean dynamic;

        /**
         * dynamic is declared among the accessors rather than with the other fields, yet it is an
         * ordinary instance field that defaults to false until setDynamic runs.
         */
        public boolean isDynamic() {
            return dynamic;
        }

        public void setDynamic(boolean dynamic) {
            this.dynamic = dynamic;
        }

        public String getServiceBaseSn() {
            return serviceBaseSn;
        }

        public void setServiceBaseSn(String serviceBaseSn) {
            this.serviceBaseSn = serviceBaseSn;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
