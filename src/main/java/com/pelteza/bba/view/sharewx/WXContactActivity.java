/*
 * Shows a QR-code card and lets the user save it or send it through WeChat. The card is for a
 * group when the intent's type is "group", and otherwise it invites friends to the current user.
 * onResume fills the chosen card and encodes the QR image on a worker thread. The worker hands the
 * bitmap to a main-thread Handler, which sets it on the matching ImageView. Save and share first
 * request storage permission, then draw the card layout onto a fresh Bitmap. For groups, share
 * toggles a bottom popup built once in initPop. Its dismiss listener undoes the dimming and shows
 * the buttons again.
 */
package com.pelteza.bba.view.sharewx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.QRCodeBean;
import com.pelteza.bba.contract.CommenLoginContract;
import com.pelteza.bba.controller.LoginController;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.GlideManager;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.utlis.Util;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class WXContactActivity extends BaseActivity implements CommenLoginContract.View{
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rl_group)
    RelativeLayout rl_group;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_group_tip)
    TextView tv_group_tip;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private PopupWindow popupWindow;
    private GlideUtils glideUtils;
    private RxPermissions permissions;
    private IWXAPI api;
    private WindowManager.LayoutParams lp;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> listBeans;
    private String strUTF8;
    private boolean isShot;
    private Bitmap bitmap;
    private LoginController loginController;
    private String groupName;

    /**
     * Created at field initialisation on the main thread, so handleMessage runs there and may
     * touch views. Every message first overwrites the shared bitmap field with msg.obj. Code 1001
     * then fills the group card's image and 1002 the friend card's; any other code only stores the
     * bitmap.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            bitmap = (Bitmap) msg.obj;
            Log.e("bitmap",bitmap.toString()+"---");
            switch (msg.what){
                case 1001:
                    iv_qr.setImageBitmap(bitmap);
                    break;
                case 1002:
                    qr_code.setImageBitmap(bitmap);
                    break;
            }

        }
    };
    /**
     * Read once in initView. Only the exact value "group" selects the group card in onResume, save
     * and share; any other value, null included, selects the friend card.
     */
    private String type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxcontact;
    }

    @Override
    protected void initInjector() {

    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {

        StatusBarUtil.darkMode(this);
        StatusBarUtil.darkMode(this, false);
        glideUtils = new GlideUtils();
        permissions = new RxPermissions(this);
        type = getIntent().getStringExtra("type");
        // The WeChat API object must be created and registered here before shareFriendHTML runs,
        // because every share goes through api.sendReq.
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",true);
        //注册微信Appid
        api.registerApp("YOUR_WX_APP_ID");
        // The popup is built once here, and the share button only shows or dismisses that same
        // instance.
        initPop();
        // Needed by the contacts option in the popup to show the login dialog; onDestroy releases
        // it.
        loginController = new LoginController<>(this, this);

    }

    //发布到mediaStore
    public static void savePhotoToMedia(Context context,File updateFile,String png) throws FileNotFoundException {
// 其次把文件插入到系统图库
        String url  = MediaStore.Images.Media.insertImage(context.getContentResolver(), updateFile.getAbsolutePath(), png, null);
        // 最后通知图库更新
        updatePhotoMedia(new File(getRealPathFromURI(Uri.parse(url), context)), context);
    }

    /**
     * Queries only the DATA column for the given URI and reads it from the first row. The cursor
     * is closed before the path is returned.
     */
    private static String getRealPathFromURI(Uri contentUri, Context context) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String res = cursor.getString(column_index);
        cursor.close();
        return res;
    }

    private static void updatePhotoMedia(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @OnClick({R.id.tv_back,R.id.iv_save,R.id.iv_share})
    public void onViewClick(View view){
        // Back closes the screen. Save and share both wait for the permission result;
        // RxPermissions reports one Boolean to onNext, and onError and onComplete do nothing.
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_save:
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    // Group save writes the card twice: first as external
                                    // storage/dearxy/<groupName>.jpg, then into the gallery
                                    // through savePhotoToMedia. For groupName "Club" the file is
                                    // dearxy/Club.jpg. groupName is only set in onResume, so this
                                    // path depends on onResume having run.
                                    if("group".equals(type)){
                                        // The card must already be laid out, because
                                        // Bitmap.createBitmap rejects a width or height of 0.
                                        // ARGB_8888 keeps any transparent areas of the drawn
                                        // layout.
                                        Bitmap bitmap1 = Bitmap.createBitmap(rl_group.getWidth(), rl_group.getHeight(), Bitmap.Config.ARGB_8888);
                                        final Canvas canvas = new Canvas(bitmap1);
                                        rl_group.draw(canvas);
                                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy/";
                                        FileUtils.saveBitmap(path, groupName
                                                + ".jpg", bitmap1);
                                        try {
                                            savePhotoToMedia(WXContactActivity.this, new File(path, groupName + ".jpg"),groupName
                                                    + ".jpg");
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort("保存失败");
                                            return;
                                        }

                                    }else {
                                        // The friend card is named after the stored user name, for
                                        // example "Ann.jpg". It is only written to dearxy/ and is
                                        // not inserted into the gallery.
                                        Bitmap bitmap1 = Bitmap.createBitmap(rl_share.getWidth(), rl_share.getHeight(), Bitmap.Config.ARGB_8888);
                                        final Canvas canvas = new Canvas(bitmap1);
                                        rl_share.draw(canvas);
                                        FileUtils.saveBitmap(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy/", SharedPreferencesHelper.getInstance().getData("name", "")
                                                + ".jpg", bitmap1);
                                    }
                                    // Shown once permission was granted, unless the group card
                                    // could not be put into the gallery (that path returns above
                                    // after a failure toast); independent of what saveBitmap did.
                                    ToastUtils.showMessage("保存成功");
                                } else {
                                    //程序无权限，可请求权限
                                    ToastUtils.showShort("请允许SD卡读写权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.iv_share:
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                if (granted) {
                                    if("group".equals(type)){
                                        // The share button toggles the popup. If it is showing,
                                        // the buttons are restored and it is dismissed. Otherwise
                                        // the buttons are hidden, the window is dimmed to alpha
                                        // 0.7 with FLAG_DIM_BEHIND, and the popup is shown at the
                                        // bottom of rl_parent. lp is kept in a field because the
                                        // dismiss listener rewrites the same window attributes.
                                        if(popupWindow!=null&&popupWindow.isShowing()){
                                            iv_save.setVisibility(View.VISIBLE);
                                            iv_share.setVisibility(View.VISIBLE);
                                            tv_back.setVisibility(View.VISIBLE);
                                            popupWindow.dismiss();
                                        }else {
                                            iv_save.setVisibility(View.GONE);
                                            iv_share.setVisibility(View.GONE);
                                            tv_back.setVisibility(View.GONE);
                                            lp = getWindow().getAttributes();
                                            lp.alpha = 0.7f;
                                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                            getWindow().setAttributes(lp);
                                            popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
                                        }
                                    }else {
                                        // The friend card goes straight to a WeChat chat with flag
                                        // 0. The hidden buttons come back when the activity is
                                        // started or resumed again, since onStart and onResume set
                                        // them visible.
                                        tv_back.setVisibility(View.INVISIBLE);
                                        iv_save.setVisibility(View.INVISIBLE);
                                        iv_share.setVisibility(View.INVISIBLE);
                                        HashMap<String,String> data = new HashMap<>();
                                        data.put("type","0");
                                        Bitmap bitmap1 = Bitmap.createBitmap(rl_share.getWidth(), rl_share.getHeight(), Bitmap.Config.ARGB_8888);
                                        final Canvas canvas = new Canvas(bitmap1);
                                        rl_share.draw(canvas);
                                        WXContactActivity.this.shareFriendHTML(bitmap1, 0);
                                    }
                                } else {
                                    //程序无权限，可请求权限
                                    ToastUtils.showShort("请允许SD卡读写权限");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
        }
    }

    /**
     * Sends bmp to WeChat as an image message. flag 1 picks the timeline and anything else picks a
     * chat. A null bmp sends nothing.
     */
    private void shareFriendHTML(Bitmap bmp, int flag) {
        // The message is built before the null check, but it is only sent when bmp is non-null.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        if (bmp != null) {
            // The 200×200 thumbnail ignores the source aspect ratio, so a non-square card is
            // stretched. The thumbnail is taken before bmp.recycle(), so callers must not use bmp
            // after this call; each caller here passes a bitmap made just for the share.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true); //设置并压缩略缩图
            bmp.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction label is "webpage" followed by the current millisecond count, for
            // example "webpage123", which keeps labels of separate shares apart.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = (flag == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession); //设置分享到朋友圈或微信好友，SendMessageToWX.Req.WXSceneTimeline 分享到朋友圈 ，0 分享到微信好友
            api.sendReq(req);
        }
    }

    private String buildTransaction(final String type) {
        // A null prefix yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private void initPop() {
        // The popup offers three share options plus cancel; the group-share option is hidden.
        // Focusable plus outside-touchable lets a tap outside close it, and that also runs the
        // dismiss listener.
        View inflate = View.inflate(this, R.layout.share_car_pop, null);

        Button btn_cancel = inflate.findViewById(R.id.btn_cancel);

        TextView tv_group_share = inflate.findViewById(R.id.tv_group_share);
        TextView tv_car_share = inflate.findViewById(R.id.tv_car_share);
        TextView tv_firend_share = inflate.findViewById(R.id.tv_firend_share);
        TextView tv_wx_share = inflate.findViewById(R.id.tv_wx_share);

        tv_group_share.setVisibility(View.GONE);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置监听，当窗口消失时同时关闭背景半透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
                tv_back.setVisibility(View.VISIBLE);
                tv_group_tip.setVisibility(View.VISIBLE);
                iv_save.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
            }
        });
        tv_car_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contacts option always saves the group card to dearxy/<groupName>.jpg first,
                // whether or not the user is logged in. The path built for PhoneContactActivity
                // repeats the same directory and name, so it points at that file.
                Bitmap bitmap1 = Bitmap.createBitmap(rl_group.getWidth(), rl_group.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap1);
                rl_group.draw(canvas);
                FileUtils.saveBitmap(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy/", groupName
                        + ".jpg", bitmap1);
                // The login flag is stored under the key "false" and defaults to false when
                // absent. A non-login state shows the login dialog instead of opening the contact
                // picker.
                boolean isLogin = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
                if(isLogin){

                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy/"+groupName
                            + ".jpg";
                    Intent intent = new Intent(WXContactActivity.this, PhoneContactActivity.class);
                    intent.putExtra("type","groupInvate");
                    intent.putExtra("groupName",groupName);
                    intent.putExtra("path",path);
                    startActivity(intent);
                }else {
                    loginController.showLoginDialog();
                }
                popupWindow.dismiss();
            }
        });
        tv_firend_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_back.setVisibility(View.GONE);
                iv_save.setVisibility(View.GONE);
                iv_share.setVisibility(View.GONE);
                // This option also hides rl_share before drawing rl_group, then sends the image to
                // a WeChat chat with flag 0.
                rl_share.setVisibility(View.GONE);
                Bitmap bitmap1 = Bitmap.createBitmap(rl_group.getWidth(), rl_group.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap1);
                rl_group.draw(canvas);
                WXContactActivity.this.shareFriendHTML(bitmap1, 0);
                popupWindow.dismiss();
            }
        });
       tv_wx_share.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               tv_back.setVisibility(View.GONE);
               iv_save.setVisibility(View.GONE);
               iv_share.setVisibility(View.GONE);
               Bitmap bitmap1 = Bitmap.createBitmap(rl_group.getWidth(), rl_group.getHeight(), Bitmap.Config.ARGB_8888);
               final Canvas canvas = new Canvas(bitmap1);
               rl_group.draw(canvas);
               // Flag 1 sends the group card to the WeChat timeline instead of a chat.
               WXContactActivity.this.shareFriendHTML(bitmap1, 1);
               popupWindow.dismiss();
           }
       });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the buttons hidden by a share reappear when the user returns
        // from WeChat.
        iv_save.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        tv_back.setVisibility(View.VISIBLE);
        if("group".equals(type)){
            // INVISIBLE, unlike GONE, keeps the hidden card's space in the layout, so only the
            // chosen card is seen.
            tv_back.setText("小组二维码");
            rl_group.setVisibility(View.VISIBLE);
            rl_share.setVisibility(View.INVISIBLE);
            tv_back.setVisibility(View.VISIBLE);
            // A missing groupId becomes 0. For groupId 42 the QR encodes the load page URL ending
            // in &id=42.
            int groupId = getIntent().getIntExtra("groupId", 0);
            String groupUrl = getIntent().getStringExtra("groupUrl");
            groupName = getIntent().getStringExtra("groupName");
            tv_title.setText(groupName);
            final QRCodeBean qrCodeBean = new QRCodeBean();
            final String url = "https://h5.app.example/wxh5/load.html?type=1&typeName=group&id=" + groupId;
            new GlideManager().LoadContextBorderCircleBitmap(this, StringUtils.getImageUrl(groupUrl),iv_icon,4);
            tv_title.setText(groupName);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    String s = gson.toJson(qrCodeBean);
                    // The encode call blocks until the image is ready, so it runs off the main
                    // thread. The result goes back through the handler with code 1001 because
                    // views may only be changed on the main thread.
                    bitmap = QRCodeEncoder.syncEncodeQRCode(url, 730);
                    Message message = new Message();
                    message.what = 1001;
                    message.obj = bitmap;
                    handler.sendMessage(message);
                }
            }).start();
        }else {
            tv_back.setText("分享好友");
            rl_share.setVisibility(View.VISIBLE);
            rl_group.setVisibility(View.INVISIBLE);
            // The header image comes from the stored headUrl, with car_owner_header as the
            // fallback.
            glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(SharedPreferencesHelper.getInstance().getData("headUrl", "")+""),iv_head, R.mipmap.car_owner_header);
            String selfName = (String) SharedPreferencesHelper.getInstance().getData("name","");
            Log.e("selfName",selfName+"    ");
            try{
                // The invite text starts with the stored name. It starts with "..." instead when
                // the name is null, empty, or the literal text "null".
                if(selfName==null||"".equals(selfName)||"null".equals(selfName)){
                    tv_context.setText("..."+"邀请您加入德式精养车主圈");
                }else {
                    tv_context.setText(selfName + "邀请您加入德式精养车主圈");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final QRCodeBean qrCodeBean = new QRCodeBean();
                    Log.e("carOwnerId",SharedPreferencesHelper.getInstance().getData("carOwnId",0)+"");
                    try {
                        String uname=(String) SharedPreferencesHelper.getInstance().getData("name","");
                        // URLEncoder with UTF-8 keeps spaces and non-ASCII letters intact in the
                        // query string; for example "A B" becomes "A+B". A missing carOwnId gives
                        // id=0.
                        strUTF8 = URLEncoder.encode(uname, "UTF-8");
                        String url = "https://h5.app.example/wxh5/load.html?type=1&typeName=chatting&id="
                                + SharedPreferencesHelper.getInstance().getData("carOwnId",0)+"&name="+strUTF8;
                        Log.e("nameee",strUTF8+"   ");
                        qrCodeBean.setUrl(url);
                        Gson gson = new Gson();
                        String s = gson.toJson(qrCodeBean);
                        // Unlike the group card's fixed 730, the QR width here comes from
                        // ScreenUtils.dipToPx with 88.
                        int width = ScreenUtils.dipToPx(88,WXContactActivity.this);
                        bitmap = QRCodeEncoder.syncEncodeQRCode(url, width);
                        Message message = new Message();
                        message.what = 1002;
                        message.obj = bitmap;
                        handler.sendMessage(message);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }
            }).start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the three buttons again each time the activity becomes visible, as onResume also
        // does.
        tv_back.setVisibility(View.VISIBLE);
        iv_save.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the login controller created in initView.
        loginController.onDestoy();
    }

    @Override
    public void loginSuccess(String data) {

    }
}
