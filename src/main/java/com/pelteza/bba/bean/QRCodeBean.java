package com.pelteza.bba.bean;

/**
 * Link encoded into a share QR code.
 */
public class QRCodeBean {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
