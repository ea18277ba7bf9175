/*
 * Holds one record as plain fields with a getter and setter each, plus two nested record types for
 * the entries of its two lists: camera devices and staff. No method checks, converts or copies
 * anything. Each setter stores its argument as given and each getter returns it unchanged, so null
 * strings and lists stay null, unset ints read 0 and unset booleans read false. Time values are
 * kept as strings and never parsed here, so their format is whatever the producer supplied.
 */
package com.pelteza.bba.view.main.live.bean;

import java.util.List;

/**
 * Top-level record. Its two list fields are its only links to the nested types, and nothing here
 * keeps hasCameraInfo in step with whether deviceCameraList has entries.
 */
public class LiveBean2 {

    private String carAndServiceInfo;
    /**
     * Each StaffInfoBean also has a workBaseId, and no code here requires the two values to match.
     */
    private int workBaseId;
    private String msg;
    private String storeAndStationInfo;
    /**
     * Stored as received; no code here compares it with startTime or checks that one comes before
     * the other.
     */
    private String completeTime;
    private boolean hasCameraInfo;
    private String startTime;
    private List<DeviceCameraListBean> deviceCameraList;
    private List<StaffInfoBean> staffInfo;

    public String getCarAndServiceInfo() {
        return carAndServiceInfo;
    }

    public void setCarAndServiceInfo(String carAndServiceInfo) {
        this.carAndServiceInfo = carAndServiceInfo;
    }

    public int getWorkBaseId() {
        return workBaseId;
    }

    public void setWorkBaseId(int workBaseId) {
        this.workBaseId = workBaseId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStoreAndStationInfo() {
        return storeAndStationInfo;
    }

    public void setStoreAndStationInfo(String storeAndStationInfo) {
        this.storeAndStationInfo = storeAndStationInfo;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * Accessor for the field hasCameraInfo, using the boolean is prefix; it returns false until
     * set.
     */
    public boolean isHasCameraInfo() {
        return hasCameraInfo;
    }

    public void setHasCameraInfo(boolean hasCameraInfo) {
        this.hasCameraInfo = hasCameraInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * bean; it is null until setDeviceCameraList is called.
     */
    public List<DeviceCameraListBean> getDeviceCameraList() {
        return deviceCameraList;
    }

    public void setDeviceCameraList(List<DeviceCameraListBean> deviceCameraList) {
        this.deviceCameraList = deviceCameraList;
    }

    public List<StaffInfoBean> getStaffInfo() {
        return staffInfo;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * through getStaffInfo.
     */
    public void setStaffInfo(List<StaffInfoBean> staffInfo) {
        this.staffInfo = staffInfo;
    }

    /**
     * One camera device entry of deviceCameraList. Besides its own id it carries a station id, a
     * channel and a video id as ints, and string fields for access values and an expiry time, all
     * plain storage with no validation.
     */
    public static class DeviceCameraListBean {

        private String accessToken;
        private String appKey;
        private String appSecret;
        private String deviceNumber;
        /**
         * Primitive ints such as this one cannot signal absence: a missing value and a real 0 both
         * read back as 0.
         */
        private int deviceVideoChannel;
        private int deviceVideoId;
        private String expireTime;
        private int id;
        private int stationBaseId;
        /**
         * A boolean here, whereas StaffInfoBean keeps status as an int, so the two are not
         * interchangeable.
         */
        private boolean status;
        private int version;
        /**
         * These four fields are typed Object, so any value can be stored and a reader must check
         * its runtime type before casting; mgtCreate is a String in StaffInfoBean but an Object
         * here.
         */
        private Object mgtCreate;
        private Object retrieve;
        private Object stationBaseName;
        private Object storeBaseId;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public int getDeviceVideoChannel() {
            return deviceVideoChannel;
        }

        public void setDeviceVideoChannel(int deviceVideoChannel) {
            this.deviceVideoChannel = deviceVideoChannel;
        }

        public int getDeviceVideoId() {
            return deviceVideoId;
        }

        public void setDeviceVideoId(int deviceVideoId) {
            this.deviceVideoId = deviceVideoId;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStationBaseId() {
            return stationBaseId;
        }

        public void setStationBaseId(int stationBaseId) {
            this.stationBaseId = stationBaseId;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public Object getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(Object mgtCreate) {
            this.mgtCreate = mgtCreate;
        }

        public Object getRetrieve() {
            return retrieve;
        }

        public void setRetrieve(Object retrieve) {
            this.retrieve = retrieve;
        }

        public Object getStationBaseName() {
            return stationBaseName;
        }

        public void setStationBaseName(Object stationBaseName) {
            this.stationBaseName = stationBaseName;
        }

        public Object getStoreBaseId() {
            return storeBaseId;
        }

        public void setStoreBaseId(Object storeBaseId) {
            this.storeBaseId = storeBaseId;
        }
    }

    /**
     * One staff entry of staffInfo, again plain storage. It repeats the workBaseId and startTime
     * names used by the outer record, and stationBaseName is a String here but an Object in
     * DeviceCameraListBean.
     */
    public static class StaffInfoBean {

        /**
         * Typed Object, unlike startTime which is a String, so code that reads the end and start
         * of a staff entry has to handle two different types.
         */
        private Object endTime;
        private String evaluate;
        private int id;
        private String impression;
        private String mgtCreate;
        private String mgtModified;
        private String remark;
        private int staffBaseId;
        private int staffBaseLevel;
        private String staffBaseName;
        private String staffBasePortrait;
        /**
         * An int kept alongside the string staffBasePortrait; the class does not relate one to the
         * other, and it reads 0 until set.
         */
        private int staffBasePortraitResourceId;
        private String staffBasePostBaseName;
        private String startTime;
        private String stationBaseName;
        /**
         * Integer status, so any int value is accepted; no set of allowed values is enforced here.
         */
        private int status;
        private int version;
        private int workBaseId;

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImpression() {
            return impression;
        }

        public void setImpression(String impression) {
            this.impression = impression;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStaffBaseId() {
            return staffBaseId;
        }

        public void setStaffBaseId(int staffBaseId) {
            this.staffBaseId = staffBaseId;
        }

        public int getStaffBaseLevel() {
            return staffBaseLevel;
        }

        public void setStaffBaseLevel(int staffBaseLevel) {
            this.staffBaseLevel = staffBaseLevel;
        }

        public String getStaffBaseName() {
            return staffBaseName;
        }

        public void setStaffBaseName(String staffBaseName) {
            this.staffBaseName = staffBaseName;
        }

        public String getStaffBasePortrait() {
            return staffBasePortrait;
        }

        public void setStaffBasePortrait(String staffBasePortrait) {
            this.staffBasePortrait = staffBasePortrait;
        }

        public int getStaffBasePortraitResourceId() {
            return staffBasePortraitResourceId;
        }

        public void setStaffBasePortraitResourceId(int staffBasePortraitResourceId) {
            this.staffBasePortraitResourceId = staffBasePortraitResourceId;
        }

        public String getStaffBasePostBaseName() {
            return staffBasePostBaseName;
        }

        public void setStaffBasePostBaseName(String staffBasePostBaseName) {
            this.staffBasePostBaseName = staffBasePostBaseName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStationBaseName() {
            return stationBaseName;
        }

        public void setStationBaseName(String stationBaseName) {
            this.stationBaseName = stationBaseName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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
    }
}
