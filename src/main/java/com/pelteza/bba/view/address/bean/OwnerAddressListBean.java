/*
 * Holds one pickup address record with plain getters and setters, and no logic beyond toString.
 * AddressAdapter reads the contact name, phone, address and status to draw a list row.
 * AddressAlterPopu writes form edits into the same object: pickupArea from its area field,
 * pickupAddress from its detail field, gender as the text MALE or FEMALE, and status from its
 * switch.
 */
package com.pelteza.bba.view.address.bean;

public class OwnerAddressListBean {

    private int carOwnerUserId;
    /**
     * Typed as Object; the edit popup stores the strings MALE and FEMALE here and compares the
     * text form of the value against them.
     */
    private Object gender;
    /**
     * Passed on its own to the delete callback to identify the record.
     */
    private int id;
    private String mgtCreate;
    private String mgtModified;
    private String pickupAddress;
    private double pickupAddressLat;
    private double pickupAddressLng;
    private String pickupArea;
    private String pickupContactName;
    private String pickupContactPhone;
    private int receiveBaseId;
    /**
     * True marks the default address: the list shows its default label, and the edit popup turns
     * its switch on.
     */
    private boolean status;
    private int version;

    public int getCarOwnerUserId() {
        return carOwnerUserId;
    }

    public void setCarOwnerUserId(int carOwnerUserId) {
        this.carOwnerUserId = carOwnerUserId;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMgtCreate() {
        return mgtCreate;
    }

    public void setMgtCreate(String mgtCreate) {
        this.mgtCreate = mgtCreate;
    }

    public String getMgtModified() {
        return mgtModified;
    }

    public void setMgtModified(String mgtModified) {
        this.mgtModified = mgtModified;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public double getPickupAddressLat() {
        return pickupAddressLat;
    }

    public void setPickupAddressLat(double pickupAddressLat) {
        this.pickupAddressLat = pickupAddressLat;
    }

    public double getPickupAddressLng() {
        return pickupAddressLng;
    }

    public void setPickupAddressLng(double pickupAddressLng) {
        this.pickupAddressLng = pickupAddressLng;
    }

    public String getPickupArea() {
        return pickupArea;
    }

    public void setPickupArea(String pickupArea) {
        this.pickupArea = pickupArea;
    }

    public String getPickupContactName() {
        return pickupContactName;
    }

    public void setPickupContactName(String pickupContactName) {
        this.pickupContactName = pickupContactName;
    }

    public String getPickupContactPhone() {
        return pickupContactPhone;
    }

    public void setPickupContactPhone(String pickupContactPhone) {
        this.pickupContactPhone = pickupContactPhone;
    }

    public int getReceiveBaseId() {
        return receiveBaseId;
    }

    public void setReceiveBaseId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Builds JSON-like text with double-quoted keys. Numbers, booleans and gender are written
        // bare, and every String field is wrapped in single quotes, so a null one prints as
        // 'null'. For example, id 7 with a null pickupArea gives "id":7 and "pickupArea":'null'.
        return "{" +
                "\"carOwnerUserId\":" + carOwnerUserId +
                ", \"gender\":" + gender +
                ", \"id\":" + id +
                ", \"mgtCreate\":" + "'"+mgtCreate + '\'' +
                ", \"mgtModified\":" + "'"+mgtModified + '\'' +
                ", \"pickupAddress\":" + "'"+pickupAddress + '\'' +
                ", \"pickupAddressLat\":" + pickupAddressLat +
                ", \"pickupAddressLng\":" + pickupAddressLng +
                ", \"pickupArea\":" + "'"+pickupArea + '\'' +
                ", \"pickupContactName\":" + "'"+pickupContactName + '\'' +
                ", \"pickupContactPhone\":" + "'"+pickupContactPhone + '\'' +
                ", \"receiveBaseId\":" + receiveBaseId +
                ", \"status\":" + status +
                ", \"version\":" + version +
                '}';
    }
}
