/*
 * Holds a two-part record as plain mutable state: a user entry, which itself carries a list of
 * group-membership entries, and a separate block of paging counters. Every type here only stores
 * and returns what it is given, and no method validates, converts or derives a value. The outer
 * object links its two parts only by holding both, so either may be null on its own. The nested
 * classes are static, so each can be created and filled separately and attached through the outer
 * setters in any order.
 */
package com.pelteza.bba.bean;

import java.util.List;

/**
 * Top-level container. A new instance has both parts null, and nothing ties the user entry to the
 * paging block beyond sharing this object.
 */
public class TestBean {

    /**
     * Null until setCarOwnerUserEntity runs. The getter hands back the same reference, so changes
     * made through it change this object's state.
     */
    private CarOwnerUserEntityBean carOwnerUserEntity;
    /**
     * Independent of the user entry above: setting one never sets or clears the other.
     */
    private CirclePostBaseListBean circlePostBaseList;

    /**
     * Returns the stored reference unchanged, including null, so callers must check it before
     * reading nested fields.
     */
    public CarOwnerUserEntityBean getCarOwnerUserEntity() {
        return carOwnerUserEntity;
    }

    /**
     * Stores the argument as is, null included. A later call replaces the previous entry rather
     * than merging its fields.
     */
    public void setCarOwnerUserEntity(CarOwnerUserEntityBean carOwnerUserEntity) {
        this.carOwnerUserEntity = carOwnerUserEntity;
    }

    /**
     * May return null when no paging block was set.
     */
    public CirclePostBaseListBean getCirclePostBaseList() {
        return circlePostBaseList;
    }

    /**
     * Plain assignment, so passing null detaches the paging block.
     */
    public void setCirclePostBaseList(CirclePostBaseListBean circlePostBaseList) {
        this.circlePostBaseList = circlePostBaseList;
    }

    /**
     * Carries only five int counters and no list of items, so it describes a page without holding
     * its contents.
     */
    public static class CirclePostBaseListBean {

        /**
         * All five counters start at 0 and accept any int, negatives included, since no setter
         * checks its argument.
         */
        private int pageNum;
        private int pageSize;
        /**
         * Kept apart from pageSize: a size of 7 with a pageSize of 10 is stored exactly as given,
         * and nothing compares the two.
         */
        private int size;
        /**
         * Nothing computes pages from total: after setTotal(45) and setPageSize(10), getPages()
         * still returns 0 until setPages(5) is called.
         */
        private int total;
        private int pages;

        /**
         * Returns the stored counter, which is 0 on a fresh instance.
         */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Stores the page size verbatim. A value of 0 is accepted, and this class never divides by
         * it.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns only what setPages stored, never a value worked out from total and pageSize.
         */
        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        /**
         * Overwrites the previous size without checking it against pageSize.
         */
        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Read back unchanged. No overflow can occur here because no arithmetic is done on the
         * value.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

    /**
     * Wide user record that mixes typed fields with many Object fields. The Object ones accept any
     * value and are returned as Object, so a caller that casts them bears any ClassCastException
     * itself.
     */
    public static class CarOwnerUserEntityBean {

