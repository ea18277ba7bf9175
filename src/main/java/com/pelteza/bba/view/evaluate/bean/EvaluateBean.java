/*
 * Holds the values of one record as private fields, each read and written only through its own
 * getter and setter. Each getter and setter copies the value straight in or out, with no checks,
 * no conversion and no link to any other field. Primitive fields start at 0 or false, and
 * reference fields at null, until a setter runs. Most fields are typed Object, so any value can be
 * stored and a reader has to test or cast the runtime type itself.
 */
package com.pelteza.bba.view.evaluate.bean;

public class EvaluateBean {
    /**
     * Stays 0 until setAwardOperatorUserId runs, so a 0 read back cannot tell an unset value from
     * one set to 0. The same holds for pictureResourceId, progress and version.
     */
    private int awardOperatorUserId;
    /**
     * Defaults to false. This field, relevanceCircleGroupOrNot and status are read through
     * is-prefixed getters, the JavaBeans form for boolean properties.
     */
    private boolean awardOrNot;
    /**
     * Typed Object, like most fields below. The bean accepts any value, null included, and hands
     * back the same reference, so whoever reads it must know what type was put in.
     */
    private Object awardTime;
    private Object cycleBaseIdList;
    private Object keyword;
    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    private String mgtModified;
    private String name;
    private String operator;
    /**
     * The max and min values are set on their own, and nothing in this class keeps min at or below
     * max, so a reader that needs that order must compare them itself. The same goes for the
     * priceRange and serviceVariantCharge pairs.
     */
    private Object outputValueMax;
    private Object outputValueMin;
    private int pictureResourceId;
    private Object pictureResourceUrl;
    private Object priceRangeMax;
    private Object priceRangeMin;
    /**
     * Each list field has a Str partner that is stored separately, so setting one never updates
     * the other, and a caller that keeps both must set both.
     */
    private Object productBaseNotEnoughListToday;
    private Object productBaseNotEnoughListTodayStr;
    private Object productBaseNotEnoughListTomrrow;
    private Object productBaseNotEnoughListTomrrowStr;
    /**
     * Any int is accepted; the class does not hold it to a range such as 0 to 100.
     */
    private int progress;
    private boolean relevanceCircleGroupOrNot;
    /**
     * Object-typed, so unlike status and awardOrNot it can also be null, which a reader has to
     * allow for.
     */
    private Object selected;
    private Object serviceCategoryEnumList;
    private String serviceCategoryName;
    private String serviceSubCategoryName;
    private Object serviceVariantAmount;
    private Object serviceVariantChargeMax;
    private Object serviceVariantChargeMin;
    private String sn;
    private boolean status;
    private Object techanicsSnList;
    private Object todaySatisfactionRate;
    private Object tomrrowSatisfactionRate;
    private int version;

    public int getAwardOperatorUserId() {
        return awardOperatorUserId;
    }

    public void setAwardOperatorUserId(int awardOperatorUserId) {
        this.awardOperatorUserId = awardOperatorUserId;
    }

    public boolean isAwardOrNot() {
        return awardOrNot;
    }

    public void setAwardOrNot(boolean awardOrNot) {
        this.awardOrNot = awardOrNot;
    }

    public Object getAwardTime() {
        return awardTime;
    }

    /**
     * Stores the given reference itself, not a copy, so if a mutable object is passed, later
     * changes to it are seen through getAwardTime. Every Object-typed setter here behaves the same
     * way.
     */
    public void setAwardTime(Object awardTime) {
        this.awardTime = awardTime;
    }

    public Object getCycleBaseIdList() {
        return cycleBaseIdList;
    }

    public void setCycleBaseIdList(Object cycleBaseIdList) {
        this.cycleBaseIdList = cycleBaseIdList;
    }

    public Object getKeyword() {
        return keyword;
    }

    public void setKeyword(Object keyword) {
        this.keyword = keyword;
    }

    public String getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(String mgtModified) {
        this.mgtModified = mgtModified;
    }

