/*
 * Mutable record of driver details with plain getters and setters, plus a toString that renders
 * every field in a JSON-like form.
 */
package com.pelteza.bba.bean;

public class DriverBean {
    /**
     * All identifier and picture values are Strings stored as given, with no format check on
     * driverPhone or idCard.
     */
    private String driverId;
    private String driverPhone;
    private String idCard;
    private String name;
    private String newLevel;
    private String pictureLarge;
    private String pictureMiddle;
    private String pictureSmall;
    /**
     * year is a double, so it can hold fractional values such as 2.5 and prints with a decimal
     * point in toString, e.g. 3.0.
     */
    private double year;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewLevel() {
        return newLevel;
    }

    public void setNewLevel(String newLevel) {
        this.newLevel = newLevel;
    }

    public String getPictureLarge() {
        return pictureLarge;
    }

    public void setPictureLarge(String pictureLarge) {
        this.pictureLarge = pictureLarge;
    }

    public String getPictureMiddle() {
        return pictureMiddle;
    }

    public void setPictureMiddle(String pictureMiddle) {
        this.pictureMiddle = pictureMiddle;
    }

    public String getPictureSmall() {
        return pictureSmall;
    }

    public void setPictureSmall(String pictureSmall) {
        this.pictureSmall = pictureSmall;
    }

    public double getYear() {
        return year;
    }

    public void setYear(double year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "{" +
                "\"driverId\":'" + driverId + '\'' +
                ", \"driverPhone\":'" + driverPhone + '\'' +
                ", \"idCard\":'" + idCard + '\'' +
                ", \"name\":'" + name + '\'' +
                ", \"newLevel\":'" + newLevel + '\'' +
                ", \"pictureLarge\":'" + pictureLarge + '\'' +
                ", \"pictureMiddle\":'" + pictureMiddle + '\'' +
                ", \"pictureSmall\":'" + pictureSmall + '\'' +
                ", \"year\":" + year +
                '}';
    }
}
