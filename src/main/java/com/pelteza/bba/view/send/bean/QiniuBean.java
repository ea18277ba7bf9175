package com.pelteza.bba.view.send.bean;

/**
 * Answer of the Qiniu upload callback: data.id is the id of the stored resource.
 */
public class QiniuBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
