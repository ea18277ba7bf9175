/*
 * Holds the data for one task detail as a tree of plain objects. The outer class keeps scalar
 * fields and five lists, and static nested classes describe the list elements; service entries
 * nest procedure steps, which in turn nest multimedia entries. No method computes anything: each
 * accessor reads or writes one field, and setters store the given reference, so lists passed in or
 * returned are shared with the caller rather than copied. Every class in the tree implements
 * Serializable, so the whole graph can be written with Java serialization as long as the List
 * implementations placed in it are serializable too. Only the product and service element classes
 * override toString.
 */
package com.pelteza.bba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unset fields keep Java defaults: null for each String and list, and false for hasVideo and
 * hiddenKeyPoint. A bean filled from partial data therefore cannot tell an absent flag from an
 * explicit false.
 */
public class TaskDetailBean implements Serializable {

    private String videoUrl;
    private String title;
    /**
     * Exposed as isHasVideo/setHasVideo, so by JavaBeans naming the property is hasVideo, not
     * hasHasVideo.
     */
    private boolean hasVideo;
    /**
     * Start and completion times are kept as raw strings; nothing in this class parses or orders
     * them, so any format or ordering check belongs to the caller.
     */
    private String completeTime;
    private String startTime;
    private String deviceNumber;
    private String accessToken;
    private String appKey;
    private String deviceVideoChannel;
    /**
     * workDuration is stored independently of startTime and completeTime; no code here derives it
     * from them or keeps the three consistent.
     */
    private String workDuration;
    private String workBaseKey;
    private boolean hiddenKeyPoint;

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isHiddenKeyPoint() {
        return hiddenKeyPoint;
    }

    public void setHiddenKeyPoint(boolean hiddenKeyPoint) {
        this.hiddenKeyPoint = hiddenKeyPoint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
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

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * These list fields are ordinary instance fields even though they are declared after the first
     * accessors. Each is null until its setter runs, so code iterating them must handle null as
     * well as an empty list.
     */
    private List<StaffBaseEntityListBean> staffBaseEntityList;
    private List<VehicleEvaluateListBean> vehicleEvaluateList;
    private List<String> serviceBaseNameItem;
    private List<ProductBaseListBean> productBaseList;
    private List<ServiceBaseListBean> serviceBaseList;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWorkBaseKey() {
        return workBaseKey;
    }

    public void setWorkBaseKey(String workBaseKey) {
        this.workBaseKey = workBaseKey;
    }

    public String getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(String workDuration) {
        this.workDuration = workDuration;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean; every
     * list getter in this class behaves the same way.
     */
    public List<StaffBaseEntityListBean> getStaffBaseEntityList() {
        return staffBaseEntityList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setStaffBaseEntityList(List<StaffBaseEntityListBean> staffBaseEntityList) {
        this.staffBaseEntityList = staffBaseEntityList;
    }

    public List<VehicleEvaluateListBean> getVehicleEvaluateList() {
        return vehicleEvaluateList;
    }

    public void setVehicleEvaluateList(List<VehicleEvaluateListBean> vehicleEvaluateList) {
        this.vehicleEvaluateList = vehicleEvaluateList;
    }

    public List<String> getServiceBaseNameItem() {
        return serviceBaseNameItem;
    }

    public void setServiceBaseNameItem(List<String> serviceBaseNameItem) {
        this.serviceBaseNameItem = serviceBaseNameItem;
    }

    public List<ProductBaseListBean> getProductBaseList() {
        return productBaseList;
    }

    public void setProductBaseList(List<ProductBaseListBean> productBaseList) {
        this.productBaseList = productBaseList;
    }

    public List<ServiceBaseListBean> getServiceBaseList() {
        return serviceBaseList;
    }

    public void setServiceBaseList(List<ServiceBaseListBean> serviceBaseList) {
        this.serviceBaseList = serviceBaseList;
    }

    /**
     * Element type of staffBaseEntityList, holding a name and a portrait string per entry. It is a
     * separate class from the same-shaped staff classes in TaskDetailUpdateBean, so values cannot
     * be assigned across them without copying field by field.
     */
    public static class StaffBaseEntityListBean implements Serializable {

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

    public static class VehicleEvaluateListBean implements Serializable{

        private String cycleBaseName;
        /**
         * Both health indices are primitive ints with no range check, so an entry whose indices
         * were never set reads 0 for both, the same as a real score of 0.
         */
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
     * Element type of productBaseList. Every field, including receiveGoodsAmount and
     * productBaseVolume, is a String, so amounts are neither validated nor summed as numbers here.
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

        /**
         * Builds a JSON-like text with the field names in double quotes and each value in single
         * quotes, in declaration order. For example, with productBaseUnit "box", productBaseName
         * "oil" and the rest unset, it yields {"productBaseUnit":'box',
         * "receiveGoodsAmount":'null', …, "productBaseName":'oil', …}, because string
         * concatenation turns a null field into the text null.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"productBaseUnit\":'" + productBaseUnit + '\'' +
                    ", \"receiveGoodsAmount\":'" + receiveGoodsAmount + '\'' +
                    ", \"productBaseSkuid\":'" + productBaseSkuid + '\'' +
                    ", \"productBaseVolume\":'" + productBaseVolume + '\'' +
                    ", \"productBaseName\":'" + productBaseName + '\'' +
                    ", \"productBasePictureUrl\":'" + productBasePictureUrl + '\'' +
                    '}';
        }
    }

    /**
     * Element type of serviceBaseList: a service name plus its list of procedure steps, each step
     * holding its own multimedia entries.
     */
    public static class ServiceBaseListBean implements Serializable{

        private String serviceBaseName;
        private List<ProcedureStepListBean> procedureStepList;

        public String getServiceBaseName() {
            return serviceBaseName;
        }

        public void setServiceBaseName(String serviceBaseName) {
            this.serviceBaseName = serviceBaseName;
        }

        public List<ProcedureStepListBean> getProcedureStepList() {
            return procedureStepList;
        }

        public void setProcedureStepList(List<ProcedureStepListBean> procedureStepList) {
            this.procedureStepList = procedureStepList;
        }

        /**
         * Appends procedureStepList through the list's own toString, without quotes, so a null
         * list prints as null. ProcedureStepListBean does not override toString, so with the usual
         * List implementations each step renders as Object's default class-name-and-hash text
         * rather than its fields.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"serviceBaseName\":'" + serviceBaseName + '\'' +
                    ", \"procedureStepList\":" + procedureStepList +
                    '}';
        }

        /**
         * Nested inside ServiceBaseListBean, so code outside refers to it as
         * ServiceBaseListBean.ProcedureStepListBean.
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
             * Element of multimediaInfoList. The type and URL are independent strings stored as
             * given, and nothing checks that they agree.
             */
            public static class MultimediaInfoListBean implements Serializable{

                private String multimediaType;
                private String multimediaUrl;

                public String getMultimediaType() {
                    return multimediaType;
                }

                public void setMultimediaType(String multimediaType) {
                    this.multimediaType = multimediaType;
                }

                public String getMultimediaUrl() {
                    return multimediaUrl;
                }

                public void setMultimediaUrl(String multimediaUrl) {
                    this.multimediaUrl = multimediaUrl;
                }
            }
        }
    }
}
