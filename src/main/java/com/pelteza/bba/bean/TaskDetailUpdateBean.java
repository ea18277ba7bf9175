/*
 * Carries task details in a second shape. The outer class holds three lists: per-service detail
 * entries, plain service names and execution sections. Each list element is a static nested class,
 * and the detail entries in turn own lists of procedure steps, staff, vehicle evaluations and
 * products, each with its own nested element type. Nothing here validates, links or derives
 * values: accessors read or write one field, and list getters and setters hand over the same
 * reference without copying. Every class in the tree implements Serializable, so serializing the
 * outer object also serializes every reachable element, provided the chosen List implementations
 * are serializable.
 */
package com.pelteza.bba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No code ties serviceBaseNameList to the serviceBaseName values inside the two element lists, and
 * their sizes and order are not kept in step. Callers that pair them by index must ensure the
 * match themselves.
 */
public class TaskDetailUpdateBean implements Serializable {

    /**
     * Each list starts as null and stays null until set, so readers must check for null as well as
     * for an empty list.
     */
    private List<ServiceBaseDetailListBean> serviceBaseDetailList;
    private List<String> serviceBaseNameList;
    private List<ServiceBaseExecuteSectionListBean> serviceBaseExecuteSectionList;

    /**
     * Returns the stored list itself. Changes made through the result, here and in every list
     * getter of this file, alter the bean's state.
     */
    public List<ServiceBaseDetailListBean> getServiceBaseDetailList() {
        return serviceBaseDetailList;
    }

    public void setServiceBaseDetailList(List<ServiceBaseDetailListBean> serviceBaseDetailList) {
        this.serviceBaseDetailList = serviceBaseDetailList;
    }

    public List<String> getServiceBaseNameList() {
        return serviceBaseNameList;
    }

    public void setServiceBaseNameList(List<String> serviceBaseNameList) {
        this.serviceBaseNameList = serviceBaseNameList;
    }

    public List<ServiceBaseExecuteSectionListBean> getServiceBaseExecuteSectionList() {
        return serviceBaseExecuteSectionList;
    }

    public void setServiceBaseExecuteSectionList(List<ServiceBaseExecuteSectionListBean> serviceBaseExecuteSectionList) {
        this.serviceBaseExecuteSectionList = serviceBaseExecuteSectionList;
    }

    /**
     * Detail for one service: its steps, staff, vehicle evaluations and products, plus device,
     * time and flag fields held per service entry.
     */
    public static class ServiceBaseDetailListBean implements Serializable{

        private String serviceBaseName;
        /**
         * The four lists below share no keys with each other. A step, staff member, evaluation and
         * product at the same index are not linked by any code here.
         */
        private List<ProcedureStepListBean> procedureStepList;
        private List<StaffBaseEntityListBean> staffBaseEntityList;
        private List<VehicleEvaluateListBean> vehicleEvaluateList;
        private List<ProductBaseListBean> productBaseList;
        private String accessToken;
        private String startTime;
        /**
         * hasVideo and hiddenKeyPoint default to false, so an entry whose flags were never set
         * reads the same as one explicitly set to false.
         */
        private boolean hasVideo;
        private String appKey;
        private String deviceVideoChannel;
        /**
         * Times are kept as raw strings; no code here parses them or checks that startTime comes
         * before completeTime.
         */
        private String completeTime;
        private String deviceNumber;
        /**
         * workBaseId is an int here, while TaskDetailBean keeps workBaseKey as a String. It reads
         * 0 until setWorkBaseId is called, which cannot be told apart from a real id of 0.
         */
        private int workBaseId;
        private boolean hiddenKeyPoint;
        /**
         * serviceCategoryName and carNum have no field of the same name in TaskDetailBean, so a
         * field-by-field copy from that class has no source for them.
         */
        private String serviceCategoryName;
        private String carNum;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        /**
         * This is the only constructor, so every instance must be created with a carNum argument.
         * A bare new ServiceBaseDetailListBean() does not compile, because Java adds no default
         * constructor once one is declared. Java deserialization still works, since it runs only
         * the constructor of the first non-serializable superclass, here Object. carNum may be
         * null, setCarNum can overwrite it later, and every other field keeps its default.
         */
        public ServiceBaseDetailListBean(String carNum){
            this.carNum = carNum;
        }


        public String getServiceCategoryName() {
            return serviceCategoryName;
        }

        public void setServiceCategoryName(String serviceCategoryName) {
            this.serviceCategoryName = serviceCategoryName;
        }

