/*
 * Holds one car record with its detection results as mutable fields, plus two nested static
 * classes: one for a picture template and one for the staff entries attached to the record. None
 * of the methods computes anything. Each getter returns its field as stored, and each setter
 * overwrites it, so a read gives the last value written or the Java default (0, false or null) if
 * nothing was written. Lists and the nested template are held by reference, so a caller changing a
 * returned object changes the record too. No call order is required, and nothing is synchronized,
 * so an instance shared between threads needs outside coordination.
 */
package com.pelteza.bba.view.login.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every int at 0, every
 * boolean false and every String, List and nested bean null. Code that builds one must call each
 * setter whose value it needs. No field is final, so any value can be replaced at any time after
 * construction.
 */
public class SaveCarSuccessBean {

    /**
     * Stored as an int like its per-car partner coldBootPercent, so the two compare without
     * parsing. For example, coldBootPercent 72 against an average of 65 gives a difference of 7.
     * Because the default is 0, a never-set average cannot be told apart from a real average of 0.
     */
    private int avgColdBootPercent;
    /**
     * Its partner coolingPercent is a String, so comparing the two first needs a parse such as
     * Integer.parseInt. That call throws NumberFormatException for null or non-numeric text. For
     * example, "75" parses to 75 and then compares with an average of 80 to give a gap of 5.
     */
    private int avgCoolingPercent;
    /**
     * Both this field and drivingSafePercent are ints, so they compare directly. An unset value
     * reads as 0.
     */
    private int avgDrivingSafePercent;
    /**
     * Both this field and liquidAntifreezePercent are ints, so they compare directly. An unset
     * value reads as 0.
     */
    private int avgLiquidAntifreezePercent;
    /**
     * batteryDetail and batteryDetailType are separate strings. Nothing here checks that one
     * agrees with the other, and either may be null.
     */
    private String batteryDetail;
    private String batteryDetailType;
    /**
     * brakePercent, coolingPercent, drivePowerPercent, factoryElectricPercent, factoryOilPercent,
     * totalPercent and tyrePercent are all kept as text exactly as set. Any of them may be null,
     * empty or non-numeric, so arithmetic on them needs a parse that handles those cases.
     */
    private String brakePercent;
    /**
     * Each id here, like brandId, seriesId, styleId, typeId, staffBaseId and storeBaseId, is
     * stored apart from its matching name field. Setting one never updates the other, so a changed
     * id with an old name is accepted as is.
     */
    private int brandId;
    private String brandName;
    /**
     * carAge is text, while currentCarYear and productionDate are stored separately. None of them
     * is derived from another in this class.
     */
    private String carAge;
    /**
     * Null until set. The getter hands back the same object, so setters called on it change the
     * template seen by this record.
     */
    private CarPicTempletBean carPicTemplet;
    /**
     * A separate string from carPicTemplet's own name field. Changing either leaves the other as
     * it was.
     */
    private String carPicTempletName;
    private String chassisDesc;
    private String chassisModel;
    private int coldBootPercent;
    private String color;
    private String colorDesc;
    /**
     * CarPicTempletBean also has a colorResourceUrl, a tyreResourceUrl and a moveJsonResourceUrl.
     * This class does not copy values between the record and the template, so the two copies can
     * hold different values.
     */
    private String colorResourceUrl;
    private String coolingPercent;
    /**
     * An int year held apart from carAge and productionDate. A value of 0 means either unset or an
     * explicit 0.
     */
    private int currentCarYear;
    /**
     * currentMiles is an int, while perMiles is a String. Combining them needs a parse of perMiles
     * first.
     */
    private int currentMiles;
    /**
     * The flag and detectionReportUrl are set independently, so true with a null URL, or false
     * with a URL, are both accepted.
     */
    private boolean detectionReportStatus;
    private String detectionReportUrl;
    /**
     * detectionTime and the other time-like strings (lastArriveTime, lastContactTime, mgtCreate,
     * mgtModified, productionDate) are neither parsed nor validated. Their format is whatever the
     * caller passed in.
     */
    private String detectionTime;
    /**
     * detectionTotalAmount, notNormalAmount, questionAmount and urgentAmount each accept any int,
     * negatives included. None is compared with another, so a total of 10 alongside an urgent
     * count of 12 is stored without complaint.
     */
    private int detectionTotalAmount;
    /**
     * An int kept separate from version. Setting one does not change the other.
     */
    private int detectionVersion;
    private String drivePowerPercent;
    private int drivingSafePercent;
    private String drivingTypeDesc;
    private String engineModel;
    private String engineTypeDesc;
    private String factoryElectricPercent;
    private String factoryOilPercent;
    private String gearBoxModel;
    private String gearBoxTypeDesc;
    /**
     * Defaults to 0, so code that treats 0 as "no id" cannot tell an unset record from one given
     * id 0.
     */
    private int id;
    private String lastArriveTime;
    private String lastContactTime;
    private int liquidAntifreezePercent;
    /**
     * memberName and mobile are plain strings with no format check, and either may be null.
     */
    private String memberName;
    private String mgtCreate;
    private String mgtModified;
    private String mobile;
    /**
     * Stored separately from the template's moveJsonResourceUrl, as described for
     * colorResourceUrl.
     */
    private String moveJsonResourceUrl;
    private int notNormalAmount;
    private String num;
    /**
     * A plain int that is never interpreted inside this class.
     */
    private int oilInjection;
    private int originOwnerId;
    private String perMiles;
    /**
     * potentialDemand is an int counter, while potentialVariant is a separate list. The count is
     * not derived from the list size.
     */
    private int potentialDemand;
    private String productionDate;
    private int questionAmount;
    private int seriesId;
    private String seriesName;
    private int staffBaseId;
    private String staffBaseName;
    private int storeBaseId;
    private String storeBaseMobile;
    private String storeBaseName;
    private int styleId;
    private String styleName;
    /**
     * Any int is accepted. Unset reads as 0.
     */
    private int times;
    private String totalPercent;
    private String typeEngineDesc;
    private int typeId;
    private String typeName;
    private String tyrePercent;
    private String tyreResourceUrl;
    /**
     * unusable and updateStatus are independent booleans that default to false when never set.
     */
    private boolean unusable;
    private boolean updateStatus;
    private int urgentAmount;
    private int version;
    /**
     * Stored exactly as given, with no length or character check. Null is allowed.
     */
    private String vin;
    private String vipNameItem;
    private String vipTypeItem;
    private String volumeDesc;
    private int workBaseId;
    /**
     * All three lists are null until set. They must be null-checked before iterating, or a
     * NullPointerException follows.
     */
    private List<DetectionStaffBaseEntityListBean> detectionStaffBaseEntityList;
    /**
     * Not kept in step with detectionStaffBaseEntityList. For example, two staff entries alongside
     * three names is accepted.
     */
    private List<String> detectionStaffNameItem;
    private List<String> potentialVariant;

