package com.pelteza.bba.bean;

/**
 * Share data of the service screen; no member of it is read yet.
 */
public class ShareBean {
}
