package com.pelteza.bba.bean;

import android.view.View;

/**
 * One page of the home car carousel: the plate, car style id, the inflated page view and
 * the car colour key. carNum and color are null for the placeholder page.
 */
public class HomeJsonBean {

    private String carNum;
    private int styleId;
    private View view;
    private String color;

    public HomeJsonBean(String carNum, int styleId, View view, String color) {
        this.carNum = carNum;
        this.styleId = styleId;
        this.view = view;
        this.color = color;
    }

    public String getCarNum() {
        return carNum;
    }

    public View getView() {
        return view;
    }

    public String getColor() {
        return color;
    }
}
