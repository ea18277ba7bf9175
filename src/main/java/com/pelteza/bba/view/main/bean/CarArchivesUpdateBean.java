/*
 * Holds one car's archive values in a single flat object with a nested list of change records, and
 * renders both the object and each record as brace-wrapped key/value text through toString. Field
 * names follow the entries of CarArchivesChangeBean, but here answerType is a String and the
 * mileage values, including the remind values in each record, are doubles.
 */
package com.pelteza.bba.view.main.bean;

import java.util.List;

public class CarArchivesUpdateBean {
    private int carId;
    /**
     * currentMiles and perMiles are doubles, while the change entries keep currentMiles as an int.
     * toString prints these doubles with a decimal point, so a mileage of 1500 shows as 1500.0.
     */
    private double currentMiles;
    private double perMiles;
    private List<String> staffBaseNameSet;
    private List<String> staffImgUrlSet;
    private String answerType;
    /**
     * name and url are single strings, kept apart from the staffBaseNameSet and staffImgUrlSet
     * lists; nothing here relates them.
     */
    private String name;
    private String url;
    private String changeType;
    private List<String> serviceBaseNameSet;
    private String carNum;
    /**
     * Records of this car. The field is named recordListList, not changeRecordList as in the
     * change entries, so code mapping between the two classes has to pair these names explicitly.
     */
    private List<ChangeRecordList> recordListList;

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public double getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(double currentMiles) {
        this.currentMiles = currentMiles;
    }

    public double getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(double perMiles) {
        this.perMiles = perMiles;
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

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getServiceBaseNameSet() {
        return serviceBaseNameSet;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setServiceBaseNameSet(List<String> serviceBaseNameSet) {
        this.serviceBaseNameSet = serviceBaseNameSet;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public List<ChangeRecordList> getRecordListList() {
        return recordListList;
    }

    public void setRecordListList(List<ChangeRecordList> recordListList) {
        this.recordListList = recordListList;
    }

    /**
     * A record with the same five names as the change record classes, but with doubles for the
     * remind values, so an int value from those classes widens exactly when copied in.
     */
    public static class ChangeRecordList{
        private int cycleVariantId;
        private int id;
        private String cycleVariantName;
        private double fromRemindKm;
        private double toRemindKm;

        public int getCycleVariantId() {
            return cycleVariantId;
        }

        public void setCycleVariantId(int cycleVariantId) {
            this.cycleVariantId = cycleVariantId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCycleVariantName() {
            return cycleVariantName;
        }

        public void setCycleVariantName(String cycleVariantName) {
            this.cycleVariantName = cycleVariantName;
        }

        public double getFromRemindKm() {
            return fromRemindKm;
        }

        public void setFromRemindKm(double fromRemindKm) {
            this.fromRemindKm = fromRemindKm;
        }

        public double getToRemindKm() {
            return toRemindKm;
        }

        public void setToRemindKm(double toRemindKm) {
            this.toRemindKm = toRemindKm;
        }

        @Override
        public String toString() {
            // Keys are wrapped in double quotes, the String value cycleVariantName in single
            // quotes, and numbers are written bare. A null name prints as 'null' in quotes, and a
            // remind value of 5000 prints as 5000.0.
            return "{" +
                    "\"cycleVariantName\":'" + cycleVariantName + '\'' +
                    ", \"fromRemindKm\":" + fromRemindKm +
                    ", \"toRemindKm\":" + toRemindKm +
                    ", \"cycleVariantId\":" + cycleVariantId +
                    ", \"id\":" + id +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Each list is appended through its own toString, so a null list prints as null and
        // recordListList expands every record in the format above. The output order differs from
        // declaration order and starts with serviceBaseNameSet.
        return "{" +
                "\"serviceBaseNameSet\":" + serviceBaseNameSet +
                ", \"answerType\":'" + answerType + '\'' +
                ", \"carId\":" + carId +
                ", \"carNum\":'" + carNum + '\'' +
                ", \"changeType\":'" + changeType + '\'' +
                ", \"name\":'" + name + '\'' +
                ", \"url\":'" + url + '\'' +
                ", \"currentMiles\":" + currentMiles +
                ", \"perMiles\":" + perMiles +
                ", \"staffBaseNameSet\":" + staffBaseNameSet +
                ", \"staffImgUrlSet\":" + staffImgUrlSet +
                ", \"recordListList\":" + recordListList +
                '}';
    }
}
