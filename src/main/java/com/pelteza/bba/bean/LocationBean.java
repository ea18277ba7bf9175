package com.pelteza.bba.bean;

import java.util.List;

/**
 * Answer of driving/trace/: where the driver is and the trail so far. status is "await",
 * "arrive", "drive" or "work"; only the list named by status is filled.
 */
public class LocationBean {

    private String status;
    private String type;
    private String description;
    private PosBean startPos;
    private PosBean endPos;
    private String startAddress;
    private String endAddress;
    private OrderStatesInfoBean orderStatesInfo;
    private List<ArriveBean> arrive;
    private List<AwaitBean> await;
    private List<DriveBean> drive;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public PosBean getStartPos() {
        return startPos;
    }

    public PosBean getEndPos() {
        return endPos;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public OrderStatesInfoBean getOrderStatesInfo() {
        return orderStatesInfo;
    }

    public List<ArriveBean> getArrive() {
        return arrive;
    }

    public List<AwaitBean> getAwait() {
        return await;
    }

    public List<DriveBean> getDrive() {
        return drive;
    }

    /**
     * A point of the order: start, end, the driver's current place, or one point of a trail.
     */
    public static class PosBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class OrderStatesInfoBean {

        private PosBean currentPos;

        public PosBean getCurrentPos() {
            return currentPos;
        }
    }

    public static class ArriveBean extends PosBean {
    }

    public static class AwaitBean extends PosBean {
    }

    public static class DriveBean extends PosBean {
    }
}
