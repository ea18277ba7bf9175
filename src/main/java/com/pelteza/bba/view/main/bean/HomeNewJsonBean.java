/*
 * Carries four values (a string named json_move, a car number, whether a car style applies, and a
 * style id) and renders them as brace-delimited text through toString.
 */
package com.pelteza.bba.view.main.bean;

public class HomeNewJsonBean {

    private String json_move;
    private String carNum;
    private boolean isCarStyle;
    private int carStyleId;

    public HomeNewJsonBean() {
    }

    public HomeNewJsonBean(String json_move, String carNum, boolean isCarStyle, int carStyleId) {
        this.json_move = json_move;
        this.carNum = carNum;
        this.isCarStyle = isCarStyle;
        this.carStyleId = carStyleId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getCarStyleId() {
        return carStyleId;
    }

    public void setCarStyleId(int carStyleId) {
        this.carStyleId = carStyleId;
    }

    public boolean isCarStyle() {
        return isCarStyle;
    }

    public void setCarStyle(boolean carStyle) {
        isCarStyle = carStyle;
    }

    public String getJson_move() {
        return json_move;
    }

    public void setJson_move(String json_move) {
        this.json_move = json_move;
    }

    @Override
    public String toString() {
        return "{" +
                "\"json_move\":'" + json_move + '\'' +
                ", \"carNum\":'" + carNum + '\'' +
                ", \"isCarStyle\":" + isCarStyle +
                ", \"carStyleId\":" + carStyleId +
                '}';
    }
}
