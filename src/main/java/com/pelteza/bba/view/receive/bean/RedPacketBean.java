/*
 * Carries a type string and an integer id, both written only through setters; nothing here reads
 * them back.
 */
package com.pelteza.bba.view.receive.bean;

/**
 * Request body of personage/redpacket/receiveRedpacket.
 */
public class RedPacketBean {

    private String type;
    private int id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
