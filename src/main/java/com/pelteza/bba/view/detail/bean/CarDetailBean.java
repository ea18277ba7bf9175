package com.pelteza.bba.view.detail.bean;

/**
 * Answer of vehicle/getArchivesAndCycleVariantForCar; no member of it is read yet.
 */
public class CarDetailBean {
}
