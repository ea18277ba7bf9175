/*
 * Holds four private String fields with no accessors or explicit constructor.
 */
package com.pelteza.bba.bean;

public class AddCarPicBean {
    private String left_front;
    private String right_front;
    private String dashboard;
    private String certificate;
}
