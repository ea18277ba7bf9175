package com.pelteza.bba.bean;

/**
 * Answer of file/getQiniuCallbackUpToken: upload token and object key for a Qiniu upload,
 * and the url the uploaded file will have.
 */
public class ImageToken {

    private String token;
    private String key;
    private String url;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
