package com.pelteza.bba.view.custom.util;

/**
 * Settings of the customer-service chat screen.
 */
public class MQConfig {

    /**
     * Whether the chat shows the client's own avatar beside their messages.
     */
    public static boolean isShowClientAvatar = false;
}
