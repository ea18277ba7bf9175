/*
 * Sets up a friend-search screen: initView titles the header and hides tv_phone and tv_wx.
 * onViewClick routes taps so that the header closes the screen and the search box opens
 * SearchPhoneActivity, with a shared-element transition where the API level allows it.
 * initInjector is empty, so no presenter is injected here.
 */
package com.pelteza.bba.view.addfriend;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.view.searchphone.SearchPhoneActivity;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * Only assigned in the API 21+ search branch; it stays null on older devices.
     */
    Intent intent=null;

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        tv_title.setText("找车友");
        // Both views stay bound to onViewClick, but once hidden they get no taps, and onViewClick
        // has no case for them either.
        tv_phone.setVisibility(View.GONE);
        tv_wx.setVisibility(View.GONE);
        StatusBarUtil.darkMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @OnClick({R.id.tv_phone, R.id.rl_header, R.id.tv_wx, R.id.tv_search})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.rl_header:
                finish();
                break;
            case R.id.tv_search:
                // Scene transitions need API 21. The name "share" must match a view's transition
                // name in SearchPhoneActivity for tv_search to animate into it.
                if (Build.VERSION.SDK_INT >= 21) {
                    intent = new Intent(this, SearchPhoneActivity.class);
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, tv_search, "share");
                    Bundle bundle = activityOptionsCompat.toBundle();
                    startActivity(intent, bundle);
                } else {
                    // Older devices get a plain start with no shared-element animation.
                    startActivity(new Intent(this, SearchPhoneActivity.class));
                }
                break;
        }
    }
}
