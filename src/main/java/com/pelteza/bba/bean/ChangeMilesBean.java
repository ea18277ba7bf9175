/*
 * Holds two lists of BecomeDueBean entries, returnToNormal and becomeDue. They share the same
 * element type, are set and read independently, and each stays null until set.
 */
package com.pelteza.bba.bean;

import java.util.List;

public class ChangeMilesBean {
    private List<BecomeDueBean> returnToNormal;
    private List<BecomeDueBean> becomeDue;

    public List<BecomeDueBean> getReturnToNormal() {
        return returnToNormal;
    }

    public void setReturnToNormal(List<BecomeDueBean> returnToNormal) {
        this.returnToNormal = returnToNormal;
    }

    public List<BecomeDueBean> getBecomeDue() {
        return becomeDue;
    }

    public void setBecomeDue(List<BecomeDueBean> becomeDue) {
        this.becomeDue = becomeDue;
    }

    /**
     * Static nested pair of a cycle variant name and an int miles value, which defaults to 0 when
     * unset.
     */
    public static class BecomeDueBean {
        private String cycleVariantName;
        private int miles;

        public String getCycleVariantName() {
            return cycleVariantName;
        }

        public void setCycleVariantName(String cycleVariantName) {
            this.cycleVariantName = cycleVariantName;
        }

        public int getMiles() {
            return miles;
        }

        public void setMiles(int miles) {
            this.miles = miles;
        }
    }
}