    /**
     * Like every getter in this class, it returns the field without any computation, so a read
     * before the matching setter gives 0.
     */
    public int getAvgColdBootPercent() {
        return avgColdBootPercent;
    }

    public void setAvgColdBootPercent(int avgColdBootPercent) {
        this.avgColdBootPercent = avgColdBootPercent;
    }

    public int getAvgCoolingPercent() {
        return avgCoolingPercent;
    }

    public void setAvgCoolingPercent(int avgCoolingPercent) {
        this.avgCoolingPercent = avgCoolingPercent;
    }

    public int getAvgDrivingSafePercent() {
        return avgDrivingSafePercent;
    }

    public void setAvgDrivingSafePercent(int avgDrivingSafePercent) {
        this.avgDrivingSafePercent = avgDrivingSafePercent;
    }

    public int getAvgLiquidAntifreezePercent() {
        return avgLiquidAntifreezePercent;
    }

    public void setAvgLiquidAntifreezePercent(int avgLiquidAntifreezePercent) {
        this.avgLiquidAntifreezePercent = avgLiquidAntifreezePercent;
    }

    public String getBatteryDetail() {
        return batteryDetail;
    }

    public void setBatteryDetail(String batteryDetail) {
        this.batteryDetail = batteryDetail;
    }

    public String getBatteryDetailType() {
        return batteryDetailType;
    }

