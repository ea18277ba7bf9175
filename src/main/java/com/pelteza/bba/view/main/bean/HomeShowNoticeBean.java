/*
 * Pairs a time string with a list of HomeCarShowTypeBean.ArchivesDetailsVOListBean entries; both
 * are set through the constructor or the setters and read back unchanged.
 */
package com.pelteza.bba.view.main.bean;

import com.pelteza.bba.bean.HomeCarShowTypeBean;

import java.util.List;

public class HomeShowNoticeBean {

    private String time;
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOListBeans;

    public HomeShowNoticeBean() {
    }

    /**
     * The list reference is stored as passed, not copied, so later changes to the caller's list
     * show through getArchivesDetailsVOListBeans.
     */
    public HomeShowNoticeBean(String time, List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOListBeans) {
        this.time = time;
        this.archivesDetailsVOListBeans = archivesDetailsVOListBeans;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> getArchivesDetailsVOListBeans() {
        return archivesDetailsVOListBeans;
    }

    public void setArchivesDetailsVOListBeans(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOListBeans) {
        this.archivesDetailsVOListBeans = archivesDetailsVOListBeans;
    }
}
