package com.pelteza.bba.view.login.bean;

/**
 * Request body of valid/sendSmsCode (mobile only) and of user/modifyMobile (mobile, msgId
 * and smsCode).
 */
public class ObtainSmsBean {

    private String mobile;
    private String msgId;
    private String smsCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
