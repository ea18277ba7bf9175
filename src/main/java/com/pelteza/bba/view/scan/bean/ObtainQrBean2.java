/*
 * Holds one vehicle's details, together with a nested CarTempletBean of resource URLs, ids and
 * status values. Each getter and setter passes its value straight through with no checks. Both
 * classes implement Serializable, so the outer bean can be serialized along with the nested object
 * it refers to. Each class overrides toString to build a JSON-like text from its fields.
 */
package com.pelteza.bba.view.scan.bean;

import java.io.Serializable;

/**
 * Java serialization also writes every non-transient field, so carTemplet must hold a Serializable
 * type. That is why the nested class implements the interface too. Without it, serializing an
 * instance whose carTemplet is set would throw NotSerializableException.
 */
public class ObtainQrBean2 implements Serializable{

    private String brandName;
    private String engineModel;
    private String color;
    private String seriesName;
    private String num;
    /**
     * Refers to the nested object that toString prints inline. The getter and setter pass this
     * reference, not a copy, so changes made through it show up in this bean.
     */
    private CarTempletBean carTemplet;
    private String typeName;
    private String engineType;
    /**
     * A String here, though ObtainQrBean has a double field of the same name. toString still
     * prints it without quotes.
     */
    private String oilInjection;
    private String styleName;
    private String chassis;
    private String bindingToken;
    /**
     * Primitive fields like this one and the next three default to 0, so an unset value reads as
     * 0.
     */
    private int currentMiles;
    private int carId;
    private String gearBoxType;
    private int carOwnerId;
    private String volume;
    /**
     * Unlike ObtainQrBean, car age is a String here and is printed with quotes.
     */
    private String carAge;
    private String chassisModel;
    private String gearBoxModel;
    /**
     * Typed as Object, so any value type can be stored. toString prints it through its own
     * toString, or as null when unset.
     */
    private Object lastDetectionTime;
    private String drivingType;
    private String colorDesc;

    @Override
    public String toString() {
        // Builds a brace-wrapped list of all 23 fields, with keys in double quotes. String fields
        // are wrapped in single quotes, while numbers, oilInjection, lastDetectionTime and
        // carTemplet are printed bare. For example, brandName "A" and carId 7 become
        // {"brandName":'A', … "carId":7, …}. A null String field prints as 'null' inside the
        // quotes.
        return "{" +
                "\"brandName\":'" + brandName + '\'' +
                ", \"engineModel\":'" + engineModel + '\'' +
                ", \"color\":'" + color + '\'' +
                ", \"seriesName\":'" + seriesName + '\'' +
                ", \"num\":'" + num + '\'' +
                ", \"carTemplet\":" + carTemplet +
                ", \"typeName\":'" + typeName + '\'' +
                ", \"engineType\":'" + engineType + '\'' +
                ", \"oilInjection\":" + oilInjection +
                ", \"styleName\":'" + styleName + '\'' +
                ", \"chassis\":'" + chassis + '\'' +
                ", \"bindingToken\":'" + bindingToken + '\'' +
                ", \"currentMiles\":" + currentMiles +
                ", \"carId\":" + carId +
                ", \"gearBoxType\":'" + gearBoxType + '\'' +
                ", \"carOwnerId\":" + carOwnerId +
                ", \"volume\":'" + volume + '\'' +
                ", \"carAge\":'" + carAge + '\'' +
                ", \"chassisModel\":'" + chassisModel + '\'' +
                ", \"gearBoxModel\":'" + gearBoxModel + '\'' +
                ", \"lastDetectionTime\":" + lastDetectionTime +
                ", \"drivingType\":'" + drivingType + '\'' +
                ", \"colorDesc\":'" + colorDesc + '\'' +
                '}';
    }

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public CarTempletBean getCarTemplet() {
        return carTemplet;
    }

