/*
 * Runs the login flow's network calls: fetching the signed-in user's profile and caching it in
 * shared preferences, listing the user's cars, binding a car with a token, and checking for a
 * newer app release. Results are saved to preferences by key and then announced to the view. A
 * failed profile load still moves the view on by calling getUserCar. The version check compares
 * the installed version name with the server's, and asks the view to offer an upgrade only for an
 * Android release.
 */
package com.pelteza.bba.presenter.login;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ChangeVersion;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.VersionUtils;
import com.pelteza.bba.view.login.inter.LoginContract;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Inject
    public LoginPresenter() {
    }

    private Context mContext;
    private String openId = "", msgId = "";

    @Override
    public void getUserInfo() {
        NetWorkHttp.getApi().obtainUserInfo()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void onDone(UserInfoBean bean) {
                        // These preference keys are written on every successful load, so a later
                        // load overwrites the values stored before.
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", bean.getTimIdentifier());
                        SharedPreferencesHelper.getInstance().saveData("carOwnId", bean.getCarOwnerId());
                        SharedPreferencesHelper.getInstance().saveData("mobile", bean.getMobile());
                        // Name, head URL and gender are concatenated with an empty string, so a
                        // missing value is stored as the text null instead of a null entry.
                        SharedPreferencesHelper.getInstance().saveData("name", bean.getName() + "");
                        SharedPreferencesHelper.getInstance().saveData("headUrl", bean.getImgUrl() + "");
                        SharedPreferencesHelper.getInstance().saveData("sex", bean.getGenderDesc() + "");

                        SharedPreferencesHelper.getInstance().saveData("existOpenId", bean.isExistOpenId());

                        mView.updateUserInfo(bean);
                    }

                    @Override
                    protected void showError(String s) {
                        // After the toast, the flow still continues to the car step through the
                        // view, so a profile failure does not halt the sequence here.
                        ToastUtils.showShort("获取用户信息失败,请稍后再试");
                        mView.getUserCar();
                    }
                });
    }


    @Override
    public void requestUserCar() {
        NetWorkHttp.getApi().obtainListCar()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<MineCarBean2>>() {
                    @Override
                    protected void onDone(List<MineCarBean2> carBeans) {
                        mView.loadUserCar(carBeans);
                    }

                    @Override
                    protected void showError(String s) {
                        ToastUtils.showShort(s);
                    }
                });
    }

    /**
     * Only after the server confirms the binding are carId (as text), the yes flag and showPage
     * value 3 saved; a failure shows a toast and writes nothing.
     */
    @Override
    public void relate(int carId, String bindingToken) {
        NetWorkHttp.getApi().obtainBindCar(carId, bindingToken)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object s) {
                        SharedPreferencesHelper.getInstance().saveData("carId", carId + "");
                        SharedPreferencesHelper.getInstance().saveData("yes", true);
                        SharedPreferencesHelper.getInstance().saveData("showPage", 3);

                        mView.onRelateSuccess();
                    }

                    @Override
                    protected void showError(String s) {
                        ToastUtils.showShort(s);
                    }
                });
    }

    @Override
    public void requestLastApp(Context context) {
        this.mContext = context;
        // Uses io and main-thread schedulers directly and is bound with bindToLife, so this
        // request is tied to the view's lifetime.
        NetWorkHttp.getApi().obtainLatestAppVersion("ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ChangeVersion>() {
                    @Override
                    protected void onDone(ChangeVersion s) {
                        // A null response leaves preferences and the view unchanged.
                        if (s != null) {
                            String newData = s.getAppVersion();
                            try {
                                // 当前版本的版本号
                                String oldData = context.getPackageManager()
                                        .getPackageInfo(context.getPackageName(), 0).versionName;
                                // Only a result of exactly 1 counts. Both version strings are
                                // saved before the platform check, so they are stored even when
                                // the platform is not ANDROID.
                                if (VersionUtils.compareVersions(oldData, newData) == 1) {//当老版本小于新版本的时候
                                    SharedPreferencesHelper.getInstance().saveData("newVersion", newData);
                                    SharedPreferencesHelper.getInstance().saveData("oldVersion", oldData);
                                    String downUrl = s.getDownloadUrl();
                                    if ("ANDROID".equals(s.getPlatform())) {
                                        mView.updateUI(downUrl); //版本升级
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // If the app's own package cannot be found, the check only prints
                                // the trace and shows nothing.
                                e.printStackTrace();
                            }
                        }
                    }

                    // Version check failures produce no view callback and no toast.
                    @Override
                    protected void showError(String s) {

                    }
                });
    }
}
