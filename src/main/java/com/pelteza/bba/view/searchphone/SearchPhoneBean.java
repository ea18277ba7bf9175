/*
 * Plain data holder for one user record returned by the phone search. Each field has a getter and
 * setter that store and return the value unchanged, with no checks. SearchPhoneActivity reads only
 * timIdentifier, mobile, name, imgUrl, id and postType, copying them into a PhoneInfoBean.
 * toString prints most fields as JSON-like text.
 */
package com.pelteza.bba.view.searchphone;

public class SearchPhoneBean {

    /**
     * Object-typed fields such as this keep whatever value is assigned; toString prints them
     * through their own toString, without quotes.
     */
    private Object address;
    private String authExpireDate;
    private Object birthday;
    private Object carBrandStyleNameList;
    private Object circleCarOwnerGroupRelevanceList;
    private Object coverThumbsAmount;
    private Object coverThumbsOrNot;
    /**
     * Primitive flags default to false when never set.
     */
    private boolean disable;
    private Object email;
    private String gender;
    /**
     * Defaults to 0 when never set; the search screen passes it on as the contact's car-owner id.
     */
    private int id;
    /**
     * Defaults to 0 when never set.
     */
    private int imgResourceId;
    private String imgUrl;
    private Object introduction;
    private Object jsOpenId;
    private String lastLoginIp;
    private Object lastLoginTime;
    private boolean locked;
    private String mgtCreate;
    /**
     * Used as the name fallback, masked as first three digits, four asterisks, then digits 8 to
     * 11.
     */
    private String mobile;
    /**
     * Null, empty and the literal text "null" are all treated by the search screen as no name.
     */
    private String name;
    private String openId;
    private String password;
    private String role;
    private Object sign;
    private String unionId;
    /**
     * Defaults to 0 when never set.
     */
    private int version;
    /**
     * Copied into PhoneInfoBean through setPostTYpe.
     */
    private String postType;
    /**
     * Used as the chat id and compared with the logged-in user's stored identifier to block
     * chatting with oneself.
     */
    private String timIdentifier;

    /**
     * Returns null when the record carried no identifier.
     */
    public String getTimIdentifier() {
        return timIdentifier;
    }

    public void setTimIdentifier(String timIdentifier) {
        this.timIdentifier = timIdentifier;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public String getAuthExpireDate() {
        return authExpireDate;
    }

    public void setAuthExpireDate(String authExpireDate) {
        this.authExpireDate = authExpireDate;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public Object getCarBrandStyleNameList() {
        return carBrandStyleNameList;
    }

    public void setCarBrandStyleNameList(Object carBrandStyleNameList) {
        this.carBrandStyleNameList = carBrandStyleNameList;
    }

    public Object getCircleCarOwnerGroupRelevanceList() {
        return circleCarOwnerGroupRelevanceList;
    }

    public void setCircleCarOwnerGroupRelevanceList(Object circleCarOwnerGroupRelevanceList) {
        this.circleCarOwnerGroupRelevanceList = circleCarOwnerGroupRelevanceList;
    }

    public Object getCoverThumbsAmount() {
        return coverThumbsAmount;
    }

    public void setCoverThumbsAmount(Object coverThumbsAmount) {
        this.coverThumbsAmount = coverThumbsAmount;
    }

    public Object getCoverThumbsOrNot() {
        return coverThumbsOrNot;
    }

    public void setCoverThumbsOrNot(Object coverThumbsOrNot) {
        this.coverThumbsOrNot = coverThumbsOrNot;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns 0, not null, when no id was set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public void setImgResourceId(int imgResourceId) {
        this.imgResourceId = imgResourceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Object introduction) {
        this.introduction = introduction;
    }

    public Object getJsOpenId() {
        return jsOpenId;
    }

    public void setJsOpenId(Object jsOpenId) {
        this.jsOpenId = jsOpenId;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    /**
     * May return null; the search screen checks it with TextUtils.isEmpty before masking.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the raw value, so "null" text is passed through unchanged.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Builds JSON-like text in which String fields are wrapped in single quotes and all others are
     * left bare, for example "\"name\":'Li', \"version\":3". A null String prints as 'null', and
     * postType and timIdentifier are not included.
     */
    @Override
    public String toString() {
        return "{" +
                "\"address\":" + address +
                ", \"authExpireDate\":'" + authExpireDate + '\'' +
                ", \"birthday\":" + birthday +
                ", \"carBrandStyleNameList\":" + carBrandStyleNameList +
                ", \"circleCarOwnerGroupRelevanceList\":" + circleCarOwnerGroupRelevanceList +
                ", \"coverThumbsAmount\":" + coverThumbsAmount +
                ", \"coverThumbsOrNot\":" + coverThumbsOrNot +
                ", \"disable\":" + disable +
                ", \"email\":" + email +
                ", \"gender\":'" + gender + '\'' +
                ", \"id\":" + id +
                ", \"imgResourceId\":" + imgResourceId +
                ", \"imgUrl\":'" + imgUrl + '\'' +
                ", \"introduction\":" + introduction +
                ", \"jsOpenId\":" + jsOpenId +
                ", \"lastLoginIp\":'" + lastLoginIp + '\'' +
                ", \"lastLoginTime\":" + lastLoginTime +
                ", \"locked\":" + locked +
                ", \"mgtCreate\":'" + mgtCreate + '\'' +
                ", \"mobile\":'" + mobile + '\'' +
                ", \"name\":'" + name + '\'' +
                ", \"openId\":'" + openId + '\'' +
                ", \"password\":'" + password + '\'' +
                ", \"role\":'" + role + '\'' +
                ", \"sign\":" + sign +
                ", \"unionId\":'" + unionId + '\'' +
                ", \"version\":" + version +
                '}';
    }
}
