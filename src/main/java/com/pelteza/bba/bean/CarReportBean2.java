/*
 * Three-level mutable model of a car report. The outer bean holds report-wide values and a list of
 * CarArchivesBean groups; each group holds a title, an int status and a list of DataBean entries;
 * each DataBean holds one entry's cycle, mileage and timing values. Every type is a plain getter
 * and setter holder with no validation, copying or derived fields. Any consistency between levels,
 * such as carNum or currentMiles appearing on both the report and each entry, is left to the code
 * that fills them.
 */
package com.pelteza.bba.bean;

import java.util.List;

public class CarReportBean2 {
    /**
     * Object-typed fields here and in DataBean accept any value, including null. The bean never
     * converts them, so a reader must test the runtime type before casting.
     */
    private Object workBaseId;
    /**
     * hasAnyArchives and hasDetectionReport are stored flags, not derived from carArchives or
     * detectionReportUrl. Setting a list or URL leaves the flags unchanged, so the populating code
     * must set both.
     */
    private boolean hasAnyArchives;
    private Object detectionReportUrl;
    private Object carNum;
    /**
     * totalPercent defaults to 0.0 when never set, so an absent value reads the same as a zero
     * one.
     */
    private double totalPercent;
    private Object currentMiles;
    private Object perMiles;
    private boolean hasDetectionReport;
    /**
     * Stays null until setCarArchives is called, so callers iterating it must handle null as well
     * as an empty list.
     */
    private List<CarArchivesBean> carArchives;

    /**
     * Getters return the stored value unchanged. A field never set reads as null for Object fields
     * and as false or 0 for the primitive ones.
     */
    public Object getWorkBaseId() {
        return workBaseId;
    }

    /**
     * Setters store the argument as given, with no null check, validation or copy. They are
     * independent of each other, so call order doesn't matter.
     */
    public void setWorkBaseId(Object workBaseId) {
        this.workBaseId = workBaseId;
    }

    /**
     * Because of the is prefix, JavaBeans introspection names this property hasAnyArchives;
     * isHasDetectionReport likewise maps to hasDetectionReport.
     */
    public boolean isHasAnyArchives() {
        return hasAnyArchives;
    }

    public void setHasAnyArchives(boolean hasAnyArchives) {
        this.hasAnyArchives = hasAnyArchives;
    }

    public Object getDetectionReportUrl() {
        return detectionReportUrl;
    }

    public void setDetectionReportUrl(Object detectionReportUrl) {
        this.detectionReportUrl = detectionReportUrl;
    }

    public Object getCarNum() {
        return carNum;
    }

    public void setCarNum(Object carNum) {
        this.carNum = carNum;
    }

    public double getTotalPercent() {
        return totalPercent;
    }

    public void setTotalPercent(double totalPercent) {
        this.totalPercent = totalPercent;
    }

    public Object getCurrentMiles() {
        return currentMiles;
    }

    public void setCurrentMiles(Object currentMiles) {
        this.currentMiles = currentMiles;
    }

    public Object getPerMiles() {
        return perMiles;
    }

    public void setPerMiles(Object perMiles) {
        this.perMiles = perMiles;
    }

    public boolean isHasDetectionReport() {
        return hasDetectionReport;
    }

    public void setHasDetectionReport(boolean hasDetectionReport) {
        this.hasDetectionReport = hasDetectionReport;
    }

    public List<CarArchivesBean> getCarArchives() {
        return carArchives;
    }

    /**
     * Keeps the caller's list reference without copying, so later additions to that list are
     * visible through getCarArchives.
     */
    public void setCarArchives(List<CarArchivesBean> carArchives) {
        this.carArchives = carArchives;
    }