    public void setBatteryDetailType(String batteryDetailType) {
        this.batteryDetailType = batteryDetailType;
    }

    public String getBrakePercent() {
        return brakePercent;
    }

    public void setBrakePercent(String brakePercent) {
        this.brakePercent = brakePercent;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public CarPicTempletBean getCarPicTemplet() {
        return carPicTemplet;
    }

    public void setCarPicTemplet(CarPicTempletBean carPicTemplet) {
        this.carPicTemplet = carPicTemplet;
    }

    public String getCarPicTempletName() {
        return carPicTempletName;
    }

    public void setCarPicTempletName(String carPicTempletName) {
        this.carPicTempletName = carPicTempletName;
    }

    public String getChassisDesc() {
        return chassisDesc;
    }

    public void setChassisDesc(String chassisDesc) {
        this.chassisDesc = chassisDesc;
    }

    public String getChassisModel() {
        return chassisModel;
    }

    public void setChassisModel(String chassisModel) {
        this.chassisModel = chassisModel;
    }

    public int getColdBootPercent() {
        return coldBootPercent;
    }

    public void setColdBootPercent(int coldBootPercent) {
        this.coldBootPercent = coldBootPercent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorDesc() {
        return colorDesc;
    }

    public void setColorDesc(String colorDesc) {
        this.colorDesc = colorDesc;
    }

    public String getColorResourceUrl() {
        return colorResourceUrl;
    }

    public void setColorResourceUrl(String colorResourceUrl) {
        this.colorResourceUrl = colorResourceUrl;
    }

    public String getCoolingPercent() {
        return coolingPercent;
    }

    public void setCoolingPercent(String coolingPercent) {
        this.coolingPercent = coolingPercent;
    }

    public int getCurrentCarYear() {
        return currentCarYear;
    }

    public void setCurrentCarYear(int currentCarYear) {
        this.currentCarYear = currentCarYear;
    }

    public int getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(int currentMiles) {
        this.currentMiles = currentMiles;
    }

    /**
     * Under the JavaBeans rule that boolean getters may start with "is", this method and
     * setDetectionReportStatus together form the property detectionReportStatus.
     */
    public boolean isDetectionReportStatus() {
        return detectionReportStatus;
    }

    public void setDetectionReportStatus(boolean detectionReportStatus) {
        this.detectionReportStatus = detectionReportStatus;
    }

    public String getDetectionReportUrl() {
        return detectionReportUrl;
    }

    public void setDetectionReportUrl(String detectionReportUrl) {
        this.detectionReportUrl = detectionReportUrl;
    }

    public String getDetectionTime() {
        return detectionTime;
    }

    public void setDetectionTime(String detectionTime) {
        this.detectionTime = detectionTime;
    }

    public int getDetectionTotalAmount() {
        return detectionTotalAmount;
    }

    public void setDetectionTotalAmount(int detectionTotalAmount) {
        this.detectionTotalAmount = detectionTotalAmount;
    }

    public int getDetectionVersion() {
        return detectionVersion;
    }

    public void setDetectionVersion(int detectionVersion) {
        this.detectionVersion = detectionVersion;
    }

    public String getDrivePowerPercent() {
        return drivePowerPercent;
    }

    public void setDrivePowerPercent(String drivePowerPercent) {
        this.drivePowerPercent = drivePowerPercent;
    }

    public int getDrivingSafePercent() {
        return drivingSafePercent;
    }

    public void setDrivingSafePercent(int drivingSafePercent) {
        this.drivingSafePercent = drivingSafePercent;
    }

    public String getDrivingTypeDesc() {
        return drivingTypeDesc;
    }

    public void setDrivingTypeDesc(String drivingTypeDesc) {
        this.drivingTypeDesc = drivingTypeDesc;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getEngineTypeDesc() {
        return engineTypeDesc;
    }

    public void setEngineTypeDesc(String engineTypeDesc) {
        this.engineTypeDesc = engineTypeDesc;
    }

    public String getFactoryElectricPercent() {
        return factoryElectricPercent;
    }

    public void setFactoryElectricPercent(String factoryElectricPercent) {
        this.factoryElectricPercent = factoryElectricPercent;
    }

    public String getFactoryOilPercent() {
        return factoryOilPercent;
    }

    public void setFactoryOilPercent(String factoryOilPercent) {
        this.factoryOilPercent = factoryOilPercent;
    }

    public String getGearBoxModel() {
        return gearBoxModel;
    }

    public void setGearBoxModel(String gearBoxModel) {
        this.gearBoxModel = gearBoxModel;
    }

    public String getGearBoxTypeDesc() {
        return gearBoxTypeDesc;
    }

    public void setGearBoxTypeDesc(String gearBoxTypeDesc) {
        this.gearBoxTypeDesc = gearBoxTypeDesc;
    }

    /**
     * Returns 0 when setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastArriveTime() {
        return lastArriveTime;
    }

    public void setLastArriveTime(String lastArriveTime) {
        this.lastArriveTime = lastArriveTime;
    }

    public String getLastContactTime() {
        return lastContactTime;
    }

    public void setLastContactTime(String lastContactTime) {
        this.lastContactTime = lastContactTime;
    }

    public int getLiquidAntifreezePercent() {
        return liquidAntifreezePercent;
    }

    public void setLiquidAntifreezePercent(int liquidAntifreezePercent) {
        this.liquidAntifreezePercent = liquidAntifreezePercent;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoveJsonResourceUrl() {
        return moveJsonResourceUrl;
    }

    public void setMoveJsonResourceUrl(String moveJsonResourceUrl) {
        this.moveJsonResourceUrl = moveJsonResourceUrl;
    }

    public int getNotNormalAmount() {
        return notNormalAmount;
    }

    public void setNotNormalAmount(int notNormalAmount) {
        this.notNormalAmount = notNormalAmount;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getOilInjection() {
        return oilInjection;
    }

    public void setOilInjection(int oilInjection) {
        this.oilInjection = oilInjection;
    }

    public int getOriginOwnerId() {
        return originOwnerId;
    }

    public void setOriginOwnerId(int originOwnerId) {
        this.originOwnerId = originOwnerId;
    }

    public String getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(String perMiles) {
        this.perMiles = perMiles;
    }

    public int getPotentialDemand() {
        return potentialDemand;
    }

    public void setPotentialDemand(int potentialDemand) {
        this.potentialDemand = potentialDemand;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public int getQuestionAmount() {
        return questionAmount;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getStaffBaseId() {
        return staffBaseId;
    }

    public void setStaffBaseId(int staffBaseId) {
        this.staffBaseId = staffBaseId;
    }

    public String getStaffBaseName() {
        return staffBaseName;
    }

    public void setStaffBaseName(String staffBaseName) {
        this.staffBaseName = staffBaseName;
    }

    public int getStoreBaseId() {
        return storeBaseId;
    }

    public void setStoreBaseId(int storeBaseId) {
        this.storeBaseId = storeBaseId;
    }

    public String getStoreBaseMobile() {
        return storeBaseMobile;
    }

    public void setStoreBaseMobile(String storeBaseMobile) {
        this.storeBaseMobile = storeBaseMobile;
    }

    public String getStoreBaseName() {
        return storeBaseName;
    }

    public void setStoreBaseName(String storeBaseName) {
        this.storeBaseName = storeBaseName;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTotalPercent() {
        return totalPercent;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    public String getTypeEngineDesc() {
        return typeEngineDesc;
    }

    public void setTypeEngineDesc(String typeEngineDesc) {
        this.typeEngineDesc = typeEngineDesc;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTyrePercent() {
        return tyrePercent;
    }

    public void setTyrePercent(String tyrePercent) {
        this.tyrePercent = tyrePercent;
    }

    public String getTyreResourceUrl() {
        return tyreResourceUrl;
    }

    public void setTyreResourceUrl(String tyreResourceUrl) {
        this.tyreResourceUrl = tyreResourceUrl;
    }

    /**
     * A boolean getter with the "is" prefix, paired with setUnusable as the property unusable.
     */
    public boolean isUnusable() {
        return unusable;
    }

    public void setUnusable(boolean unusable) {
        this.unusable = unusable;
    }

    public boolean isUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getUrgentAmount() {
        return urgentAmount;
    }

    public void setUrgentAmount(int urgentAmount) {
        this.urgentAmount = urgentAmount;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVipNameItem() {
        return vipNameItem;
    }

    public void setVipNameItem(String vipNameItem) {
        this.vipNameItem = vipNameItem;
    }

    public String getVipTypeItem() {
        return vipTypeItem;
    }

    public void setVipTypeItem(String vipTypeItem) {
        this.vipTypeItem = vipTypeItem;
    }

    public String getVolumeDesc() {
        return volumeDesc;
    }

    public void setVolumeDesc(String volumeDesc) {
        this.volumeDesc = volumeDesc;
    }

    public int getWorkBaseId() {
        return workBaseId;
    }

    public void setWorkBaseId(int workBaseId) {
        this.workBaseId = workBaseId;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through it changes
     * this record, and the result is null if nothing was set.
     */
    public List<DetectionStaffBaseEntityListBean> getDetectionStaffBaseEntityList() {
        return detectionStaffBaseEntityList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setDetectionStaffBaseEntityList(List<DetectionStaffBaseEntityListBean> detectionStaffBaseEntityList) {
        this.detectionStaffBaseEntityList = detectionStaffBaseEntityList;
    }

    /**
     * Returns the live list or null, like the other list getters.
     */
    public List<String> getDetectionStaffNameItem() {
        return detectionStaffNameItem;
    }

    public void setDetectionStaffNameItem(List<String> detectionStaffNameItem) {
        this.detectionStaffNameItem = detectionStaffNameItem;
    }

    /**
     * Returns the live list or null. Its size is unrelated to potentialDemand.
     */
    public List<String> getPotentialVariant() {
        return potentialVariant;
    }

    /**
     * Stores the given reference as is, null included.
     */
    public void setPotentialVariant(List<String> potentialVariant) {
        this.potentialVariant = potentialVariant;
    }

    /**
     * Being static, it can be created without an enclosing SaveCarSuccessBean and shares no state
     * with one. The outer record reaches it only through its carPicTemplet field.
     */
    public static class CarPicTempletBean {

        /**
         * These URL fields have namesakes in the outer record that are not kept in sync with them.
         */
        private String colorResourceUrl;
        /**
         * An int count that defaults to 0 when unset.
         */
        private int colourAmount;
        /**
         * The drop fields form a group of origin name, bucket, id, key and URL. The setters never
         * check that the group is consistent, so each part can be set alone.
         */
        private String dropJsonOriginName;
        private String dropJsonResourceBucket;
        /**
         * An int id where 0 is both the default and a possible value.
         */
        private int dropJsonResourceId;
        private String dropJsonResourceKey;
        private String dropJsonResourceUrl;
        private int id;
        private String mgtCreate;
        private String mgtModified;
        /**
         * The move fields form the same five-part group as the drop fields, and it is equally
         * unchecked.
         */
        private String moveJsonOriginName;
        private String moveJsonResourceBucket;
        private int moveJsonResourceId;
        private String moveJsonResourceKey;
        private String moveJsonResourceUrl;
        private String name;
        /**
         * Any int is accepted, with no bound to a 0–100 range.
         */
        private int progress;
        /**
         * Defaults to false. Its getter is isStatus, following the JavaBeans boolean naming rule.
         */
        private boolean status;
        private String tyreResourceUrl;
        /**
         * Separate from the outer record's version field.
         */
        private int version;

        public String getColorResourceUrl() {
            return colorResourceUrl;
        }

        public void setColorResourceUrl(String colorResourceUrl) {
            this.colorResourceUrl = colorResourceUrl;
        }

        public int getColourAmount() {
            return colourAmount;
        }

        public void setColourAmount(int colourAmount) {
            this.colourAmount = colourAmount;
        }

        public String getDropJsonOriginName() {
            return dropJsonOriginName;
        }

        public void setDropJsonOriginName(String dropJsonOriginName) {
            this.dropJsonOriginName = dropJsonOriginName;
        }

        public String getDropJsonResourceBucket() {
            return dropJsonResourceBucket;
        }

        public void setDropJsonResourceBucket(String dropJsonResourceBucket) {
            this.dropJsonResourceBucket = dropJsonResourceBucket;
        }

        public int getDropJsonResourceId() {
            return dropJsonResourceId;
        }

        public void setDropJsonResourceId(int dropJsonResourceId) {
            this.dropJsonResourceId = dropJsonResourceId;
        }

        public String getDropJsonResourceKey() {
            return dropJsonResourceKey;
        }

        public void setDropJsonResourceKey(String dropJsonResourceKey) {
            this.dropJsonResourceKey = dropJsonResourceKey;
        }

        public String getDropJsonResourceUrl() {
            return dropJsonResourceUrl;
        }

        public void setDropJsonResourceUrl(String dropJsonResourceUrl) {
            this.dropJsonResourceUrl = dropJsonResourceUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getMoveJsonOriginName() {
            return moveJsonOriginName;
        }

        public void setMoveJsonOriginName(String moveJsonOriginName) {
            this.moveJsonOriginName = moveJsonOriginName;
        }

        public String getMoveJsonResourceBucket() {
            return moveJsonResourceBucket;
        }

        public void setMoveJsonResourceBucket(String moveJsonResourceBucket) {
            this.moveJsonResourceBucket = moveJsonResourceBucket;
        }

        public int getMoveJsonResourceId() {
            return moveJsonResourceId;
        }

        public void setMoveJsonResourceId(int moveJsonResourceId) {
            this.moveJsonResourceId = moveJsonResourceId;
        }

        public String getMoveJsonResourceKey() {
            return moveJsonResourceKey;
        }

        public void setMoveJsonResourceKey(String moveJsonResourceKey) {
            this.moveJsonResourceKey = moveJsonResourceKey;
        }

        public String getMoveJsonResourceUrl() {
            return moveJsonResourceUrl;
        }

        public void setMoveJsonResourceUrl(String moveJsonResourceUrl) {
            this.moveJsonResourceUrl = moveJsonResourceUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        /**
         * Forms the boolean property status together with setStatus.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getTyreResourceUrl() {
            return tyreResourceUrl;
        }

        public void setTyreResourceUrl(String tyreResourceUrl) {
            this.tyreResourceUrl = tyreResourceUrl;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * A static nested class used as the element type of detectionStaffBaseEntityList. Each entry's
     * fields are set one by one through its own setters.
     */
    public static class DetectionStaffBaseEntityListBean {

        /**
         * age is an int held apart from birthDate, which is a String. Neither is computed from the
         * other.
         */
        private int age;
        /**
         * bankCard, education, identification and portrait each have matching origin-name and
         * resource-id fields (portrait has only the id). Those fields are set separately, and a
         * resource id of 0 reads the same as unset.
         */
        private String bankCard;
        private String bankCardOriginName;
        private int bankCardResourceId;
        private String beforeEntryInfo;
        private String birthDate;
        private String cardNumber;
        private String city;
        private String county;
        /**
         * drivingIncome, grossIncome, housingBenefit, positionSalary, postPerformance, postReward,
         * salary, servicePayment, sumPayExpense and transportationBenefit are all ints. Adding
         * them in int arithmetic wraps to a negative value past 2,147,483,647, so large totals
         * need long arithmetic.
         */
        private int drivingIncome;
        private String education;
        private String educationOriginName;
        private int educationResourceId;
        private String entryDatetime;
        private String enumLabel;
        private String gender;
        private String genderDesc;
        /**
         * grossIncome is stored as given and is never computed from the other amount fields here.
         */
        private int grossIncome;
        private int housingBenefit;
        /**
         * Defaults to 0, as in the outer record.
         */
        private int id;
        private String identification;
        private String identificationOriginName;
        private int identificationResourceId;
        private String incumbency;
        private String incumbencyDesc;
        /**
         * Any int is accepted, with no range check.
         */
        private int level;
        private String mgtCreate;
        private String mgtModified;
        /**
         * A plain string that may be null.
         */
        private String mobile;
        private String name;
        private String openingBank;
        private String ownerName;
        private int pickupAmount;
        private String portrait;
        private int portraitResourceId;
        private int positionSalary;
        private int postBaseId;
        private String postBaseName;
        private String postBaseType;
        private int postPerformance;
        private int postReward;
        /**
         * Separate from the template's progress field. Any int is accepted.
         */
        private int progress;
        private String province;
        private int returnAmount;
        /**
         * Kept as a String, so comparing it with enum constants needs a lookup such as valueOf.
         * That lookup throws IllegalArgumentException for unknown text.
         */
        private String roleEnum;
        /**
         * An int that defaults to 0 and is not derived from the other pay fields.
         */
        private int salary;
        private int seniority;
        private int serviceDuration;
        private int servicePayment;
        /**
         * Defaults to false and is read through isStatus.
         */
        private boolean status;
        /**
         * storeBaseId, storeBaseKey, storeBaseName and storeBaseNameKey are stored apart from each
         * other and from the outer record's store fields. A change to one leaves the rest
         * untouched.
         */
        private int storeBaseId;
        private String storeBaseKey;
        private String storeBaseName;
        private String storeBaseNameKey;
        /**
         * These sums are stored as given and are not recomputed inside this class.
         */
        private int sumOverseeServiceVariantDuration;
        private int sumPayExpense;
        private int sumServiceVariantDuration;
        private int targetFixValue;
        private int transportationBenefit;
        private int version;
        /**
         * Holds boxed Integers, so an element may be null, and unboxing a null element into an int
         * throws a NullPointerException. The list itself is null until set.
         */
        private List<Integer> targetGroup;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBankCard() {
            return bankCard;
        }

        public void setBankCard(String bankCard) {
            this.bankCard = bankCard;
        }

        public String getBankCardOriginName() {
            return bankCardOriginName;
        }

        public void setBankCardOriginName(String bankCardOriginName) {
            this.bankCardOriginName = bankCardOriginName;
        }

        /**
         * Returns 0 when no resource id was set.
         */
        public int getBankCardResourceId() {
            return bankCardResourceId;
        }

        public void setBankCardResourceId(int bankCardResourceId) {
            this.bankCardResourceId = bankCardResourceId;
        }

        public String getBeforeEntryInfo() {
            return beforeEntryInfo;
        }

        public void setBeforeEntryInfo(String beforeEntryInfo) {
            this.beforeEntryInfo = beforeEntryInfo;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public int getDrivingIncome() {
            return drivingIncome;
        }

        public void setDrivingIncome(int drivingIncome) {
            this.drivingIncome = drivingIncome;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEducationOriginName() {
            return educationOriginName;
        }

        public void setEducationOriginName(String educationOriginName) {
            this.educationOriginName = educationOriginName;
        }

        public int getEducationResourceId() {
            return educationResourceId;
        }

        public void setEducationResourceId(int educationResourceId) {
            this.educationResourceId = educationResourceId;
        }

        public String getEntryDatetime() {
            return entryDatetime;
        }

        public void setEntryDatetime(String entryDatetime) {
            this.entryDatetime = entryDatetime;
        }

        public String getEnumLabel() {
            return enumLabel;
        }

        public void setEnumLabel(String enumLabel) {
            this.enumLabel = enumLabel;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGenderDesc() {
            return genderDesc;
        }

        public void setGenderDesc(String genderDesc) {
            this.genderDesc = genderDesc;
        }

        public int getGrossIncome() {
            return grossIncome;
        }

        public void setGrossIncome(int grossIncome) {
            this.grossIncome = grossIncome;
        }

        public int getHousingBenefit() {
            return housingBenefit;
        }

        public void setHousingBenefit(int housingBenefit) {
            this.housingBenefit = housingBenefit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getIdentificationOriginName() {
            return identificationOriginName;
        }

        public void setIdentificationOriginName(String identificationOriginName) {
            this.identificationOriginName = identificationOriginName;
        }

        public int getIdentificationResourceId() {
            return identificationResourceId;
        }

        public void setIdentificationResourceId(int identificationResourceId) {
            this.identificationResourceId = identificationResourceId;
        }

        public String getIncumbency() {
            return incumbency;
        }

        public void setIncumbency(String incumbency) {
            this.incumbency = incumbency;
        }

        public String getIncumbencyDesc() {
            return incumbencyDesc;
        }

        public void setIncumbencyDesc(String incumbencyDesc) {
            this.incumbencyDesc = incumbencyDesc;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public int getPickupAmount() {
            return pickupAmount;
        }

        public void setPickupAmount(int pickupAmount) {
            this.pickupAmount = pickupAmount;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public int getPortraitResourceId() {
            return portraitResourceId;
        }

        public void setPortraitResourceId(int portraitResourceId) {
            this.portraitResourceId = portraitResourceId;
        }

        public int getPositionSalary() {
            return positionSalary;
        }

        public void setPositionSalary(int positionSalary) {
            this.positionSalary = positionSalary;
        }

        public int getPostBaseId() {
            return postBaseId;
        }

        public void setPostBaseId(int postBaseId) {
            this.postBaseId = postBaseId;
        }

        public String getPostBaseName() {
            return postBaseName;
        }

        public void setPostBaseName(String postBaseName) {
            this.postBaseName = postBaseName;
        }

        public String getPostBaseType() {
            return postBaseType;
        }

        public void setPostBaseType(String postBaseType) {
            this.postBaseType = postBaseType;
        }

        public int getPostPerformance() {
            return postPerformance;
        }

        public void setPostPerformance(int postPerformance) {
            this.postPerformance = postPerformance;
        }

        public int getPostReward() {
            return postReward;
        }

        public void setPostReward(int postReward) {
            this.postReward = postReward;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(int returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getRoleEnum() {
            return roleEnum;
        }

        public void setRoleEnum(String roleEnum) {
            this.roleEnum = roleEnum;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public int getSeniority() {
            return seniority;
        }

        public void setSeniority(int seniority) {
            this.seniority = seniority;
        }

        public int getServiceDuration() {
            return serviceDuration;
        }

        public void setServiceDuration(int serviceDuration) {
            this.serviceDuration = serviceDuration;
        }

        public int getServicePayment() {
            return servicePayment;
        }

        public void setServicePayment(int servicePayment) {
            this.servicePayment = servicePayment;
        }

        /**
         * Part of the boolean property status, as in CarPicTempletBean.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getStoreBaseId() {
            return storeBaseId;
        }

        public void setStoreBaseId(int storeBaseId) {
            this.storeBaseId = storeBaseId;
        }

        public String getStoreBaseKey() {
            return storeBaseKey;
        }

        public void setStoreBaseKey(String storeBaseKey) {
            this.storeBaseKey = storeBaseKey;
        }

        public String getStoreBaseName() {
            return storeBaseName;
        }

        public void setStoreBaseName(String storeBaseName) {
            this.storeBaseName = storeBaseName;
        }

        public String getStoreBaseNameKey() {
            return storeBaseNameKey;
        }

        public void setStoreBaseNameKey(String storeBaseNameKey) {
            this.storeBaseNameKey = storeBaseNameKey;
        }

        public int getSumOverseeServiceVariantDuration() {
            return sumOverseeServiceVariantDuration;
        }

        public void setSumOverseeServiceVariantDuration(int sumOverseeServiceVariantDuration) {
            this.sumOverseeServiceVariantDuration = sumOverseeServiceVariantDuration;
        }

        public int getSumPayExpense() {
            return sumPayExpense;
        }

        public void setSumPayExpense(int sumPayExpense) {
            this.sumPayExpense = sumPayExpense;
        }

        public int getSumServiceVariantDuration() {
            return sumServiceVariantDuration;
        }

        public void setSumServiceVariantDuration(int sumServiceVariantDuration) {
            this.sumServiceVariantDuration = sumServiceVariantDuration;
        }

        public int getTargetFixValue() {
            return targetFixValue;
        }

        public void setTargetFixValue(int targetFixValue) {
            this.targetFixValue = targetFixValue;
        }

        public int getTransportationBenefit() {
            return transportationBenefit;
        }

        public void setTransportationBenefit(int transportationBenefit) {
            this.transportationBenefit = transportationBenefit;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the live list or null. Changes made through the result change this entry.
         */
        public List<Integer> getTargetGroup() {
            return targetGroup;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * visible here.
         */
        public void setTargetGroup(List<Integer> targetGroup) {
            this.targetGroup = targetGroup;
        }
    }
}
