/*
 * Checks the server's latest Android release against the installed versionName, chooses between no
 * prompt, an optional update and a forced one, and records the outcome in shared preferences. It
 * also opens the package installer for a downloaded APK and runs three other requests whose
 * results go to the MainContract view through HttpCallBack's onDone or showError, each tied to the
 * view's lifecycle by bindToLife. requestLastApp is the only place that sets mContext, which
 * installApk and the settings launcher read, so requestLastApp must run before installApk.
 */
package com.pelteza.bba.presenter.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.pelteza.bba.base.BasePresenter;
import com.pelteza.bba.bean.ChangeVersion;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.MainContract;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.VersionUtils;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Captured by requestLastApp and null until then; later used to start the installer and
     * settings activities.
     */
    private Context mContext;

    @Inject
    public MainPresenter() {

    }

    /**
     * 请求最新的app版本
     */
    @Override
    public void requestLastApp(Context context) {
        mContext = context;
        // The call runs on the io scheduler and callbacks return on the Android main thread, where
        // mView can be touched.
        NetWorkHttp.getApi().obtainLatestAppVersion("ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ChangeVersion>() {
                    @Override
                    protected void showError(String errMessage) {
                    }

                    @Override
                    protected void onDone(ChangeVersion changeVersion) {
                        if (changeVersion != null) {
                            String newVersion = changeVersion.getAppVersion();// 服务器获取到的版本
                            try {
                                String oldVersion = mContext.getPackageManager()
                                        .getPackageInfo(mContext.getPackageName(), 0).versionName;// 设备上所安装的版本
                                // Only a result of 1 takes the update path; any other value, such
                                // as 0 for equal versions, is handled as already up to date.
                                int currentCode = VersionUtils.compareVersions(oldVersion, newVersion);
                                Gson gson = new Gson();
                                // compatibleVersions is a JSON string array, for example
                                // ["1.1.0","1.2.0"], read into a list of version strings.
                                List<String> enforcedVersion = gson.fromJson(changeVersion.getCompatibleVersions(), new TypeToken<List<String>>() {
                                }.getType());
                                // A missing list means no version is compatible.
                                if (enforcedVersion == null) {
                                    enforcedVersion = new ArrayList<>();
                                }

                                if (currentCode == 1) {
                                    // 有新的小版本
                                    SharedPreferencesHelper.getInstance().saveData("newVersion", newVersion);
                                    SharedPreferencesHelper.getInstance().saveData("oldVersion", oldVersion);
                                    String mUrl = changeVersion.getDownloadUrl();
                                    // Forced unless the installed version equals some compatible
                                    // entry: installed 1.2.0 with list [1.1.0, 1.2.0] gets 0 on
                                    // the second comparison, so the prompt is optional; an empty
                                    // list keeps it forced. Later entries cannot set the flag
                                    // back.
                                    boolean isMustUpdate = true;
                                    // 当前版本在兼容列表中则不强制更新
                                    for (String s : enforcedVersion) {
                                        int versions = VersionUtils.compareVersions(oldVersion, s);
                                        Log.e("SSSS", "判断是否有兼容：" + s + "::" + oldVersion);
                                        if (versions == 0) {
                                            isMustUpdate = false;
                                        }
                                    }

                                    // A stored "version" equal to the server's version suppresses
                                    // the dialog and only raises haveNew; stored 2.0.0 with server
                                    // 2.0.0 shows nothing, while an empty stored value always
                                    // shows the dialog.
                                    String version = (String) SharedPreferencesHelper.getInstance().getData("version", "");
                                    Log.e("SSSS", "获取的版本号：" + newVersion + "::" + version);
                                    if (!StringUtils.isEmpty(version) && newVersion.equals(version)) {
                                        SharedPreferencesHelper.getInstance().saveData("haveNew", true);
                                    } else {
                                        //弹出弹框告诉用户去更新
                                        mView.updateUI(mUrl, changeVersion.getLogoUrl(), isMustUpdate, newVersion);
                                    }
                                } else {
                                    //目前已经是最新的版本不需要更新，更换已有的版本为最新版本
                                    SharedPreferencesHelper.getInstance().saveData("version", "");
                                    // Up to date: "version" was just cleared so an old value
                                    // cannot suppress a later release, newVersion mirrors the
                                    // installed version and haveNew is reset.
                                    SharedPreferencesHelper.getInstance().saveData("newVersion", oldVersion);
                                    SharedPreferencesHelper.getInstance().saveData("haveNew", false);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // Looking up this app's own package failed; nothing is stored and
                                // no dialog appears.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Returns the text after the last slash: a/b/app.apk gives app.apk, and a string with no slash
     * comes back whole because lastIndexOf gives -1 and substring(0) is used.
     */
    private String getNameFromUrl(String url) {
        int slashIndex = url.lastIndexOf("/");
        String fileName = url.substring(slashIndex + 1);
        return fileName;
    }

    /**
     * Opens the system installer for the APK at path, using a content or file URI by API level
     * and, on Android O and later, first sending the user to the unknown-sources setting when
     * installs are not allowed.
     */
    public void installApk(String path) {
        Intent intent = new Intent();
        File file = new File(path);
        intent.setAction(Intent.ACTION_VIEW);
        // Above M, that is Android N and later, a file URI may not be handed to another app, so
        // FileProvider shares it under this authority, which must match a declared provider.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri fileOrContentUri = FileProvider.getUriForFile(mContext, "com.pelteza.bba.fileprovider", file);
            Intent intentt = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the activity start from a Context that is not an Activity; the read
            // grant lets the installer open the content URI.
            intentt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentt.setDataAndType(fileOrContentUri, "application/vnd.android.package-archive");
            // Android O 及以上需要安装未知来源应用的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    // Without the permission, the settings screen and the installer are both
                    // started in this call, settings first, and the method returns.
                    startInstallPermissionSettingActivity();
                    mContext.startActivity(intentt);
                    return;
                } else {
                    mContext.startActivity(intentt);
                }
            } else {
                mContext.startActivity(intentt);
            }
        } else {
            // Below N the plain file URI is passed directly.
            Intent intentt = new Intent(Intent.ACTION_VIEW);
            intentt.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intentt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intentt);
        }
    }

    /**
     * Reached only from installApk's Android O branch, matching the RequiresApi level.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void requestUserCar() {
        // Loads the user's cars for upodateUserCarSuccess; a failure shows its message as a short
        // toast.
        NetWorkHttp.getApi().obtainListCar()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<MineCarBean2>>() {
                    @Override
                    protected void onDone(List<MineCarBean2> mineCarBeans) {
                        mView.upodateUserCarSuccess(mineCarBeans);
                    }

                    @Override
                    protected void showError(String errMessage) {
                        ToastUtils.showShort(errMessage);
                    }
                });
    }

    @Override
    public void requestUserInfo() {
        // Caches profile fields before calling getUserInfouccess, so code reading those keys from
        // that callback sees new values. Concatenating with "" turns a null name or image path
        // into the text null; the head URL is stored after StringUtils.getImageUrl processes that
        // path.
        NetWorkHttp.getApi().obtainUserInfo()
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void onDone(UserInfoBean userInfoBean) {
                        SharedPreferencesHelper.getInstance().saveData("carOwnerName", userInfoBean.getCarOwnerName());
                        SharedPreferencesHelper.getInstance().saveData("mobile", userInfoBean.getMobile());
                        SharedPreferencesHelper.getInstance().saveData("name", "" + userInfoBean.getName());
                        SharedPreferencesHelper.getInstance().saveData("headUrl", StringUtils.getImageUrl("" + userInfoBean.getImgUrl()));
                        SharedPreferencesHelper.getInstance().saveData("timIdentifier", userInfoBean.getTimIdentifier());
                        SharedPreferencesHelper.getInstance().saveData("false", true);
                        mView.getUserInfouccess(userInfoBean);
                    }

                    @Override
                    protected void showError(String errMessage) {
                        ToastUtils.showMessage("" + errMessage);
                    }
                });
    }

    @Override
    public void updateCommunityRead(int type) {
        // Marks community content of the given type as read; success calls getUpdateCommunityRead
        // without the body, and failures are ignored.
        NetWorkHttp.getApi().updateCommunityRead(type)
                .compose(mView.bindToLife())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object object) {
                        mView.getUpdateCommunityRead();
                    }

                    @Override
                    protected void showError(String errMessage) {

                    }
                });
    }
}
