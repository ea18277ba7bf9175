/*
 * Serializable holder for a named group of multimedia entries, photo strings and a list position.
 * The three-argument constructor fills the lists and the name, while position is set only through
 * setPosition.
 */
package com.pelteza.bba.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the list objects assigned here, and their elements, are
 * serializable at run time.
 */
public class CarPicPubBean implements Serializable {

    private int position;
    private List<TaskDetailBean.ServiceBaseListBean.ProcedureStepListBean.MultimediaInfoListBean> listBeans;
    private String name;
    private List<String> photoDatasBeans;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CarPicPubBean() {
    }

    public CarPicPubBean(List<TaskDetailBean.ServiceBaseListBean.ProcedureStepListBean.MultimediaInfoListBean> listBeans, String name, List<String> photoDatasBeans) {
        this.listBeans = listBeans;
        this.name = name;
        this.photoDatasBeans = photoDatasBeans;
    }

    public List<TaskDetailBean.ServiceBaseListBean.ProcedureStepListBean.MultimediaInfoListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<TaskDetailBean.ServiceBaseListBean.ProcedureStepListBean.MultimediaInfoListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhotoDatasBeans() {
        return photoDatasBeans;
    }

    public void setPhotoDatasBeans(List<String> photoDatasBeans) {
        this.photoDatasBeans = photoDatasBeans;
    }

    @Override
    public String toString() {
        return "{" +
                "\"listBeans\":" + listBeans +
                ", \"name\":'" + name + '\'' +
                ", \"photoDatasBeans\":" + photoDatasBeans +
                '}';
    }
}
