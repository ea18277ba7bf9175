package com.pelteza.bba.app;

/**
 * App-wide constants: chat account naming, JMessage app keys, intent/preference keys and the
 * backend address.
 */
public class Constent {

    /**
     * Base URL of the backend that ApiService's relative paths are resolved against. It must end
     * with "/". Set the system property "bba.baseUrl" to point the app at another server; the
     * default is a server on this machine.
     */
    public static final String BASE_URL = System.getProperty("bba.baseUrl", "http://127.0.0.1:8080/");

    /**
     * Upload host that the screens post their multipart file uploads to (Qiniu's). Set the system
     * property "bba.uploadUrl" to point the uploads at another server.
     */
    public static final String UPLOAD_URL = System.getProperty("bba.uploadUrl", "https://upload-z1.qiniup.com");

    /**
     * Auth token of the signed-in user. Copied from the "token" preference after login and
     * after a phone change; NetWorkHttp sends it as the Authorization header.
     */
    public static String TOKEN = "";

    /**
     * Suffix appended to a car owner's numeric id to form the chat account name, e.g.
     * "12" + USER_NAME.
     */
    public static final String USER_NAME = "_carowner";

    /**
     * Suffix appended to a mechanic's numeric id to form the chat account name.
     */
    public static final String USER_NAME_MECHANIC = "_mechanic";

    /**
     * Password shared by the chat accounts.
     */
    public static final String USER_PASSWARD = "YOUR_CHAT_PASSWORD";

    /**
     * JMessage app key of the car-owner app.
     */
    public static final String JPUSH_APPKEY = "YOUR_JPUSH_APPKEY";

    /**
     * JMessage app key of the mechanic app.
     */
    public static final String MECHANIC_JPUSH_APPKEY = "YOUR_MECHANIC_JPUSH_APPKEY";

    /**
     * Intent extra holding the chat partner's account name.
     */
    public static final String TARGET_ID = "targetId";

    /**
     * Intent extra holding the chat partner's nickname; also the preference flag set once the
     * own chat nickname is updated.
     */
    public static final String CHAT_USER_NAME = "chatUserName";

    /**
     * Preference flag set once the own chat avatar is updated.
     */
    public static final String CHAT_USER_HEADER = "chatUserHeader";

    /**
     * H5 page with the maintenance records of a car; "?carId=" is appended by the caller.
     */
    public static final String RECORD_URL = "https://h5.vendor.example/carapp/record/record-list.html";

}
