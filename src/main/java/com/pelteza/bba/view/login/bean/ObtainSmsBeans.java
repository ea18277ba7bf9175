package com.pelteza.bba.view.login.bean;

/**
 * Answer of valid/sendSmsCode: the id of the sent message, which the login or phone change
 * sends back as msgId.
 */
public class ObtainSmsBeans {

    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }

    /**
     * Same value as getMsg_id(), read under this name by the phone change screen.
     */
    public String getMessageId() {
        return msg_id;
    }
}
