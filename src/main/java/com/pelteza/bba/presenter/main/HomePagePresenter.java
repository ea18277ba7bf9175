/*
 * Loads and updates home-page car data for the attached view. Each request method builds one call
 * from NetWorkHttp.getApi(), applies the default scheduling composer and the view's lifecycle
 * binding, and hands the parsed result to a matching callback on mView, which comes from
 * BasePresenter. Most requests override showError with an empty body, so failures reach the user
 * only where a toast is shown. The image and JSON downloads do not use that chain.
 * downCarJsonImageUrl and downCarImageUrl fetch bytes with getImage on a ThreadPoolManager thread
 * and write a PNG through saveFile. downloadDropFile fetches JSON with OkHttp, rewrites it with
 * analyzeJson and stores it through FileUtils.
 */
package com.pelteza.bba.presenter.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.ChangeMilesBean;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.bean.WeatherBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;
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

public class HomePagePresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {

    @Inject
    public HomePagePresenter(){

    }

    @Override
    public void getHomeCarBean2(final int isAnim) {//获取车库信息
        // mView must already be attached, because getCarId and bindToLife are read while the call
        // is built, before anything is sent; isAnim is only passed through to onSuccess.
        NetWorkHttp.getApi().obtainTotalCarArchiver(mView.getCarId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<HomeCarBean>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(HomeCarBean homeCarBean) {
                        mView.onSuccess(homeCarBean,isAnim);
                    }
                });
    }

    /**
     * Integer.parseInt runs before the request exists, so an empty num or one like "12.5" throws
     * NumberFormatException on the caller's thread and nothing is sent.
     */
    @Override   //更改总里程数
    public void changeAllMile(String num) {
        NetWorkHttp.getApi().obtainUpdateCarEdit(mView.getCarId(),Integer.parseInt(num))
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void onDone(Object o) {
                        mView.showSuccess("更新总里程成功!");
                        // Reloads the garage data with isAnim 0, so the view redraws with the new
                        // total without an animation flag.
                        getHomeCarBean2(0);
                    }
                });
    }

    /**
     * isDown is not sent to the server; it is handed back unchanged to loadUserCar with the user's
     * car list.
     */
    @Override    //请求用户下的车
    public void requestUserCar(final boolean isDown) {
        NetWorkHttp.getApi().obtainListCar()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<MineCarBean2>>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(List<MineCarBean2> mineCarBeanList) {
                        mView.loadUserCar(mineCarBeanList,isDown);
                    }
                });

    }

    /**
     * switchInfo is both sent with the car id and echoed, with position, to getCarShowType, so the
     * callback receives the same values the call was made with.
     */
    @Override
    public void requestCarShowType(final String switchInfo,final int position) {//请求车库与监测详情信息
        NetWorkHttp.getApi().obtainCarShowType(mView.getCarId(),switchInfo)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<HomeCarShowTypeBean>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(HomeCarShowTypeBean homeCarShowTypeBean) {
                        mView.getCarShowType(homeCarShowTypeBean,position,switchInfo);
                    }
                });
    }

    /**
     * Both callbacks are empty, so the view is never told whether the remind setting was saved.
     */
    @Override    //消息推送设置
    public void requestRemindSet(boolean isOpen, String showType,String cycleVariantId,boolean isSelfDefine) {
        NetWorkHttp.getApi().updateRemindSet(isOpen,showType,cycleVariantId,isSelfDefine)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(Object o) {
                    }
                });
    }

    /**
     * Sends the whole reordered list in one request; only success reaches the user, as the
     * showSuccess message.
     */
    @Override
    public void updateShowCar(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> lists) {
        NetWorkHttp.getApi().updateShowOrder(lists)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(Object o) {
                        mView.showSuccess("更新位置成功~");
                    }
                });
    }

    /**
     * Unlike most requests here, a failure is shown as a toast; position is not sent and is only
     * used to remove that row in the view on success.
     */
    @Override   //删除自定义提醒
    public void deleteSelfRemind(int id, final int position) {
        NetWorkHttp.getApi().deleteSelfRemind(mView.getCarId(),id)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showMessage(msg);
                    }

                    @Override
                    protected void onDone(Object o) {
                        mView.deleteRemind(position);

                    }
                });
    }

    /**
     * The three overloads differ only in the bean type passed to updateCarArchives; each echoes
     * current, total and next unchanged to updateArchivesSuccess.
     */
    @Override
    public void updateArchives(CarArchivesChangeBean.DetectionChangeListBean detectionChangeBean,final int current,final int total,final String next) {
        // Only this overload logs the bean's toString before sending.
        Log.e("submit-respo",detectionChangeBean.toString());
        NetWorkHttp.getApi().updateCarArchives(detectionChangeBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void onDone(Object o) {
                        mView.updateArchivesSuccess(current,total,next);
                    }
                });
    }

    /**
     * Same request and callback as the detection overload, for a staff change bean and without the
     * log line.
     */
    @Override
    public void updateArchives(CarArchivesChangeBean.StaffChangeListBean detectionChangeBean,final int current,final int total,final String next) {
        NetWorkHttp.getApi().updateCarArchives(detectionChangeBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(Object o) {
                       mView.updateArchivesSuccess(current,total,next);
                    }
                });
    }

    /**
     * Same request and callback as the detection overload, for a service change bean.
     */
    @Override
    public void updateArchives(CarArchivesChangeBean.ServiceChangeListBean detectionChangeBean,final int current,final int total,final String next) {
        NetWorkHttp.getApi().updateCarArchives(detectionChangeBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(Object o) {
                        mView.updateArchivesSuccess(current,total,next);
                    }
                });
    }

    /**
     * cycleVariantId and currentMiles are sent but not copied back into the returned item; the
     * other arguments are written onto it after the response arrives.
     */
    @Override
    public void addSelfRemind(final int cycleVariantId, final String cycleVariantName, double currentMiles, final String remindType, final int restSafeDays, final int restSafeMiles, final int safeMiles, final String showType) {
        NetWorkHttp.getApi().addSelfRemind(mView.getCarId(),cycleVariantId,cycleVariantName,currentMiles,remindType,restSafeDays,restSafeMiles,safeMiles,showType)
        .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<HomeCarShowTypeBean.ArchivesDetailsVOListBean>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(HomeCarShowTypeBean.ArchivesDetailsVOListBean archivesDetailsVOListBean) {
                        // Overwrites the server's fields with the values that were sent, so the
                        // item the view adds matches the user's input whatever the response
                        // carried.
                        archivesDetailsVOListBean.setCycleVariantName(cycleVariantName);
                        archivesDetailsVOListBean.setRemindType(remindType);
                        archivesDetailsVOListBean.setRestSafeDays(restSafeDays);
                        archivesDetailsVOListBean.setRestSafeMiles(restSafeMiles);
                        archivesDetailsVOListBean.setSafeMiles(safeMiles);
                        archivesDetailsVOListBean.setShowType(showType);

                        mView.addSelfRemindSuccess(archivesDetailsVOListBean);
                    }
                });
    }

    /**
     * position -1 selects the home-screen path: success then calls only updateHomeSuccess; any
     * other position gets every argument echoed to updateSelfKmSuccess.
     */
    @Override
    public void updateSelfRemind(final int currentMiles,final int cycleVariantId,final int fromRemindKm,final int id,final boolean isSelfDefine,final double perMiles,final String remindType,final int restSafeDays,final int restSafeMiles,final int safeMiles,final String showType,final int position) {
        NetWorkHttp.getApi().updateRemindKm(mView.getCarId(),currentMiles,cycleVariantId,fromRemindKm,id,isSelfDefine,perMiles,remindType,restSafeDays,restSafeMiles,safeMiles,showType)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(Object o) {
                        if(position != -1){
                            mView.updateSelfKmSuccess(currentMiles,cycleVariantId,fromRemindKm,id,isSelfDefine,perMiles,remindType, restSafeDays, restSafeMiles,safeMiles,showType,position);
                        }else{
                            mView.updateHomeSuccess();
                        }

                    }
                });
    }

    /**
     * realCurrentMiles is both sent and passed back alongside the server's ChangeMilesBean.
     */
    @Override   //修改当前里程
    public void updateCurrentMiles(int id, final int realCurrentMiles) {
        NetWorkHttp.getApi().updateCurrentMiles(mView.getCarId(),id,realCurrentMiles)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ChangeMilesBean>() {
                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void onDone(ChangeMilesBean changeMilesBean) {
                       mView.updateCurrentMilesSuccess(changeMilesBean,realCurrentMiles);
                    }
                });
    }


    /**
     * Takes carId as an argument instead of reading mView.getCarId(), and applies bindToLife
     * before the scheduling composer, the reverse of the other chains here; errors are logged and
     * toasted, success is ignored.
     */
    @Override
    public void requestCycleBaseImprove(int carId,Long[] a, Long[] b) {
        NetWorkHttp.getApi().obtainCyclerBaseImprove(carId,a,b)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        Log.e("error",msg.toString());
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(Object o) {
                    }
                });
    }

    @Override
    public void requestColor(final int position) {
        // A style id of zero or below returns before any request, so requestColorSuccess is never
        // called in that case.
        if(mView.getCarStyleId()<=0){
            return;
        }
        NetWorkHttp.getApi().requestCarColor(mView.getCarStyleId())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<CarColorBean>>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);

                    }

                    @Override
                    protected void onDone(List<CarColorBean> carcolorBean) {
                        mView.requestColorSuccess(carcolorBean,position);
                    }
                });
    }

    /**
     * On success only position goes back to the view; the new color itself is not returned.
     */
    @Override
    public void updateCarColor(String carColor,final int position) {
        NetWorkHttp.getApi().updateCarColor(mView.getCarId(),carColor)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void showError(String msg) {
                        ToastUtils.showShort(msg);//更改颜色失败
                    }

                    @Override
                    protected void onDone(Object o) {
                        Log.e("onDeonee",o+"--");
                        mView.updateCarlorSuccess(position);
                    }
                });
    }

    /**
     * Sends no car id; the result goes straight to getCarArchivesSuccess and failures are toasted.
     */
    @Override   //查询档案哪些更改
    public void requestCarArchivesToChange() {
        NetWorkHttp.getApi().requestCarArchivesChange()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CarArchivesChangeBean>() {
                    @Override
                    protected void showError(String msg) {
                       ToastUtils.showShort(msg);
                    }

                    @Override
                    protected void onDone(CarArchivesChangeBean carArchivesChangeBean) {
                        mView.getCarArchivesSuccess(carArchivesChangeBean);
                    }
                });
    }

    /**
     * Returns whether urlStr was saved as a PNG named fileName under path. When getImage returns
     * null, the view gets "Image error!" and saveFile still runs with a null bitmap, which leaves
     * an empty file and returns false. Any exception, including a connect timeout, returns false.
     */
    private boolean download(String urlStr, String path, String fileName) {
        try {
            byte[] data = getImage(urlStr);
            Bitmap bitmap;
            if (data != null) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } else {
                mView.showFaild("Image error!");
                bitmap = null;
            }
            Log.e("SSSS","传入的地址："+path + "::"+ fileName);
            return saveFile(bitmap, fileName, path);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Creates the directory and an empty file before checking bm, so a null bitmap still leaves a
     * file on disk but returns false. Otherwise it writes the bitmap as PNG, where the quality
     * value 100 has no effect, and returns true once flush completes without throwing.
     */
    public static boolean saveFile(Bitmap bm, String fileName, String path) {

        File dirFile = new File(path);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(dirFile.getAbsolutePath(), fileName);

        //判断文件是否已经存在
        if (!file.exists()) {
            // A failed createNewFile is only printed; FileOutputStream below still tries to open
            // the file and returns false if that throws.
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bm == null) {
            return false;
        }
        // Closing in finally releases the file handle on both the true and the false return.
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Failures are dropped; only a parsed WeatherBean reaches changeWeather.
     */
    @Override
    public void requestWeather(String cityCode) {
        NetWorkHttp.getApi().requestWeather(cityCode)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<WeatherBean>() {
                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void onDone(WeatherBean weatherBean) {
                        mView.changeWeather(weatherBean);
                    }
                });

    }

    /**
     * Sends a GET with a one-second connect timeout and returns the whole body only for status
     * 200; any other status reached here closes the stream and returns null. HttpURLConnection
     * throws from getInputStream for error statuses such as 404, so those surface as exceptions to
     * the caller. The connection is disconnected in finally on every path.
     */
    public static byte[] getImage(String imagePath) throws Exception {
        URL url = new URL(imagePath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(1000);
            conn.setRequestMethod("GET");
            InputStream inStream = conn.getInputStream();
            if (conn.getResponseCode() == 200) {
                return readStream(inStream);
            }
            inStream.close();

            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Copies the stream into memory through a 1024-byte buffer until read returns -1; a 2500-byte
     * body could arrive as reads of 1024, 1024 and 452 bytes. The caller's stream is closed here
     * and must not be reused.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * An empty carDropLight skips the request and calls downSuccess at once. Otherwise the JSON is
     * fetched asynchronously, so the callbacks run on an OkHttp thread. isDrop chooses
     * carDrop.json or carMove.json under imagePath. downSuccess fires on failure as well, so it
     * marks the end of the attempt, not a successful save.
     */
    @Override
    public void downloadDropFile(String carDropLight, final boolean isDrop, final String imagePath, final int position, final String carLights) {
        if(!StringUtils.isEmpty(carDropLight)){
            // A new OkHttpClient is built on each call that has a URL.
            OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(StringUtils.getImageUrl(carDropLight))
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mView.downSuccess(isDrop,position);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    if(mView !=  null){
                        mView.downSuccess(isDrop,position);
                    }

                } else {
                    // string() reads the body to the end and closes it; if analyzeJson fails, its
                    // null result is what gets written.
                    String res = response.body().string();
                    if(isDrop){
                        FileUtils.writeIntoSDcard(imagePath, analyzeJson("p",carLights,res), "carDrop.json");
                    }else{
                        FileUtils.writeIntoSDcard(imagePath, analyzeJson("p",carLights,res), "carMove.json");
                    }


                    mView.downSuccess(isDrop,position);

                    }

                }
            });

        } else{

            mView.downSuccess(isDrop,position);

        }

    }
    /**
     * Takes the "assets" array and sets key formatText on some of its entries, then returns the
     * whole JSON as a string. The object at index 5, or index 1 when index 5 holds none, gets
     * objText + ".png", and the object at index 4, if present, gets objText + "Light.png". For
     * example, formatText "p", objText "red" and six assets give assets[5].p "red.png" and
     * assets[4].p "redLight.png". Returns null when parsing fails, "assets" is missing, or index 1
     * must be used and is not an object.
     */
    public String analyzeJson(String formatText,Object objText,String jsonText){
        String json = jsonText;
        try {
            JSONObject jsonObject;
            JSONArray lists;
            jsonObject = new JSONObject(json);
            lists =jsonObject.getJSONArray("assets");
            JSONObject jsonObject1 = lists.optJSONObject(5);
            if(jsonObject1!=null){
                jsonObject1.put(formatText,objText+".png");
            }else{
                lists.getJSONObject(1).put(formatText,objText+".png");
            }

            JSONObject jsonObject2 = lists.optJSONObject(4);
            if(jsonObject2!=null){
                jsonObject2.put(formatText,objText+"Light.png");
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void downCarJsonImageUrl(final String imagePath, final String carUrl, final String pic, final int position,final boolean isCar) {
        // Runs on a ThreadPoolManager thread; pic is the file name saved under imagePath.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = getImage(carUrl);
                    Bitmap bitmap;
                    if (data != null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } else {
                        mView.showFaild("Image error!");
                        bitmap = null;
                    }
                    saveFile(bitmap, pic, imagePath);
                    // downImageSuccess gets the same isCar and position whether the save worked,
                    // returned false or threw, so the view cannot tell these outcomes apart.
                    if(mView !=  null){
                        mView.downImageSuccess(isCar,position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(mView !=  null){
                        mView.downImageSuccess(isCar,position);
                    }
                }

            }
        });
    }



    /**
     * Same download-and-save flow as downCarJsonImageUrl, but the view callback receives the
     * inverse of isLight: isLight true reports false, and false reports true.
     */
    @Override
    public void downCarImageUrl(final String imagePath, final String url, final String imageName, final int position,final boolean isLight) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = getImage(url);
                    Bitmap bitmap;
                    if (data != null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } else {
                        mView.showFaild("Image error!");
                        bitmap = null;
                    }
                    saveFile(bitmap, imageName, imagePath);
                    // Called after saveFile whatever it returned, and again in the catch below, so
                    // the view hears back in both cases.
                    mView.downImageLightSuccess(!isLight,position);
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.downImageLightSuccess(!isLight,position);
                }

            }
        });
    }
}
