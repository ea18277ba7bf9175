/*
 * Holds a num string, a style id, a color string and a brand id, and prints them as a JSON-like
 * string.
 */
package com.pelteza.bba.view.login.bean;

public class SaveCarBean {

    private String num;
    private int styleId;
    private String color;
    private int brandId;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    @Override
    public String toString() {
        // num appears in single quotes and color without quotes. For example, num A1, styleId 3,
        // color RED and brandId 2 give {"num":'A1', "styleId":3, "color":RED, "brandId":2}.
        return "{"+
                "\"num\":" + '\'' + num + '\'' +
                ", \"styleId\":" + styleId +
                ", \"color\":" + color +
                ", \"brandId\":" + brandId +
                '}';
    }
}
