/*
 * Data holder for a car's reminder settings (mileage, per-interval distance, a remind type and two
 * flags) plus a list of per-item detail records, with toString at both levels printing JSON-like
 * text. The outer toString concatenates archivesDetailsVOList, which invokes List.toString and in
 * turn each item's toString, so one call prints the whole tree; a null list prints as null.
 * HomeCarBean stores lists of the nested item class too, so the item shape is shared between the
 * two beans.
 */
package com.pelteza.bba.bean;

import java.util.List;

public class HomeCarShowTypeBean {
    /**
     * currentMiles : 1
     * id : 0
     * messageRemind : true
     * perMiles : 1
     * remindType : KM
     * staffChange : true
     * archivesDetailsVOList : [{"carId":0,"currentMiles":1,"cycleVariantId":0,"cycleVariantName":"更换空滤","id":0,"isSelfDefine":true,"perMiles":1,"remindType":"KM","restSafeDays":0,"restSafeMiles":1,"safeMiles":1,"showOrder":0,"showType":"NEXT_REPLACE"}]
     */
    private double currentMiles;
    private int id;
    private boolean messageRemind;
    private double perMiles;
    private String remindType;
    private boolean staffChange;
    /**
     * Null until set; toString prints it through List.toString, which puts square brackets around
     * the items' own text and a comma and space between them.
     */
    private List<ArchivesDetailsVOListBean> archivesDetailsVOList;

    /**
     * Builds the text field by field in declaration order. Doubles print with a decimal point, and
     * remindType is wrapped in single quotes, so currentMiles 1, id 0 and remindType KM give
     * {"currentMiles":1.0, "id":0, ... "remindType":'KM', ...}, and a null remindType gives
     * 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "\"currentMiles\":" + currentMiles +
                ", \"id\":" + id +
                ", \"messageRemind\":" + messageRemind +
                ", \"perMiles\":" + perMiles +
                ", \"remindType\":" + "\'" + remindType + "\'" +
                ", \"staffChange\":" + staffChange +
                ", \"archivesDetailsVOList\":" + archivesDetailsVOList +
                '}';
    }

    public double getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(double currentMiles) {
        this.currentMiles = currentMiles;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMessageRemind() {
        return messageRemind;
    }

    public void setMessageRemind(boolean messageRemind) {
        this.messageRemind = messageRemind;
    }

    public double getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(double perMiles) {
        this.perMiles = perMiles;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public boolean isStaffChange() {
        return staffChange;
    }

    public void setStaffChange(boolean staffChange) {
        this.staffChange = staffChange;
    }

    public List<ArchivesDetailsVOListBean> getArchivesDetailsVOList() {
        return archivesDetailsVOList;
    }

    public void setArchivesDetailsVOList(List<ArchivesDetailsVOListBean> archivesDetailsVOList) {
        this.archivesDetailsVOList = archivesDetailsVOList;
    }

    /**
     * One reminder item: the cycle variant it tracks, its distances, remaining days and miles,
     * display order and show type.
     */
    public static class ArchivesDetailsVOListBean {
        /**
         * carId : 0
         * currentMiles : 1
         * cycleVariantId : 0
         * cycleVariantName : 更换空滤
         * id : 0
         * isSelfDefine : true
         * perMiles : 1
         * remindType : KM
         * restSafeDays : 0
         * restSafeMiles : 1
         * safeMiles : 1
         * showOrder : 0
         * showType : NEXT_REPLACE
         */

        private int carId;
        private double currentMiles;
        private int cycleVariantId;
        private String cycleVariantName;
        private int id;
        /**
         * The field name starts with is, so its accessors become isIsSelfDefine and
         * setIsSelfDefine.
         */
        private boolean isSelfDefine;
        private double perMiles;
        private String remindType;
        private int restSafeDays;
        private double restSafeMiles;
        /**
         * restSafeMiles and safeMiles are double here, while HomeCarBean.ShowTypeTotalVOListBean
         * holds them as int and nullable Integer. This safeMiles can never be null and reads 0.0
         * until set, and copying between the two types needs a conversion.
         */
        private double safeMiles;
        private int showOrder;
        private String showType;

        /**
         * Quoting differs per field: cycleVariantName and showType get single quotes, remindType
         * gets none, and doubles print with a decimal point. So remindType KM, safeMiles 1 and
         * showType NEXT_REPLACE give "remindType":KM, "safeMiles":1.0 and
         * "showType":'NEXT_REPLACE'.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"carId\":" + carId +
                    ", \"currentMiles\":" + currentMiles +
                    ", \"cycleVariantId\":" + cycleVariantId +
                    ", \"cycleVariantName\":" + "\'" + cycleVariantName + "\'" +
                    ", \"id\":" + id +
                    ", \"isSelfDefine\":" + isSelfDefine +
                    ", \"perMiles\":" + perMiles +
                    ", \"remindType\":" + remindType +
                    ", \"restSafeDays\":" + restSafeDays +
                    ", \"restSafeMiles\":" + restSafeMiles +
                    ", \"safeMiles\":" + safeMiles +
                    ", \"showOrder\":" + showOrder +
                    ", \"showType\":" + "\'" + showType + "\'" +
                    '}';
        }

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsSelfDefine() {
            return isSelfDefine;
        }

        public void setIsSelfDefine(boolean isSelfDefine) {
            this.isSelfDefine = isSelfDefine;
        }

        public double getPerMiles() {
            return perMiles;
        }

        public void setPerMiles(double perMiles) {
            this.perMiles = perMiles;
        }

        public String getRemindType() {
            return remindType;
        }

        public void setRemindType(String remindType) {
            this.remindType = remindType;
        }

        public int getRestSafeDays() {
            return restSafeDays;
        }

        public void setRestSafeDays(int restSafeDays) {
            this.restSafeDays = restSafeDays;
        }

        public double getRestSafeMiles() {
            return restSafeMiles;
        }

        public void setRestSafeMiles(double restSafeMiles) {
            this.restSafeMiles = restSafeMiles;
        }

        public double getSafeMiles() {
            return safeMiles;
        }

        public void setSafeMiles(double safeMiles) {
            this.safeMiles = safeMiles;
        }

        /**
         * showOrder is an int that defaults to 0 when unset; nothing in this class sorts by it.
         */
        public int getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }
    }
}
