/*
 * Mutable data holder for one car's home-screen summary: mileage figures, brand, style and plate
 * strings, an id, a daily restriction flag, a reminder count and two lists. Its detail list reuses
 * HomeCarShowTypeBean.ArchivesDetailsVOListBean, so the two beans share one item shape. The nested
 * ShowTypeTotalVOListBean carries remaining days and miles per show type. Every method only reads
 * or writes one field, so no call order matters, and unset fields keep the Java defaults of 0,
 * false or null.
 */
package com.pelteza.bba.bean;

import java.util.List;

@dagger.Module
public class HomeCarBean {

    /**
     * currentMiles : 0
     * lastReplaceCycleKm : 0
     * perMiles : 0
     * archivesDetailsVOList : []
     * carBrandName : 宝马
     * carId : 8
     * carStyleName : 暂无车型
     * satisfyRestrictionToday : true
     */

    private double currentMiles;
    /**
     * All three distance fields are double, so fractional readings such as 12.5 are kept; the
     * listing above shows 0 for each.
     */
    private double lastReplaceCycleKm;
    private double perMiles;
    /**
     * Typed with the nested item class from HomeCarShowTypeBean, so changing that class changes
     * what this list holds. It stays null until set, and the getter hands back this same
     * reference, so edits to the returned list change the bean.
     */
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOList;
    private String carBrandName;
    private int carId;
    /**
     * carNum, showTypeTotalVOList and remindCount do not appear in the key listing above.
     */
    private String carNum;
    private String carStyleName;
    private boolean satisfyRestrictionToday;
    private List<ShowTypeTotalVOListBean> showTypeTotalVOList;
    private int remindCount;

    public List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> getArchivesDetailsVOList() {
        return archivesDetailsVOList;
    }

    public void setArchivesDetailsVOList(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOList) {
        this.archivesDetailsVOList = archivesDetailsVOList;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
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

    public String getCarStyleName() {
        return carStyleName;
    }

    public void setCarStyleName(String carStyleName) {
        this.carStyleName = carStyleName;
    }

    public double getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(double currentMiles) {
        this.currentMiles = currentMiles;
    }

    public double getLastReplaceCycleKm() {
        return lastReplaceCycleKm;
    }

    public void setLastReplaceCycleKm(double lastReplaceCycleKm) {
        this.lastReplaceCycleKm = lastReplaceCycleKm;
    }

    public double getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(double perMiles) {
        this.perMiles = perMiles;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public boolean isSatisfyRestrictionToday() {
        return satisfyRestrictionToday;
    }

    public void setSatisfyRestrictionToday(boolean satisfyRestrictionToday) {
        this.satisfyRestrictionToday = satisfyRestrictionToday;
    }

    public List<ShowTypeTotalVOListBean> getShowTypeTotalVOList() {
        return showTypeTotalVOList;
    }

    public void setShowTypeTotalVOList(List<ShowTypeTotalVOListBean> showTypeTotalVOList) {
        this.showTypeTotalVOList = showTypeTotalVOList;
    }

    public static class ShowTypeTotalVOListBean {
        /**
         * restSafeDays : 0
         * restSafeMiles : 0
         * safeMiles : null
         * showType : YEAR_CHECK
         */

        private int restSafeDays;
        private int restSafeMiles;
        /**
         * Integer rather than int so a missing value stays null, as the listing shows; the two int
         * fields beside it fall back to 0 instead.
         */
        private Integer safeMiles;
        private String showType;

        public int getRestSafeDays() {
            return restSafeDays;
        }

        public void setRestSafeDays(int restSafeDays) {
            this.restSafeDays = restSafeDays;
        }

        public int getRestSafeMiles() {
            return restSafeMiles;
        }

        public void setRestSafeMiles(int restSafeMiles) {
            this.restSafeMiles = restSafeMiles;
        }

        /**
         * Returns the boxed value, which may be null; unboxing it into an int, as in int m =
         * getSafeMiles(), throws NullPointerException in that case.
         */
        public Integer getSafeMiles() {
            return safeMiles;
        }

        public void setSafeMiles(Integer safeMiles) {
            this.safeMiles = safeMiles;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }
    }
}
