/*
 * Groups a car's id, two display strings, a JSON string and an Android View into one object; all
 * six are supplied together through the only constructor.
 */
package com.pelteza.bba.bean;

import android.view.View;

public class MinCarBean {
    private String tv_car_num;
    private String tv_car_type;
    /**
     * Holds the View reference itself, so the bean keeps that view reachable for as long as the
     * bean is.
     */
    private View view;
    private String carId;
    private String json_move;//json串
    private boolean isHasCar;

    /**
     * carId comes first in the parameter list though it is declared fourth; it and the two display
     * values are all Strings, so swapped arguments still compile.
     */
    public MinCarBean(String carId, String tv_car_num, String tv_car_type, View view, String json_move, boolean isHasCar) {
        this.tv_car_num = tv_car_num;
        this.tv_car_type = tv_car_type;
        this.view = view;
        this.carId = carId;
        this.json_move = json_move;
        this.isHasCar = isHasCar;
    }

    public boolean isHasCar() {
        return isHasCar;
    }

    public void setHasCar(boolean hasCar) {
        isHasCar = hasCar;
    }

    public String getJson_move() {
        return json_move;
    }

    public void setJson_move(String json_move) {
        this.json_move = json_move;
    }

    public String getTv_car_num() {
        return tv_car_num;
    }

    public void setTv_car_num(String tv_car_num) {
        this.tv_car_num = tv_car_num;
    }

    public String getTv_car_type() {
        return tv_car_type;
    }

    public void setTv_car_type(String tv_car_type) {
        this.tv_car_type = tv_car_type;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