    public void setCarTemplet(CarTempletBean carTemplet) {
        this.carTemplet = carTemplet;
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

    public String getOilInjection() {
        return oilInjection;
    }

    public void setOilInjection(String oilInjection) {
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

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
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

    /**
     * Callers get back an Object and must check its runtime type before using it as any specific
     * type.
     */
    public Object getLastDetectionTime() {
        return lastDetectionTime;
    }

    public void setLastDetectionTime(Object lastDetectionTime) {
        this.lastDetectionTime = lastDetectionTime;
    }

    public String getDrivingType() {
        return drivingType;
    }

    public void setDrivingType(String drivingType) {
        this.drivingType = drivingType;
    }

    public String getColorDesc() {
        return colorDesc;
    }

    public void setColorDesc(String colorDesc) {
        this.colorDesc = colorDesc;
    }

    /**
     * Describes the template a vehicle refers to: resource URLs, their ids, and progress, status
     * and version values. It is a static nested class, so it keeps no link to an outer instance
     * and can be created and serialized by itself.
     */
    public static class CarTempletBean implements Serializable {

        private String colorResourceUrl;
        /**
         * Typed as Object. In toString it prints bare, through its own toString, or as null.
         */
        private Object colourAmount;
        private int dropJsonResourceId;
        private String dropJsonResourceUrl;
        private int id;
        private String mgtCreate;
        private String mgtModified;
        private int moveJsonResourceId;
        private String moveJsonResourceUrl;
        private String name;
        private int progress;
        /**
         * A primitive boolean, so it is false until it is set. Its getter is named isStatus,
         * following the JavaBeans style for boolean properties.
         */
        private boolean status;
        private String tyreResourceUrl;
        private int version;
        private String brakeResourceUrl;
        private String lightResourceUrl;

        @Override
        public String toString() {
            // Uses the same format as the outer toString: quoted keys, single-quoted strings, and
            // bare numbers and booleans. It covers fourteen of the sixteen fields.
            // brakeResourceUrl and lightResourceUrl are not included, so their values never show
            // up in this text.
            return "{" +
                    "\"colorResourceUrl\":'" + colorResourceUrl + '\'' +
                    ", \"colourAmount\":" + colourAmount +
                    ", \"dropJsonResourceId\":" + dropJsonResourceId +
                    ", \"dropJsonResourceUrl\":'" + dropJsonResourceUrl + '\'' +
                    ", \"id\":" + id +
                    ", \"mgtCreate\":'" + mgtCreate + '\'' +
                    ", \"mgtModified\":'" + mgtModified + '\'' +
                    ", \"moveJsonResourceId\":" + moveJsonResourceId +
                    ", \"moveJsonResourceUrl\":'" + moveJsonResourceUrl + '\'' +
                    ", \"name\":'" + name + '\'' +
                    ", \"progress\":" + progress +
                    ", \"status\":" + status +
                    ", \"tyreResourceUrl\":'" + tyreResourceUrl + '\'' +
                    ", \"version\":" + version +
                    '}';
        }

        /**
         * This field and lightResourceUrl are read and written only through their accessors. They
         * do not appear in the toString output above.
         */
        public String getBrakeResourceUrl() {
            return brakeResourceUrl;
        }

        public void setBrakeResourceUrl(String brakeResourceUrl) {
            this.brakeResourceUrl = brakeResourceUrl;
        }

        public String getLightResourceUrl() {
            return lightResourceUrl;
        }

        public void setLightResourceUrl(String lightResourceUrl) {
            this.lightResourceUrl = lightResourceUrl;
        }

        public String getColorResourceUrl() {
            return colorResourceUrl;
        }

        public void setColorResourceUrl(String colorResourceUrl) {
            this.colorResourceUrl = colorResourceUrl;
        }

        public Object getColourAmount() {
            return colourAmount;
        }

        public void setColourAmount(Object colourAmount) {
            this.colourAmount = colourAmount;
        }

        /**
         * The int ids and counters from here on default to 0 when the object is first created.
         */
        public int getDropJsonResourceId() {
            return dropJsonResourceId;
        }

        public void setDropJsonResourceId(int dropJsonResourceId) {
            this.dropJsonResourceId = dropJsonResourceId;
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

        public int getMoveJsonResourceId() {
            return moveJsonResourceId;
        }

        public void setMoveJsonResourceId(int moveJsonResourceId) {
            this.moveJsonResourceId = moveJsonResourceId;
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
}
