package com.pelteza.bba.bean;

/**
 * Answer of auth/codeToOpenId/{code}. needBind is true when the WeChat account has no phone
 * bound yet.
 */
public class WXOpenIdBean {

    private String openId;
    private String accessToken;
    private boolean needBind;

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isNeedBind() {
        return needBind;
    }
}
