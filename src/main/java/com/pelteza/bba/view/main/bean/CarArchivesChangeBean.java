/*
 * Groups a car's change entries into three separate lists, one per kind of change, and each kind
 * has its own nested entry class and its own nested record class. The three entry classes share
 * the same ten field names (car id and number, change type, current and per miles, staff and
 * service name sets, image set, answer type and a record list), and the three record classes match
 * field for field, yet Java treats them as unrelated types. A list of one kind therefore cannot be
 * handed to another kind's setter, and code that treats all three alike must be written once per
 * type or copy values field by field. Every member here only stores or returns a value; none reads
 * or checks another.
 */
package com.pelteza.bba.view.main.bean;

import java.util.List;

/**
 * Each of the three list fields stays null until its setter runs, so a reader has to handle null
 * as well as an empty list. The getters hand back the very list object that was set, so a change
 * made through one reference shows up in every holder of it.
 */
public class CarArchivesChangeBean {

    /**
     * Entries of the service kind. The element type is the nested ServiceChangeListBean, so staff
     * or detection entries cannot be stored here even though their fields carry the same names.
     */
    private List<ServiceChangeListBean> serviceChangeList;
    private List<StaffChangeListBean> staffChangeList;
    private List<DetectionChangeListBean> detectionChangeList;

    public List<ServiceChangeListBean> getServiceChangeList() {
        return serviceChangeList;
    }

    public void setServiceChangeList(List<ServiceChangeListBean> serviceChangeList) {
        this.serviceChangeList = serviceChangeList;
    }

    public List<StaffChangeListBean> getStaffChangeList() {
        return staffChangeList;
    }

    public void setStaffChangeList(List<StaffChangeListBean> staffChangeList) {
        this.staffChangeList = staffChangeList;
    }

    public List<DetectionChangeListBean> getDetectionChangeList() {
        return detectionChangeList;
    }

    public void setDetectionChangeList(List<DetectionChangeListBean> detectionChangeList) {
        this.detectionChangeList = detectionChangeList;
    }

    /**
     * Entry of the service kind. Unlike the staff and detection entries, its two staff sets are
     * typed Object, so their setters take any value and a reader has to check the runtime type
     * before using either one as a list.
     */
    public static class ServiceChangeListBean {

        /**
         * answerType is typed Object in all three entry classes, so nothing here fixes what kind
         * of value it holds. CarArchivesUpdateBean keeps a field of the same name as a String, so
         * moving a value there needs an explicit conversion.
         */
        private Object answerType;
        /**
         * carId is a primitive int, so an entry that was never given one reads 0 rather than null.
         */
        private int carId;
        private String carNum;
        private String changeType;
        /**
         * Whole-number mileage. CarArchivesUpdateBean holds currentMiles as a double, so a copy
         * into it widens exactly, while a copy back needs an int cast that drops the fraction:
         * 1234.7 becomes 1234.
         */
        private int currentMiles;
        private double perMiles;
        private Object staffBaseNameSet;
        private Object staffImgUrlSet;
        /**
         * Records of this entry, each a ChangeRecordListBean; the field is null when the setter
         * was never called.
         */
        private List<ChangeRecordListBean> changeRecordList;
        private List<String> serviceBaseNameSet;

        public Object getAnswerType() {
            return answerType;
        }

