/*
 * Holds nine per-user counters, each exposed through a plain getter and setter with no checks, so
 * negative or stale values pass through unchanged.
 */
package com.pelteza.bba.bean;

public class OrderCountBean {
    /**
     * All counters start at 0, so an unset field cannot be told apart from a real zero.
     */
    private int redpacketAmount;// 红包
    private int experienceAmount;// 体验券
    private int userPoints;// 积分
    /**
     * sumRights is the only double; the other eight are int and hold whole numbers only, so a
     * fraction such as 2.5 must be rounded or cut before setting.
     */
    private double sumRights;// 权益
    private int groupOnAmount;// 拼团，当前用户的拼团是多少
    private int maintenanceCouponBaseAmount;// 保养券
    private int drivingCouponAmount;// 代驾券
    private int waitRefundAmount;// 待退款
    private int waitPayAmount;// 待付款

    public int getRedpacketAmount() {
        return redpacketAmount;
    }

    public void setRedpacketAmount(int redpacketAmount) {
        this.redpacketAmount = redpacketAmount;
    }

    public int getExperienceAmount() {
        return experienceAmount;
    }

    public void setExperienceAmount(int experienceAmount) {
        this.experienceAmount = experienceAmount;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(int userPoints) {
        this.userPoints = userPoints;
    }

    /**
     * Returns the double as stored; printing it directly gives forms like 12.0 or 0.1, so display
     * code needs its own formatting.
     */
    public double getSumRights() {
        return sumRights;
    }

    public void setSumRights(double sumRights) {
        this.sumRights = sumRights;
    }

    public int getGroupOnAmount() {
        return groupOnAmount;
    }

    public void setGroupOnAmount(int groupOnAmount) {
        this.groupOnAmount = groupOnAmount;
    }

    public int getMaintenanceCouponBaseAmount() {
        return maintenanceCouponBaseAmount;
    }

    public void setMaintenanceCouponBaseAmount(int maintenanceCouponBaseAmount) {
        this.maintenanceCouponBaseAmount = maintenanceCouponBaseAmount;
    }

    public int getDrivingCouponAmount() {
        return drivingCouponAmount;
    }

    public void setDrivingCouponAmount(int drivingCouponAmount) {
        this.drivingCouponAmount = drivingCouponAmount;
    }

    public int getWaitRefundAmount() {
        return waitRefundAmount;
    }

    public void setWaitRefundAmount(int waitRefundAmount) {
        this.waitRefundAmount = waitRefundAmount;
    }

    public int getWaitPayAmount() {
        return waitPayAmount;
    }

    public void setWaitPayAmount(int waitPayAmount) {
        this.waitPayAmount = waitPayAmount;
    }
}
