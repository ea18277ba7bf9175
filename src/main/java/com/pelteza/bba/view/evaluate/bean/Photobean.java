package com.pelteza.bba.view.evaluate.bean;

import java.io.Serializable;

/**
 * A picked photo or video: select is the pick state shown by the picker, duration the video
 * length (0 for a photo).
 */
public class Photobean implements Serializable {

    private int select;
    private String path;
    private int duration;

    public Photobean(int select, String path, int duration) {
        this.select = select;
        this.path = path;
        this.duration = duration;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
