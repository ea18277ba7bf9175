/*
 * Holds one response for a group's post page: a group record in CircleGroupEntityBean and a page
 * of posts in CirclePostBaseListBean, each of whose ListBean entries is one post. Every class here
 * only stores what its setters are given, with no constructor, checks or derived values, so int
 * fields read 0, booleans false and references null until set. ViewGroupAdapter takes lists of
 * ListBean for page 0. ListBean decides equality by id alone, which lets a list of posts reject a
 * post it already holds. All nested classes are Serializable, so the whole tree can go through
 * Java serialization when every stored value allows it.
 */
package com.pelteza.bba.view.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization of this object also walks both nested beans, so every value they hold must be
 * Serializable at runtime for it to succeed.
 */
public class PostNewBean implements Serializable {

    /**
     * Null until setCircleGroupEntity is called; nothing here creates one.
     */
    private CircleGroupEntityBean circleGroupEntity;
    /**
     * Null until set, so callers reading getCirclePostBaseList().getList() must check both steps.
     */
    private CirclePostBaseListBean circlePostBaseList;

    public CircleGroupEntityBean getCircleGroupEntity() {
        return circleGroupEntity;
    }

    public void setCircleGroupEntity(CircleGroupEntityBean circleGroupEntity) {
        this.circleGroupEntity = circleGroupEntity;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this bean.
     */
    public CirclePostBaseListBean getCirclePostBaseList() {
        return circlePostBaseList;
    }

    public void setCirclePostBaseList(CirclePostBaseListBean circlePostBaseList) {
        this.circlePostBaseList = circlePostBaseList;
    }

    /**
     * A flat record of one group. Each getter returns exactly what its setter stored, with no
     * check on format or range.
     */
    public static class CircleGroupEntityBean implements Serializable {

        /**
         * The count is stored on its own: nothing ties carOwnerAmount to carOwnerList, so setting
         * one leaves the other as it was.
         */
        private int carOwnerAmount;
        /**
         * Object-typed fields accept any value, so readers must test the runtime type before
         * casting; a Boolean in hasJoin and a String there are both accepted.
         */
        private Object carOwnerList;
        private Object dynamic;
        private Object dynamicTime;
        private Object hasJoin;
        private Object hasJpeg;
        private Object hasVideo;
        /**
         * Stays 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String introduction;
        /**
         * Times are kept as plain strings and never parsed here, so any format passes through
         * unchanged.
         */
        private String joinTime;
        private Object lastCirclePostContent;
        private Object lastCirclePostPublishUserName;
        private String mgtCreate;
        private String mgtModified;
        private String name;
        private int operatorUserId;
        private int resourceId;
        /**
         * The two resource strings are independent; setting one never fills in the other.
         */
        private String resourceUrl;
        private String resourceUrlBG;
        private Object serviceBaseList;
        private Object serviceBaseNameList;
        private String sign;
        /**
         * status and statusDesc are separate fields: changing status leaves statusDesc as set.
         */
        private boolean status;
        private String statusDesc;
        /**
         * Unlike status, topOrNot is an Object, so a flag here may arrive as any type.
         */
        private Object topOrNot;
        private Object topTime;
        private Object userName;
        private int version;

        public int getCarOwnerAmount() {
            return carOwnerAmount;
        }

        public void setCarOwnerAmount(int carOwnerAmount) {
            this.carOwnerAmount = carOwnerAmount;
        }

        public Object getCarOwnerList() {
            return carOwnerList;
        }

        public void setCarOwnerList(Object carOwnerList) {
            this.carOwnerList = carOwnerList;
        }

        public Object getDynamic() {
            return dynamic;
        }

        public void setDynamic(Object dynamic) {
            this.dynamic = dynamic;
        }

        public Object getDynamicTime() {
            return dynamicTime;
        }

        public void setDynamicTime(Object dynamicTime) {
            this.dynamicTime = dynamicTime;
        }

        public Object getHasJoin() {
            return hasJoin;
        }

        public void setHasJoin(Object hasJoin) {
            this.hasJoin = hasJoin;
        }

        public Object getHasJpeg() {
            return hasJpeg;
        }

        public void setHasJpeg(Object hasJpeg) {
            this.hasJpeg = hasJpeg;
        }

        public Object getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(Object hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Object getLastCirclePostContent() {
            return lastCirclePostContent;
        }

        public void setLastCirclePostContent(Object lastCirclePostContent) {
            this.lastCirclePostContent = lastCirclePostContent;
        }

        public Object getLastCirclePostPublishUserName() {
            return lastCirclePostPublishUserName;
        }

        public void setLastCirclePostPublishUserName(Object lastCirclePostPublishUserName) {
            this.lastCirclePostPublishUserName = lastCirclePostPublishUserName;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOperatorUserId() {
            return operatorUserId;
        }

        public void setOperatorUserId(int operatorUserId) {
            this.operatorUserId = operatorUserId;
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

        public String getResourceUrlBG() {
            return resourceUrlBG;
        }

        public void setResourceUrlBG(String resourceUrlBG) {
            this.resourceUrlBG = resourceUrlBG;
        }

        public Object getServiceBaseList() {
            return serviceBaseList;
        }

        public void setServiceBaseList(Object serviceBaseList) {
            this.serviceBaseList = serviceBaseList;
        }

        public Object getServiceBaseNameList() {
            return serviceBaseNameList;
        }

        public void setServiceBaseNameList(Object serviceBaseNameList) {
            this.serviceBaseNameList = serviceBaseNameList;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * Boolean getters use the is-prefix form, so this reads status as isStatus rather than
         * getStatus.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public Object getTopOrNot() {
            return topOrNot;
        }

        public void setTopOrNot(Object topOrNot) {
            this.topOrNot = topOrNot;
        }

        public Object getTopTime() {
            return topTime;
        }

        public void setTopTime(Object topTime) {
            this.topTime = topTime;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * Holds one page of posts plus its counters, all stored exactly as set.
     */
    public static class CirclePostBaseListBean implements Serializable {

        /**
         * Nothing relates the counters to each other or to list: after setTotal(45) with pageSize
         * 10, pages stays whatever was set (0 by default), and size need not equal list.size().
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int size;
        private int total;
        /**
         * The posts themselves; null until setList, and no empty list is created in its place.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored reference, so adding to the result changes this bean's list, and it
         * may be null.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One post. Its comments, resources, work steps and reposted post use PostBean.ListBean's
         * nested types, while equality is judged only by id.
         */
        public static class ListBean implements Serializable {

            /**
             * anonymous is stored beside publishUserName and publishUserId; nothing here clears or
             * hides them when it is true.
             */
            private boolean anonymous;
            private int circleGroupId;
            private String circleGroupName;
            private String content;
            /**
             * The count is independent of discussList: discussAmount can be 3 while the list holds
             * none, or is null.
             */
            private int discussAmount;
            private Object endTime;
            private boolean fromEvaluation;
            private int id;
            private String location;
            private String locationAddress;
            private String mgtCreate;
            private String mgtModified;
            private Object orderParam;
            private String publicUserIntroduction;
            private String publishPostType;
            private int publishUserId;
            private String publishUserName;
            private String publishUserResourceUrl;
            /**
             * Together with repeatOrNot and repeatPostId this describes a repost, but the three
             * are set separately and may disagree.
             */
            private PostBean.ListBean.RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity;
            private boolean repeatOrNot;
            private int repeatPostId;
            private String resourceIdItem;
            private Object startTime;
            /**
             * setCommentPrise writes new counts only into the row's views, so these two fields
             * keep their old values until a setter runs.
             */
            private int thumbsAmount;
            private boolean thumbsOrNot;
            private int version;
            private int workBaseId;
            /**
             * All three lists start null and are never replaced with empty lists.
             */
            private List<PostBean.ListBean.DiscussListBean> discussList;
            private List<PostBean.ListBean.ResourceListBean> resourceList;
            private List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList;
            private String serviceBaseName;
            /**
             * Declared apart from the group-level hasJoin, and a plain boolean that reads false
             * until set.
             */
            private boolean hasJoinThisGroup;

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

            public int getCircleGroupId() {
                return circleGroupId;
            }

            public void setCircleGroupId(int circleGroupId) {
                this.circleGroupId = circleGroupId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getDiscussAmount() {
                return discussAmount;
            }

            public void setDiscussAmount(int discussAmount) {
                this.discussAmount = discussAmount;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public boolean isFromEvaluation() {
                return fromEvaluation;
            }

            public void setFromEvaluation(boolean fromEvaluation) {
                this.fromEvaluation = fromEvaluation;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public Object getOrderParam() {
                return orderParam;
            }

            public void setOrderParam(Object orderParam) {
                this.orderParam = orderParam;
            }

            public String getPublicUserIntroduction() {
                return publicUserIntroduction;
            }

            public void setPublicUserIntroduction(String publicUserIntroduction) {
                this.publicUserIntroduction = publicUserIntroduction;
            }

            public String getPublishPostType() {
                return publishPostType;
            }

            public void setPublishPostType(String publishPostType) {
                this.publishPostType = publishPostType;
            }

            public int getPublishUserId() {
                return publishUserId;
            }

            public void setPublishUserId(int publishUserId) {
                this.publishUserId = publishUserId;
            }

            public String getPublishUserName() {
                return publishUserName;
            }

            public void setPublishUserName(String publishUserName) {
                this.publishUserName = publishUserName;
            }

            public String getPublishUserResourceUrl() {
                return publishUserResourceUrl;
            }

            public void setPublishUserResourceUrl(String publishUserResourceUrl) {
                this.publishUserResourceUrl = publishUserResourceUrl;
            }

            public PostBean.ListBean.RepeatCirclePostBaseEntityBean getRepeatCirclePostBaseEntity() {
                return repeatCirclePostBaseEntity;
            }

            public void setRepeatCirclePostBaseEntity(PostBean.ListBean.RepeatCirclePostBaseEntityBean repeatCirclePostBaseEntity) {
                this.repeatCirclePostBaseEntity = repeatCirclePostBaseEntity;
            }

            public boolean isRepeatOrNot() {
                return repeatOrNot;
            }

            public void setRepeatOrNot(boolean repeatOrNot) {
                this.repeatOrNot = repeatOrNot;
            }

            public int getRepeatPostId() {
                return repeatPostId;
            }

            public void setRepeatPostId(int repeatPostId) {
                this.repeatPostId = repeatPostId;
            }

            public String getResourceIdItem() {
                return resourceIdItem;
            }

            public void setResourceIdItem(String resourceIdItem) {
                this.resourceIdItem = resourceIdItem;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            /**
             * Holds whatever was last stored; a like shown through setCommentPrise does not change
             * it.
             */
            public int getThumbsAmount() {
                return thumbsAmount;
            }

            public void setThumbsAmount(int thumbsAmount) {
                this.thumbsAmount = thumbsAmount;
            }

            /**
             * Reads false both for a post not liked and for one whose flag was never set.
             */
            public boolean isThumbsOrNot() {
                return thumbsOrNot;
            }

            public void setThumbsOrNot(boolean thumbsOrNot) {
                this.thumbsOrNot = thumbsOrNot;
            }

            /**
             * Boolean getter named from the field, hence isHasJoinThisGroup.
             */
            public boolean isHasJoinThisGroup() {
                return hasJoinThisGroup;
            }

            public void setHasJoinThisGroup(boolean hasJoinThisGroup) {
                this.hasJoinThisGroup = hasJoinThisGroup;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getWorkBaseId() {
                return workBaseId;
            }

            public void setWorkBaseId(int workBaseId) {
                this.workBaseId = workBaseId;
            }

            /**
             * Returns the stored list reference, which may be null.
             */
            public List<PostBean.ListBean.DiscussListBean> getDiscussList() {
                return discussList;
            }

            public void setDiscussList(List<PostBean.ListBean.DiscussListBean> discussList) {
                this.discussList = discussList;
            }

            public List<PostBean.ListBean.ResourceListBean> getResourceList() {
                return resourceList;
            }

            public void setResourceList(List<PostBean.ListBean.ResourceListBean> resourceList) {
                this.resourceList = resourceList;
            }

            public List<PostBean.ListBean.WorkProcedureStepListBean> getWorkProcedureStepList() {
                return workProcedureStepList;
            }

            public void setWorkProcedureStepList(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList) {
                this.workProcedureStepList = workProcedureStepList;
            }

            public String getCircleGroupName() {
                return circleGroupName;
            }

            public void setCircleGroupName(String circleGroupName) {
                this.circleGroupName = circleGroupName;
            }

            // The group page adds each loaded page by contains(): the same post is the same id.
            @Override
            public boolean equals(Object o) {
                // Only id is compared. A refreshed copy with thumbsAmount 5 equals a stale one
                // with 3, and two beans whose id was never set both hold 0 and compare equal. An
                // object of another class, PostBean.ListBean included, is never equal.
                return o instanceof ListBean && ((ListBean) o).id == id;
            }

            @Override
            public int hashCode() {
                // Returning id keeps hashCode consistent with equals: equal posts share a hash, so
                // hash-based sets treat them as one.
                return id;
            }


        }
    }
}