        /**
         * Both ints default to 0, so reading an unset id cannot tell it apart from an id of 0.
         */
        private int id;
        private int version;
        private String mobile;
        /**
         * Booleans default to false and are read through is-prefixed accessors, following the
         * JavaBeans naming convention.
         */
        private boolean disable;
        private String name;
        private String gender;
        private String role;
        private String address;
        private String postType;
        private String password;
        /**
         * Kept as a String with no parsing or format check, so any text stored is returned
         * unchanged.
         */
        private String lastLoginTime;
        private String sign;
        private String lastLoginIp;
        /**
         * This flag and coverThumbsAmount below are separate fields: storing an amount of 3 leaves
         * the flag false unless setCoverThumbsOrNot(true) is also called.
         */
        private boolean coverThumbsOrNot;
        private int coverThumbsAmount;
        /**
         * Null until set. The setter keeps the caller's list reference, so items added to that
         * list afterwards are visible through the getter.
         */
        private List<CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceList;
        /**
         * From here the Object-typed fields all start as null and have no type constraint.
         */
        private Object payExpenses;
        /**
         * Timestamps held as plain Strings with no parsing, unlike the Object-typed date fields
         * further down.
         */
        private String mgtCreate;
        private String mgtModified;
        private Object openId;
        private Object jsOpenId;
        private Object unionId;
        private Object email;
        private Object keyword;
        private Object firstName;
        private Object birthday;
        private Object grade;
        private Object gradeDesc;
        private String introduction;
        private Object operatorName;
        private Object operatorId;
        /**
         * Independent of disable above; no method in this class combines the two flags.
         */
        private boolean locked;
        private String imgUrl;
        /**
         * Stored separately from imgUrl, so setting one does not update the other.
         */
        private int imgResourceId;
        private Object content;
        private Object topOrNot;
        private Object topTime;
        private Object visitContent;
        private Object contentDatetime;
        private Object contentStaff;
        private Object recommendVisit;
        private Object arriveAspiration;
        private Object nextVisitDate;
        private Object nextVisitPlan;
        private Object followupStaffList;
        private Object followupStaffNameList;
        private Object wxStaffNameList;
        private Object hasWx;
        private Object hasBrandAmbassador;
        private Object hasMark;
        private Object fence;
        private Object carBrandIdList;
        private Object carOwnerName;
        private Object carOwnerUserId;
        private Object authExpireDate;
        private Object carOwnerId;
        private Object infoCompleteOperatedStoreBaseId;
        private Object infoCompleteOperatorId;
        private Object infoCompleteOperatedDatetime;
        private Object carOwnerInfoComplete;
        private Object carOwnerInfoCompleteOperatedStoreBaseName;
        private Object carOwnerInfoCompleteOperatorName;
        private Object carOwnerInfoCompleteOperatedDatetime;
        private Object carBrandStyleNameList;
        private Object carNumList;
        private Object chatroomBaseIdList;
        private Object chatroomBaseNameList;
        private Object serviceBaseNameList;
        private Object lastWorkStartTime;
        private Object lastWorkCompleteTime;
        private Object newFlag;
        private Object betweenDaysFromLastVisit;
        private Object chatroomBaseId;
        private Object chatroomName;

