/*
 * Shows the user's bound cars as ViewPager pages and unbinds the car on the current page. initView
 * asks the presenter for the car list. upodateUserCarSuccess makes one inflated page per car and
 * requests info for the first car, and when there is more than one car, each swipe that settles
 * requests info for the page reached. updateCarInfoSuccess creates the adapter on the first reply
 * and updates it on later ones, then fills that car's page with a Lottie animation from external
 * storage or a fallback image. After a successful unbind, the adapter is dropped and the list is
 * loaded again.
 */
package com.pelteza.bba.view.main.min.set;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.contract.UnBindCarContract;
import com.pelteza.bba.presenter.main.UnBindCarPresenter;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.main.min.set.adapter.UBindCarAdapter;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;
import com.pelteza.bba.widget.BannerIndicator;
import com.pelteza.bba.widget.ViewPagerScroller;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;

public class UnBindCarActivity extends BaseActivity<UnBindCarPresenter> implements UnBindCarContract.View {
    @BindView(R.id.vp_car)
    ViewPager vp_car;
    @BindView(R.id.bi_car)
    BannerIndicator bi_car;
    @BindView(R.id.cb_relate)
    TextView cb_relate;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_no_car)
    TextView tv_no_car;
    /**
     * The page last selected in the pager. It is reset to 0 when a list arrives, and the unbind
     * dialog acts on the car at this index.
     */
    private int current;
    /**
     * The index of the car whose info was last requested. updateCarInfoSuccess uses it to match
     * the reply and to pick the page to refresh.
     */
    private int requestedIndex;
    private UBindCarAdapter adapter;
    /**
     * The cars from the last non-empty list reply, in page order. It stays null until the first
     * non-empty list arrives.
     */
    private List<MineCarBean2> mineCarBean ;
    /**
     * One entry per car, each holding that car's inflated page view. It is cleared on every list
     * reply and passed to the adapter.
     */
    private List<HomeJsonBean> hList;
    /**
     * Holds the stream of the image file the Lottie image delegate is reading. All image reads
     * share this field.
     */
    private FileInputStream fileInputStream;
    /**
     * Kept so that unBindCarSuccess can close the confirm dialog.
     */
    private BaseDialogUtil1 baseDialogUtil;
    private Typeface typeface;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        viewProxy.showLoading();
        hList = new ArrayList<>();
        typeface = Typeface.createFromAsset(getAssets(), "din_text_type.ttf");
        tv_no_car.setTypeface(typeface);

        StatusBarUtil.darkMode(this);

        mPresenter.requestUserCar();

        OverScrollDecoratorHelper.setUpOverScroll(vp_car);
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(600);
        scroller.initViewPagerScroll(vp_car);
        vp_car.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("state--",i+" --");
                current = i;
                if (current == mineCarBean.size()){
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.e("state",i+"  --");
                // Load the selected car's info once the pager settles
                if (i == 0){
                    if (current >= 0 && current < mineCarBean.size()){
                        if (mineCarBean.size() > 1){
                            requestedIndex = current;
                            mPresenter.requestCarInfo(mineCarBean.get(current).getId());
                        }
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_un_bind_car;
    }


    @Override
    public void upodateUserCarSuccess(List<MineCarBean2> carList) {
        hList.clear();
        viewProxy.hideLoading();
        current = 0;
        if (carList.size() > 0){
            for (int i = 0; i < carList.size(); i++){
                // Pages are inflated here, before any adapter exists, so updateCarInfoSuccess can
                // find each page by index in hList.
                hList.add(new HomeJsonBean("",0,View.inflate(this,R.layout.unbind_car_adapter,null),null));
            }
            cb_relate.setEnabled(true);
            mineCarBean = carList;
            requestedIndex = 0;
            mPresenter.requestCarInfo(carList.get(0).getId());
        }else {
            SharedPreferencesHelper.getInstance().saveData("isFristLook",false);
            vp_car.setVisibility(View.GONE);
            cb_relate.setVisibility(View.GONE);
            tv_no_car.setVisibility(View.VISIBLE);
            bi_car.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateCarInfoSuccess(ObtainQrBean2 obtainQrBean) {
        // A late reply for a car whose page is no longer the one requested is dropped.
        if (obtainQrBean.getCarId() != mineCarBean.get(requestedIndex).getId()) {
            return;
        }
        if (adapter == null){
            adapter = new UBindCarAdapter(this,hList,mineCarBean,obtainQrBean,requestedIndex);
            // A limit of size - 1 keeps every page alive, so the page views in hList stay attached
            // when a later reply refreshes them.
            vp_car.setOffscreenPageLimit(mineCarBean.size() - 1);
            vp_car.setAdapter(adapter);
            bi_car.setUpWidthViewPager(vp_car);
        }else {
            adapter.setObtainBean(mineCarBean,obtainQrBean,requestedIndex);
        }

        // Only the page whose info was requested is refreshed, in place.
        View view = hList.get(requestedIndex).getView();
        LottieAnimationView lv_move = view.findViewById(R.id.v_empty);
        ImageView noCarView = view.findViewById(R.id.iv_no_car);
        if (obtainQrBean.getCarTemplet() != null){
            // The image delegate is set before the composition loads, so the animation's images
            // are read from the same car folder.
            setLottieImage(lv_move,requestedIndex,obtainQrBean.getNum());
            // The path is built from getNum(). For example, num 7 gives the external storage path
            // followed by /car/.nomedia/7/carMove.json.
            String v_empty = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/" + obtainQrBean.getNum() + "/carMove.json");
            if (v_empty != null && !"".equals(v_empty)){
                noCarView.setVisibility(View.GONE);
                lv_move.loop(true);
                if (lv_move.isAnimating()){
                    lv_move.clearAnimation();
                }
                lv_move.loop(true);
                // The composition is parsed from the JSON text and handed to the listener, which
                // sets it on the view, rewinds to the start and plays it looping.
                LottieComposition.Factory.fromJsonString(v_empty,new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable LottieComposition composition) {
                        lv_move.setComposition(composition);
                        lv_move.setProgress(0f);
                        lv_move.playAnimation();
                        lv_move.setVisibility(View.VISIBLE);
                    }
                });
            }else {
                noCarView.setVisibility(View.VISIBLE);
                lv_move.setVisibility(View.INVISIBLE);
                noCarView.setImageResource(R.mipmap.iv_no_car);
            }
        }else {
            noCarView.setVisibility(View.VISIBLE);
            lv_move.setVisibility(View.INVISIBLE);
            noCarView.setImageResource(R.mipmap.iv_no_car);
        }
    }
    private void setLottieImage(LottieAnimationView v_empty,int i,String num) {
        fileInputStream = null;
        // Animation images are read from the car's folder on external storage, beside its
        // carMove.json
        v_empty.setImageAssetDelegate(asset -> {
            Bitmap bitmap= null;
            try {
                fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/"+num+"/images/"+asset.getFileName());

                bitmap = BitmapFactory.decodeStream(fileInputStream);
                return bitmap;
            }catch (Exception e){
                return null;
            }finally {
                if (fileInputStream != null){
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        });
    }

    @OnClick({R.id.cb_relate, R.id.tv_back})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.cb_relate:
                baseDialogUtil = BaseDialogUtil1.showDialog(this, R.layout.unbind_car_dialog);

                baseDialogUtil.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseDialogUtil.cancel();
                    }
                });
                baseDialogUtil.getView(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewProxy.showLoading();
                        mPresenter.unBindCar(mineCarBean.get(current).getId());
                    }
                });
                break;
        }
    }

    @Override
    public void unBindCarSuccess() {
        viewProxy.hideLoading();
        ToastUtils.showShort("解绑成功");
        if (baseDialogUtil != null){
            baseDialogUtil.cancel();
        }

        Log.e("hList",hList.size()+"--");
        // Drop the adapter so the reloaded car list builds a fresh one
        if (adapter != null){
            adapter.notifyDataSetChanged();
            adapter = null;

        }
        mPresenter.requestUserCar();
        EventBus.getDefault().post("relate");
    }

}
