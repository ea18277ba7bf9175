package com.pelteza.bba.bean;

import java.util.List;

/**
 * One entry of driving/getCarPhotos2 (car photos of a designated-driver order): a named group of
 * photo urls, shown by CarPicOneLeveAdapter as a title over its photos.
 */
public class CarPicBean2 {

    private String name;
    private List<String> photoList;

    public String getName() {
        return name;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
