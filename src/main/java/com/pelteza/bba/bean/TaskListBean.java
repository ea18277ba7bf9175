package com.pelteza.bba.bean;

import java.util.List;

/**
 * Answer of personage/pageWorkBase and personage/listWorkBase (work orders).
 * A page of work orders, each with its service items and their staff.
 */
public class TaskListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int receiveBaseId;
        private String createTime;
        private List<ServiceAndStaffListBean> serviceAndStaffList;

        public int getReceiveBaseId() {
            return receiveBaseId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<ServiceAndStaffListBean> getServiceAndStaffList() {
            return serviceAndStaffList;
        }

        /**
         * One service item of an order and the portraits of up to two staff members.
         */
        public static class ServiceAndStaffListBean {

            private String serviceBaseName;
            private String staffBasePortrait1;
            private String staffBasePortrait2;

            public String getServiceBaseName() {
                return serviceBaseName;
            }

            public String getStaffBasePortrait1() {
                return staffBasePortrait1;
            }

            public String getStaffBasePortrait2() {
                return staffBasePortrait2;
            }
        }
    }
}
