package com.pelteza.bba.view.login.bean;

/**
 * Request body of auth/login. Which fields are filled depends on the login mode
 * (authTypeEnum "SMS" or "APP_WX"); fields left unset stay null.
 */
public class LoginBeforeBean {

    private String authTypeEnum;
    private String mobile;
    private String msgId;
    private String smsCode;
    private String accessToken;
    private String openId;

    public void setAuthTypeEnum(String authTypeEnum) {
        this.authTypeEnum = authTypeEnum;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
