/*
 * Read-only holder for the fields of a custom chat message. Nothing in this class sets the fields,
 * so values come only from whatever fills them when the message is read; any field left unfilled
 * stays null, or 0 for redId.
 */
package com.pelteza.bba.view.chat.bean;

/**
 * Content of a custom chat message (money transfer, maintenance coupon, red packet, shared
 * post), read from the message JSON. transfType "1" = money, "2" = maintenance coupon,
 * "4" = red packet.
 */
public class CustomBean {

    /**
     * Held as text, so compare it with strings such as "1", not with numbers.
     */
    private String transfType;
    private String receiveType;
    private String transfMoney;
    private String transfContent;
    private String userMoneyRecordId;
    private String maintenanceCouponBaseId;
    private String toCarOwnerUserId;
    private String transTime;
    private String messageType;
    private String type;
    /**
     * The only numeric field; when absent it reads as 0, not null.
     */
    private int redId;

    public String getTransfType() {
        return transfType;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public String getTransfMoney() {
        return transfMoney;
    }

    public String getTransfContent() {
        return transfContent;
    }

    public String getUserMoneyRecordId() {
        return userMoneyRecordId;
    }

    public String getMaintenanceCouponBaseId() {
        return maintenanceCouponBaseId;
    }

    public String getToCarOwnerUserId() {
        return toCarOwnerUserId;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getType() {
        return type;
    }

    public int getRedId() {
        return redId;
    }
}