        public void setAnswerType(Object answerType) {
            this.answerType = answerType;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public int getCurrentMiles() {
            return currentMiles;
        }

        public void setCurrentMiles(int currentMiles) {
            this.currentMiles = currentMiles;
        }

        public double getPerMiles() {
            return perMiles;
        }

        public void setPerMiles(double perMiles) {
            this.perMiles = perMiles;
        }

        public Object getStaffBaseNameSet() {
            return staffBaseNameSet;
        }

        public void setStaffBaseNameSet(Object staffBaseNameSet) {
            this.staffBaseNameSet = staffBaseNameSet;
        }

        public Object getStaffImgUrlSet() {
            return staffImgUrlSet;
        }

        public void setStaffImgUrlSet(Object staffImgUrlSet) {
            this.staffImgUrlSet = staffImgUrlSet;
        }

        public List<ChangeRecordListBean> getChangeRecordList() {
            return changeRecordList;
        }

        /**
         * Stores the caller's list reference without copying it, so later additions to that list
         * are seen through getChangeRecordList.
         */
        public void setChangeRecordList(List<ChangeRecordListBean> changeRecordList) {
            this.changeRecordList = changeRecordList;
        }

        public List<String> getServiceBaseNameSet() {
            return serviceBaseNameSet;
        }

        public void setServiceBaseNameSet(List<String> serviceBaseNameSet) {
            this.serviceBaseNameSet = serviceBaseNameSet;
        }

        /**
         * One record of a service entry: an id, a cycle variant id and name, and a from/to remind
         * pair held as ints. CarArchivesUpdateBean.ChangeRecordList uses the same five names but
         * holds the remind values as doubles.
         */
        public static class ChangeRecordListBean {

            private int cycleVariantId;
            private String cycleVariantName;
            /**
             * fromRemindKm and toRemindKm are stored independently; nothing here orders them, so a
             * record whose from value exceeds its to value is kept as given.
             */
            private int fromRemindKm;
            private int id;
            private int toRemindKm;

            public int getCycleVariantId() {
                return cycleVariantId;
            }

            public void setCycleVariantId(int cycleVariantId) {
                this.cycleVariantId = cycleVariantId;
            }

            public String getCycleVariantName() {
                return cycleVariantName;
            }

            public void setCycleVariantName(String cycleVariantName) {
                this.cycleVariantName = cycleVariantName;
            }

            public int getFromRemindKm() {
                return fromRemindKm;
            }

            public void setFromRemindKm(int fromRemindKm) {
                this.fromRemindKm = fromRemindKm;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getToRemindKm() {
                return toRemindKm;
            }

            public void setToRemindKm(int toRemindKm) {
                this.toRemindKm = toRemindKm;
            }
        }
    }

    /**
     * Entry of the staff kind. Its field names match the service entry, but both staff sets are
     * List<String> here, so their getters can be used as lists without a cast.
     */
    public static class StaffChangeListBean {

        private Object answerType;
        private int carId;
        private String carNum;
        private String changeType;
        private int currentMiles;
        private double perMiles;
        /**
         * staffBaseNameSet and staffImgUrlSet are separate lists; nothing here keeps their sizes
         * or orders matched, so pairing a name with an image by index depends on whoever fills
         * them.
         */
        private List<String> staffBaseNameSet;
        private List<String> staffImgUrlSet;
        /**
         * The record list is typed with ChangeRecordListBeanX rather than the service record
         * class, so records cannot move between kinds without copying their five values.
         */
        private List<ChangeRecordListBeanX> changeRecordList;
        private List<String> serviceBaseNameSet;

        public Object getAnswerType() {
            return answerType;
        }

        public void setAnswerType(Object answerType) {
            this.answerType = answerType;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public int getCurrentMiles() {
            return currentMiles;
        }

        public void setCurrentMiles(int currentMiles) {
            this.currentMiles = currentMiles;
        }

        public double getPerMiles() {
            return perMiles;
        }

        public void setPerMiles(double perMiles) {
            this.perMiles = perMiles;
        }

        public List<String> getServiceBaseNameSet() {
            return serviceBaseNameSet;
        }

        public void setServiceBaseNameSet(List<String> serviceBaseNameSet) {
            this.serviceBaseNameSet = serviceBaseNameSet;
        }

        public List<ChangeRecordListBeanX> getChangeRecordList() {
            return changeRecordList;
        }

        public void setChangeRecordList(List<ChangeRecordListBeanX> changeRecordList) {
            this.changeRecordList = changeRecordList;
        }

        public List<String> getStaffBaseNameSet() {
            return staffBaseNameSet;
        }

        public void setStaffBaseNameSet(List<String> staffBaseNameSet) {
            this.staffBaseNameSet = staffBaseNameSet;
        }

        public List<String> getStaffImgUrlSet() {
            return staffImgUrlSet;
        }

        public void setStaffImgUrlSet(List<String> staffImgUrlSet) {
            this.staffImgUrlSet = staffImgUrlSet;
        }

        /**
         * Record class for staff entries, the same field for field as ChangeRecordListBean. To
         * keep the three kinds alike, a field added to one record class has to be added to the
         * other two as well.
         */
        public static class ChangeRecordListBeanX {

            private int cycleVariantId;
            private String cycleVariantName;
            private int fromRemindKm;
            private int id;
            private int toRemindKm;

            public int getCycleVariantId() {
                return cycleVariantId;
            }

            public void setCycleVariantId(int cycleVariantId) {
                this.cycleVariantId = cycleVariantId;
            }

            public String getCycleVariantName() {
                return cycleVariantName;
            }

            public void setCycleVariantName(String cycleVariantName) {
                this.cycleVariantName = cycleVariantName;
            }

            public int getFromRemindKm() {
                return fromRemindKm;
            }

            public void setFromRemindKm(int fromRemindKm) {
                this.fromRemindKm = fromRemindKm;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getToRemindKm() {
                return toRemindKm;
            }

            public void setToRemindKm(int toRemindKm) {
                this.toRemindKm = toRemindKm;
            }
        }
    }

    /**
     * Entry of the detection kind. Its fields are typed like the staff entry, with both staff sets
     * held as List<String>.
     */
    public static class DetectionChangeListBean {

        private Object answerType;
        private int carId;
        private String carNum;
        private String changeType;
        private int currentMiles;
        private double perMiles;
        private List<String> staffBaseNameSet;
        private List<String> staffImgUrlSet;
        private List<ChangeRecordListBeanXX> changeRecordList;
        private List<String> serviceBaseNameSet;

        public Object getAnswerType() {
            return answerType;
        }

        public void setAnswerType(Object answerType) {
            this.answerType = answerType;
        }

        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public int getCurrentMiles() {
            return currentMiles;
        }

        public void setCurrentMiles(int currentMiles) {
            this.currentMiles = currentMiles;
        }

        public double getPerMiles() {
            return perMiles;
        }

        public void setPerMiles(double perMiles) {
            this.perMiles = perMiles;
        }

        /**
         * The field and its setter use List<String>, but this getter is declared to return Object,
         * so a caller needs a cast back to List<String> before iterating. getStaffImgUrlSet keeps
         * the list type.
         */
        public Object getStaffBaseNameSet() {
            return staffBaseNameSet;
        }

        public void setStaffBaseNameSet(List<String> staffBaseNameSet) {
            this.staffBaseNameSet = staffBaseNameSet;
        }

        public List<String> getStaffImgUrlSet() {
            return staffImgUrlSet;
        }

        public void setStaffImgUrlSet(List<String> staffImgUrlSet) {
            this.staffImgUrlSet = staffImgUrlSet;
        }

        public List<ChangeRecordListBeanXX> getChangeRecordList() {
            return changeRecordList;
        }

        public void setChangeRecordList(List<ChangeRecordListBeanXX> changeRecordList) {
            this.changeRecordList = changeRecordList;
        }

        public List<String> getServiceBaseNameSet() {
            return serviceBaseNameSet;
        }

        public void setServiceBaseNameSet(List<String> serviceBaseNameSet) {
            this.serviceBaseNameSet = serviceBaseNameSet;
        }

        /**
         * Record class for detection entries. It has the same five fields as the other two record
         * classes but is its own type, so it fits only a detection entry's changeRecordList.
         */
        public static class ChangeRecordListBeanXX {

            private int cycleVariantId;
            private String cycleVariantName;
            private int fromRemindKm;
            private int id;
            private int toRemindKm;

            public int getCycleVariantId() {
                return cycleVariantId;
            }

            public void setCycleVariantId(int cycleVariantId) {
                this.cycleVariantId = cycleVariantId;
            }

            public String getCycleVariantName() {
                return cycleVariantName;
            }

            public void setCycleVariantName(String cycleVariantName) {
                this.cycleVariantName = cycleVariantName;
            }

            public int getFromRemindKm() {
                return fromRemindKm;
            }

            public void setFromRemindKm(int fromRemindKm) {
                this.fromRemindKm = fromRemindKm;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getToRemindKm() {
                return toRemindKm;
            }

            public void setToRemindKm(int toRemindKm) {
                this.toRemindKm = toRemindKm;
            }
        }
    }
}