        public int getWorkBaseId() {
            return workBaseId;
        }

        public void setWorkBaseId(int workBaseId) {
            this.workBaseId = workBaseId;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public void setServiceBaseName(String serviceBaseName) {
            this.serviceBaseName = serviceBaseName;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public boolean isHiddenKeyPoint() {
            return hiddenKeyPoint;
        }

        public void setHiddenKeyPoint(boolean hiddenKeyPoint) {
            this.hiddenKeyPoint = hiddenKeyPoint;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getDeviceVideoChannel() {
            return deviceVideoChannel;
        }

        public void setDeviceVideoChannel(String deviceVideoChannel) {
            this.deviceVideoChannel = deviceVideoChannel;
        }

        /**
         * Like the other list getters, this hands out the stored reference, so edits through it
         * change this entry.
         */
        public List<StaffBaseEntityListBean> getStaffBaseEntityList() {
            return staffBaseEntityList;
        }

        public void setStaffBaseEntityList(List<StaffBaseEntityListBean> staffBaseEntityList) {
            this.staffBaseEntityList = staffBaseEntityList;
        }

        public List<ProcedureStepListBean> getProcedureStepList() {
            return procedureStepList;
        }

        public void setProcedureStepList(List<ProcedureStepListBean> procedureStepList) {
            this.procedureStepList = procedureStepList;
        }

        public List<VehicleEvaluateListBean> getVehicleEvaluateList() {
            return vehicleEvaluateList;
        }

        public void setVehicleEvaluateList(List<VehicleEvaluateListBean> vehicleEvaluateList) {
            this.vehicleEvaluateList = vehicleEvaluateList;
        }

        public List<ProductBaseListBean> getProductBaseList() {
            return productBaseList;
        }

        public void setProductBaseList(List<ProductBaseListBean> productBaseList) {
            this.productBaseList = productBaseList;
        }

        /**
         * Has the same two fields as the staff types in TaskDetailBean and in
         * ServiceBaseExecuteSectionListBean, but is a distinct class. An instance of one cannot go
         * into a list typed for another, so moving data between the shapes means copying each
         * field.
         */
        public static class StaffBaseEntityListBean implements Serializable{

            private String staffBaseName;
            private String staffBasePortrait;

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
        }

        /**
         * Step of a service, holding its title and its multimedia entries. Like TaskDetailBean's
         * step type, it does not override toString.
         */
        public static class ProcedureStepListBean implements Serializable{

            private String procedureStepTitle;
            private List<MultimediaInfoListBean> multimediaInfoList;

            public String getProcedureStepTitle() {
                return procedureStepTitle;
            }

            public void setProcedureStepTitle(String procedureStepTitle) {
                this.procedureStepTitle = procedureStepTitle;
            }

            public List<MultimediaInfoListBean> getMultimediaInfoList() {
                return multimediaInfoList;
            }

            public void setMultimediaInfoList(List<MultimediaInfoListBean> multimediaInfoList) {
                this.multimediaInfoList = multimediaInfoList;
            }

            /**
             * multimediaType and multimediaUrl are independent strings, and nothing checks that
             * the type matches what the URL points to.
             */
            public static class MultimediaInfoListBean implements Serializable{

                private String multimediaType;
                private String multimediaUrl;

                public String getMultimediaUrl() {
                    return multimediaUrl;
                }

                public void setMultimediaUrl(String multimediaUrl) {
                    this.multimediaUrl = multimediaUrl;
                }

                public String getMultimediaType() {
                    return multimediaType;
                }

                public void setMultimediaType(String multimediaType) {
                    this.multimediaType = multimediaType;
                }
            }
        }

        /**
         * Vehicle evaluation entry. Both health indices are primitive ints, so an unset index
         * reads 0, and no check keeps them in a range or compares before against after.
         */
        public static class VehicleEvaluateListBean implements Serializable{

            private String cycleBaseName;
            private int healthIndexBefore;
            private int healthIndexAfter;
            private String warningDate;

            public String getCycleBaseName() {
                return cycleBaseName;
            }

            public void setCycleBaseName(String cycleBaseName) {
                this.cycleBaseName = cycleBaseName;
            }

            public int getHealthIndexBefore() {
                return healthIndexBefore;
            }

            public void setHealthIndexBefore(int healthIndexBefore) {
                this.healthIndexBefore = healthIndexBefore;
            }

            public int getHealthIndexAfter() {
                return healthIndexAfter;
            }

            public void setHealthIndexAfter(int healthIndexAfter) {
                this.healthIndexAfter = healthIndexAfter;
            }

            public String getWarningDate() {
                return warningDate;
            }

            public void setWarningDate(String warningDate) {
                this.warningDate = warningDate;
            }
        }

        /**
         * Product entry whose receiveGoodsAmount and productBaseVolume are Strings, so no numeric
         * parsing happens here. Unlike TaskDetailBean.ProductBaseListBean, it has no toString
         * override, so printing it gives Object's default class-name-and-hash text.
         */
        public static class ProductBaseListBean implements Serializable{

            private String productBaseUnit;
            private String receiveGoodsAmount;
            private String productBaseSkuid;
            private String productBaseVolume;
            private String productBaseName;
            private String productBasePictureUrl;

            public String getProductBaseUnit() {
                return productBaseUnit;
            }

            public void setProductBaseUnit(String productBaseUnit) {
                this.productBaseUnit = productBaseUnit;
            }

            public String getReceiveGoodsAmount() {
                return receiveGoodsAmount;
            }

            public void setReceiveGoodsAmount(String receiveGoodsAmount) {
                this.receiveGoodsAmount = receiveGoodsAmount;
            }

            public String getProductBaseSkuid() {
                return productBaseSkuid;
            }

            public void setProductBaseSkuid(String productBaseSkuid) {
                this.productBaseSkuid = productBaseSkuid;
            }

            public String getProductBaseVolume() {
                return productBaseVolume;
            }

            public void setProductBaseVolume(String productBaseVolume) {
                this.productBaseVolume = productBaseVolume;
            }

            public String getProductBaseName() {
                return productBaseName;
            }

            public void setProductBaseName(String productBaseName) {
                this.productBaseName = productBaseName;
            }

            public String getProductBasePictureUrl() {
                return productBasePictureUrl;
            }

            public void setProductBasePictureUrl(String productBasePictureUrl) {
                this.productBasePictureUrl = productBasePictureUrl;
            }
        }
    }

    /**
     * One execution section of a service, with times, device fields, staff, a station name and a
     * video title. It holds no procedure steps or products, and its staff list uses its own nested
     * StaffBaseEntityListBean rather than the one in ServiceBaseDetailListBean.
     */
    public static class ServiceBaseExecuteSectionListBean implements Serializable{

        private String serviceBaseName;
        private String accessToken;
        private String startTime;
        private String completeTime;
        private String appKey;
        private String deviceVideoChannel;
        private String deviceNumber;
        private List<StaffBaseEntityListBean> staffBaseEntityList;
        private String stationBaseName;
        /**
         * Defaults to false when never set, just like the same flag in ServiceBaseDetailListBean.
         */
        private boolean hiddenKeyPoint;
        /**
         * betweenTime is stored as a String alongside startTime and completeTime; no code here
         * computes it from them or keeps the three consistent.
         */
        private String betweenTime;
        private String videoTitle;

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public String getBetweenTime() {
            return betweenTime;
        }

        public void setBetweenTime(String betweenTime) {
            this.betweenTime = betweenTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public void setServiceBaseName(String serviceBaseName) {
            this.serviceBaseName = serviceBaseName;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public boolean isHiddenKeyPoint() {
            return hiddenKeyPoint;
        }

        public void setHiddenKeyPoint(boolean hiddenKeyPoint) {
            this.hiddenKeyPoint = hiddenKeyPoint;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getDeviceVideoChannel() {
            return deviceVideoChannel;
        }

        public void setDeviceVideoChannel(String deviceVideoChannel) {
            this.deviceVideoChannel = deviceVideoChannel;
        }

        public String getStationBaseName() {
            return stationBaseName;
        }

        public void setStationBaseName(String stationBaseName) {
            this.stationBaseName = stationBaseName;
        }

        /**
         * Returns the stored staff list itself, or null if it was never set.
         */
        public List<StaffBaseEntityListBean> getStaffBaseEntityList() {
            return staffBaseEntityList;
        }

        /**
         * Stores the given list reference, so later edits the caller makes to that list appear in
         * this section.
         */
        public void setStaffBaseEntityList(List<StaffBaseEntityListBean> staffBaseEntityList) {
            this.staffBaseEntityList = staffBaseEntityList;
        }

        /**
         * Staff element of an execution section, distinct from the two other same-shaped staff
         * types. Code filling this list must create instances of this exact nested type.
         */
        public static class StaffBaseEntityListBean implements Serializable{

            private String staffBaseName;
            private String staffBasePortrait;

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
        }
    }
}
