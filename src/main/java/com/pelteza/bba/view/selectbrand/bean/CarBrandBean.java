package com.pelteza.bba.view.selectbrand.bean;

/**
 * One entry of vehicleWithoutToken/showCarBrand: brand name and brand id (as text).
 */
public class CarBrandBean {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
