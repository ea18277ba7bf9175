/*
 * Drives the scan-login and car-binding screen. It fetches the user's cars and profile, binds,
 * adds or unbinds a car, and downloads a car's animation JSON and images to local storage. Results
 * flow back through LoginScanContract.View callbacks, and the profile and binding results are also
 * cached in SharedPreferencesHelper under fixed keys. The download methods report back to the view
 * on failure paths as well as on success, so a caller waiting on each download can move on. Image
 * downloads run on ThreadPoolManager's pool and share the static getImage, readStream and saveFile
 * helpers.
 */
package com.pelteza.bba.presenter.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.LoginScanContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.main.utils.ThreadPoolManager;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginScanPrestener extends BasePresenter<LoginScanContract.View> implements LoginScanContract.Presenter {
    private String openId = "";
    private String msgId = "";

    @Inject
    public LoginScanPrestener() {
    }


    /**
     * 请求用户车辆信息
     */
    @Override
    public void requestUserCar() {
        // Errors are dropped without any message, so the view only hears back through loadUserCar
        // once the car list arrives.
        NetWorkHttp.getApi().obtainListCar().compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<List<MineCarBean2>>() {
            @Override
            protected void showError(String msg) {

            }

            @Override
            protected void onDone(List<MineCarBean2> response) {
                mView.loadUserCar(response);
            }
        });
    }

    @Override
    public void getUserInfo() {
        NetWorkHttp.getApi().obtainUserInfo().compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void onDone(UserInfoBean response) {
                        // Profile fields are cached before getUserCar is called, so the next step
                        // can already read them. Name, head URL and gender are appended to an
                        // empty string, so a null value is stored as the text "null".
                        SharedPreferencesHelper.getInstance().saveData("carOwnId",
                                response.getCarOwnerId());
                        SharedPreferencesHelper.getInstance().saveData("mobile",
                                response.getMobile());
                        SharedPreferencesHelper.getInstance().saveData("name", response.getName() + "");
                        SharedPreferencesHelper.getInstance().saveData("headUrl", response.getImgUrl() + "");
                        SharedPreferencesHelper.getInstance().saveData("sex"
                                , response.getGenderDesc() + "");
                        SharedPreferencesHelper.getInstance().saveData("existOpenId", response.isExistOpenId());
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", response.getTimIdentifier());
                        mView.getUserCar();
                    }
                });
    }

    @Override
    public void relate(int carId, String bindingToken) {
        NetWorkHttp.getApi().obtainBindCar(carId, bindingToken)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())

                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        // A failed binding only shows the server message as a toast and leaves the
                        // preferences unchanged.
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(Object response) {
                        // The car id is stored as text, and "yes" and showPage 3 are set before
                        // onRelateSuccess, so the view reads settled preferences.
                        SharedPreferencesHelper.getInstance().saveData("carId", carId + "");
                        SharedPreferencesHelper.getInstance().saveData("yes", true);
                        SharedPreferencesHelper.getInstance().saveData("showPage", 3);
                        mView.onRelateSuccess();
                    }
                });
    }

    @Override
    public void relateAddCar(String carId, String bindingToken) {

        NetWorkHttp.getApi().relateAddCar(carId + "", bindingToken)
                .compose(RxSchedulersHelper.<Object>defaultComposeRequest())
                .compose(mView.bindToLife())

                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        // Button status 2 marks failure and 3 marks success, here and in
                        // unBindCar. Only this method also stores the car id and the "yes" flag on
                        // success.
                        mView.changeBtnStatus(2);
                    }

                    @Override
                    protected void onDone(Object response) {
                        SharedPreferencesHelper.getInstance().saveData("carId", carId + "");
                        SharedPreferencesHelper.getInstance().saveData("yes", true);
                        mView.changeBtnStatus(3);
                    }
                });
    }

    @Override
    public void unBindCar(int carId) {
        NetWorkHttp.getApi().unBindCar(carId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        mView.changeBtnStatus(2);
                    }

                    @Override
                    protected void onDone(Object response) {
                        mView.changeBtnStatus(3);
                    }
                });

    }

    /**
     * 下载车辆拖尾
     */
    @Override
    public void downloadDropFile(String carImageUrl, boolean isDrop, String carPath, int id, String carModel) {


        // An empty URL skips the request and reports downSuccess at once, so a chain of downloads
        // still advances.
        if (!StringUtils.isEmpty(carImageUrl)) {
            OkHttpClient httpClient = new OkHttpClient();
            Request build = new Request.Builder().url(StringUtils.getImageUrl(carImageUrl)).build();
            Call newCall = httpClient.newCall(build);
            // OkHttp runs these callbacks on its own worker thread, not the main thread, so the
            // view methods are called from there.
            newCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mView.downSuccess(isDrop,id);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx response writes nothing but still reports completion. The response
                    // is closed here because its body is never read.
                    if (!response.isSuccessful()) {
                        if (mView != null) {
                            mView.downSuccess(isDrop, id);
                        }
                        response.close();
                        return;
                    }

                    String json = response.body().string();
                    // isDrop picks the target file in carPath: true writes carDrop.json and false
                    // writes carMove.json. Either way the JSON is first patched to point at
                    // carModel's images.
                    if (isDrop) {
                        FileUtils.writeIntoSDcard(carPath, analyzeJson("p", carModel, json), "carDrop.json");
                    } else {
                        FileUtils.writeIntoSDcard(carPath, analyzeJson("p", carModel, json), "carMove.json");
                    }

                    mView.downSuccess(isDrop,id);
                }
            });
        } else {
            mView.downSuccess(isDrop,id);
        }


    }

    /**
     * 下载车辆或拖尾 DesingPath 图片
     */
    @Override
    public void downCarJsonImageUrl(final String savePath, final String imageUrl, final String
            fileName, final int id, final boolean isCar) {

        // The download runs on the shared pool. On an exception it is logged and
        // downImageSuccess is still called, so the caller moves on.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            // Each task has its own Bitmap slot, which stays null when the download returns no
            // data.
            Bitmap bitmap;

            @Override
            public void run() {
                try {
                    byte[] data = getImage(imageUrl);
                    // With no data, showFaild is raised and saveFile gets a null bitmap, which it
                    // rejects by returning false. downImageSuccess is still called afterwards.
                    if (data != null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);// bitmap
                    } else {
                        mView.showFaild("Image error!");
                    }
                    saveFile(bitmap, fileName, savePath);
                    mView.downImageSuccess(isCar, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("SSSS", "图片下载失败：" + e.toString());
                    mView.downImageSuccess(isCar, id);
                }
            }
        });

    }

    /**
     * 下载车辆图片
     */
    private boolean download(String path, String savePath, String fileName) {
        // Returns what saveFile returns, or false when getImage or decoding throws. A missing
        // image leaves the bitmap null, which also yields false.
        Bitmap bitmap = null;
        boolean isOk = false;
        try {
            byte[] data = getImage(path);
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);// bitmap
            } else {
                mView.showFaild("Image error!");
            }
            isOk = saveFile(bitmap, fileName, savePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }


    /**
     * 读取一个inputStream内容
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        // Copies the stream in 1024-byte chunks until read returns -1, so a 2500-byte body takes
        // reads of 1024, 1024 and 452. Both streams are closed before returning, so the caller
        // must not reuse inputStream.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }


    public static boolean saveFile(Bitmap bm, String fileName, String path) {
        {
            // Returns false only for a null bitmap. Otherwise the directory is created if needed.
            if (bm == null) {
                return false;
            }
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File myCaptureFile = new File(dirFile.getAbsolutePath(), fileName);
            // An existing file is left as it is and counts as success, so a repeated download
            // never overwrites a stored image. Write errors are only printed, and true is still
            // returned.
            if (!myCaptureFile.exists()) {
                try {
                    myCaptureFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return true;
            }
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                // PNG is lossless, so the quality argument 100 does not change the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
    }


    /**
     * Fetches path with a GET and a 5-second connect timeout. It returns the whole body only for
     * status 200 and null otherwise. The finally block disconnects in every case, including when
     * an exception propagates to the caller.
     */
    public static byte[] getImage(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            InputStream input = conn.getInputStream();
            if (conn.getResponseCode() == 200) {
                return readStream(input);
            }
            input.close();
            return null;
        } finally {
            conn.disconnect();
        }

    }

    /**
     * Patches the "assets" array. The object at index 5, or at index 1 when 5 holds no object,
     * gets key set to value plus ".png". The object at index 4, if any, gets value plus
     * "Light.png". With value "M1" and eight assets, assets[5].p becomes "M1.png" and assets[4].p
     * becomes "M1Light.png". With three assets, only assets[1].p is set. Returns null when there
     * is no "assets" array, or when index 1 is needed but holds no object.
     */
    public String analyzeJson(String key, Object value, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("assets");
            JSONObject jsonChildObject = jsonArray.optJSONObject(5);
            if (jsonChildObject != null) {
                jsonChildObject.put(key, value + ".png");
            } else {
                jsonChildObject = jsonArray.getJSONObject(1);
                jsonChildObject.put(key, value + ".png");
            }

            jsonChildObject = jsonArray.optJSONObject(4);
            if (jsonChildObject != null) {
                jsonChildObject.put(key, value + "Light.png");
            }

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void downCarImageUrl(final String savePath, final String imageUrl, final String
            fileName, final int id, final boolean isCar) {
        // Works like downCarJsonImageUrl, but completion goes to downImageLightSuccess with the
        // flag negated, so isCar true is reported as false. Exceptions are only printed, not
        // logged under a tag.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            Bitmap bitmap;

            @Override
            public void run() {
                try {
                    byte[] data = getImage(imageUrl);
                    if (data != null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);// bitmap
                    } else {
                        mView.showFaild("Image error!");
                    }
                    saveFile(bitmap, fileName, savePath);
                    mView.downImageLightSuccess(!isCar, id);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.downImageLightSuccess(!isCar, id);
                }
            }
        });

    }


}
