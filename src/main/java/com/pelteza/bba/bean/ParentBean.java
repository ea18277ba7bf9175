package com.pelteza.bba.bean;

/**
 * Answer of calls whose data nobody reads (auth/logout, user/bindWX).
 */
public class ParentBean {
}
