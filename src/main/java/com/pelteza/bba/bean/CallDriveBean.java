package com.pelteza.bba.bean;

import java.io.Serializable;

/**
 * Designated-driver order state: answer of service/getCarDrivingAheadInfo and the JSON the
 * web page hands to gotoDrive (passed on to NaviActivity as an Intent extra).
 * status 1 = waiting for a driver, 2 = driver on the way.
 */
public class CallDriveBean implements Serializable {

    private String receiveBaseId;
    private String url;
    private String bookingTime;
    private int status;

    public String getReceiveBaseId() {
        return receiveBaseId;
    }

    public String getUrl() {
        return url;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public int getStatus() {
        return status;
    }
}
