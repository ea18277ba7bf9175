/*
 * Shows the car details carried by a scanned QR code, plays that car's Lottie model, and lets the
 * user bind the car to their account. initView takes the scan bean and its origin from the Intent
 * and passes the bean to onQrSuccess. onQrSuccess fills the info fields, builds a one-page
 * ViewPager list and asks the presenter to download two animation JSON files and four images into
 * a per-car folder on external storage. Each download callback sets one of six success flags and
 * posts showHomeCarAdapter to the UI thread. That method swaps in the real adapter and starts the
 * drop-then-loop animation through setVpData only once all six flags are set. Tapping the bottom
 * bar binds through the presenter when the login flag is stored; otherwise it opens the login
 * dialog, and loginSuccess then binds.
 */
package com.pelteza.bba.view.carmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.LoginScanContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.login.LoginScanPrestener;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.ImgDownload;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.home.adapter.HomeCarAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginScanActivity extends BaseActivity<LoginScanPrestener> implements LoginScanContract.View, View.OnClickListener, CommenLoginContract.View {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.tv_car_title)
    TextView tv_car_title;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.tv_chassis)
    TextView tv_chassis;
    @BindView(R.id.tv_engine)
    TextView tv_engine;
    @BindView(R.id.tv_gear)
    TextView tv_gear;
    @BindView(R.id.tv_chassis_type)
    TextView tv_chassis_type;
    @BindView(R.id.tv_engine_type)
    TextView tv_engine_type;
    @BindView(R.id.tv_gear_type)
    TextView tv_gear_type;
    @BindView(R.id.tv_drive)
    TextView tv_drive;
    @BindView(R.id.tv_output)
    TextView tv_output;
    @BindView(R.id.tv_oil)
    TextView tv_oil;
    @BindView(R.id.tv_car_age)
    TextView tv_car_age;
    @BindView(R.id.tv_car_mile)
    TextView tv_car_mile;
    @BindView(R.id.tv_last_time)
    TextView tv_last_time;
    /**
     * Bound to the ll_info id; its pages are the views held in hList, and setVpData drives the
     * Lottie views inside them.
     */
    @BindView(R.id.ll_info)
    ViewPager vp_car;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.cb_relate)
    TextView cb_relate;
    @BindView(R.id.rl_relate)
    public RelativeLayout rl_relate;

    private boolean needBind;
    /**
     * The scanned car number. It names the folders "/car/<name>" and "/car/<name>/images" that
     * downloads and the image delegate use, and "/car/.nomedia/<name>", which onRelateSuccess
     * deletes.
     */
    private String name;
    private LoginController loginController;

    private WindowManager.LayoutParams lp;
    private BaseDialogUtil1 baseDialogUtil;
    private TextView btn_get_code;
    private TextView tv_err;
    private CountDownTimer countDownTimer;
    private EditText et_input_phone;
    private String edtPhone;
    private String edi_yanzheng_ma;
    private ImageView img_delete;
    @BindView(R.id.iv_no_car)
    ImageView iv_no_car;
    @BindView(R.id.lott)
    LottieAnimationView lott;
    private RelativeLayout rl_login, rl_out;

    /**
     * Scanned car data from the Intent. When it is null, onQrSuccess shows only the no-car image
     * and the bind paths in onViewClick and loginSuccess do nothing.
     */
    private ObtainQrBean2 obtainQrBean2;
    /**
     * fromWhere is the Intent's "from" extra. "add" and "relateCar" choose the bind call and where
     * the screen goes after a bind.
     */
    private String fromWhere, types, type;
    private boolean fromLogin;
    /**
     * Resource URLs taken from the car template. The color field names the colour and light image
     * files, e.g. colour "red" gives red.png and redLight.png.
     */
    private String moveUrl, edtSava, dropUrl, tyreUrl, brakeUrl, colorUrl, colorLightUrl, color;
    private HomeCarAdapter homeCarAdapter;
    private FileInputStream fileInputStream;
    /**
     * One HomeJsonBean per ViewPager page. onQrSuccess clears the list and adds exactly one page,
     * so index 0 is the only page this screen creates.
     */
    private List<HomeJsonBean> hList = new ArrayList<>();
    private List<Boolean> nList = new ArrayList<>();
    /**
     * Download completion flags. The six named *Success flags must all be true before
     * showHomeCarAdapter shows the model, and onQrSuccess resets them at the start of each load.
     */
    boolean isDropSuccess = false;
    boolean isMoveSuccess = false;
    boolean isCarSuccess = false;
    boolean isTyreSuccess = false;
    boolean isBrakeSuccess = false;
    boolean isDown = false;
    boolean isGet = false;
    boolean isLightSuccess = false;
    /**
     * Stays -1 until a download callback for position 0 arrives. showHomeCarAdapter acts only
     * while it is 0, so callbacks for other positions cannot trigger a display.
     */
    int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_scan;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Runs the scan bean through onQrSuccess straight away. loginController is created afterwards,
     * which works because onQrSuccess never touches it; it is first needed on a tap or in
     * onDestroy.
     */
    @Override
    protected void initView() {
        // The swipe-back gesture is turned off, so this screen closes only through the back icon
        // or the navigation that follows a bind.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(false);
        }
        lp = getWindow().getAttributes();
        StatusBarUtil.darkMode(this);
        obtainQrBean2 = (ObtainQrBean2) getIntent().getSerializableExtra("scanData");
        fromWhere = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        onQrSuccess(obtainQrBean2);
        loginController = new LoginController(this, this);
    }

    boolean isSaticfyToday = false;

    /**
     * Renders the scanned car and starts every resource download for page 0. Text fields are
     * filled first, then a placeholder page is added to hList. If the template is missing or any
     * of its six URLs is empty, the placeholder adapter is installed at once. Otherwise only the
     * page data is prepared, and showHomeCarAdapter installs the adapter after all downloads
     * report success.
     */
    public void onQrSuccess(ObtainQrBean2 obtainQrBean2) {
        hList.clear();
        cb_relate.setText("确认关联");
        //隐藏虚拟按键，并且全屏
        if (CommonUtils.checkDeviceHasNavigationBar(LoginScanActivity.this)) {
            CommonUtils.hideBottomUIMenu(LoginScanActivity.this, true);
        }
        rl_relate.setVisibility(View.VISIBLE);
        if (obtainQrBean2 != null) {
            name = obtainQrBean2.getNum();
            color = obtainQrBean2.getColor();
            // Concatenating with "" turns a null getter result into the text "null" instead of
            // throwing from setText.
            tv_car_num.setText("" + obtainQrBean2.getNum());
            // Brand and style are joined with a hyphen, e.g. brand "A" and style "B" show as
            // "A-B".
            tv_car_type.setText(obtainQrBean2.getBrandName() + "-" + obtainQrBean2.getStyleName());
            tv_chassis.setText("" + obtainQrBean2.getChassis());
            tv_engine.setText("" + obtainQrBean2.getEngineType());
            tv_gear.setText("" + obtainQrBean2.getGearBoxType());

            tv_chassis_type.setText("" + obtainQrBean2.getChassisModel());
            tv_engine_type.setText("" + obtainQrBean2.getEngineModel());
            tv_gear_type.setText("" + obtainQrBean2.getGearBoxModel());

            tv_drive.setText("" + obtainQrBean2.getDrivingType());
            tv_output.setText("" + obtainQrBean2.getVolume());
            tv_oil.setText(obtainQrBean2.getOilInjection() + "L");
            tv_car_age.setText("" + obtainQrBean2.getCarAge());
            tv_car_mile.setText(obtainQrBean2.getCurrentMiles() + "KM");
            // Because of the "" prefix, a null time becomes the string "null", which the check
            // below rejects along with the empty string. A value such as "day time" shows only the
            // part before the first space, "day"; anything rejected shows the fallback text.
            String lastTime = "" + obtainQrBean2.getLastDetectionTime();
            if (lastTime != null && !"".equals(lastTime) && !("" + null).equals(lastTime)) {
                String[] times = lastTime.split(" ");
                tv_last_time.setText("" + times[0]);
            } else {
                tv_last_time.setText("无");
            }

            // Three images come from the app's bundled assets rather than from the network.
            Bitmap bitmap0 = ImgDownload.getImageFromAssetsFile("img_0.png", this);
            Bitmap bitmap1 = ImgDownload.getImageFromAssetsFile("img_1.png", this);
            Bitmap bitmap6 = ImgDownload.getImageFromAssetsFile("img_6.png", this);
            // The flags are cleared before any download starts, so only callbacks from this load
            // can complete the set of six.
            isMoveSuccess = false;
            isTyreSuccess = false;
            isCarSuccess = false;
            isDropSuccess = false;
            isBrakeSuccess = false;
            isLightSuccess = false;
            // The three bundled images are written into this car's image folder, where the image
            // delegate reads them, before the model is loaded.
            FileUtils.saveBitmap(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images", "img_0.png", bitmap0);
            FileUtils.saveBitmap(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images", "img_1.png", bitmap1);
            FileUtils.saveBitmap(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images", "img_6.png", bitmap6);
            View view = getLayoutInflater().inflate(R.layout.home_car_adapter, null);
            if (obtainQrBean2.getCarTemplet() != null) {
                colorUrl = StringUtils.getImageUrl(obtainQrBean2.getCarTemplet().getColorResourceUrl());
                moveUrl = obtainQrBean2.getCarTemplet().getMoveJsonResourceUrl();
                dropUrl = obtainQrBean2.getCarTemplet().getDropJsonResourceUrl();
                tyreUrl = StringUtils.getImageUrl(obtainQrBean2.getCarTemplet().getTyreResourceUrl());
                brakeUrl = StringUtils.getImageUrl(obtainQrBean2.getCarTemplet().getBrakeResourceUrl());
                colorLightUrl = StringUtils.getImageUrl(obtainQrBean2.getCarTemplet().getLightResourceUrl());
                // Falls back when any one of the six template URLs is empty. The colour, move and
                // drop URLs are blanked, the page gets a null car number and colour, and the
                // presenter is still called with those values for position 0.
                if (StringUtils.isEmpty(obtainQrBean2.getCarTemplet().getColorResourceUrl()) || StringUtils.isEmpty(moveUrl) || StringUtils.isEmpty(dropUrl) ||
                        StringUtils.isEmpty(obtainQrBean2.getCarTemplet().getTyreResourceUrl())
                        || StringUtils.isEmpty(obtainQrBean2.getCarTemplet().getBrakeResourceUrl()) || StringUtils.isEmpty(obtainQrBean2.getCarTemplet().getLightResourceUrl())
                ) {
                    colorUrl = "";
                    moveUrl = "";
                    dropUrl = "";
                    // With a null car number, the paths that setVpData builds for this page
                    // contain the text "null" in place of a car number.
                    hList.add(new HomeJsonBean(null, 0, View.inflate(this, R.layout.home_car_adapter1, null), null));
                    if (mPresenter != null) {
                        // The drop call passes true and the move call passes false. downSuccess
                        // uses that boolean to set isDropSuccess or isMoveSuccess. Both files
                        // target "/car/<name>" at position 0.
                        mPresenter.downloadDropFile(dropUrl, true, Environment.getExternalStorageDirectory().getPath() + "/car/" + name, 0, color);
                        mPresenter.downloadDropFile(moveUrl, false, Environment.getExternalStorageDirectory().getPath() + "/car/" + name, 0, color);
                        // Four images are requested into the car's images folder. The colour image
                        // is named "<colour>.png" and the tyre image img_2.png through
                        // downCarJsonImageUrl; the light image is named "<colour>Light.png" and
                        // the brake image img_3.png through downCarImageUrl.
                        mPresenter.downCarJsonImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , colorUrl, color + ".png", 0, true);
                        mPresenter.downCarJsonImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , tyreUrl, "img_2.png", 0, false);

                        mPresenter.downCarImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , colorLightUrl, color + "Light.png", 0, true);
                        mPresenter.downCarImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , brakeUrl, "img_3.png", 0, false);
                    }
                    // The adapter is built with true, and page 0 is drawn immediately through
                    // setVpData with the drop animation enabled, without waiting for the download
                    // flags.
                    homeCarAdapter = new HomeCarAdapter(hList, this, true);
                    vp_car.setAdapter(homeCarAdapter);
                    setVpData(0, name, true);
                } else {
                    // Full template: the page is keyed by the real car number and colour. No
                    // adapter is set here; showHomeCarAdapter installs it once every download has
                    // reported.
                    hList.add(new HomeJsonBean(name, 0, View.inflate(this, R.layout.home_car_adapter1, null), obtainQrBean2.getColor()));
                    if (mPresenter != null) {
                        mPresenter.downloadDropFile(dropUrl, true, Environment.getExternalStorageDirectory().getPath() + "/car/" + name, 0, obtainQrBean2.getColor());
                        mPresenter.downloadDropFile(moveUrl, false, Environment.getExternalStorageDirectory().getPath() + "/car/" + name, 0, obtainQrBean2.getColor());
                        mPresenter.downCarJsonImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , colorUrl, obtainQrBean2.getColor() + ".png", 0, true);
                        mPresenter.downCarJsonImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , tyreUrl, "img_2.png", 0, false);

                        mPresenter.downCarImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , colorLightUrl, obtainQrBean2.getColor() + "Light.png", 0, true);
                        mPresenter.downCarImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                                , brakeUrl, "img_3.png", 0, false);
                    }
                }
            } else {
                // No template at all: same fallback as the empty-URL case, with an immediate
                // placeholder adapter for page 0.
                colorUrl = "";
                moveUrl = "";
                dropUrl = "";
                hList.add(new HomeJsonBean(null, 0, View.inflate(this, R.layout.home_car_adapter1, null), null));
                if (mPresenter != null) {
                    mPresenter.downloadDropFile(dropUrl, true, Environment.getExternalStorageDirectory().getPath() + "/car/" + name, 0, color);
                    mPresenter.downloadDropFile(moveUrl, false, Environment.getExternalStorageDirectory().getPath() + "/car/" + name, 0, color);
                    mPresenter.downCarJsonImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                            , colorUrl, color + ".png", 0, true);
                    mPresenter.downCarJsonImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                            , tyreUrl, "img_2.png", 0, false);

                    mPresenter.downCarImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                            , colorLightUrl, color + "Light.png", 0, true);
                    mPresenter.downCarImageUrl(Environment.getExternalStorageDirectory().getPath() + "/car/" + name + "/images"
                            , brakeUrl, "img_3.png", 0, false);
                }

                homeCarAdapter = new HomeCarAdapter(hList, this,true);
                vp_car.setAdapter(homeCarAdapter);
                setVpData(0, name, true);
            }
        } else {
            // No scan data: hide the loading animation and show the no-car image. hList stays
            // empty.
            lott.setVisibility(View.GONE);
            iv_no_car.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downImageLightSuccess(boolean isLight, int currentPosition) {
        if (currentPosition == 0) {
            this.currentPosition = currentPosition;
            if (isLight) {
                isLightSuccess = true;
            } else {
                isBrakeSuccess = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });
        }
    }

    /**
     * Called after each of the six download callbacks, and does work only on the call that finds
     * every flag set. It then rebuilds the adapter with false, keeps hList.size() pages alive
     * offscreen (one here), and starts the drop animation on page 0. If any download never reports
     * success, the placeholder adapter is never replaced by this path.
     */
    private void showHomeCarAdapter() {
        if (currentPosition == 0) {
            //所有资源下载完成后再显示车模
            if (isDropSuccess && isMoveSuccess && isCarSuccess && isTyreSuccess && isLightSuccess && isBrakeSuccess) {
                isDown = true;
                homeCarAdapter = new HomeCarAdapter(hList, this,false);
                vp_car.setAdapter(homeCarAdapter);
                vp_car.setOffscreenPageLimit(hList.size());
                homeCarAdapter.notifyDataSetChanged();
                changeJson(name, 0, true);
            }
        }
    }

    /**
     * A page index of -1 is mapped to the first page before setVpData runs.
     */
    private void changeJson(String carNum, int currentTemp, boolean playDrop) {
        setVpData(currentTemp == -1 ? 0 : currentTemp, carNum, playDrop);
    }

    /**
     * Checked only in analyzeJson to include layer 9; nothing in this class sets it to true, so
     * that layer keeps its value while the flag is false.
     */
    boolean isRemindCound = false;

    /**
     * Edits a Lottie JSON by writing the key named by light into the opacity object ("ks" then
     * "o") of fixed layers: 100 for layers 3, 4 and 12, 0 for layers 5 and 6, and 100 for layer 9
     * when isRemindCound is set. With light "k", layer 3 ends with "o":{...,"k":100}. org.json
     * throws instead of returning null for a missing index or key, so a short layers array ends in
     * a null return, never a partial result.
     */
    public String analyzeJson(String light, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray assetsArr = jsonObject.getJSONArray("layers");
            JSONObject two = assetsArr.getJSONObject(3);
            JSONObject three = assetsArr.getJSONObject(4);
            JSONObject layer1 = assetsArr.getJSONObject(5);
            JSONObject three1 = assetsArr.getJSONObject(6);
            JSONObject three2 = assetsArr.getJSONObject(12);
            JSONObject informationModel = assetsArr.getJSONObject(9);
            if (two != null) {
                JSONObject ks = two.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 100);
                }
            }
            if (three != null) {
                JSONObject ks = three.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 100);
                }
            }
            if (layer1 != null) {
                JSONObject ks = layer1.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 0);
                }
            }
            if (three1 != null) {
                JSONObject ks = three1.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 0);
                }
            }
            if (three2 != null) {
                JSONObject ks = three2.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 100);
                }
            }
            if (informationModel != null && isRemindCound) {
                JSONObject ks = informationModel.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 100);
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same opacity edit for an error state: layer 13 set to 0, layers 2 and 10 set to 100. A
     * missing layer or key makes the whole call return null.
     */
    public String analyzeErrorJson(String light, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray assetsArr = jsonObject.getJSONArray("layers");
            JSONObject errorJS = assetsArr.getJSONObject(10);
            JSONObject layer1 = assetsArr.getJSONObject(2);
            JSONObject two = assetsArr.getJSONObject(13);
            if (two != null) {
                JSONObject ks = two.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 0);
                }
            }
            if (layer1 != null) {
                JSONObject ks = layer1.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 100);
                }
            }
            if (errorJS != null) {
                JSONObject ks = errorJS.getJSONObject("ks");
                JSONObject s1 = ks.getJSONObject("o");
                if (s1 != null) {
                    s1.put(light, 100);
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws one ViewPager page. Out-of-range indexes return at once, and looping move animations
     * on the neighbouring pages are cancelled so only this page animates. The drop and move JSON
     * are read from "/car/.nomedia/<carNum>/", and whichever of them is present decides what
     * plays.
     */
    private void setVpData(int currentTemp, String carNum, boolean isMove) {
        if (currentTemp >= hList.size()) {
            return;
        }
        View vpView = hList.get(currentTemp).getView();
        if (currentTemp > 0) {
            LottieAnimationView lv_move = (LottieAnimationView) hList.get(currentTemp - 1).getView().findViewById(R.id.lv_move);
            if (lv_move != null) {
                if (lv_move.isAnimating()) {
                    lv_move.cancelAnimation();
                }
            }
        }
        if (currentTemp < hList.size() - 1) {
            LottieAnimationView lv_move = (LottieAnimationView) hList.get(currentTemp + 1).getView().findViewById(R.id.lv_move);
            if (lv_move != null) {
                if (lv_move.isAnimating()) {
                    lv_move.cancelAnimation();
                }
            }
        }
        // A file that reads back empty counts as absent in the checks below. E.g. car "AB123"
        // reads ".../car/.nomedia/AB123/carDrop.json".
        String drop = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/" + hList.get(currentTemp).getCarNum() + "/carDrop.json");
        String finalMove = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/" + hList.get(currentTemp).getCarNum() + "/carMove.json");

        // Only page 0 has a drop view. With both files it plays the drop once and then the looping
        // move (or goes straight to the move when isMove is false). With only the move file it
        // plays the move; with neither it shows the no-car image.
        if (currentTemp == 0) {
            LottieAnimationView lv_drop = vpView.findViewById(R.id.lv_drop);
            LottieAnimationView lv_move = vpView.findViewById(R.id.lv_move);
            ImageView no_car = vpView.findViewById(R.id.iv_no_car);
            no_car.setVisibility(View.GONE);
            if (StringUtils.isEmpty(drop) && StringUtils.isEmpty(finalMove)) {
                lv_move.setVisibility(View.GONE);
                if (lv_drop != null) {
                    lv_drop.setVisibility(View.GONE);
                }
                no_car.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(drop) && !StringUtils.isEmpty(finalMove)) {
                // The image delegate is attached before any composition is set, so image assets
                // resolve from this car's images folder when the animation draws.
                setLottieImage(lv_move, currentTemp);
                if (isMove) {
                    setLottieImage(lv_drop, currentTemp);
                    lv_drop.setAnimationFromJson(drop);
                    lv_drop.playAnimation();
                    // The listener is added right after playAnimation starts, and it fires when
                    // the one-shot drop ends. The move composition is then parsed from its JSON
                    // string asynchronously, and the drop view is hidden only inside that
                    // callback, so a frame stays on screen until the move is ready to play.
                    lv_drop.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (lv_move.isAnimating()) {
                                lv_move.clearAnimation();
                            }
                            // The move animation repeats for as long as the page is shown.
                            lv_move.loop(true);
                            LottieComposition.Factory.fromJsonString(finalMove, new OnCompositionLoadedListener() {
                                @Override
                                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                                    lv_move.setComposition(composition);
                                    lv_move.setProgress(0);
                                    lv_move.playAnimation();
                                    lv_move.setVisibility(View.VISIBLE);
                                    lv_drop.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                } else {
                    if (lv_move.isAnimating()) {
                        lv_move.clearAnimation();
                    }
                    lv_move.loop(true);
                    LottieComposition.Factory.fromJsonString(finalMove, new OnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                            lv_move.setComposition(composition);
                            lv_move.setProgress(0);
                            lv_move.playAnimation();
                            lv_move.setVisibility(View.VISIBLE);
                        }
                    });

                }

            } else {
                if (lv_drop != null) {
                    lv_drop.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(finalMove)) {
                    if (lv_move.isAnimating()) {
                        lv_move.clearAnimation();
                    }
                    lv_move.loop(true);
                    LottieComposition.Factory.fromJsonString(finalMove, new OnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                            lv_move.setComposition(composition);
                            lv_move.setProgress(0);
                            lv_move.playAnimation();
                            lv_move.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    lv_move.setVisibility(View.GONE);
                    if (lv_drop != null) {
                        lv_drop.setVisibility(View.GONE);
                    }
                    no_car.setVisibility(View.VISIBLE);

                }
            }
        } else {
            // Pages after the first have no drop step: show the looping move animation, or the
            // no-car image when the move file is missing.
            LottieAnimationView lv_move = vpView.findViewById(R.id.lv_move);
            ImageView no_car = vpView.findViewById(R.id.iv_no_car);
            if (StringUtils.isEmpty(finalMove)) {
                no_car.setVisibility(View.VISIBLE);
                lv_move.setVisibility(View.GONE);
            } else {
                no_car.setVisibility(View.GONE);
                if (lv_move.isAnimating()) {
                    lv_move.clearAnimation();
                }
                lv_move.loop(true);
                setLottieImage(lv_move, currentTemp);
                LottieComposition.Factory.fromJsonString(finalMove, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        lv_move.setComposition(composition);
                        lv_move.setProgress(0);
                        lv_move.playAnimation();
                        lv_move.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    @Override
    public void downSuccess(boolean isDrop, int currentPosition) {
        if (currentPosition == 0) {
            this.currentPosition = currentPosition;
            if (isDrop) {
                isDropSuccess = true;
            } else {
                isMoveSuccess = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });
        }
    }

    /**
     * Installs a delegate that loads each Lottie image asset from "/car/<page car
     * number>/images/<asset file name>". For page 0 of car "AB123", asset img_2.png loads
     * ".../car/AB123/images/img_2.png". A missing or unreadable file is logged and yields null,
     * which gives Lottie no bitmap for that asset.
     */
    private void setLottieImage(LottieAnimationView lottieAnimationView, final int position) {
        // The stream is a field reused by every fetch. Each fetch opens it, decodes it fully and
        // closes it in finally before returning.
        fileInputStream = null;
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                try {
                    fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath()
                            + "/car/" + hList.get(position).getCarNum() + "/images" + "/" + asset.getFileName());
                    return BitmapFactory.decodeStream(fileInputStream);
                } catch (Exception e) {
                    Log.e("SSSS", "加载图片出错：" + e.toString());
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("SSSS", "关闭资源出错：" + e.toString());
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void downImageSuccess(boolean isCar, int currentPosition) {
        if (currentPosition == 0) {
            this.currentPosition = currentPosition;
            if (isCar) {
                isCarSuccess = true;
            } else {
                isTyreSuccess = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });
        }
    }

    /**
     * Variant that builds the path from the name field instead of the page's car number; names is
     * used only in the log line. A failed load also hides the loading animation and shows the
     * no-car image.
     */
    private void setLottieImage(LottieAnimationView lottieAnimationView, final int position, final String names) {
        fileInputStream = null;
        if (lottieAnimationView != null) {
            lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    try {
                        Log.e("fetchBitmoa", name + "  " + names);
                        fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath()
                                + "/car/" + name + "/images" + "/" + asset.getFileName());
                        return BitmapFactory.decodeStream(fileInputStream);
                    } catch (Exception e) {
                        iv_no_car.setVisibility(View.VISIBLE);
                        lott.setVisibility(View.GONE);
                        Log.e("SSSS", "加载图片出错：" + e.toString());
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("SSSS", "关闭资源出错：" + e.toString());
                            }
                        }
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Writes one key into the second asset entry (index 1) of a Lottie JSON. E.g. key "p" with
     * value "red.png" sets assets[1].p. Returns null if the JSON lacks that structure.
     */
    public String analyzeJson(String key, Object value, String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            jsonObject.getJSONArray("assets").getJSONObject(1).put(key, value);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Contract callbacks that need no action on this screen.
     */
    @Override
    public void loadUserCar(List<MineCarBean2> list) {

    }

    @Override
    public void isOpenIdSuccess(boolean success) {

    }

    @Override
    public void requestSmsSuccess() {

    }

    /**
     * Back restores the navigation bar hidden in onQrSuccess before finishing. The bottom bar
     * binds directly when the stored flag under the key "false" is true: "add" shows the spinner
     * and calls relateAddCar with the car id as a string, and "relateCar" calls relate. Other
     * origins do nothing. Without the flag it opens the login dialog, and loginSuccess completes
     * the bind.
     */
    @OnClick({R.id.iv_back, R.id.rl_bottom})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (CommonUtils.checkDeviceHasNavigationBar(LoginScanActivity.this)) {
                    CommonUtils.hideBottomUIMenu(LoginScanActivity.this, false);
                }
                finish();
                break;
            case R.id.rl_bottom:
                if ((Boolean) SharedPreferencesHelper.getInstance().getData("false", false)) {
                    if ("add".equals(fromWhere) && obtainQrBean2 != null) {
                        if (pb != null) {
                            pb.setVisibility(View.VISIBLE);
                        }
                        mPresenter.relateAddCar("" + obtainQrBean2.getCarId(), obtainQrBean2.getBindingToken());
                    }
                    if ("relateCar".equals(fromWhere) && obtainQrBean2 != null) {
                        mPresenter.relate(obtainQrBean2.getCarId(), obtainQrBean2.getBindingToken());
                    }
                } else {
                    loginController.showLoginDialog();
                }
                break;
        }
    }

    /**
     * After a successful bind, the car's "/car/.nomedia" folder is removed and a "relate" event is
     * posted on EventBus. The addCar flag is stored, and MainActivity opens on tab 0. The new-task
     * and clear-task flags drop this screen and the rest of the back stack.
     */
    @Override
    public void onRelateSuccess() {
        FileUtils.deleteFiles(LoginScanActivity.this, "/car/.nomedia/" + name);
        EventBus.getDefault().post("relate");
        if (tv_err != null) {
            tv_err.setVisibility(View.GONE);
        }
        viewProxy.hideLoading();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("current", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferencesHelper.getInstance().saveData("addCar", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void changeBtnStatus(int tag) {
        if (3 == tag) {
            if (pb != null) {
                pb.setVisibility(View.GONE);
            }
            if (baseDialogUtil != null) {
                baseDialogUtil.cancel();
            }
            viewProxy.hideLoading();
            if ("relateCar".equals(fromWhere)) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            if ("add".equals(fromWhere)) {
                SharedPreferencesHelper.getInstance().saveData("showPage", 3);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            if (viewProxy != null) {
                viewProxy.hideLoading();
            }
        }
    }

    /**
     * A short pulse: scale goes 0.9, 1.1, then back to 1 over 400 ms after the given delay.
     */
    protected void animText(View tv, int delay) {
        ObjectAnimator scaleXHold = ObjectAnimator.ofPropertyValuesHolder(tv, PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 1f));
        scaleXHold.setDuration(400);
        scaleXHold.setStartDelay(delay);
        scaleXHold.start();
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
    }

    /**
     * After login, the "false" key is set to true, so later taps on the bottom bar bind without
     * the dialog. The bind starts at once: "relateCar" uses relate, and every other origin, not
     * only "add", uses relateAddCar. Push is resumed if stopped, and the alias
     * "alias_carowner_<openId>" is registered with sequence 1.
     */
    @Override
    public void loginSuccess(String openId) {
        fromLogin = true;
        MobclickAgent.onProfileSignIn("" + openId);
        SharedPreferencesHelper.getInstance().saveData("false", true);
        if (CommonUtils.checkDeviceHasNavigationBar(LoginScanActivity.this)) {
            CommonUtils.hideBottomUIMenu(LoginScanActivity.this, false);
        }
        if (mPresenter != null && obtainQrBean2 != null) {
            if ("relateCar".equals(fromWhere)) {
                mPresenter.relate(obtainQrBean2.getCarId(), obtainQrBean2.getBindingToken() + "");
            } else {
                mPresenter.relateAddCar("" + obtainQrBean2.getCarId(), obtainQrBean2.getBindingToken());
            }
        }
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        JPushInterface.setAlias(this, 1, "alias_carowner_" + openId);
    }

    /**
     * Forwarded to the presenter, which loads the user's cars; loadUserCar receives the result.
     */
    @Override
    public void getUserCar() {
        if (mPresenter != null) {
            mPresenter.requestUserCar();
        }
    }

    /**
     * Paired with onPause so MobclickAgent can time this page's session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * loginController is created in initView, so it exists whenever initView has run before
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseDialogUtil != null) {
            baseDialogUtil.cancel();
            baseDialogUtil = null;
        }
        loginController.onDestoy();
    }

    /**
     * Stores which main page to open, 3 for a refreshed binding and 0 otherwise, then opens
     * MainActivity. The activity finishes in both cases.
     */
    public void jumpToMain(boolean isFinish, boolean isReshBind) {
        Intent intent = new Intent(this, MainActivity.class);
        if (isReshBind) {
            SharedPreferencesHelper.getInstance().saveData("showPage", 3);
        } else {
            SharedPreferencesHelper.getInstance().saveData("showPage", 0);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Shows the unbind prompt layout as a short toast centred on screen.
     */
    public void showCustomToast() {
        LayoutInflater inflater = LayoutInflater.from(this);
        //自定义的布局生成对应的View对象
        View layout = inflater.inflate(R.layout.toast_custom_unbind, null);
        TextView tv_prompt = layout.findViewById(R.id.tv_prompt);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shrinks and fades the relate panel to nothing over 500 ms. At the end, scale and alpha go
     * back to 1 and the panel is hidden, so a later VISIBLE shows it at full size again.
     */
    private void initContentOutAnim() {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f);
        PropertyValuesHolder pvhAlpha2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0f);
        PropertyValuesHolder pvhAlpha3 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        final ObjectAnimator animatorSet = ObjectAnimator.ofPropertyValuesHolder(rl_relate,
                pvhAlpha, pvhAlpha2, pvhAlpha3);
        animatorSet.setDuration(500);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorSet.cancel();
                rl_relate.setAlpha(1);
                cb_relate.setAlpha(1);
                rl_relate.setScaleX(1);
                rl_relate.setScaleY(1);
                rl_relate.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Static, so the last manager fetched by synchronousWebCookies is shared by every instance of
     * this activity.
     */
    private static CookieManager cookieManager3;

    /**
     * 同步一下cookie
     */
    public void synchronousWebCookies(Context context, String url) {
        CookieSyncManager.createInstance(this);//创建cookie管理
        cookieManager3 = CookieManager.getInstance();//获取cookie管理者
        cookieManager3.setAcceptCookie(true);
        cookieManager3.removeSessionCookie();
        cookieManager3.removeAllCookie();
        String cookieStr = "";
        // E.g. a stored token "abc" gives "Authorization=abc"; a missing token gives
        // "Authorization=null".
        cookieStr = String.format("Authorization=%s", SharedPreferencesHelper.getInstance().getData("token", "null"));//cookie设置的内容
        String cookieCarId = String.format("carId=%s", SharedPreferencesHelper.getInstance().getData("carId", "0"));//cookie设置的内容
        String carStyleId = String.format("carStyleId=%s", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "");//cookie设置的内容

        cookieStr = "" + cookieStr;
        boolean fristLook = (boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false);
        if (fristLook) {
            // Builds the carInfo cookie from stored car fields, with "0" or "null" standing in for
            // missing values. Gson writes the map's keys in the HashMap's iteration order.
            Map<String, String> prarMaps = new HashMap<>();
            prarMaps.put("brandId", SharedPreferencesHelper.getInstance().getData("brandIds", 0) + "");
            prarMaps.put("carstyleid", SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "");
            prarMaps.put("colorValue", "" + SharedPreferencesHelper.getInstance().getData("colorValue", "null"));
            prarMaps.put("carStyleName", "" + SharedPreferencesHelper.getInstance().getData("carStyleName", "null"));
            prarMaps.put("carPlace", "" + SharedPreferencesHelper.getInstance().getData("carPlace", "null"));
            prarMaps.put("carNum", "" + SharedPreferencesHelper.getInstance().getData("carNum", "null"));
            Gson gson = new Gson();
            String toJson = gson.toJson(prarMaps);
            // Double quotes become single quotes, e.g. {"carNum":"AB123"} is sent as
            // carInfo={'carNum':'AB123'}.
            toJson = toJson.replace("\"", "'");
            String carInfo = String.format("carInfo=%s", toJson);
            carInfo = "" + carInfo;
            cookieManager3.setCookie(url, carInfo);

        }
        cookieManager3.setCookie(url, cookieStr);
        cookieManager3.setCookie(url, cookieCarId);
        cookieManager3.setCookie(url, carStyleId);
        String s = cookieManager3.getCookie(url);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

}
