/*
 * Holds one car record as plain mutable properties, plus a static nested template object that
 * groups resource URLs, ids and a progress value, and builds debug strings from both. Every
 * accessor reads or writes exactly one field, with no validation, copying or derived value, so a
 * getter returns the very reference its setter stored. No call order is required. Unset int and
 * double fields read as 0 and 0.0, booleans as false, and reference fields as null.
 */
package com.pelteza.bba.view.main.home.bean;

public class MineCarBean2 {
    /**
     * Declared as Object, like every percent field here except totalPercent, so the getter gives
     * no numeric type; code doing arithmetic must check and cast the runtime value, and a cast to
     * the wrong class throws ClassCastException.
     */
    private Object brakePercent;
    private int brandId;
    private String brandName;
    private Object carAge;
    /**
     * Null until setCarPicTemplet is called, so a chained call such as
     * getCarPicTemplet().getName() throws NullPointerException when no template was stored.
     */
    private CarPicTempletBean carPicTemplet;
    private Object chassisDesc;
    private Object chassisModel;
    private String color;
    private String colorDesc;
    private Object coolingPercent;
    /**
     * Primitive, so a value that was never set cannot be told apart from a real 0.
     */
    private int currentMiles;
    private Object drivePowerPercent;
    private Object drivingTypeDesc;
    private Object engineModel;
    private Object engineTypeDesc;
    private Object factoryElectricPercent;
    private Object factoryOilPercent;
    private Object gearBoxModel;
    private Object gearBoxTypeDesc;
    private int id;
    private Object memberName;
    private String mgtCreate;
    private String num;
    private Object oilInjection;
    private Object perMiles;
    private Object productionDate;
    private int seriesId;
    private String seriesName;
    private int staffBaseId;
    private Object staffBaseName;
    private int storeBaseId;
    private Object storeBaseName;
    private int styleId;
    private String styleName;
    private int times;
    /**
     * The only percent field held as a primitive: it reads 0.0 when never set, and string
     * concatenation prints it in double form, for example 85.0 rather than 85.
     */
    private double totalPercent;
    private Object typeEngineDesc;
    private int typeId;
    private String typeName;
    private Object tyrePercent;
    private int version;
    private String vin;
    private String vipNameItem;
    private String vipTypeItem;
    private Object volumeDesc;
    /**
     * Defaults to false; its accessor uses the is prefix rather than get.
     */
    private boolean detectionReportStatus;
    private String detectionReportUrl;
    /**
     * Stored independently of carPicTemplet's own name; setting either one leaves the other
     * unchanged.
     */
    private String carPicTempletName;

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

    public String getCarPicTempletName() {
        return carPicTempletName;
    }

