/*
 * Opens a portrait-only camera screen built on JCameraView and returns the capture to the calling
 * activity. A photo is saved to a file and that file's path is returned. For a video the recorded
 * file path is returned, while its preview bitmap is saved but its path is dropped. Both results
 * come back with RESULT_OK in the extra "path", and closing from the left button or iv_back
 * returns no data. The camera view is told of each resume and pause of the activity.
 */
package com.pelteza.bba.view.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.projectapp.a.camera.JCameraView;
import com.projectapp.a.camera.listener.ClickListener;
import com.projectapp.a.camera.listener.JCameraListener;
import com.projectapp.a.camera.util.FileUtil;

import java.io.File;

public class CameraJCNewActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private JCameraView jcameraview;
    private String path;
    private int index;
    private File file;
    private GlideUtils glideUtils;
    private Handler mHandler1 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jcamera);
        // Fixing portrait keeps rotation from recreating the activity while the camera is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        glideUtils = new GlideUtils();
        path = getIntent().getStringExtra("file");
        index = getIntent().getIntExtra("current", 0);
        initView();
    }

    private void initView() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.darkMode(this, true);
        jcameraview = (JCameraView) findViewById(R.id.jcameraview);
         //设置视频保存路径
        jcameraview.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        //设置只能录像或只能拍照或两种都可以（默认两种都可以）
        jcameraview.setFeatures(259);
        //设置视频质量
        jcameraview.setMediaQuality(1600000);
        jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                //接口回调
                Intent intent = new Intent();
                intent.putExtra("path", path);
                // setResult has to come before finish for the caller to receive this result.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String rultPath, Bitmap bitmap) {
                // The path of this saved bitmap is discarded; only rultPath, the recorded video,
                // reaches the caller.
                FileUtil.saveBitmap("JCamera", bitmap);
                //接口回调
                Intent intent = new Intent();
                intent.putExtra("path", rultPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //左边按钮点击事件
        jcameraview.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Finishing without setResult gives the caller RESULT_CANCELED and no data.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view gets each resume and pause after the activity's own handling.
        jcameraview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jcameraview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is handled; it finishes the same way as the left camera button, without a
        // result.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
