package com.pelteza.bba.bean;

/**
 * Answer of user/modifyMobile: the new auth token.
 */
public class UpdatePhoneBean {

    private String token;

    public String getToken() {
        return token;
    }
}
