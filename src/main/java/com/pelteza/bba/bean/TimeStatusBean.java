/*
 * Holds a status record: an int status, an executor type string, a receive base id and a nested
 * description object that carries a button code and two description strings. Every accessor is a
 * plain field read or write with no checks.
 */
package com.pelteza.bba.bean;

public class TimeStatusBean {
    /**
     * Null until setDescription runs, so callers must check it before reading its fields.
     */
    private DescriptionBean description;
    private String executorType;
    private int status;

    public DescriptionBean getDescription() {
        return description;
    }

    public void setDescription(DescriptionBean description) {
        this.description = description;
    }

    public String getExecutorType() {
        return executorType;
    }

    public void setExecutorType(String executorType) {
        this.executorType = executorType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared after the methods, which Java allows; like status, it defaults to 0.
     */
    private int  receiveBaseId;

    public int getReceiveBaseId() {
        return receiveBaseId;
    }

    public void setReceiveBaseId(int receiveBaseId) {
        this.receiveBaseId = receiveBaseId;
    }

    /**
     * Static nested class, so a description can be created without a TimeStatusBean and attached
     * later.
     */
    public static class DescriptionBean {
        private int buttonCode;
        private String descriptionAPP;
        private String descriptionBranch;

        public String getDescriptionBranch() {
            return descriptionBranch;
        }

        public void setDescriptionBranch(String descriptionBranch) {
            this.descriptionBranch = descriptionBranch;
        }

        public int getButtonCode() {
            return buttonCode;
        }

        public void setButtonCode(int buttonCode) {
            this.buttonCode = buttonCode;
        }

        public String getDescriptionAPP() {
            return descriptionAPP;
        }

        public void setDescriptionAPP(String descriptionAPP) {
            this.descriptionAPP = descriptionAPP;
        }
    }
}
