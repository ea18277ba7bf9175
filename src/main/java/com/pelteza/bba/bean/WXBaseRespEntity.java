package com.pelteza.bba.bean;

/**
 * Copy of a WeChat SDK response made through Gson; only its code is read.
 */
public class WXBaseRespEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
