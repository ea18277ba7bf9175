package com.pelteza.bba.view.login.bean;

/**
 * Answer of auth/login: the auth token.
 */
public class LoginAfterBean {

    private String token;

    public String getToken() {
        return token;
    }
}
