/*
 * Holds a user profile as mutable fields, built either empty or from a name and a mobile, and
 * renders a subset of its fields in toString. It implements Serializable, so instances can go
 * through Java serialization as long as the values placed in its Object-typed fields are
 * serializable too. No setter validates its input.
 */
package com.pelteza.bba.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Parameters come in the order name, then mobile, while the assignments store mobile first;
     * the name String lands in an Object field. All other fields keep their defaults of null, 0 or
     * false.
     */
    public UserInfoBean(String name, String mobile){
        this.mobile = mobile;
        this.name =  name;
    }
    /**
     * Leaves every field at its default, so callers fill it through setters.
     */
    public UserInfoBean(){}

    private Object gender;
    private String sign;
    private boolean existOpenId;
    private String mobile;
    private Object genderDesc;
    private String birthday;
    private Object imgUrl;
    /**
     * Typed as Object, so setName accepts any value and getName needs a cast before it can be used
     * as a String.
     */
    private Object name;
    private String address;
    private boolean existPassword;
    private String timIdentifier;
    private String carOwnerName;
    private int carAmount;
    private int carOwnerId;

    public String getCarOwnerName() {
        return carOwnerName;
    }

    public void setCarOwnerName(String carOwnerName) {
        this.carOwnerName = carOwnerName;
    }

    public String getTimIdentifier() {
        return timIdentifier;
    }

    public void setTimIdentifier(String timIdentifier) {
        this.timIdentifier = timIdentifier;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCarAmount() {
        return carAmount;
    }

    public void setCarAmount(int carAmount) {
        this.carAmount = carAmount;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public boolean isExistOpenId() {
        return existOpenId;
    }

    public void setExistOpenId(boolean existOpenId) {
        this.existOpenId = existOpenId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(int carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public Object getGenderDesc() {
        return genderDesc;
    }

    public void setGenderDesc(Object genderDesc) {
        this.genderDesc = genderDesc;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public boolean isExistPassword() {
        return existPassword;
    }

    public void setExistPassword(boolean existPassword) {
        this.existPassword = existPassword;
    }

    @Override
    public String toString() {
        // Includes carAmount, timIdentifier, gender, existOpenId, mobile, carOwnerId, genderDesc,
        // imgUrl, name and existPassword, but not sign, birthday, address or carOwnerName. Only
        // mobile is wrapped in single quotes, and null fields print as null through string
        // concatenation, e.g. mobile='null'.
        return "UserInfoBean{" +
                "carAmount="+carAmount +
                "timIdentifier="+timIdentifier+
                ", gender=" + gender +
                ", existOpenId=" + existOpenId +
                ", mobile='" + mobile + '\'' +
                ", carOwnerId=" + carOwnerId +
                ", genderDesc=" + genderDesc +
                ", imgUrl=" + imgUrl +
                ", name=" + name +
                ", existPassword=" + existPassword +
                '}';
    }
}
