/*
 * Holds one vehicle's details as plain fields, with a getter and setter for each and no other
 * logic. Nothing is checked or converted on the way in or out: each setter stores its argument as
 * given, and each getter returns it. Its sibling ObtainQrBean2 carries the same kinds of fields,
 * but some have different types.
 */
package com.pelteza.bba.view.scan.bean;

/**
 * All setters accept any value, including null for the String fields. No method depends on another
 * having been called first.
 */
public class ObtainQrBean {

    private String brandName;
    private String engineModel;
    private String seriesName;
    private String num;
    private String typeName;
    private String engineType;
    /**
     * Stored as a double here, while ObtainQrBean2 keeps the field of the same name as a String.
     * Moving a value between the two beans needs a conversion in one direction or the other.
     */
    private double oilInjection;
    private String styleName;
    private String chassis;
    private String bindingToken;
    /**
     * The int fields from here down default to 0 on a new instance. A value of 0 therefore looks
     * the same whether it was set to 0 or never set.
     */
    private int currentMiles;
    private int carId;
    private String gearBoxType;
    private int carOwnerId;
    private String volume;
    /**
     * Held as an int here but as a String in ObtainQrBean2.
     */
    private int carAge;
    private String chassisModel;
    private String gearBoxModel;
    /**
     * Kept as a String, whereas ObtainQrBean2 types the field with the same name as Object.
     */
    private String lastDetectionTime;
    private String drivingType;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public double getOilInjection() {
        return oilInjection;
    }

    public void setOilInjection(double oilInjection) {
        this.oilInjection = oilInjection;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public String getBindingToken() {
        return bindingToken;
    }

    public void setBindingToken(String bindingToken) {
        this.bindingToken = bindingToken;
    }

    public int getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(int currentMiles) {
        this.currentMiles = currentMiles;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getGearBoxType() {
        return gearBoxType;
    }

    public void setGearBoxType(String gearBoxType) {
        this.gearBoxType = gearBoxType;
    }

    public int getCarOwnerId() {
        return carOwnerId;
    }

    public void setCarOwnerId(int carOwnerId) {
        this.carOwnerId = carOwnerId;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public int getCarAge() {
        return carAge;
    }

    public void setCarAge(int carAge) {
        this.carAge = carAge;
    }

    public String getChassisModel() {
        return chassisModel;
    }

    public void setChassisModel(String chassisModel) {
        this.chassisModel = chassisModel;
    }

    public String getGearBoxModel() {
        return gearBoxModel;
    }

    public void setGearBoxModel(String gearBoxModel) {
        this.gearBoxModel = gearBoxModel;
    }

    public String getLastDetectionTime() {
        return lastDetectionTime;
    }

    public void setLastDetectionTime(String lastDetectionTime) {
        this.lastDetectionTime = lastDetectionTime;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }
}
