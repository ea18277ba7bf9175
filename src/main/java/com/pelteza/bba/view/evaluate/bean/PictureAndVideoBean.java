package com.pelteza.bba.view.evaluate.bean;

import java.io.Serializable;

/**
 * A local photo or video offered by the picker; duration is the video length (0 for a photo).
 */
public class PictureAndVideoBean implements Serializable {

    private String path;
    private int duration;

    public PictureAndVideoBean(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
