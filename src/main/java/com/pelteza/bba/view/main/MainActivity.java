package com.pelteza.bba.view.main;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.MainContract;
import com.pelteza.bba.even.DeleteFriends;
import com.pelteza.bba.presenter.main.MainPresenter;
import com.pelteza.bba.tencent.IMConversationListFragment;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.fragment.HomeNewPageFragment;
import com.pelteza.bba.view.main.fragment.MineFragment;
import com.pelteza.bba.view.main.fragment.ServiceFragment;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App shell with four bottom tabs: 0 car (HomeNewPageFragment), 1 service (ServiceFragment),
 * 2 car friends (IMConversationListFragment) and 3 mine (MineFragment). The extra "current"
 * chooses the tab; "refresh" rebuilds that tab's page when the screen is reused.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    FrameLayout fl_container;
    LinearLayout l_bottom;
    LottieAnimationView iv_car;
    LottieAnimationView iv_service;
    LottieAnimationView iv_live;
    LottieAnimationView iv_mine;
    RelativeLayout rl_main;
    TextView v_message;

    private static final String TAB_TAG = "tab";

    private Fragment[] fragments = new Fragment[4];
    private LottieAnimationView[] tabs;
    private int currentTab = -1;

    /** A car-friends message that arrives counts on the tab's badge. */
    private final IMEventListener imEventListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            showImUnread();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TUIKit.addIMEventListener(imEventListener);
        tabs = new LottieAnimationView[]{iv_car, iv_service, iv_live, iv_mine};
        // Pages the system restored with this screen are reused instead of being added twice.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
        }
        showTab(getIntent().getIntExtra("current", 0));
        if ((boolean) SharedPreferencesHelper.getInstance().getData("false", false)) {
            mPresenter.requestUserInfo();
        }
        mPresenter.requestLastApp(getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int index = intent.getIntExtra("current", currentTab);
        // "refresh" drops the tab's page so that showTab builds and loads it again.
        if (intent.getBooleanExtra("refresh", false) && fragments[index] != null) {
            getSupportFragmentManager().beginTransaction().remove(fragments[index]).commitAllowingStateLoss();
            fragments[index] = null;
            if (currentTab == index) {
                currentTab = -1;
            }
        }
        showTab(index);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cars:
                showTab(0);
                break;
            case R.id.iv_services:
                showTab(1);
                break;
            case R.id.iv_lives:
                showTab(2);
                break;
            case R.id.iv_mines:
                showTab(3);
                break;
        }
    }

    /**
     * Adds the tab's page on first use and afterwards only shows it and hides the others.
     */
    private void showTab(int index) {
        if (index < 0 || index > 3 || index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            transaction.add(R.id.fl_containers, fragments[index], TAB_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setAlpha(i == index ? 1f : 0.5f);
        }
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case 1:
                return ServiceFragment.newInstance();
            case 2:
                return IMConversationListFragment.newInstance();
            case 3:
                return MineFragment.newInstance();
            default:
                return HomeNewPageFragment.newInstance();
        }
    }

    /**
     * Shows or hides the bottom tab bar (View.VISIBLE / View.GONE).
     */
    public void showBottom(int visibility) {
        if (l_bottom != null) {
            l_bottom.setVisibility(visibility);
        }
    }

    /**
     * Lets the car tab load the user's cars again, e.g. after a login on another tab.
     */
    public void refreshHomeCar() {
        if (fragments[0] != null) {
            ((HomeNewPageFragment) fragments[0]).initMainLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showImUnread();
    }

    /**
     * Shows the unread total of the car-friends conversations, e.g. after a chat was read.
     */
    private void showImUnread() {
        long unRead = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            unRead += conversation.getUnreadMessageNum();
        }
        onUnReadChange(new DeleteFriends((int) unRead));
    }

    /**
     * Unread count of the car-friends list, posted by IMConversationListFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadChange(DeleteFriends event) {
        if (v_message == null) {
            return;
        }
        if (event.getUnRead() > 0) {
            v_message.setVisibility(View.VISIBLE);
            v_message.setText(String.valueOf(event.getUnRead()));
        } else {
            v_message.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserInfouccess(UserInfoBean infoBean) {
    }

    @Override
    public void getUpdateCommunityRead() {
    }

    /**
     * Called by MainPresenter.requestLastApp as updateUI(downloadUrl, logoUrl, forceUpdate,
     * newVersion). A forced update cannot be dismissed; a skipped one is stored under "version"
     * so that it is not offered again, and "haveNew" marks it for the Mine tab.
     */
    @Override
    public void updateUI(final String url, String logoUrl, boolean forceUpdate, final String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + version)
                .setCancelable(!forceUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadApk(url);
                    }
                });
        if (!forceUpdate) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharedPreferencesHelper.getInstance().saveData("version", version);
                    SharedPreferencesHelper.getInstance().saveData("haveNew", true);
                }
            });
        }
        builder.show();
    }

    /**
     * Downloads the APK with DownloadManager to the file InitApkBroadCastReceiver removes after
     * installation; DownloadApkReceiver installs it when DHApplication.downloadId completes.
     */
    private void downLoadApk(String url) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "memberupData.apk")));
        DHApplication.downloadId = manager.enqueue(request);
    }

    @Override
    public void upodateUserCarSuccess(List<MineCarBean2> mineCarBeanList) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        TUIKit.removeIMEventListener(imEventListener);
        super.onDestroy();
    }
}
