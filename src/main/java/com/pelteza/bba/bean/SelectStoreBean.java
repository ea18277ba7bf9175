/*
 * Holds the chosen store's id, name and service flag as strings. Implementing Serializable lets
 * instances go through Java object serialization, and with no serialVersionUID declared, the
 * runtime derives one from the class shape.
 */
package com.pelteza.bba.bean;

import java.io.Serializable;

/**
 * 选中门店Bean
 */

public class SelectStoreBean implements Serializable {
    private String checkStoreId;   // 门店id
    private String checkStoreName; // 门店名称
    /**
     * Kept as a String, so checks compare against the text "0" or "1"; null means it was never
     * set.
     */
    private String serverFlag;   // 是否支持快速到店 0不支持 1支持

    public String getCheckStoreId() {
        return checkStoreId;
    }

    public void setCheckStoreId(String checkStoreId) {
        this.checkStoreId = checkStoreId;
    }

    public String getCheckStoreName() {
        return checkStoreName;
    }

    public void setCheckStoreName(String checkStoreName) {
        this.checkStoreName = checkStoreName;
    }

    public String getServerFlag() {
        return serverFlag;
    }

    public void setServerFlag(String serverFlag) {
        this.serverFlag = serverFlag;
    }


}