    /**
     * Static nested class, so it can be created without an outer CarReportBean2 instance, for
     * example new CarReportBean2.CarArchivesBean().
     */
    public static class CarArchivesBean {
        /**
         * An int status defaults to 0 when not set; the bean assigns no meaning to any value.
         */
        private int status;
        private String title;
        /**
         * The group's DataBean entries, null until setData is called.
         */
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits through it change the group
         * directly.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry in an archive group. Like its parent it is static and can be created on its
         * own, and its fields are only stored and returned.
         */
        public static class DataBean {
            private Object associatedServiceVariantEntityList;
            private Object beforeStatus;
            private Object carId;
            private Object carNum;
            private Object carTypeId;
            private Object carTypeName;
            private Object coefficient;
            private Object currentCarAge;
            private Object currentMiles;
            /**
             * cycleBaseId and cycleBaseName, and cycleVariantId and cycleVariantName, are set
             * independently; nothing keeps an id matched to its name.
             */
            private int cycleBaseId;
            private Object cycleBaseImproveId;
            private String cycleBaseName;
            private int cycleVariantId;
            private Object cycleVariantName;
            /**
             * healthIndex is a double defaulting to 0.0, and the setter enforces no range.
             */
            private double healthIndex;
            /**
             * id is an int defaulting to 0, so an entry whose id was never set can't be told apart
             * from one with id 0.
             */
            private int id;
            private Object lastReplaceCycleDate;
            private Object lastReplaceCycleKm;
            private Object mgtCreate;
            private Object mustReplaceCycleKm;
            private Object mustReplaceCycleTime;
            private Object needDetection;
            private Object nextReplaceCycleDate;
            private Object nextReplaceCycleKm;
            private Object notified;
            private Object perMiles;
            /**
             * The recommended cycle values are ints while the last, next and must-replace values
             * are Object. The two groups can't be compared without first converting the Object
             * values.
             */
            private int recommendReplaceCycleKm;
            private int recommendReplaceCycleTime;
            private int recommendationGrade;
            /**
             * reductionType is the only String-typed value in DataBean besides cycleBaseName, and
             * the bean imposes no set of allowed values.
             */
            private String reductionType;
            private Object reference;
            /**
             * restSafetyMiles is an int and restSafetyTime a double. Assigning a fractional
             * mileage to restSafetyMiles needs an explicit cast that truncates, e.g. (int) 1200.7
             * gives 1200.
             */
            private int restSafetyMiles;
            private double restSafetyTime;
            /**
             * riskStatus, needDetection and notified are typed Object, so their values have no
             * fixed type and must be checked for null and runtime type before a cast.
             */
            private Object riskStatus;
            private Object sort;
            /**
             * version is Object here, unlike the int version in AloneBean and ExampleBean, so
             * copying between them needs a conversion.
             */
            private Object version;
            private Object warningDate;
            /**
             * The wildcard type lets any list be stored, but elements read back only as Object. No
             * non-null element can be added through the reference getSubCarArchives returns.
             */
            private List<?> subCarArchives;

            public Object getAssociatedServiceVariantEntityList() {
                return associatedServiceVariantEntityList;
            }

            public void setAssociatedServiceVariantEntityList(Object associatedServiceVariantEntityList) {
                this.associatedServiceVariantEntityList = associatedServiceVariantEntityList;
            }

            public Object getBeforeStatus() {
                return beforeStatus;
            }

            public void setBeforeStatus(Object beforeStatus) {
                this.beforeStatus = beforeStatus;
            }

            public Object getCarId() {
                return carId;
            }

            public void setCarId(Object carId) {
                this.carId = carId;
            }

            public Object getCarNum() {
                return carNum;
            }

            public void setCarNum(Object carNum) {
                this.carNum = carNum;
            }

            public Object getCarTypeId() {
                return carTypeId;
            }

            public void setCarTypeId(Object carTypeId) {
                this.carTypeId = carTypeId;
            }

            public Object getCarTypeName() {
                return carTypeName;
            }

            public void setCarTypeName(Object carTypeName) {
                this.carTypeName = carTypeName;
            }

            public Object getCoefficient() {
                return coefficient;
            }

            public void setCoefficient(Object coefficient) {
                this.coefficient = coefficient;
            }

            public Object getCurrentCarAge() {
                return currentCarAge;
            }

            public void setCurrentCarAge(Object currentCarAge) {
                this.currentCarAge = currentCarAge;
            }

            public Object getCurrentMiles() {
                return currentMiles;
            }

            public void setCurrentMiles(Object currentMiles) {
                this.currentMiles = currentMiles;
            }

            public int getCycleBaseId() {
                return cycleBaseId;
            }

            public void setCycleBaseId(int cycleBaseId) {
                this.cycleBaseId = cycleBaseId;
            }

            public Object getCycleBaseImproveId() {
                return cycleBaseImproveId;
            }

            public void setCycleBaseImproveId(Object cycleBaseImproveId) {
                this.cycleBaseImproveId = cycleBaseImproveId;
            }

            public String getCycleBaseName() {
                return cycleBaseName;
            }

            public void setCycleBaseName(String cycleBaseName) {
                this.cycleBaseName = cycleBaseName;
            }

            public int getCycleVariantId() {
                return cycleVariantId;
            }

            public void setCycleVariantId(int cycleVariantId) {
                this.cycleVariantId = cycleVariantId;
            }

