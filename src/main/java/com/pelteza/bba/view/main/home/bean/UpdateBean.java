/*
 * Holds three int ids with plain accessors, and its toString writes them out as JSON-style object
 * text.
 */
package com.pelteza.bba.view.main.home.bean;

public class UpdateBean {
    private int carId;
    private int cycleBaseId;
    private int cycleVariantId;

    public int getCycleVariantId() {
        return cycleVariantId;
    }

    public void setCycleVariantId(int cycleVariantId) {
        this.cycleVariantId = cycleVariantId;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCycleBaseId() {
        return cycleBaseId;
    }

    public void setCycleBaseId(int cycleBaseId) {
        this.cycleBaseId = cycleBaseId;
    }

    @Override
    public String toString() {
        // Keys are double-quoted and values bare; carId 5, cycleBaseId 2 and an unset
        // cycleVariantId give {"carId":5, "cycleBaseId":2, "cycleVariantId":0}.
        return "{" +
                "\"carId\":" + carId +
                ", \"cycleBaseId\":" + cycleBaseId +
                ", \"cycleVariantId\":" + cycleVariantId +
                '}';
    }
}
