/*
 * Scans QR codes from the camera or from a picked image and routes each decoded string by its
 * content. Strings containing "typeName" open a group, post or chat screen when logged in, strings
 * containing "staffBaseId" open a bill screen, and anything else is parsed as a JSON status object
 * whose data path goes to the presenter to relate a car. Camera results arrive through the
 * QRCodeView delegate and image results through onActivityResult, and both funnel into scanResult.
 * When nothing is found, a dimmed overlay and tip appear, spotting stops, and isTouch lets the
 * next container touch resume scanning.
 */
package com.pelteza.bba.view.scan;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.contract.ScanContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.presenter.detail.ScanPrestener;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.bill.UserBillActivity;
import com.pelteza.bba.view.carmodel.LoginScanActivity;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.group.GroupActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;
import com.pelteza.bba.view.scan.bean.ScanResultBean;
import com.pelteza.bba.widget.PointDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ScanCarActivity extends BaseActivity<ScanPrestener> implements QRCodeView.Delegate, ScanContract.View, CommenLoginContract.View {

    @BindView(R.id.zx_view)
    ZXingView zx_view;
    @BindView(R.id.iv_zx_scan)
    ImageView iv_zx_scan;
    @BindView(R.id.tv_tip)
    TextView tv_tip; //识别失败
    @BindView(R.id.rl_contain)
    RelativeLayout rl_contain;
    @BindView(R.id.bg_dark)
    View bg_dark; //背景半透明
    @BindView(R.id.tv_title_tip)
    TextView tv_title_tip;

    @BindView(R.id.tv_add)
    TextView tv_add;//添加车辆入口

    @BindView(R.id.tv_show)
    TextView tv_show;

    /**
     * Only consulted in onActivityResult, where an OK result for this code shows an expiry toast
     * and returns early without calling super.
     */
    private final int REQUEST_CODE_OUT_TIME = 333;//跳转二维码超时



    /**
     * Request code for the library photo picker; the chosen image is decoded by zx_view and its
     * text comes back through onScanQRCodeSuccess.
     */
    private final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    ScanResultBean scanResultBean;
    private PointDialog pointDialog;
    private Vibrator vibrator;
    private ObjectAnimator objectAnimator;
    private ObtainQrBean2 obtainQrBean;
    private Gson gson;

    private String type;
    private String dropUrl;
    private String moveUrl;
    private String tyreUrl;
    private String colorUrl;

    /**
     * Set true whenever the not-found overlay is shown with spotting stopped; the container touch
     * listener checks it so only the first touch after that resumes scanning, then resets it.
     */
    private boolean isTouch = false;//是否轻触过屏幕

    private LoginController loginController;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_car;
    }


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void initView() {

        gson = new Gson();
        loginController = new LoginController(this,this);

        type = getIntent().getStringExtra("type");
        StatusBarUtil.darkMode(this);
        StatusBarUtil.darkMode(this, false);

        // Each axis pulses 1.0 to 1.05 and back, so with the 1500 ms duration and infinite repeat
        // the scan frame grows by 5% and returns every 1.5 seconds until onDestroy cancels it.
        PropertyValuesHolder pvhX1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f);
        PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_zx_scan, pvhX1, pvhY1);
        objectAnimator.setDuration(1500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);

        objectAnimator.start();

        // Returns false so the touch is not consumed; it acts only when isTouch is set and the tip
        // is visible, hiding the overlay and restarting spotting after a 1 ms delay.
        rl_contain.setOnTouchListener((v, event) -> {
            if (isTouch) {
                if (tv_tip.getVisibility() == View.VISIBLE) {
                    bg_dark.setVisibility(View.GONE);
                    tv_tip.setVisibility(View.GONE);
                    if (zx_view != null) {
                        zx_view.startSpotDelay(1);
                    }
                    isTouch = false;
                }
            }
            return false;
        });

        // Reads the extra again rather than the type field; "circle" hides the add-car entry, and
        // any other value, including null, shows tv_show and tv_add with the vehicle-code prompt.
        if ("circle".equals(getIntent().getStringExtra("type"))) {
            tv_title_tip.setText("请让出示二维码");
            tv_add.setVisibility(View.GONE);
        } else {
            tv_show.setVisibility(View.VISIBLE);
            tv_title_tip.setText("请店长出示您的车辆码");
            tv_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Delegate and spotting are set again on every resume because onPause stops spotting and
        // hides the scan rect.
        if (zx_view != null) {
            zx_view.setDelegate(this);
            zx_view.startSpotDelay(1);
            zx_view.showScanRect();
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.tv_add, R.id.iv_back, R.id.btn_photo,R.id.tv_album})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // 添加车辆
            case R.id.tv_add:
                startActivity(new Intent(this,AddCarActivity.class));
                break;
            // 返回
            case R.id.iv_back:
                finish();
                break;
            // 从相册获取
            case R.id.btn_photo:
                    // Single-image pick with no camera directory or preselected photos; the result
                    // returns under REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY.
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(null)
                            .maxChooseCount(1)
                            .selectedPhotos(null)
                            .pauseOnScroll(false)
                            .build(), REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
            case R.id.tv_album:
                // System gallery pick under the literal code 222, handled by the cursor branch in
                // onActivityResult, which decodes synchronously.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);//使用来打开系统本地图库的Action
                startActivityForResult(intent, 222);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Spotting and the camera stop before the view is destroyed, and the field is nulled so
        // the null checks in callbacks and the touch listener skip it afterwards.
        if (zx_view != null) {
            zx_view.stopSpotAndHiddenRect();
            zx_view.stopCamera();
            zx_view.onDestroy();
            zx_view = null;
        }
        if (null != objectAnimator) {
            objectAnimator.cancel();
        }
        loginController.onDestoy();
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (zx_view != null) {
            zx_view.stopSpotAndHiddenRect();
        }
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        Log.e("scanResult", result + " ");
        scanResult(result);

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("打开相机失败");
        if (zx_view != null) {
            zx_view.setDelegate(this);
            zx_view.startSpotDelay(1);
            zx_view.showScanRect();
        }
    }

    // 震动
    @Deprecated
    private void vibrate() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(2000);
    }

    /**
     * 扫描二维码的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick carries no Intent, so nothing is decoded and scanning is left as it
        // was.
        if (data == null || "".equals(data)) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Restarts spotting for any non-null result before the branches below; the 666 branch then
        // also decodes the chosen file asynchronously.
        zx_view.startSpotAndShowRect();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {

            // Takes only index 0 because maxChooseCount was 1.
            final String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            zx_view.decodeQRCode(picturePath);
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OUT_TIME) {
            ToastUtils.showShort("二维码已经过期");
            return;
        }

        if (requestCode == 222) {
            Uri uri = data.getData();
            String[] pojo = {MediaStore.Images.Media.DATA};
            ContentResolver resolver = getContentResolver();
            // A file URI is first mapped to a MediaStore content URI by getFileUri so the DATA
            // column can be queried; if the cursor is empty or lacks that column, it is closed and
            // nothing is decoded.
            Cursor cursor = resolver.query(getFileUri(uri), null, null, null, null);
            if (cursor != null) {
                if (!cursor.moveToFirst() || cursor.getColumnIndex(pojo[0]) < 0) {
                    cursor.close();
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                int columnIndex = cursor.getColumnIndex(pojo[0]);
                String path = cursor.getString(columnIndex);
                Log.e("path",path+"--");
                cursor.close();
                String result = QRCodeDecoder.syncDecodeQRCode(path);
                Log.e("result",result+"--");
                // Null or empty output means no code was found: the first 7 characters, the first
                // line, get qc_top, the rest from the newline on gets qc_bottom, the overlay
                // appears and spotting stops until the next touch.
                if (result == null || "".equals(result)) {
                  SpannableString spn = new SpannableString("未能发现二维码\n轻触屏幕继续扫描");
                    spn.setSpan(new TextAppearanceSpan(this, R.style.qc_top),0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spn.setSpan(new TextAppearanceSpan(this, R.style.qc_bottom),7,spn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_tip.setText(spn, TextView.BufferType.SPANNABLE);
                    tv_tip.setVisibility(View.VISIBLE);
                    bg_dark.setVisibility(View.VISIBLE);
                    if (zx_view != null) {
                        zx_view.stopSpot();
                        isTouch = true;
                    }
                } else {
                    scanResult(result);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void scanResult(String result)  {
        // The flag is stored under the key "false" with default false; only the typeName branch
        // depends on it.
        boolean login = (boolean) SharedPreferencesHelper.getInstance().getData("false",false);

        Log.e("result",result);
        if (result!=null && result.contains("typeName")){
            if (login){
                // Splitting on "=" needs at least three pieces, and split[2] picks the target. For
                // an input such as "x?a=1&typeName=group&groupId=12", the pieces are "x?a",
                // "1&typeName", "group&groupId" and "12", so the group branch runs with id 12.
                String[] split = result.split("=");
                if (split[2].contains("group")){
                    jumpToGroup(split);
                }else if (split[2].contains("post")){
                    jumpPostDetail(split);
                }else {
                    jumpToChat(split);
                }
            }else {
                loginController.showLoginDialog();
            }

        }else if (result!=null && result.contains("staffBaseId")){
            // Any string containing staffBaseId is parsed as a ScanResultBean, and its id opens
            // the bill screen.
            scanResultBean = gson.fromJson(result,ScanResultBean.class);
            Log.e("staffId",scanResultBean.toString()+" "+scanResultBean.getStaffBaseId());
            jumpBill(scanResultBean.getStaffBaseId());
        }else {

            jsonSuccess(result);
        }

    }

    /**
     * 跳转账单
     * @param userId
     */
    private void jumpBill(int userId){
        // Each jump helper finishes this activity after starting the next screen, so going back
        // skips the scanner.
        Intent intent = new Intent(this,UserBillActivity.class);
        intent.putExtra("staffBaseId",userId);
        startActivity(intent);
        finish();
    }
    /**
     * 跳转群组
     * @param split
     */
    private void jumpToGroup(String[] split){
        Intent intent = new Intent(this,GroupActivity.class);
        // The last "=" piece must be a plain integer, since parseInt throws on any trailing text.
        intent.putExtra("groupId",Integer.parseInt(split[split.length-1]));
        startActivity(intent);
        finish();
    }

    /**
     * 跳转私聊
     * @param split
     */
    private void jumpToChat( String[] split){
            Intent intent = new Intent(this, ChatDetailActivity.class);
            // The chat target is the fourth piece up to its first "&", with Constent.USER_NAME
            // appended, and the display name is the URL-decoded last piece; pieces ending
            // "abc&name" and "Tom%20Li" give target "abc" plus the suffix and the name "Tom Li".
            String im_id = split[3].split("&")[0];
            intent.putExtra(Constent.TARGET_ID, im_id + Constent.USER_NAME);
        try {
            // The chat screen starts, and this activity finishes, only inside the try, so an
            // encoding failure leaves the scanner open.
            intent.putExtra(Constent.CHAT_USER_NAME, URLDecoder.decode(split[split.length - 1], "UTF-8"));
            startActivity(intent);
            finish();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转帖子详情
     * @param split
     */
    private void jumpPostDetail( String[] split){
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("circlePostBaseId", Integer.parseInt(split[split.length-1]));
        intent.putExtra("from", "scan");
        startActivity(intent);
        finish();
    }

    private void jsonSuccess(String result) {
        // Cleared first so a bean from an earlier scan cannot pass the null check when this parse
        // fails.
        scanResultBean = null;
        try {
            // If parsing throws, the field stays null and the check below is skipped.
            scanResultBean = gson.fromJson(result, ScanResultBean.class);
        } catch (JsonSyntaxException e) {
            SpannableString spn = new SpannableString("未能发现二维码\n轻触屏幕继续扫描");
            spn.setSpan(new TextAppearanceSpan(this, R.style.qc_top),0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spn.setSpan(new TextAppearanceSpan(this, R.style.qc_bottom),7,spn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spn, TextView.BufferType.SPANNABLE);
            tv_tip.setVisibility(View.VISIBLE);
            bg_dark.setVisibility(View.VISIBLE);
            if (zx_view != null) {
                zx_view.stopSpot();
                isTouch = true;
            }
            e.printStackTrace();
        }

        if (scanResultBean != null) {

            // On status 0 the data path is split on "/": for "a/b/15/XYZ" the second-last piece 15
            // becomes circleCarBaseId and the last, "XYZ", is passed as baseLibCarBaseId.
            if (scanResultBean.getStatus() == 0) {
                Log.e("result---", scanResultBean.getData()+"");
                if (scanResultBean.getData()!=null && !"".equals(scanResultBean.getData())){
                    String[] split1 = scanResultBean.getData().split("/");
                    int circleCarBaseId = Integer.parseInt(split1[split1.length-2]);
                    String baseLibCarBaseId = split1[split1.length-1];
                    if (mPresenter != null) {
                        mPresenter.requestRelateCar(circleCarBaseId, baseLibCarBaseId);
                    }
                }
            } else {
                // Any other status stops spotting and, if the error text is longer than 5
                // characters, shows it broken after the fifth character with a fixed third line;
                // "abcdefgh" becomes "abcde", "fgh" and that line.
                if (zx_view != null) {
                    zx_view.stopSpot();
                }
                String s = (String) scanResultBean.getErrorInfo();
                if (s!=null && !"".equals(s) && s.length()>5){
                onQrError(s.substring(0,5)+"\n"+s.substring(5,s.length())+"\n无法重复关联");
                }

            }
        }
    }

    @Override
    public void onQrSuccess(ObtainQrBean2 obtainQrBean) {
        // Keeps the bean and forwards it with from set to "relateCar" and the original type extra;
        // this activity stays open underneath.
        this.obtainQrBean = obtainQrBean;
        Intent intent = new Intent(this, LoginScanActivity.class);
        intent.putExtra("scanData", this.obtainQrBean);
        intent.putExtra("from", "relateCar");
        intent.putExtra("type", type);
        Log.e("fromWhere", "rela");
        startActivity(intent);
    }

    @Override
    public void onQrError(String data) {

        // The dialog is built once; later errors only replace its description, and the dismiss
        // listener is reassigned each time so closing it restarts spotting.
        if (pointDialog == null) {
            pointDialog = new PointDialog(this,data);
        }
        pointDialog.setDescription(data + "");
        pointDialog.show();
        pointDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (zx_view != null)
                    zx_view.startSpotDelay(1);
            }
        });
    }

    @SuppressLint("Range")
    private Uri getFileUri(Uri uri) {
        try {
            if ("file".equals(uri.getScheme())) {
                String path = uri.getEncodedPath();
                if (path != null) {
                    path = Uri.decode(path);
                    ContentResolver cr = this.getContentResolver();
                    StringBuffer buff = new StringBuffer();
                    buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                    Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                            MediaStore.Images.ImageColumns._ID
                    }, buff.toString(), new String[] {path}, null);
                    int index = 0;
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                    }
                    cur.close();
                    if (index != 0) {
                        Uri u = Uri.parse("content://media/external/images/media/" + index);
                        if (null != u) {
                            return u;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return uri;
    }

    @Override
    public void loginSuccess(String s) {
        // Shows a toast only; scanning is not retried here.
        ToastUtils.showMessage("登录成功");
    }
}
