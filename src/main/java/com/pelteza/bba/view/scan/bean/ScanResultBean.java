package com.pelteza.bba.view.scan.bean;

/**
 * JSON read from a scanned QR code. status 0 means data is a '/'-separated path; otherwise
 * errorInfo holds the message. A staff business card carries staffBaseId instead.
 */
public class ScanResultBean {

    private int status;
    private String data;
    private Object errorInfo;
    private int staffBaseId;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public Object getErrorInfo() {
        return errorInfo;
    }

    public int getStaffBaseId() {
        return staffBaseId;
    }
}
