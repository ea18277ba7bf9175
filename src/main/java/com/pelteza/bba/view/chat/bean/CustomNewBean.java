package com.pelteza.bba.view.chat.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Local claim state of a money or coupon message (greenDAO entity, table CUSTOM_NEW_BEAN, mapped by
 * CustomNewBeanDao). id is the money record id, or the coupon id followed by the transfer time.
 */
@Entity
public class CustomNewBean {

    @Id
    private String id;
    private int status;

    public CustomNewBean(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public CustomNewBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
