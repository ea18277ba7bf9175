/*
 * Shows a vertical list of car pictures for the car whose id arrives as the "carId" intent extra.
 * initView shows the loading indicator, reads the id and asks the presenter for pictures, but only
 * when mPresenter is already set. The presenter answers through checkSuccess, which fills the
 * list. The analytics agent is told of each resume and pause.
 */
package com.pelteza.bba.view.recordlist;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.CarPicBean2;
import com.pelteza.bba.contract.CarPicContract;
import com.pelteza.bba.presenter.main.CarPicPresenter;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.recordetail.adapter.CarPicOneLeveAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CarPicActivity extends BaseActivity<CarPicPresenter> implements CarPicContract.View {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.rlv_pic)
    RecyclerView rlv;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private String carId;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        viewProxy.showLoading();
        StatusBarUtil.darkMode(CarPicActivity.this);
        carId = getIntent().getStringExtra("carId");
        Log.e("SSS","1111");
        if (mPresenter != null) {
            Log.e("SSS","2222");
            // carId must hold a decimal integer string; a null or non-numeric extra makes parseInt
            // throw NumberFormatException here.
            mPresenter.checkCarPic(Integer.parseInt(carId));
        }
        Log.e("SSS","3333");
        // The swipe-back gesture is turned off only when a swipe layout exists.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(false);
        }
    }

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_pic;
    }

    @Override
    public void checkSuccess(List<CarPicBean2> list) {
        // For an empty list, a short toast replaces building the adapter. The loading indicator is
        // hidden in both the empty and the filled case.
        if (list != null) {
            if (list.size() > 0) {
                initRecycleCarDate(list);
            } else {
                ToastUtils.showShort("暂无数据");
            }
            viewProxy.hideLoading();
        }
    }

    private void initRecycleCarDate(List<CarPicBean2> list) {
        // Each call attaches a new layout manager and adapter, replacing any earlier adapter.
        rlv.setLayoutManager(new LinearLayoutManager(this));
        CarPicOneLeveAdapter adapter = new CarPicOneLeveAdapter(this, list);
        rlv.setAdapter(adapter);
    }

    /**
     * Only the back arrow is routed here, and it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
