/*
 * Shows and edits the user's profile: mobile number, avatar, nickname and sex. Each onResume asks
 * the presenter for user info, and onSuccessUserInfo fills the views and pushes the resolved
 * avatar and display name to TencentIMController. Tapping the avatar row opens an action sheet
 * with two choices. One opens a Matisse album picker (request 160) after storage permission; the
 * other opens CameraJCNewActivity (request 161) after camera, audio and storage permissions.
 * onActivityResult forwards the chosen image path to AlbumPreviewActivity, and the nickname and
 * sex rows open their own screens.
 */
package com.pelteza.bba.view.main.min.set;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.SetContract;
import com.pelteza.bba.controller.TencentIMController;
import com.pelteza.bba.presenter.main.SetPrestener;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.MyGlideEngine;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.main.min.set.upload.AlbumPreviewActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.ActionSheet;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditextActivity extends BaseActivity<SetPrestener> implements View.OnClickListener, SetContract.View {
    private ImageView img_back;
    private ImageView img_head;
    private TextView tv_count;
    private TextView tv_nickname;
    private LinearLayout ll_count;
    private LinearLayout ll_nickname;
    private LinearLayout ll_sex;
    private ActionSheet.Builder builder;
    private TextView tv_sex;
    private GlideUtils glideUtils;
    private RxPermissions rxPermissions;
    private LinearLayout ll_head;
    /**
     * Display name sent to Tencent IM, chosen in onSuccessUserInfo.
     */
    private String tv_name;
    private String imgName;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editext;
    }

    @Override
    protected void initView() {
        glideUtils = new GlideUtils();
        rxPermissions = new RxPermissions(this);
        StatusBarUtil.darkMode(this);
        img_back = findViewById(R.id.img_back);
        img_head = findViewById(R.id.img_head);
        tv_count = findViewById(R.id.tv_count);
        tv_nickname = findViewById(R.id.tv_nickname);
        ll_nickname = findViewById(R.id.ll_nickname);
        tv_sex = findViewById(R.id.tv_sex);
        ll_sex = findViewById(R.id.ll_sex);
        ll_head = findViewById(R.id.ll_head);

        img_back.setOnClickListener(this);
        ll_head.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_nickname.setOnClickListener(this);

        // Set once at creation from the stored "mobile" value, showing "---" when nothing is
        // stored; onSuccessUserInfo does not refresh it.
        tv_count.setText("" + SharedPreferencesHelper.getInstance().getData("mobile","---"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                this.finish();
                break;
            case R.id.ll_head:
                showHeadDialog("从相册选择照片", "拍照");//修改头像
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(EditextActivity.this, NickNameActivity.class));
                break;
            case R.id.ll_sex:
                // Request code 110 has no case in onActivityResult; the sex label is refreshed
                // only by onSuccessUserInfo after onResume reloads user info.
                startActivityForResult(new Intent(EditextActivity.this, SexSelectActivity.class), 110);
                break;
            default:
                break;
        }

    }

    //修改头像
    private void showHeadDialog(String firstTitle, String secondTitle) {
        setTheme(R.style.ActionSheetStyleIOS8);
        builder = ActionSheet.createBuilder(this, getFragmentManager());
        builder.setCancelButtonTitle("取消");
        builder.setOtherButtonTitles(firstTitle, secondTitle);
        builder.setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                // Indices follow the order given to setOtherButtonTitles: 0 is firstTitle (album)
                // and 1 is secondTitle (camera). Cancel and outside touches reach only onDismiss,
                // which does nothing.
                switch (index) {
                    case 0:
                        autoObtainStoragePermission();
                        break;
                    case 1:
                        //拍照
                        openCameraWindow();
                        break;
                }
            }
        }).show();
    }

    private void autoObtainStoragePermission() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Date.getHours() is the local hour from 0 to 23, so from 13:00 on the
                        // picker uses the Dracula theme and before that the Zhihu theme. Both
                        // allow one image and return under request code 160.
                        if (new Date().getHours()>12){
                            Matisse.from(EditextActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(160);
                        }else {
                            Matisse.from(EditextActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(160);
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // On denial the user is sent to the app's permission settings instead of
                        // the picker.
                        XXPermissions.gotoPermissionSettings(EditextActivity.this);
                    }
                });
    }

    //打开拍照窗口
    public void openCameraWindow() {
        // The camera screen opens only when this request emits true; false shows a toast and
        // nothing starts.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    Date curDate = new Date(System.currentTimeMillis());
                    String time = sdf.format(curDate);
                    Intent intent = new Intent(EditextActivity.this, CameraJCNewActivity.class);
                    // The file extra is the external storage root, then "/aphoto", then the
                    // millisecond name with no separator, for example <root>/aphoto<millis>.jpg.
                    // CameraJCNewActivity returns its own "path" extra, which onActivityResult
                    // uses.
                    fileName = System.currentTimeMillis() + ".jpg";
                    intent.putExtra("file", Environment.getExternalStorageDirectory() + "/aphoto" + fileName);
                    startActivityForResult(intent, 161);
                } else {
                    ToastUtils.showMessage("请先开启权限");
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


    /**
     * Set on each camera launch in openCameraWindow.
     */
    String fileName;

    Intent cameraintent = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures end here for every request code, including 110.
        if (resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 160:
                // Only the first selected Uri is used; maxSelectable(1) keeps the list to one
                // entry.
                List<Uri> mSelected = Matisse.obtainResult(data);
                if (mSelected!=null&&mSelected.size()>0){

                    // Converts the content Uri to a file path, which AlbumPreviewActivity receives
                    // as the "path" extra.
                    String path = FileUtils.getRealPathFromURI(this, mSelected.get(0));

                    // Rejects videos by extension: a path ending in ".mp4" shows a toast and opens
                    // no preview.
                    if (path.endsWith(".mp4"))//如果是mp4格式
                    {
                        ToastUtils.showMessage("请选择照片");
                        return;
                    }


                    Intent intent = new Intent(EditextActivity.this,AlbumPreviewActivity.class);
                    intent.putExtra("path",path);
                    startActivity(intent);//跳转预览界面


                }

                break;

            case 161:
                if (data!=null){
                    // The camera screen reports the saved image through its own "path" extra
                    // rather than the file name sent in the request.
                    String path = data.getStringExtra("path");
                    Intent intent = new Intent(EditextActivity.this,AlbumPreviewActivity.class);
                    intent.putExtra("path",path);
                    startActivity(intent);//跳转预览界面
                }

                break;

        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading on each resume refreshes the views after returning from the nickname, sex or
        // preview screens.
        if (mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Re-applies the dark status-bar setting to this window each time the screen is paused.
        StatusBarUtil.darkModeForM(getWindow(), true);
    }

    @Override
    public void updateUI() {

    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onSuccessUserInfo(UserInfoBean bean) {
        // Sex comes from SharedPreferences, not from the bean; an empty value, null or the literal
        // text "null" shows "--".
        String male = (String) SharedPreferencesHelper.getInstance().getData("sex","");
        if (male!=null && !"".equals(male) && !"null".equals(male)){
            tv_sex.setText(male);
        }else {
            tv_sex.setText("--");
        }
        // A null image URL becomes an empty string, so the checks below deal only with text.
        String headImg = bean.getImgUrl() == null ? "" : bean.getImgUrl()+"";
        if (headImg!=null && !"".equals(headImg)){
            // Values containing "http" are loaded as given, and other values go through
            // StringUtils.getImageUrl first. With no value the default icon is shown.
            if (headImg.contains("http")){
                glideUtils.getInstance().LoadContextCircleBitmap(this,headImg,img_head, R.mipmap.icon);
            }else{
                glideUtils.getInstance().LoadContextCircleBitmap(this,StringUtils.getImageUrl(headImg),img_head, R.mipmap.icon);
            }
        }else {
            img_head.setImageResource(R.mipmap.icon);
        }
        /**
         * 设置昵称
         */
        if (bean.getName() != null && !TextUtils.isEmpty(bean.getName()+"")) {
            tv_nickname.setText(bean.getName() + "");
        } else {
            tv_nickname.setText("--");
        }

        //腾讯IM
        if (bean.getCarOwnerName() != null && !TextUtils.isEmpty(bean.getCarOwnerName()+"")) {
            tv_name = bean.getCarOwnerName();//车主名
        } else if (bean.getName() != null && !TextUtils.isEmpty(bean.getName()+"")) {
            tv_name = bean.getName()+"";
        } else {
            tv_name = bean.getMobile()+"";//手机号
        }
        // With no avatar the IM profile gets an empty URL; otherwise it gets the
        // StringUtils.getImageUrl form of headImg, even when headImg already contains "http".
        TencentIMController.getInstance().updateProfile(TextUtils.isEmpty(headImg) ? "" : StringUtils.getImageUrl(headImg), tv_name);
    }

    /**
     * These SetContract.View callbacks are not used by this screen and stay empty.
     */
    @Override
    public void updateName(String name) {

    }

    @Override
    public void updateUnWXBind() {

    }

    @Override
    public void updateWXBind(boolean bean) {

    }

    @Override
    public void unBindWXFail() {

    }

    @Override
    public void isOPenIdSuccess() {

    }

    @Override
    public void logOutSuccess() {

    }

    @Override
    public void logOutFail(String msg) {

    }
}
