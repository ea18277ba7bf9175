/*
 * Holds the values of one outgoing post: its text, a circle group id, two location strings, a
 * repeat flag and a list of resource ids. Callers fill it through the setters, and toString turns
 * the fields into one line of text.
 */
package com.pelteza.bba.view.send.bean;

import java.util.Arrays;

public class SendBodyBean {

    private String content;
    private int circleGroupId;
    private String locationAddress;
    private boolean repeatOrNot;
    /**
     * A boxed array, so entries can be null; the field itself stays null until setResourceIdItem
     * is called.
     */
    private Integer[] resourceIdItem;

    public Integer[]  getResourceIdItem() {
        return resourceIdItem;
    }

    public void setResourceIdItem(Integer[]  resourceIdItem) {
        this.resourceIdItem = resourceIdItem;
    }

    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCircleGroupId() {
        return circleGroupId;
    }

    public void setCircleGroupId(int circleGroupId) {
        this.circleGroupId = circleGroupId;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public boolean isRepeatOrNot() {
        return repeatOrNot;
    }

    public void setRepeatOrNot(boolean repeatOrNot) {
        this.repeatOrNot = repeatOrNot;
    }

    @Override
    public String toString() {
        // Keys are double-quoted, and string values are wrapped in single quotes, so a null string
        // prints as 'null'. For example, content "hi", circleGroupId 7 and ids {3, 5} give
        // {"content":'hi', "circleGroupId":7, …, "resourceIdItem":[3, 5], …}. Arrays.toString
        // prints a null array as null.
        return "{" +
                "\"content\":'" + content + '\'' +
                ", \"circleGroupId\":" + circleGroupId +
                ", \"locationAddress\":'" + locationAddress + '\'' +
                ", \"repeatOrNot\":" + repeatOrNot  +
                ", \"resourceIdItem\":" + Arrays.toString(resourceIdItem) +
                ", \"location\":'" + location + '\'' +
                '}';
    }
}