        /**
         * Each getter and setter below is a single read or write of one field with no side
         * effects, so they may be called in any order.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVersion() {
            return version;
        }

        /**
         * Plain write of version; nothing increments it when other setters are called.
         */
        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the String as stored, possibly null, with no formatting applied.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the stored Object, or null when it was never set.
         */
        public Object getOpenId() {
            return openId;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public Object getJsOpenId() {
            return jsOpenId;
        }

        public void setJsOpenId(Object jsOpenId) {
            this.jsOpenId = jsOpenId;
        }

        public Object getUnionId() {
            return unionId;
        }

        public void setUnionId(Object unionId) {
            this.unionId = unionId;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getFirstName() {
            return firstName;
        }

        public void setFirstName(Object firstName) {
            this.firstName = firstName;
        }

        /**
         * Reads the disable flag, which is false on a fresh instance.
         */
        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public Object getPayExpenses() {
            return payExpenses;
        }

        public void setPayExpenses(Object payExpenses) {
            this.payExpenses = payExpenses;
        }

        /**
         * Returns the String as stored; the separate Object firstName field is not consulted.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostType() {
            return postType;
        }

        public void setPostType(String postType) {
            this.postType = postType;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public Object getGradeDesc() {
            return gradeDesc;
        }

        public void setGradeDesc(Object gradeDesc) {
            this.gradeDesc = gradeDesc;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public Object getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(Object operatorName) {
            this.operatorName = operatorName;
        }

        public Object getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(Object operatorId) {
            this.operatorId = operatorId;
        }

        /**
         * Returns false until setLocked(true) runs.
         */
        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }

        public void setLastLoginIp(String lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getImgResourceId() {
            return imgResourceId;
        }

        public void setImgResourceId(int imgResourceId) {
            this.imgResourceId = imgResourceId;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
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

        public boolean isCoverThumbsOrNot() {
            return coverThumbsOrNot;
        }

        public void setCoverThumbsOrNot(boolean coverThumbsOrNot) {
            this.coverThumbsOrNot = coverThumbsOrNot;
        }

        /**
         * Reports only the stored amount, which is not derived from isCoverThumbsOrNot.
         */
        public int getCoverThumbsAmount() {
            return coverThumbsAmount;
        }

        public void setCoverThumbsAmount(int coverThumbsAmount) {
            this.coverThumbsAmount = coverThumbsAmount;
        }

        public Object getVisitContent() {
            return visitContent;
        }

        public void setVisitContent(Object visitContent) {
            this.visitContent = visitContent;
        }

        public Object getContentDatetime() {
            return contentDatetime;
        }

        public void setContentDatetime(Object contentDatetime) {
            this.contentDatetime = contentDatetime;
        }

        public Object getContentStaff() {
            return contentStaff;
        }

        public void setContentStaff(Object contentStaff) {
            this.contentStaff = contentStaff;
        }

        public Object getRecommendVisit() {
            return recommendVisit;
        }

        public void setRecommendVisit(Object recommendVisit) {
            this.recommendVisit = recommendVisit;
        }

        public Object getArriveAspiration() {
            return arriveAspiration;
        }

        public void setArriveAspiration(Object arriveAspiration) {
            this.arriveAspiration = arriveAspiration;
        }

        public Object getNextVisitDate() {
            return nextVisitDate;
        }

        public void setNextVisitDate(Object nextVisitDate) {
            this.nextVisitDate = nextVisitDate;
        }

        public Object getNextVisitPlan() {
            return nextVisitPlan;
        }

        public void setNextVisitPlan(Object nextVisitPlan) {
            this.nextVisitPlan = nextVisitPlan;
        }

        public Object getFollowupStaffList() {
            return followupStaffList;
        }

        public void setFollowupStaffList(Object followupStaffList) {
            this.followupStaffList = followupStaffList;
        }

        public Object getFollowupStaffNameList() {
            return followupStaffNameList;
        }

        public void setFollowupStaffNameList(Object followupStaffNameList) {
            this.followupStaffNameList = followupStaffNameList;
        }

        public Object getWxStaffNameList() {
            return wxStaffNameList;
        }

        public void setWxStaffNameList(Object wxStaffNameList) {
            this.wxStaffNameList = wxStaffNameList;
        }

        public Object getHasWx() {
            return hasWx;
        }

        public void setHasWx(Object hasWx) {
            this.hasWx = hasWx;
        }

        public Object getHasBrandAmbassador() {
            return hasBrandAmbassador;
        }

        public void setHasBrandAmbassador(Object hasBrandAmbassador) {
            this.hasBrandAmbassador = hasBrandAmbassador;
        }

        public Object getHasMark() {
            return hasMark;
        }

        public void setHasMark(Object hasMark) {
            this.hasMark = hasMark;
        }

        public Object getFence() {
            return fence;
        }

        public void setFence(Object fence) {
            this.fence = fence;
        }

        public Object getCarBrandIdList() {
            return carBrandIdList;
        }

        public void setCarBrandIdList(Object carBrandIdList) {
            this.carBrandIdList = carBrandIdList;
        }

        /**
         * Returns the text exactly as stored by setMgtCreate.
         */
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

        public Object getCarOwnerName() {
            return carOwnerName;
        }

        public void setCarOwnerName(Object carOwnerName) {
            this.carOwnerName = carOwnerName;
        }

        public Object getCarOwnerUserId() {
            return carOwnerUserId;
        }

        public void setCarOwnerUserId(Object carOwnerUserId) {
            this.carOwnerUserId = carOwnerUserId;
        }

        public Object getAuthExpireDate() {
            return authExpireDate;
        }

        /**
         * Stores any Object; no date type is required.
         */
        public void setAuthExpireDate(Object authExpireDate) {
            this.authExpireDate = authExpireDate;
        }

        public Object getCarOwnerId() {
            return carOwnerId;
        }

        public void setCarOwnerId(Object carOwnerId) {
            this.carOwnerId = carOwnerId;
        }

        public Object getInfoCompleteOperatedStoreBaseId() {
            return infoCompleteOperatedStoreBaseId;
        }

        public void setInfoCompleteOperatedStoreBaseId(Object infoCompleteOperatedStoreBaseId) {
            this.infoCompleteOperatedStoreBaseId = infoCompleteOperatedStoreBaseId;
        }

        public Object getInfoCompleteOperatorId() {
            return infoCompleteOperatorId;
        }

        public void setInfoCompleteOperatorId(Object infoCompleteOperatorId) {
            this.infoCompleteOperatorId = infoCompleteOperatorId;
        }

        public Object getInfoCompleteOperatedDatetime() {
            return infoCompleteOperatedDatetime;
        }

        public void setInfoCompleteOperatedDatetime(Object infoCompleteOperatedDatetime) {
            this.infoCompleteOperatedDatetime = infoCompleteOperatedDatetime;
        }

        public Object getCarOwnerInfoComplete() {
            return carOwnerInfoComplete;
        }

        public void setCarOwnerInfoComplete(Object carOwnerInfoComplete) {
            this.carOwnerInfoComplete = carOwnerInfoComplete;
        }

        public Object getCarOwnerInfoCompleteOperatedStoreBaseName() {
            return carOwnerInfoCompleteOperatedStoreBaseName;
        }

        public void setCarOwnerInfoCompleteOperatedStoreBaseName(Object carOwnerInfoCompleteOperatedStoreBaseName) {
            this.carOwnerInfoCompleteOperatedStoreBaseName = carOwnerInfoCompleteOperatedStoreBaseName;
        }

        public Object getCarOwnerInfoCompleteOperatorName() {
            return carOwnerInfoCompleteOperatorName;
        }

        public void setCarOwnerInfoCompleteOperatorName(Object carOwnerInfoCompleteOperatorName) {
            this.carOwnerInfoCompleteOperatorName = carOwnerInfoCompleteOperatorName;
        }

        public Object getCarOwnerInfoCompleteOperatedDatetime() {
            return carOwnerInfoCompleteOperatedDatetime;
        }

        public void setCarOwnerInfoCompleteOperatedDatetime(Object carOwnerInfoCompleteOperatedDatetime) {
            this.carOwnerInfoCompleteOperatedDatetime = carOwnerInfoCompleteOperatedDatetime;
        }

        public Object getCarBrandStyleNameList() {
            return carBrandStyleNameList;
        }

        public void setCarBrandStyleNameList(Object carBrandStyleNameList) {
            this.carBrandStyleNameList = carBrandStyleNameList;
        }

        public Object getCarNumList() {
            return carNumList;
        }

        public void setCarNumList(Object carNumList) {
            this.carNumList = carNumList;
        }

        public Object getChatroomBaseIdList() {
            return chatroomBaseIdList;
        }

        public void setChatroomBaseIdList(Object chatroomBaseIdList) {
            this.chatroomBaseIdList = chatroomBaseIdList;
        }

        public Object getChatroomBaseNameList() {
            return chatroomBaseNameList;
        }

        public void setChatroomBaseNameList(Object chatroomBaseNameList) {
            this.chatroomBaseNameList = chatroomBaseNameList;
        }

        public Object getServiceBaseNameList() {
            return serviceBaseNameList;
        }

        public void setServiceBaseNameList(Object serviceBaseNameList) {
            this.serviceBaseNameList = serviceBaseNameList;
        }

        /**
         * Like the other Object getters, returns null until its setter runs.
         */
        public Object getLastWorkStartTime() {
            return lastWorkStartTime;
        }

        public void setLastWorkStartTime(Object lastWorkStartTime) {
            this.lastWorkStartTime = lastWorkStartTime;
        }

        public Object getLastWorkCompleteTime() {
            return lastWorkCompleteTime;
        }

        public void setLastWorkCompleteTime(Object lastWorkCompleteTime) {
            this.lastWorkCompleteTime = lastWorkCompleteTime;
        }

        public Object getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(Object newFlag) {
            this.newFlag = newFlag;
        }

        public Object getBetweenDaysFromLastVisit() {
            return betweenDaysFromLastVisit;
        }

        public void setBetweenDaysFromLastVisit(Object betweenDaysFromLastVisit) {
            this.betweenDaysFromLastVisit = betweenDaysFromLastVisit;
        }

        public Object getChatroomBaseId() {
            return chatroomBaseId;
        }

        public void setChatroomBaseId(Object chatroomBaseId) {
            this.chatroomBaseId = chatroomBaseId;
        }

        public Object getChatroomName() {
            return chatroomName;
        }

        public void setChatroomName(Object chatroomName) {
            this.chatroomName = chatroomName;
        }

        /**
         * Returns the live list reference or null, not a copy.
         */
        public List<CircleCarOwnerGroupRelevanceListBean> getCircleCarOwnerGroupRelevanceList() {
            return circleCarOwnerGroupRelevanceList;
        }

        /**
         * Replaces the whole list reference; null is accepted and simply stored.
         */
        public void setCircleCarOwnerGroupRelevanceList(List<CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceList) {
            this.circleCarOwnerGroupRelevanceList = circleCarOwnerGroupRelevanceList;
        }

        /**
         * Membership entry nested as a static class inside the user record, so it is created as
         * new TestBean.CarOwnerUserEntityBean.CircleCarOwnerGroupRelevanceListBean() with no
         * enclosing instance.
         */
        public static class CircleCarOwnerGroupRelevanceListBean {

            private int id;
            private int version;
            /**
             * The int status and the Object statusList are separate fields, and setting one never
             * touches the other.
             */
            private int status;
            /**
             * Not checked against the enclosing record's id: an entry with userId 12 can sit in
             * the list of a record whose id is 40.
             */
            private int userId;
            /**
             * Group id and name are stored independently, so an id may be set while the name stays
             * null.
             */
            private int circleGroupId;
            private String mgtCreate;
            private String mgtModified;
            private String joinTime;
            private String circleGroupName;
            private String userPostType;
            /**
             * Defaults to false and is read through isDynamic.
             */
            private boolean dynamic;
            /**
             * These top fields are separate from the same-named fields of the user record, so
             * setting one level leaves the other unchanged.
             */
            private Object topOrNot;
            private Object topTime;
            private Object statusList;
            private Object userName;
            private Object limitAmount;
            private Object userResourceUrl;

            /**
             * Returns 0 until setId is called; ids are not generated here.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Returns the stored int, or 0 when it was never set.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            /**
             * Plain read of userId; no lookup against any user happens here.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * joinTime stays a String, and no time parsing occurs.
             */
            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            public int getCircleGroupId() {
                return circleGroupId;
            }

            public void setCircleGroupId(int circleGroupId) {
                this.circleGroupId = circleGroupId;
            }

            public String getCircleGroupName() {
                return circleGroupName;
            }

            public void setCircleGroupName(String circleGroupName) {
                this.circleGroupName = circleGroupName;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getStatusList() {
                return statusList;
            }

            public void setStatusList(Object statusList) {
                this.statusList = statusList;
            }

            /**
             * Returned as Object, so any numeric use needs a cast by the caller.
             */
            public Object getLimitAmount() {
                return limitAmount;
            }

            public void setLimitAmount(Object limitAmount) {
                this.limitAmount = limitAmount;
            }

            /**
             * Returns false until setDynamic(true) is called.
             */
            public boolean isDynamic() {
                return dynamic;
            }

            public void setDynamic(boolean dynamic) {
                this.dynamic = dynamic;
            }

            public String getUserPostType() {
                return userPostType;
            }

            public void setUserPostType(String userPostType) {
                this.userPostType = userPostType;
            }

            /**
             * Returned as Object, so callers must cast it to use it as text.
             */
            public Object getUserResourceUrl() {
                return userResourceUrl;
            }

            /**
             * Stores the reference given, null included.
             */
            public void setUserResourceUrl(Object userResourceUrl) {
                this.userResourceUrl = userResourceUrl;
            }
        }
    }
}
