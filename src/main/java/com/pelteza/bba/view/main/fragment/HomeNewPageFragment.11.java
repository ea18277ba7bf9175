package com.pelteza.bba.view.main.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.airbnb.lottie.LottieAnimationView;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.task.DownloadTask;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.bean.WeatherBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.adapter.HomeNewCarAdapter;
import com.pelteza.bba.view.main.home.adapter.HomeCarAdapter;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.pelteza.bba.widget.PullExtendLayout;

import java.io.File;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 首页车界面
 */

public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt{

    @BindView(R.id.vp_car)
    ViewPager vp_car;//车头像
    @BindView(R.id.tv_car_num)
    TextView tv_car_num;//车牌号
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;//车系车型
    @BindView(R.id.ll_viewfipper)
    TextView ll_viewfipper;//未选择车辆提示
    @BindView(R.id.iv_car_left)
    ImageView iv_car_left;//上一辆车
    @BindView(R.id.iv_car_right)
    ImageView iv_car_right;//下一辆车
    @BindView(R.id.iv_branch)
    ImageView iv_branch;//品牌logo
    @BindView(R.id.tv_temp)
    TextView tv_temp;//温度
    @BindView(R.id.tv_quality)
    TextView tv_quality;//空气质量
    @BindView(R.id.tv_other)
    TextView tv_other;//天气
    @BindView(R.id.iv_weather)
    ImageView iv_weather;//天气 小图标
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;//无网络缺省页面
    @BindView(R.id.tv_pull)
    LottieAnimationView tv_pull;//刷新加载动画
    @BindView(R.id.rl_mile)
    RelativeLayout rl_mile;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    @BindView(R.id.pl_view)
    PullExtendLayout pl_view;

    private List<HomeJsonBean> hList;
    private HomeCarAdapter homeCarAdapter;
    private List<MineCarBean2> mineCarBeanList;
    private String brandName;
    private int carId;
    private int carStyleId;
    private int colorPosition;
    private String jsonPath;
    private ObjectAnimator car_right_anim;
    private Bitmap img_0, img_1, img_6;
    private String dropUrl , moveUrl ,  colorUrl ,  tyreUrl ,  colorLightUrl ,  brakeUrl ;
    private HomeNewCarAdapter newCarAdapter;
    private long startTime;
    boolean isMain;
    /**
     * Created with the fragment, so animRun posts run on the thread that constructed it.
     */
    private Handler animHandler = new Handler();
    boolean isDropSuccess = false;
    boolean isMoveSuccess = false;
    boolean isCarSuccess = false;
    boolean isTyreSuccess = false;
    boolean isBrakeSuccess = false;
    boolean isLightSuccess = false;
    /**
     * Stays -1 until a download for the first car reports back.
     */
    int currentPosition = -1;
    /**
     * Number of car pages shown, set to 1 when only the placeholder page exists.
     */
    int allSize = 0;

    @Override
    public void loadUserCar(List<MineCarBean2> mineCarBeanList, boolean isRefresh) {
        pl_view.setVisibility(View.VISIBLE);
        ll_no_net.setVisibility(View.GONE);
        hList.clear();
        this.mineCarBeanList.clear();
        this.mineCarBeanList = mineCarBeanList;
        if (this.mineCarBeanList.size()>0){
            tv_pull.setVisibility(View.VISIBLE);
            tv_pull.playAnimation();
            allSize = this.mineCarBeanList.size();
            ll_viewfipper.setVisibility(View.INVISIBLE);
            rl_mile.setVisibility(View.VISIBLE);
            // Clears the saved color and brand id and records how many cars were loaded.
            SharedPreferencesHelper.getInstance().saveData("colorValue", "null");
            SharedPreferencesHelper.getInstance().saveData("brandIds",0);
            SharedPreferencesHelper.getInstance().saveData("carAmount",this.mineCarBeanList.size());
            if (this.mineCarBeanList.size()>1){
                iv_car_right.setVisibility(View.VISIBLE);
            }

            // The six flags are cleared before any download is queued. Otherwise results from the
            // previous list would count toward the first car of this one.
            isMoveSuccess = false;
            isTyreSuccess = false;
            isCarSuccess = false;
            isDropSuccess = false;
            isBrakeSuccess = false;
            isLightSuccess = false;

            File f = new File(Environment.getExternalStorageDirectory().getPath() + "/car");
            if (f.exists()){
                f.delete();
            }

            for (int i = 0; i < this.mineCarBeanList.size(); i++) {

                // The fixed bitmaps are written for every car before any download starts, into the
                // same images folder the downloads fill.
                FileUtils.saveBitmap(jsonPath + this.mineCarBeanList.get(i).getNum() + "/images", "img_0.png", img_0);
                FileUtils.saveBitmap(jsonPath + this.mineCarBeanList.get(i).getNum() + "/images", "img_1.png", img_1);
                FileUtils.saveBitmap(jsonPath + this.mineCarBeanList.get(i).getNum() + "/images", "img_6.png", img_6);

                if (this.mineCarBeanList.get(i).getCarPicTemplet() != null){
                    colorUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl());
                    moveUrl = this.mineCarBeanList.get(i).getCarPicTemplet().getMoveJsonResourceUrl();
                    dropUrl = this.mineCarBeanList.get(i).getCarPicTemplet().getDropJsonResourceUrl();
                    tyreUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl());
                    brakeUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl());
                    colorLightUrl = StringUtils.getImageUrl(this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl());

                    if (StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl()) || StringUtils.isEmpty(moveUrl) ||
                            StringUtils.isEmpty(dropUrl) || StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl()) ||
                            StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl()) ||
                            StringUtils.isEmpty(this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl())){
                        // A car missing any of the six resource URLs gets a null plate and color,
                        // and no download below. hList therefore stays index-aligned with
                        // mineCarBeanList.
                        hList.add(new HomeJsonBean(null, this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter, null), null));
                    }else {
                        // Only the first fully described car uses the home_car_adapter1 layout.
                        // Every other page uses home_car_adapter.
                        if (i == 0){
                            hList.add(new HomeJsonBean(this.mineCarBeanList.get(i).getNum(), this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter1, null), this.mineCarBeanList.get(i).getColor()));
                        }else {
                            hList.add(new HomeJsonBean(this.mineCarBeanList.get(i).getNum(), this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter, null), this.mineCarBeanList.get(i).getColor()));
                        }
                    }

                }else {
                    hList.add(new HomeJsonBean(null, this.mineCarBeanList.get(i).getStyleId(), View.inflate(getActivity(), R.layout.home_car_adapter, null), null));
                }

                isMain = true;

            }

            Log.e("SSSS", "总耗时：" + (System.currentTimeMillis() - startTime) +"::是否更新了颜色：" + DHApplication.isUpdateColor +"::更新下标：" + colorPosition);

            // If no color update is pending, the first car is shown and the adapter gets the new
            // pages. Otherwise the car at colorPosition is shown and the adapter is not refreshed
            // here.
            if (!DHApplication.isUpdateColor){
                setHomeData(0);
                newCarAdapter.changeHomeNewCar(hList);
            }else {
                setHomeData(colorPosition);
            }

            // This cast needs rv_car to use a LinearLayoutManager.
            int pos = ((LinearLayoutManager)rv_car.getLayoutManager()).findFirstVisibleItemPosition();
            // 初始隐藏左箭头
            if (pos == 0 && this.mineCarBeanList.size()>1){
                iv_car_left.setVisibility(View.GONE);
                iv_car_right.setVisibility(View.VISIBLE);
            }

            if (pos == this.mineCarBeanList.size()-1 && this.mineCarBeanList.size()>1){
                iv_car_left.setVisibility(View.VISIBLE);
                iv_car_right.setVisibility(View.GONE);
            }


            animHandler.postDelayed(animRun, 600);

            // Downloads start 2 s later, after the pages above are built. The loop re-reads every
            // template, so a change to the eligibility test at 151 must be made here at 209 too,
            // or pages and downloads stop matching.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < HomeNewPageFragment.this.mineCarBeanList.size(); i++) {
                        if (HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet() != null){
                            colorUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl());
                            moveUrl = HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getMoveJsonResourceUrl();
                            dropUrl = HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getDropJsonResourceUrl();
                            tyreUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl());
                            brakeUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl());
                            colorLightUrl = StringUtils.getImageUrl(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl());

                            if (StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getColorResourceUrl()) || StringUtils.isEmpty(moveUrl) ||
                                    StringUtils.isEmpty(dropUrl) || StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getTyreResourceUrl()) ||
                                    StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getBrakeResourceUrl()) || StringUtils.isEmpty(HomeNewPageFragment.this.mineCarBeanList.get(i).getCarPicTemplet().getLightResourceUrl())) {

                            }else {
                                // Each eligible car gets six requests, all tagged with index i and
                                // written under jsonPath + plate number. Only index 0 is acted on
                                // by the callbacks below.
                                if (mPresenter != null) {
                                    mPresenter.downloadDropFile(dropUrl, true, jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum(), i, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor());
                                    mPresenter.downloadDropFile(moveUrl, false, jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum(), i, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor());
                                    mPresenter.downCarJsonImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", colorUrl, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor() + ".png", i, true);
                                    mPresenter.downCarJsonImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", tyreUrl, "img_2.png", i, false);
                                    mPresenter.downCarImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", colorLightUrl, HomeNewPageFragment.this.mineCarBeanList.get(i).getColor() + "Light.png", i, true);
                                    mPresenter.downCarImageUrl(jsonPath + HomeNewPageFragment.this.mineCarBeanList.get(i).getNum() + "/images", brakeUrl, "img_3.png", i, false);
                                }
                            }
                        }

                    }

                }
            },2000);

        }else {
            // One placeholder page stands in for an empty garage, so the count is 1, not 0.
            allSize = 1;
            tv_pull.setVisibility(View.GONE);
            tv_pull.cancelAnimation();
            iv_branch.setImageResource(R.mipmap.iv_brand_default);
            tv_car_num.setText("请添加车辆");
            tv_car_style.setText("请选择车款车型");
            ll_viewfipper.setVisibility(View.VISIBLE);
            ll_viewfipper.setText("扫码进行关联");
            hList.clear();
            hList.add(new HomeJsonBean(null, 0, View.inflate(getActivity(), R.layout.home_car_adapter1, null),null));
            homeCarAdapter = new HomeCarAdapter(hList, getActivity(),false);
            vp_car.setAdapter(homeCarAdapter);

            setVpData(0,null,true);

            carId = 0;
            carStyleId = 0;
            // carId is stored as the string "0" here, not as an int.
            SharedPreferencesHelper.getInstance().saveData("carId", "0");
            rl_mile.setVisibility(View.INVISIBLE);

            animHandler.postDelayed(animRun, 1000);

        }

        // The follow-up request runs only on a first load, not on a refresh, and 800 ms after the
        // pages are set up.
        if (mPresenter != null && !isRefresh) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getHomeCarBean2(1);
                }
            },800);
        }
    }

    /**
     * Returns with nothing changed when position is past the end of the list, for example on an
     * empty list.
     */
    private void setHomeData(int position) {
        if (position >= mineCarBeanList.size()){
            return;
        }
        brandName = mineCarBeanList.get(position).getBrandName();
        setBrandName(brandName);
        carId = mineCarBeanList.get(position).getId();//车ID
        carStyleId = mineCarBeanList.get(position).getStyleId();//车款ID
        tv_car_num.setText(mineCarBeanList.get(position).getNum());
        // Shown as "brand-style", for example a brand "A" and style "B" give "A-B".
        tv_car_style.setText(mineCarBeanList.get(position).getBrandName() + "-" + mineCarBeanList.get(position).getStyleName());
    }

    @Override
    public void changeWeather(WeatherBean weatherBean) {
        if (weatherBean == null) return;
        tv_temp.setText(weatherBean.getTemp() == null?"暂无":weatherBean.getTemp() + "°");
        // Any quality other than the two listed is shown as the third label.
        String str = "差";
        String quality = weatherBean.getQuality();
        if ("优".equals(quality)){
            str = "优";
        }else if ("良".equals(quality)){
            str = "良";
        }
        // The placeholder text is shown if either the quality or the AQI is null, even when the
        // other is present.
        tv_quality.setText(weatherBean.getQuality() == null || weatherBean.getAqi() == null ? "暂无" : str + "  " + weatherBean.getAqi());
        tv_other.setText(weatherBean.getWeather() == null ? "暂无" : weatherBean.getWeather());
        List<String> weather_id = weatherBean.getWeather_id();
        // A null id list leaves the previous icon. An empty list falls back to "00" and the sunny
        // icon.
        if (weather_id == null) return;
        String weatherId = "00";
        if (weather_id.size() > 0){
            weatherId = weather_id.get(0);
        }
        // Ids not listed in any branch leave the previous icon in place.
        if ("00".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.sunny);
        }else if ("01".equals(weatherId) || "02".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.cloud);
        }else if ("03".equals(weatherId) || "04".equals(weatherId) || "05".equals(weatherId) || "07".equals(weatherId) || "08".equals(weatherId) || "09".equals(weatherId)
                ||"10".equals(weatherId) || "11".equals(weatherId) || "12".equals(weatherId) || "19".equals(weatherId) || "21".equals(weatherId) || "22".equals(weatherId)
                || "23".equals(weatherId) || "24".equals(weatherId) || "25".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.rain);
        }else if ("06".equals(weatherId) || "13".equals(weatherId) || "14".equals(weatherId) || "15".equals(weatherId) || "16".equals(weatherId) || "17".equals(weatherId)
                || "26".equals(weatherId) || "27".equals(weatherId) || "28".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.snow);
        }else if ("18".equals(weatherId) || "29".equals(weatherId) || "53".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.haze);
        }else if ("20".equals(weatherId) || "30".equals(weatherId) || "31".equals(weatherId)){
            iv_weather.setImageResource(R.mipmap.img_storm);
        }
    }

    @Download.onTaskComplete
    void taskComplete(final DownloadTask task) {
        Log.e("SSSS", "新版下载完成");
    }

    @Override
    public void downSuccess(final boolean isDrop, int position) {
        // Results for any car but the first are ignored. Only the first page waits on these files.
        if (position == 0) {
            currentPosition = position;
            if (isDrop){
                isDropSuccess = true;
            }else {
                isMoveSuccess = true;
            }

            // The flag is set before this check, so a result that arrives while detached is still
            // recorded.
            if (getActivity() == null) {
                Log.e("SSSS","为空");
                return;
            }
            // The callback may come from a non-UI thread, so the adapter refresh is posted to the
            // UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });

        }
    }

    @Override
    public void downImageSuccess(boolean isCar, int position) {
        Log.e("showHome", (boolean) SharedPreferencesHelper.getInstance().getData("addCar",false)+"2222--");

        if (position == 0) {
            currentPosition = position;
            if (isCar){
                isCarSuccess = true;
            }else {
                isTyreSuccess = true;
            }

            if (getActivity() == null) {
                Log.e("SSSS","为空");
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });

        }
    }

    @Override
    public void downImageLightSuccess(boolean isLight, int position) {
        Log.e("showHome", (boolean) SharedPreferencesHelper.getInstance().getData("addCar",false)+"3232--");

        if (position == 0) {
            currentPosition = position;
            if (isLight){
                isLightSuccess = true;
            }else {
                isBrakeSuccess = true;
            }

            if (getActivity() == null) {
                Log.e("SSSS","为空");
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showHomeCarAdapter();
                }
            });

        }
    }
}
