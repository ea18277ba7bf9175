/*
 * Shows a picked photo for cropping and uploads the cropped result as the user's avatar. initView
 * loads the image path from the "path" extra into a CropImageView. Tapping update crops the image,
 * saves the bitmap under the name "crop" and asks the presenter for an upload token for that saved
 * file. getQiNiuToken posts the file with the token and key as a multipart form to
 * Constent.UPLOAD_URL and, when the response carries data, passes its id to the presenter's
 * uploadHeadf. updateSuccess finishes the flow: it stores a refresh flag, pushes the same file to
 * the chat avatar and closes the screen.
 */
package com.pelteza.bba.view.main.min.set.upload;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.UploadContract;
import com.pelteza.bba.presenter.main.UploadPresenter;
import com.pelteza.bba.utlis.ICUtil;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.min.set.upload.bean.HeaderInfoBean;
import com.pelteza.bba.widget.CropImageView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class AlbumPreviewActivity extends BaseActivity<UploadPresenter> implements UploadContract.View , View.OnClickListener {

    private ImageView img_back;
    private TextView tv_update;
    private TextView tv_cancel;
    RelativeLayout rl_parent;
    private String imagePath;
    private CropImageView clipImageLayout;
    private String imgUrl;
    private String imgName;
    private String from;
    /**
     * Path of the file sent in getQiNiuToken. updateSuccess reads it later for the chat avatar, so
     * it only holds a value once an upload has started.
     */
    private String updateUrl;


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the analytics SDK records each period this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initInjector() {
        // Fills mPresenter, which the update click and the upload callbacks depend on.
        mActivityComponent.inject(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        initFindView();

        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
        clipImageLayout.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image shown here is only a preview; the upload uses the crop taken from the widget
        // at the moment of the tap.
        Glide.with(this).load(imagePath).into(clipImageLayout);
    }

    private void initFindView() {
        img_back = findViewById(R.id.img_backs);
        tv_update = findViewById(R.id.tv_update);
        clipImageLayout = findViewById(R.id.cil_photo);
        img_back.setOnClickListener(this);
        tv_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backs:
                finish();
                break;
            case R.id.tv_update:
                viewProxy.showLoading();
                // The crop is written to storage first because the token request and the upload
                // work from a file path, not from the in-memory bitmap.
                Bitmap bitmap = clipImageLayout.getCroppedImage();
                ICUtil.saveFile(bitmap, "crop");
                String path = ICUtil.getImagePath("crop");
                mPresenter.requestQiNiuToken(path,0);
                break;
        }
    }

    @Override
    public void headSuccess() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        viewProxy.showLoading();
    }

    //handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public void getQiNiuToken(String filePath, ImageToken tokenBean, String type, int from) {
        updateUrl=filePath;
        viewProxy.showLoading();
        RequestBody fileBody = null;
        // The logger discards every message, so BODY-level logging produces no output.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A new client is built for each upload, and it retries on connection failure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();

        // A type containing mp4 is sent as video/mp4. In every other case the body that is sent is
        // the image/jpeg one built from filePath on the last line of the branch.
        if (type.contains("mp4")) {
            fileBody = RequestBody.create(MediaType.parse("video/mp4"), new File(filePath));
        } else {
            String[] split = filePath.split(".");
            if (split != null && split.length > 0) {
                fileBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(split[split.length-1]));
            } else {
                fileBody = RequestBody.create(MediaType.parse("image/jpeg"),  new File(filePath));
            }
            fileBody = RequestBody.create(MediaType.parse("image/jpeg"),  new File(filePath));


        }
        // type serves as both the part's filename and the originName field. The x: fields send
        // public visibility, a description and the CAROWNER_PORTRAIT action along with the upload.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", type, fileBody)
                .addFormDataPart("token", "" + tokenBean.getToken())
                .addFormDataPart("key", "" + tokenBean.getKey())
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "用户头像")
                .addFormDataPart("x:originName", "" + type)
                .addFormDataPart("x:action", "CAROWNER_PORTRAIT").build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(Constent.UPLOAD_URL)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls back on a worker thread, so every view change is posted to the UI
                // thread; loading is hidden before the body is read.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        viewProxy.hideLoading();
                    }
                });

                // The body is read and parsed off the UI thread. A parse error is logged and
                // leaves the bean null, which skips both the success toast and the head update.
                String result =  response.body().string();
                Gson gson = new Gson();
                HeaderInfoBean parsedBean = null;
                try {
                    parsedBean = gson.fromJson(result, HeaderInfoBean.class);
                } catch (JsonParseException e) {
                    Log.e("upload", "parse failed", e);
                }
                final HeaderInfoBean obtainQrBean = parsedBean;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires a presenter and a non-null data object; the id from the
                        // response is then passed to uploadHeadf.
                        if (mPresenter != null) {
                            if (obtainQrBean != null && obtainQrBean.getData() != null) {
                                ToastUtils.showMessage("上传成功");
                                if (((obtainQrBean.getData().getId()+"") != null)&& !("").equals(obtainQrBean.getData().getId())) {
                                    mPresenter.uploadHeadf(obtainQrBean.getData().getId());
                                }
                            }
                        }
                    }
                });
            }

            // On failure, loading is hidden and a message is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        viewProxy.hideLoading();
                        ToastUtils.showMessage("上传失败");
                    }
                });
            }
        });
    }

    @Override
    public void updateSuccess() {
        // refreshUI is stored as true no matter how the chat avatar update below turns out.
        SharedPreferencesHelper.getInstance().saveData("refreshUI",true);
        viewProxy.hideLoading();
        // The chat avatar update runs asynchronously and finish() does not wait for it. Only
        // status 0 records CHAT_USER_HEADER as true; other results are just logged.
        JMessageClient.updateUserAvatar(new File(updateUrl), new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                Log.e("goResult",status+" "+desc);
                if (status == 0){
                    SharedPreferencesHelper.getInstance().saveData(Constent.CHAT_USER_HEADER,true);
                }
            }
        });
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewProxy.destroy();;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_preview;
    }
}