            public Object getCycleVariantName() {
                return cycleVariantName;
            }

            public void setCycleVariantName(Object cycleVariantName) {
                this.cycleVariantName = cycleVariantName;
            }

            public double getHealthIndex() {
                return healthIndex;
            }

            /**
             * Accepts any double, including negative, NaN or infinity, since no check is made.
             */
            public void setHealthIndex(double healthIndex) {
                this.healthIndex = healthIndex;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getLastReplaceCycleDate() {
                return lastReplaceCycleDate;
            }

            public void setLastReplaceCycleDate(Object lastReplaceCycleDate) {
                this.lastReplaceCycleDate = lastReplaceCycleDate;
            }

            public Object getLastReplaceCycleKm() {
                return lastReplaceCycleKm;
            }

            public void setLastReplaceCycleKm(Object lastReplaceCycleKm) {
                this.lastReplaceCycleKm = lastReplaceCycleKm;
            }

            public Object getMgtCreate() {
                return mgtCreate;
            }

            public void setMgtCreate(Object mgtCreate) {
                this.mgtCreate = mgtCreate;
            }

            public Object getMustReplaceCycleKm() {
                return mustReplaceCycleKm;
            }

            public void setMustReplaceCycleKm(Object mustReplaceCycleKm) {
                this.mustReplaceCycleKm = mustReplaceCycleKm;
            }

            public Object getMustReplaceCycleTime() {
                return mustReplaceCycleTime;
            }

            public void setMustReplaceCycleTime(Object mustReplaceCycleTime) {
                this.mustReplaceCycleTime = mustReplaceCycleTime;
            }

            public Object getNeedDetection() {
                return needDetection;
            }

            public void setNeedDetection(Object needDetection) {
                this.needDetection = needDetection;
            }

            public Object getNextReplaceCycleDate() {
                return nextReplaceCycleDate;
            }

            public void setNextReplaceCycleDate(Object nextReplaceCycleDate) {
                this.nextReplaceCycleDate = nextReplaceCycleDate;
            }

            public Object getNextReplaceCycleKm() {
                return nextReplaceCycleKm;
            }

            public void setNextReplaceCycleKm(Object nextReplaceCycleKm) {
                this.nextReplaceCycleKm = nextReplaceCycleKm;
            }

            public Object getNotified() {
                return notified;
            }

            public void setNotified(Object notified) {
                this.notified = notified;
            }

            public Object getPerMiles() {
                return perMiles;
            }

            public void setPerMiles(Object perMiles) {
                this.perMiles = perMiles;
            }

            public int getRecommendReplaceCycleKm() {
                return recommendReplaceCycleKm;
            }

            public void setRecommendReplaceCycleKm(int recommendReplaceCycleKm) {
                this.recommendReplaceCycleKm = recommendReplaceCycleKm;
            }

            public int getRecommendReplaceCycleTime() {
                return recommendReplaceCycleTime;
            }

            public void setRecommendReplaceCycleTime(int recommendReplaceCycleTime) {
                this.recommendReplaceCycleTime = recommendReplaceCycleTime;
            }

            public int getRecommendationGrade() {
                return recommendationGrade;
            }

            public void setRecommendationGrade(int recommendationGrade) {
                this.recommendationGrade = recommendationGrade;
            }

            public String getReductionType() {
                return reductionType;
            }

            public void setReductionType(String reductionType) {
                this.reductionType = reductionType;
            }

            public Object getReference() {
                return reference;
            }

            public void setReference(Object reference) {
                this.reference = reference;
            }

            public int getRestSafetyMiles() {
                return restSafetyMiles;
            }

            public void setRestSafetyMiles(int restSafetyMiles) {
                this.restSafetyMiles = restSafetyMiles;
            }

            public double getRestSafetyTime() {
                return restSafetyTime;
            }

            public void setRestSafetyTime(double restSafetyTime) {
                this.restSafetyTime = restSafetyTime;
            }

            public Object getRiskStatus() {
                return riskStatus;
            }

            public void setRiskStatus(Object riskStatus) {
                this.riskStatus = riskStatus;
            }

            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public Object getVersion() {
                return version;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            public Object getWarningDate() {
                return warningDate;
            }

            public void setWarningDate(Object warningDate) {
                this.warningDate = warningDate;
            }

            public List<?> getSubCarArchives() {
                return subCarArchives;
            }

            /**
             * Stores whatever list is passed, including null, without copying or checking element
             * types.
             */
            public void setSubCarArchives(List<?> subCarArchives) {
                this.subCarArchives = subCarArchives;
            }
        }
    }
}
