package com.pelteza.bba.bean;

/**
 * Answer of vehicleWithoutToken/calculateVehicleEvaluate: one score per part (fed to
 * CarRatingBar) and the detection summary. The screens set brand, style and num before the report
 * is cached as JSON under "look".
 */
public class CarReportBean {

    private String brand;
    private String style;
    private String num;
    private int brakeHeathTable;
    private int speedControlHeathTable;
    private int engineHeathTable;
    private int lubricationHeathTable;
    private int tyreHeathTable;
    private DetectionVehicleBean detectionVehicle;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getBrakeHeathTable() {
        return brakeHeathTable;
    }

    public int getSpeedControlHeathTable() {
        return speedControlHeathTable;
    }

    public int getEngineHeathTable() {
        return engineHeathTable;
    }

    public int getLubricationHeathTable() {
        return lubricationHeathTable;
    }

    public int getTyreHeathTable() {
        return tyreHeathTable;
    }

    public DetectionVehicleBean getDetectionVehicle() {
        return detectionVehicle;
    }

    /**
     * age is a whole number of years held as text.
     */
    public static class DetectionVehicleBean {

        private String remarkOn;
        private String objective;
        private String age;

        public String getRemarkOn() {
            return remarkOn;
        }

        public String getObjective() {
            return objective;
        }

        public String getAge() {
            return age;
        }
    }

    /**
     * Per-part archive entries of the report.
     */
    public static class VehicleFaceBean {

        public static class CarArchivesBean {

            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
