package com.pelteza.bba.bean;

/**
 * One entry of vehicleWithoutToken/showCarStyle: style name and style id (as text).
 */
public class CarStyleBean {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
