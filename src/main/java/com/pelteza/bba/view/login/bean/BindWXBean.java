/*
 * Carries openId and accessToken; with no getters here, the fields are read only by whatever
 * serialises the object.
 */
package com.pelteza.bba.view.login.bean;

/**
 * Request body of user/bindWX.
 */
public class BindWXBean {

    private String openId;
    private String accessToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