    public void setCarPicTempletName(String carPicTempletName) {
        this.carPicTempletName = carPicTempletName;
    }    public static class CarPicTempletBean {
        private String brakeResourceUrl;
        private String lightResourceUrl;
        private String colorResourceUrl;
        /**
         * Typed Object, so callers must check the runtime type before treating it as a count.
         */
        private Object colourAmount;
        /**
         * Each id/URL pair, drop and move, is stored as two separate fields; nothing here keeps an
         * id consistent with its URL.
         */
        private int dropJsonResourceId;
        private String dropJsonResourceUrl;
        private int id;
        private String mgtCreate;
        private String mgtModified;
        private int moveJsonResourceId;
        private String moveJsonResourceUrl;
        private String name;
        /**
         * Primitive int with no range check; it reads 0 until set.
         */
        private int progress;
        private boolean status;
        private String tyreResourceUrl;
        private int version;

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

        /**
         * The template's own id, separate from the outer bean's id field.
         */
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

        /**
         * Returns false until setStatus(true) is called.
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

        @Override
        public String toString() {
            // String fields are printed in single quotes and numbers and booleans bare, with null
            // strings shown as 'null'; brakeResourceUrl and lightResourceUrl are not part of this
            // text. For example, name "A" and progress 3 give ..., name='A', progress=3, ....
            return "CarPicTempletBean{" +
                    "colorResourceUrl='" + colorResourceUrl + '\'' +
                    ", colourAmount=" + colourAmount +
                    ", dropJsonResourceId=" + dropJsonResourceId +
                    ", dropJsonResourceUrl='" + dropJsonResourceUrl + '\'' +
                    ", id=" + id +
                    ", mgtCreate='" + mgtCreate + '\'' +
                    ", mgtModified='" + mgtModified + '\'' +
                    ", moveJsonResourceId=" + moveJsonResourceId +
                    ", moveJsonResourceUrl='" + moveJsonResourceUrl + '\'' +
                    ", name='" + name + '\'' +
                    ", progress=" + progress +
                    ", status=" + status +
                    ", tyreResourceUrl='" + tyreResourceUrl + '\'' +
                    ", version=" + version +
                    '}';
        }
    }

    /**
     * Returns the stored object unchanged; its runtime type is whatever the setter received.
     */
    public Object getBrakePercent() {
        return brakePercent;
    }

    public void setBrakePercent(Object brakePercent) {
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

    public Object getCarAge() {
        return carAge;
    }

    public void setCarAge(Object carAge) {
        this.carAge = carAge;
    }

    /**
     * Returns the same nested instance this bean holds, so setters called on the result change
     * what this bean later returns and prints.
     */
    public CarPicTempletBean getCarPicTemplet() {
        return carPicTemplet;
    }

    /**
     * Replaces the held reference without a null check; passing null makes later chained getter
     * calls throw.
     */
    public void setCarPicTemplet(CarPicTempletBean carPicTemplet) {
        this.carPicTemplet = carPicTemplet;
    }

    public Object getChassisDesc() {
        return chassisDesc;
    }

    public void setChassisDesc(Object chassisDesc) {
        this.chassisDesc = chassisDesc;
    }

    public Object getChassisModel() {
        return chassisModel;
    }

    public void setChassisModel(Object chassisModel) {
        this.chassisModel = chassisModel;
    }

    /**
     * color and colorDesc are two separate strings; setting one does not update the other.
     */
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

    public Object getCoolingPercent() {
        return coolingPercent;
    }

    public void setCoolingPercent(Object coolingPercent) {
        this.coolingPercent = coolingPercent;
    }

    /**
     * Returns 0 both for a real zero reading and for a field that was never set.
     */
    public int getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(int currentMiles) {
        this.currentMiles = currentMiles;
    }

    public Object getDrivePowerPercent() {
        return drivePowerPercent;
    }

    public void setDrivePowerPercent(Object drivePowerPercent) {
        this.drivePowerPercent = drivePowerPercent;
    }

    public Object getDrivingTypeDesc() {
        return drivingTypeDesc;
    }

    public void setDrivingTypeDesc(Object drivingTypeDesc) {
        this.drivingTypeDesc = drivingTypeDesc;
    }

    public Object getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(Object engineModel) {
        this.engineModel = engineModel;
    }

    public Object getEngineTypeDesc() {
        return engineTypeDesc;
    }

    public void setEngineTypeDesc(Object engineTypeDesc) {
        this.engineTypeDesc = engineTypeDesc;
    }

    public Object getFactoryElectricPercent() {
        return factoryElectricPercent;
    }

    public void setFactoryElectricPercent(Object factoryElectricPercent) {
        this.factoryElectricPercent = factoryElectricPercent;
    }

    public Object getFactoryOilPercent() {
        return factoryOilPercent;
    }

    public void setFactoryOilPercent(Object factoryOilPercent) {
        this.factoryOilPercent = factoryOilPercent;
    }

    public Object getGearBoxModel() {
        return gearBoxModel;
    }

    public void setGearBoxModel(Object gearBoxModel) {
        this.gearBoxModel = gearBoxModel;
    }

    public Object getGearBoxTypeDesc() {
        return gearBoxTypeDesc;
    }

    public void setGearBoxTypeDesc(Object gearBoxTypeDesc) {
        this.gearBoxTypeDesc = gearBoxTypeDesc;
    }

    /**
     * The record's own id; the nested template carries its own, separate id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getMemberName() {
        return memberName;
    }

    public void setMemberName(Object memberName) {
        this.memberName = memberName;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    /**
     * Kept as a String, so any leading zeros or letters are returned exactly as stored.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public Object getOilInjection() {
        return oilInjection;
    }

    public void setOilInjection(Object oilInjection) {
        this.oilInjection = oilInjection;
    }

    public Object getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(Object perMiles) {
        this.perMiles = perMiles;
    }

    public Object getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(Object productionDate) {
        this.productionDate = productionDate;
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

    public Object getStaffBaseName() {
        return staffBaseName;
    }

    public void setStaffBaseName(Object staffBaseName) {
        this.staffBaseName = staffBaseName;
    }

    public int getStoreBaseId() {
        return storeBaseId;
    }

    public void setStoreBaseId(int storeBaseId) {
        this.storeBaseId = storeBaseId;
    }

    public Object getStoreBaseName() {
        return storeBaseName;
    }

    public void setStoreBaseName(Object storeBaseName) {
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

    /**
     * Returns 0 until set; no bounds are enforced.
     */
    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Returns 0.0 when never set; the value is not clamped to any range.
     */
    public double getTotalPercent() {
        return totalPercent;
    }

    /**
     * Stores the argument as given, including negative, NaN or infinite values.
     */
    public void setTotalPercent(double totalPercent) {
        this.totalPercent = totalPercent;
    }

    public Object getTypeEngineDesc() {
        return typeEngineDesc;
    }

    public void setTypeEngineDesc(Object typeEngineDesc) {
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

    public Object getTyrePercent() {
        return tyrePercent;
    }

    public void setTyrePercent(Object tyrePercent) {
        this.tyrePercent = tyrePercent;
    }

    /**
     * Plain int; nothing here increments or compares it.
     */
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Stored and returned as given, with no length or format check.
     */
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

    public Object getVolumeDesc() {
        return volumeDesc;
    }

    public void setVolumeDesc(Object volumeDesc) {
        this.volumeDesc = volumeDesc;
    }

    @Override
    public String toString() {
        // Object-typed fields print through their own toString with no quotes, so a String held in
        // one appears unquoted. For example, color "red" shows as color='red', while chassisDesc
        // set to "red" shows as chassisDesc=red. carPicTemplet is expanded through
        // CarPicTempletBean.toString, or printed as null when unset. detectionReportStatus,
        // detectionReportUrl and carPicTempletName are not part of this text.
        return "MineCarBean2{" +
                "brakePercent=" + brakePercent +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", carAge=" + carAge +
                ", carPicTemplet=" + carPicTemplet +
                ", chassisDesc=" + chassisDesc +
                ", chassisModel=" + chassisModel +
                ", color='" + color + '\'' +
                ", colorDesc='" + colorDesc + '\'' +
                ", coolingPercent=" + coolingPercent +
                ", currentMiles=" + currentMiles +
                ", drivePowerPercent=" + drivePowerPercent +
                ", drivingTypeDesc=" + drivingTypeDesc +
                ", engineModel=" + engineModel +
                ", engineTypeDesc=" + engineTypeDesc +
                ", factoryElectricPercent=" + factoryElectricPercent +
                ", factoryOilPercent=" + factoryOilPercent +
                ", gearBoxModel=" + gearBoxModel +
                ", gearBoxTypeDesc=" + gearBoxTypeDesc +
                ", id=" + id +
                ", memberName=" + memberName +
                ", mgtCreate='" + mgtCreate + '\'' +
                ", num='" + num + '\'' +
                ", oilInjection=" + oilInjection +
                ", perMiles=" + perMiles +
                ", productionDate=" + productionDate +
                ", seriesId=" + seriesId +
                ", seriesName='" + seriesName + '\'' +
                ", staffBaseId=" + staffBaseId +
                ", staffBaseName=" + staffBaseName +
                ", storeBaseId=" + storeBaseId +
                ", storeBaseName=" + storeBaseName +
                ", styleId=" + styleId +
                ", styleName='" + styleName + '\'' +
                ", times=" + times +
                ", totalPercent=" + totalPercent +
                ", typeEngineDesc=" + typeEngineDesc +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", tyrePercent=" + tyrePercent +
                ", version=" + version +
                ", vin='" + vin + '\'' +
                ", vipNameItem='" + vipNameItem + '\'' +
                ", vipTypeItem='" + vipTypeItem + '\'' +
                ", volumeDesc=" + volumeDesc +
                '}';
    }
}
