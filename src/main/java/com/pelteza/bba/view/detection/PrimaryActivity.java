/*
 * Shows the preliminary report built from the questionnaire answers. initView fills in the brand
 * text and icon from shared preferences and takes the answer list from the "option" extra. After
 * phone-state permission is granted, it asks the presenter for a report using the car style id,
 * colour value, device IMEI and answers. requestReportSuccess saves flags and the report as JSON
 * in preferences, then fills five rating bars, the comment, the target and the age dial. The two
 * buttons open the main screen or the service screen and finish this one.
 */
package com.pelteza.bba.view.detection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.AnswerBean;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.contract.PrimaryContracrt;
import com.pelteza.bba.presenter.main.PrimaryPrestener;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.service.ServiceActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.CarCycleView;
import com.pelteza.bba.widget.CarRatingBar;
import com.pelteza.bba.widget.MonitorScrollView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PrimaryActivity extends BaseActivity<PrimaryPrestener> implements PrimaryContracrt.View {

    @BindView(R.id.img_car)
    ImageView img_car;
    @BindView(R.id.cricle)
    CarCycleView carCycleView;
    @BindView(R.id.tv_style)
    TextView tv_style;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.cr_rt)
    CarRatingBar cr_rt;
    @BindView(R.id.cr_rb)
    CarRatingBar cr_rb;
    @BindView(R.id.cr_lt)
    CarRatingBar cr_lt;
    @BindView(R.id.cr_lm)
    CarRatingBar cr_lm;
    @BindView(R.id.cr_lb)
    CarRatingBar cr_lb;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.scroll)
    MonitorScrollView scroll;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    private String brandStyle, brand, from;
    private String brandId;
    private String style;
    private String carStyleId;
    private String carValue;
    private RxPermissions rxPermissions;
    private AnswerBean answerBean;
    Intent intent = null;
    private float headerHeight;
    private float minHeaderHeight;
    private List<UpLoadAnusBean> upLoadAnusBeanList;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        rxPermissions=new RxPermissions(this);
        // Appending "" turns each stored value into a String. A missing carStyleIds becomes "0",
        // and a missing colorValue becomes the text "null", because null + "" produces that
        // string.
        brandStyle = SharedPreferencesHelper.getInstance().getData("brandStyle", "") + "";
        brand = SharedPreferencesHelper.getInstance().getData("brand", "") + "";
        carStyleId = SharedPreferencesHelper.getInstance().getData("carStyleIds", 0) + "";
        carValue = SharedPreferencesHelper.getInstance().getData("colorValue", null + "") + "";
        Log.e("brandPri",carValue+"--"+carStyleId+"--"+brand);
        tv_style.setText(brandStyle);
        setBrand(iv_brand, brand);
        // The cast is unchecked. If the extra is absent the list is null, and it is passed to
        // requestReport as it is.
        upLoadAnusBeanList = (List<UpLoadAnusBean>) getIntent().getSerializableExtra("option");
        // No report is requested if the presenter was not injected or the permission is denied;
        // the screen then shows only the brand data read above.
        if (mPresenter != null) {
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // Reading the IMEI needs READ_PHONE_STATE, so the request is made
                                // only inside the grant branch.
                                mPresenter.requestReport(carStyleId,carValue, CommonUtils.getDeviceIMEI(PrimaryActivity.this),upLoadAnusBeanList);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                    });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_primary;
    }

    @OnClick({R.id.iv_back, R.id.tv_report})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back opens MainActivity with current set to 0 instead of returning to the
                // previous screen, because ExampleActivity finished itself when it opened this
                // one.
                intent = new Intent(PrimaryActivity.this, MainActivity.class);
                intent.putExtra("current", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_report:
                intent = new Intent(PrimaryActivity.this, ServiceActivity.class);
                intent.putExtra("from", "primary");
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Question results are not used on this screen.
     */
    @Override
    public void requestQuestionSuccess(List<ExampleBean> exampleBeans) {

    }

    @Override
    public void requestReportSuccess(CarReportBean carReportBean) {
        // Both flags are written each time a report arrives, before the report is saved under
        // "look".
        SharedPreferencesHelper.getInstance().saveData("isFristLook", false);
        SharedPreferencesHelper.getInstance().saveData("isDepthLook", true);
        carReportBean.setBrand(brand);
        carReportBean.setStyle(style);
        // The number is place followed by plate number, so "A" and "12345" give "A12345"; a
        // missing key adds an empty string.
        carReportBean.setNum(SharedPreferencesHelper.getInstance().getData("carPlace", "") + "" + SharedPreferencesHelper.getInstance().getData("carNum", ""));
        SharedPreferencesHelper.getInstance().saveData("look", new Gson().toJson(carReportBean));

        if (carReportBean != null) {
            // Each rating bar shows one health table: cr_rt brake, cr_rb speed control, cr_lt
            // engine, cr_lm lubrication, cr_lb tyre.
            cr_rt.changeDefault(carReportBean.getBrakeHeathTable());
            cr_rb.changeDefault(carReportBean.getSpeedControlHeathTable());
            cr_lt.changeDefault(carReportBean.getEngineHeathTable());
            cr_lm.changeDefault(carReportBean.getLubricationHeathTable());
            cr_lb.changeDefault(carReportBean.getTyreHeathTable());
            CarReportBean.DetectionVehicleBean detectionVehicle = carReportBean.getDetectionVehicle();
            if (detectionVehicle != null) {
                tv_comment.setText(detectionVehicle.getRemarkOn());
                tv_target.setText(detectionVehicle.getObjective());
                // getAge must be a whole-number string, or Integer.parseInt throws
                // NumberFormatException.
                carCycleView.selectItem(Integer.parseInt(detectionVehicle.getAge()));
                Log.e("year", detectionVehicle.getAge());
            }
        }
    }

    /**
     * Picks one of five brand icons by an exact match on the stored brand name. Any other name,
     * including an empty one, leaves the icon set by the layout.
     */
    private void setBrand(ImageView iv_brand, String brand) {
        if ("宝马".equals(brand)) {
            iv_brand.setImageResource(R.mipmap.iv_brand_bm);
        } else if ("奔驰".equals(brand)) {
            iv_brand.setImageResource(R.mipmap.iv_brand_bc);
        } else if ("大众".equals(brand)) {
            iv_brand.setImageResource(R.mipmap.iv_brand_dz);
        } else if ("奥迪".equals(brand)) {
            iv_brand.setImageResource(R.mipmap.iv_brand_ad);
        } else if ("保时捷".equals(brand)) {
            iv_brand.setImageResource(R.mipmap.iv_brand_flal);
        }

    }


    @Override
    protected void onResume() {
        // Paired with onPause so the analytics library tracks this screen's visible time.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