    /**
     * Returns null when setName was never called.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Object getOutputValueMax() {
        return outputValueMax;
    }

    public void setOutputValueMax(Object outputValueMax) {
        this.outputValueMax = outputValueMax;
    }

    public Object getOutputValueMin() {
        return outputValueMin;
    }

    public void setOutputValueMin(Object outputValueMin) {
        this.outputValueMin = outputValueMin;
    }

    public int getPictureResourceId() {
        return pictureResourceId;
    }

    public void setPictureResourceId(int pictureResourceId) {
        this.pictureResourceId = pictureResourceId;
    }

    public Object getPictureResourceUrl() {
        return pictureResourceUrl;
    }

    public void setPictureResourceUrl(Object pictureResourceUrl) {
        this.pictureResourceUrl = pictureResourceUrl;
    }

    public Object getPriceRangeMax() {
        return priceRangeMax;
    }

    public void setPriceRangeMax(Object priceRangeMax) {
        this.priceRangeMax = priceRangeMax;
    }

    public Object getPriceRangeMin() {
        return priceRangeMin;
    }

    public void setPriceRangeMin(Object priceRangeMin) {
        this.priceRangeMin = priceRangeMin;
    }

    public Object getProductBaseNotEnoughListToday() {
        return productBaseNotEnoughListToday;
    }

    public void setProductBaseNotEnoughListToday(Object productBaseNotEnoughListToday) {
        this.productBaseNotEnoughListToday = productBaseNotEnoughListToday;
    }

    public Object getProductBaseNotEnoughListTodayStr() {
        return productBaseNotEnoughListTodayStr;
    }

    public void setProductBaseNotEnoughListTodayStr(Object productBaseNotEnoughListTodayStr) {
        this.productBaseNotEnoughListTodayStr = productBaseNotEnoughListTodayStr;
    }

    public Object getProductBaseNotEnoughListTomrrow() {
        return productBaseNotEnoughListTomrrow;
    }

    public void setProductBaseNotEnoughListTomrrow(Object productBaseNotEnoughListTomrrow) {
        this.productBaseNotEnoughListTomrrow = productBaseNotEnoughListTomrrow;
    }

    public Object getProductBaseNotEnoughListTomrrowStr() {
        return productBaseNotEnoughListTomrrowStr;
    }

    public void setProductBaseNotEnoughListTomrrowStr(Object productBaseNotEnoughListTomrrowStr) {
        this.productBaseNotEnoughListTomrrowStr = productBaseNotEnoughListTomrrowStr;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isRelevanceCircleGroupOrNot() {
        return relevanceCircleGroupOrNot;
    }

    public void setRelevanceCircleGroupOrNot(boolean relevanceCircleGroupOrNot) {
        this.relevanceCircleGroupOrNot = relevanceCircleGroupOrNot;
    }

    public Object getSelected() {
        return selected;
    }

    public void setSelected(Object selected) {
        this.selected = selected;
    }

    public Object getServiceCategoryEnumList() {
        return serviceCategoryEnumList;
    }

    public void setServiceCategoryEnumList(Object serviceCategoryEnumList) {
        this.serviceCategoryEnumList = serviceCategoryEnumList;
    }

    public String getServiceCategoryName() {
        return serviceCategoryName;
    }

    public void setServiceCategoryName(String serviceCategoryName) {
        this.serviceCategoryName = serviceCategoryName;
    }

    public String getServiceSubCategoryName() {
        return serviceSubCategoryName;
    }

    public void setServiceSubCategoryName(String serviceSubCategoryName) {
        this.serviceSubCategoryName = serviceSubCategoryName;
    }

    public Object getServiceVariantAmount() {
        return serviceVariantAmount;
    }

    public void setServiceVariantAmount(Object serviceVariantAmount) {
        this.serviceVariantAmount = serviceVariantAmount;
    }

    public Object getServiceVariantChargeMax() {
        return serviceVariantChargeMax;
    }

    public void setServiceVariantChargeMax(Object serviceVariantChargeMax) {
        this.serviceVariantChargeMax = serviceVariantChargeMax;
    }

    public Object getServiceVariantChargeMin() {
        return serviceVariantChargeMin;
    }

    public void setServiceVariantChargeMin(Object serviceVariantChargeMin) {
        this.serviceVariantChargeMin = serviceVariantChargeMin;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns whatever was last set, or null if setTechanicsSnList never ran.
     */
    public Object getTechanicsSnList() {
        return techanicsSnList;
    }

    public void setTechanicsSnList(Object techanicsSnList) {
        this.techanicsSnList = techanicsSnList;
    }

    public Object getTodaySatisfactionRate() {
        return todaySatisfactionRate;
    }

    public void setTodaySatisfactionRate(Object todaySatisfactionRate) {
        this.todaySatisfactionRate = todaySatisfactionRate;
    }

    public Object getTomrrowSatisfactionRate() {
        return tomrrowSatisfactionRate;
    }

    public void setTomrrowSatisfactionRate(Object tomrrowSatisfactionRate) {
        this.tomrrowSatisfactionRate = tomrrowSatisfactionRate;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Takes any int, negative included; no ordering or increment is enforced here.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
