package com.pelteza.bba.view.main.min.set.upload.bean;

/**
 * Answer of the Qiniu upload callback for a portrait: data.id is the id of the stored resource.
 */
public class HeaderInfoBean {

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
