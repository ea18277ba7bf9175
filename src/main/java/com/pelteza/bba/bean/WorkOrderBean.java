package com.pelteza.bba.bean;

/**
 * One entry of live/listCarWithWorkTask: a car that has a work task in the workshop now.
 */
public class WorkOrderBean {

    private int carId;

    public int getCarId() {
        return carId;
    }
}
