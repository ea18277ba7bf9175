/*
 * Screen for writing a post: text with emoji input, plus photos or videos taken through the camera
 * screen and shown in a three-column grid. Captures come back in onActivityResult and are appended
 * to imageList, which feeds CameraNewAdapter. Posting is driven by the presenter through the
 * SendContract.View callbacks. validatePostSuccess starts uploading imageList one item at a time
 * through upImageQiNiu, and each returned id is gathered in rList. Once rList holds as many ids as
 * imageList has items, the presenter sends the post, and sendMessageSuccess returns RESULT_OK and
 * closes. Tapping a thumbnail opens a preview with a shared-element transition, whose index and
 * path list are kept in the bundle field between launch and return.
 */
package com.pelteza.bba.view.send;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.SendContract;
import com.pelteza.bba.presenter.send.SendPresenter;
import com.pelteza.bba.utlis.BaseDialogUtil;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.InputManagerUtil;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.SoftKeyBoardListener;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.chat.utils.EmoticonsKeyboardUtils;
import com.pelteza.bba.view.emojicon.EmojiconsFragment;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.view.send.adapter.CameraNewAdapter;
import com.pelteza.bba.view.send.bean.QiniuBean;
import com.pelteza.bba.widget.SoftEmoticonsKeyBoard;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * ================================================
 * 发帖页面
 * ================================================
 */
public class Send2Activity extends BaseActivity<SendPresenter> implements PhotoAdapter.IOnClickImage, SendContract.View, InputManagerUtil.IOnGetHide, EmojiconsFragment.iOnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sl_content)
    ScrollView sl_content;

    private SoftKeyBoardListener softKeyBoardListener;
    private List<PostBean.ListBean> listBeans;
    private GlideUtils glideUtils;
    private static final int PICTURE_REQUEST_CODE = 202;
    private static final int LOCATION_REQUEST_CODE = 201;
    private List<PictureAndVideoBean> allLocalPhotos;
    /**
     * Filled only after the storage permission is granted in initView; each local picture or video
     * becomes a Photobean with type 0 and its duration.
     */
    private List<Photobean> pList;
    @BindView(R.id.et_content)
    EditText et_content;
    private int isShow = 0;

    /**
     * Media chosen for the post, in upload order. The camera result branch caps its size at 9, and
     * the upload chain compares rList against it to know when every file is done.
     */
    List<Photobean> imageList;
    private PhotoAdapter photoAdapter;
    private InputManagerUtil inputManagerUtil;
    private int circleId;
    /**
     * Ids returned by the upload server, one per finished upload, in imageList order. Cleared when
     * a post is validated, and handed to the presenter through getImageList.
     */
    private List<Integer> rList;
    /**
     * Location strings returned by the location picker; starts as an empty array rather than null
     * and is handed out by getAddressLocation.
     */
    private String[] locations = {};
    private SoftEmoticonsKeyBoard ek_bar;
    private BaseDialogUtil baseDialogUtil;
    private List<PictureAndVideoBean> storgeList;
    private RxPermissions rxPermissions;
    private boolean isClick;
    @BindView(R.id.rlv_view)
    RecyclerView rlv_view;
    private EmojiconsFragment emojiconsFragment;
    /**
     * Used for repeated deletion while the emoji delete key is held: a new Timer is made on each
     * long press and cancelled on touch-up or once the field is empty.
     */
    private Timer timer;
    private MyTimerTask mTask;
    /**
     * Holds the index and path list of the thumbnail whose preview is open. It is set on launch
     * and by onActivityReenter, and cleared after onMapSharedElements has used it once.
     */
    private Bundle bundle;
    private CameraNewAdapter cameraNewAdapter;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;

    /**
     * Created on the main thread, so messages are handled there. MyTimerTask posts the shortened
     * text, and this handler applies it to the field.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sets the posted string and puts the cursor at its end. If the task posts "ab", the
            // field becomes "ab" with the cursor at 2.
            et_content.setText(msg.obj.toString());
            et_content.setSelection(msg.obj.toString().length());
        }
    };

    @Override
    protected void initInjector() {
        // The activity component fills mPresenter, which the upload and send chain below calls.
        mActivityComponent.inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        ek_bar = findViewById(R.id.ek_bar);
        tv_title.setText("发帖");
        // The cast expects a list of PostBean.ListBean under "userList"; a missing extra gives
        // null.
        listBeans = (List<PostBean.ListBean>) getIntent().getSerializableExtra("userList");
        glideUtils = new GlideUtils();
        storgeList = PictureVideoUtils.getStorgeData(this);
        // Defaults to 0 when the caller passes no "id"; returned to the presenter by getCircleId.
        circleId = getIntent().getIntExtra("id", 0);
        imageList = new ArrayList<>();
        rList = new ArrayList<>();
        rxPermissions = new RxPermissions(this);
        rlv_view.setLayoutManager(new GridLayoutManager(this, 3));
        //监听输入框文字变化
        et_content.addTextChangedListener(textWatchContext);
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        sl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move fall through into the up case, so the keyboard close call runs on
                // every touch step; returning false leaves scrolling to the ScrollView.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        Log.e("move", "m0ove");
                        EmoticonsKeyboardUtils.closeSoftKeyboard(et_content);
                        //关闭键盘
                    case MotionEvent.ACTION_UP:
                        Log.e("upppppp", "upppppppp");
                        EmoticonsKeyboardUtils.closeSoftKeyboard(et_content);
                        break;
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("123", "000Show" + getIntent().getBooleanExtra("isSoft", false));
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("123", "000Hide" + getIntent().getBooleanExtra("isSoft", false));
            }
        });



        // Starts empty; the camera result branch pushes imageList into it with setChangeImage.
        cameraNewAdapter = new CameraNewAdapter(this, new ArrayList<>());
        rlv_view.setAdapter(cameraNewAdapter);

        cameraNewAdapter.setiOnClickDelete(new CameraNewAdapter.IOnClickDelete() {
            @Override
            public void iOnClickShowData(int position, List<String> albums) {
                // The same index and path list go into the bundle field, for onMapSharedElements,
                // and into the intent, for the preview screen.
                bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("imgList", (Serializable) albums);
                Intent intent = new Intent(Send2Activity.this, PreviewShowActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("imgList", (Serializable) albums);
                intent.putExtra("type",5);
                View itemView1 = rlv_view.getLayoutManager().findViewByPosition(position);
                ImageView imageView1 = itemView1.findViewById(R.id.iv_image);
                ImageView imageView2 = itemView1.findViewById(R.id.iv_play);
                // Shared-element transitions are used from API 22 on. The transition name is the
                // item's path, so the preview must give its view that same name for the image to
                // animate.
                if (Build.VERSION.SDK_INT >= 22) {
                    ActivityOptionsCompat optionsCompat1 = ActivityOptionsCompat.makeSceneTransitionAnimation(Send2Activity.this, imageView1, albums.get(position));
                    startActivity(intent, optionsCompat1.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });


        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // On grant, all local pictures and videos are read into pList; on denial only a
                // toast is shown.
                if (aBoolean) {
                    //获取所有图片
                    allLocalPhotos = PictureVideoUtils.getPictureAndVideo(Send2Activity.this);
                    pList = new ArrayList<>();
                    pList.clear();
                    for (PictureAndVideoBean img : allLocalPhotos) {
                        //遍历存取
                        Photobean bean = new Photobean(0, img.getPath(), img.getDuration());
                        pList.add(bean);
                    }
                } else {
                    ToastUtils.showMessage("请赋予读取文件权限");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        if (Build.VERSION.SDK_INT >=22) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Runs when this screen is left for the preview and again when the preview
                    // returns. If the index is 2 and path 2 contains .mp4, item 2's image view is
                    // mapped to that path and its play icon to path + "play"; other paths map only
                    // the image. Nulling bundle afterwards lets later exits keep the default
                    // mapping.
                    if (bundle != null) {
                        int index1 = bundle.getInt("index");
                        List<String> strings1 = (List<String>) bundle.getSerializable("imgList");
                        sharedElements.clear();
                        names.clear();
                        View itemView1 = rlv_view.getLayoutManager().findViewByPosition(index1);
                        ImageView imageView1 = itemView1.findViewById(R.id.iv_image);
                        ImageView imageView2 = itemView1.findViewById(R.id.iv_play);
                        sharedElements.put(strings1.get(index1), imageView1);
                        if (strings1.get(index1).contains(".mp4")) {
                            sharedElements.put(strings1.get(index1) + "play", imageView2);
                        }
                        bundle = null;
                    }
                }
            });
        }

        ek_bar.setiOnClickChangeEmotionSoft(new SoftEmoticonsKeyBoard.iOnClickChangeEmotionSoft() {
            @Override
            public void iOnClickEmotinSoft(int type) {
                Log.e("key-activity", type + "       ");
                // Type -1 opens the soft keyboard on et_content; any other type closes it.
                if (type == -1) {
                    EmoticonsKeyboardUtils.openSoftKeyboard(et_content);
                } else {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(et_content);
                    // 关闭键盘

                }
            }
        });
        ek_bar.setiOnClickEditextAppendDel(new SoftEmoticonsKeyBoard.iOnClickEditextAppendDel() {
            @Override
            public void iOnClickAppend(String contnt) {
                et_content.append(contnt);
            }

            @Override
            public void iOnClickDel(String cont) {
                //模拟删除键盘
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                et_content.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                et_content.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
            }
        });

        ek_bar.setiOnClickTokePhotoListener(new SoftEmoticonsKeyBoard.iOnClickTokePhotoListener() {
            @Override
            public void iOnClickTakePhoto() {
                openCameraWindow();
            }
        }); //拍照
        ek_bar.setiOnClickSelectPicListener(new SoftEmoticonsKeyBoard.iOnClickSelectPicListener() {

            @Override
            public void iOnClickSelectPic(List<Photobean> photo) {

            }

            @Override
            public void iOnClickSelectPic(List<Photobean> photo, List<PictureAndVideoBean> videoList) {

            }
        });
    }

    @OnClick({R.id.iv_back})
    protected void onViewClick(View view) {
        Log.e("onClick", "ffffff");
        if (view.getId() == R.id.iv_back) {
            // The dialog is built once and reused on later back taps; the button listeners below
            // are set again on the same views each time.
            if (baseDialogUtil == null) {
                baseDialogUtil = BaseDialogUtil.showDialog(this, R.layout.send_dialog_notice);
            }
            // Alpha 0.7 with FLAG_DIM_BEHIND dims the screen while the dialog is up; both buttons
            // set alpha back to 1 before dismissing.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
            baseDialogUtil.show();
            View btn_cancel = baseDialogUtil.getView(R.id.btn_cancel);
            View btn_sure = baseDialogUtil.getView(R.id.btn_sure);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                    if (baseDialogUtil != null) {
                        baseDialogUtil.dismiss();
                    }
                }
            });
            // Confirm leaves the screen by finishing the activity without returning a result.
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    getWindow().setAttributes(params);
                    if (baseDialogUtil != null) {
                        baseDialogUtil.dismiss();
                    }
                    finish();
                }
            });
        }
    }

    private void setEmojiconFragment(boolean useSystemDefault) {
        // Puts a fresh EmojiconsFragment into the emojicons container and routes its clicks to
        // et_content: "del" deletes, and any other string is inserted.
        emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String emoji) {
                if ("del".equals(emoji)) {
                    EmojiconsFragment.backspace(et_content);
                } else {
                    EmojiconsFragment.input(et_content, emoji);
                }
            }

            @Override
            public void itemLongClick(String emoji) {
                if ("del".equals(emoji)) {
                    // Long-pressing "del" on a non-empty field starts a Timer that deletes once at
                    // once and then every 100 ms until touch-up or an empty field; an empty field
                    // starts nothing.
                    if (!et_content.getText().toString().equals("")) {
                        //如果不为空,则使用连续删除方法
                        timer = new Timer();
                        mTask = new MyTimerTask();
                        timer.schedule(mTask, 0, 100);
                    }
                } // 如果不为空就走删除计时器
            }

            @Override
            public void itemTouchUp() {
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    //打开相机
    public void openCameraWindow() {
        // The camera opens only if all three permissions are granted; the folder is created first
        // if missing so the capture path below has a parent directory.
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
                    if (!file.exists()) {
                        file.mkdirs();
                    } // 没有文件夹就新建一个
                    Intent intent = new Intent(Send2Activity.this, CameraJCNewActivity.class);
                    String fileNmae = System.currentTimeMillis() + ".jpg";
                    // The name is work_photo followed by the current time in milliseconds and
                    // .jpg, so each capture gets a new file; the camera screen answers under
                    // request code 304.
                    intent.putExtra("file", Environment.getExternalStorageDirectory() + "/mechanic_photo/work_photo" + fileNmae); //保存在手机中的地址位置 格式.jpg 全程
                    startActivityForResult(intent, 304);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is closed before the result check, so this also runs when the user
        // cancelled.
        EmoticonsKeyboardUtils.closeSoftKeyboard(et_content); // 返回时关闭键盘
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICTURE_REQUEST_CODE:
                //获取到传回来的加载图片
                List<Photobean> list = (List<Photobean>) data.getSerializableExtra("select");
                imageList.addAll(list);
                photoAdapter.setmSelectedImage(list);
                photoAdapter.notifyDataSetChanged();
                break;
            case LOCATION_REQUEST_CODE:
                String address = data.getStringExtra("address");
                Log.e("locationsfff", data.getStringArrayExtra("location") + "   ");
                // The stored array is what getAddressLocation hands to the presenter.
                locations = data.getStringArrayExtra("location");
                break;
            case 304:
                // Photos and videos take the same path: each is stored as a Photobean with type 0
                // and duration 0, and the list is capped at 9 entries. With 9 items already
                // present, a new capture only shows the limit toast.
                if (data != null) {
                    String mp4Path = data.getStringExtra("path");
                    Log.e("sendpath",mp4Path+"  ");
                    if (mp4Path != null && !"".equals(mp4Path)) {
                        if (mp4Path.endsWith("mp4")) {
                            Log.e("mp444", mp4Path);
                            if (imageList.size() >= 9) {
                                ToastUtils.showMessage("最多能传9张图片");
                            } else {
                                imageList.add(new Photobean(0, mp4Path, 0));
                                if (cameraNewAdapter != null) {
                                    cameraNewAdapter.setChangeImage(imageList);
                                }

                            }
                        } else {
                            if (imageList.size() >= 9) {
                                ToastUtils.showMessage("最多能传9张图片");
                            } else {
                                imageList.add(new Photobean(0, mp4Path, 0));
                                if (cameraNewAdapter != null) {
                                    cameraNewAdapter.setChangeImage(imageList);
                                }
                            }
                        }


                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void iOnClickGetImage(List<Photobean> select, int type) {
    }


    @Override
    public List<Integer> getImageList() {
        return rList;
    }

    @Override
    public String getContent() {
        // The text goes through StringUtils.encode before the presenter sees it.
        return StringUtils.encode(et_content.getText().toString());
    }

    @Override
    public int getCircleId() {
        return circleId;
    }

    @Override
    public String getLocationAddress() {
        // Returns an empty address; location data reaches the presenter through
        // getAddressLocation.
        return "";
    }

    @Override
    public void upImageQiNiu(String path, ImageToken imageToken, String fileName, int position) {
        // Level HEADERS logs only request and response headers, so file bytes are not written to
        // the log.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // A new client is built for each upload, set to retry on connection failure.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();

//构造请求体
        RequestBody requestBody = null;
        // Any fileName containing "mp4" is sent as video/mp4 from the path as given; everything
        // else is sent as image/jpeg.
        if (fileName.contains("mp4")) {
            requestBody = RequestBody.create(MediaType.parse("video/mp4"), new File(path));
        } else {
            // Only the text after the last colon is used as the file path, so "file:/sdcard/a.jpg"
            // uploads "/sdcard/a.jpg", and a path with no colon is used unchanged.
            String[] split = path.split(":");
            if (split.length > 0 && split != null) {
                requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(split[split.length - 1]));//构造请求体和文件类型
            } else {
                requestBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
            }
        }
        // Besides the file, the form carries the token and key from imageToken plus fixed custom
        // fields; a null token or key turns into the text "null" through the "" + concatenation.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) //设置请求体
                .addFormDataPart("file", fileName, requestBody)  //文件
                .addFormDataPart("token", "" + imageToken.getToken()) //上传token
                .addFormDataPart("key", "" + imageToken.getKey())//上传文件名
                .addFormDataPart("x:boolPublic", "true")  //文件是否公开
                .addFormDataPart("x:description", "帖子图片") //文件描述
                .addFormDataPart("x:originName", "" + fileName)//原文件名
                .addFormDataPart("x:action", "CAR_INFO")//自定义变量action
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url(Constent.UPLOAD_URL)
                .build();

        // OkHttp calls this callback off the main thread, so each result is moved to the UI thread
        // before it touches views or rList.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SSSS", "错误信息:" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage("上传失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //判断返回数据
                final String string = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // A reply containing "html" is treated as an error page; the chain ends
                        // and the user is told.
                        if (!string.contains("html")) {
                            QiniuBean qiniuBean = gson.fromJson(string, QiniuBean.class);
                            QiniuBean.DataBean data = qiniuBean.getData();
                            if (data != null) {
                                // Upload chain step, for an imageList of 3: position 0 adds the
                                // first id and asks for the token of item 1, and position 1 does
                                // the same for item 2. After position 2, rList holds 3 ids and the
                                // post is sent. A failure stops the chain with a toast and leaves
                                // rList partial until the next validation clears it.
                                rList.add(data.getId());
                                if (rList.size() == imageList.size()) {
                                    mPresenter.sendMessage();
                                } else {
                                    if (position + 1 < imageList.size()) {
                                        mPresenter.requestQiNiuToken(imageList.get(position + 1).getPath(), position + 1);
                                    }
                                }
                            } else {
                                ToastUtils.showMessage("上传失败，请重试");
                            }
                        } else {
                            ToastUtils.showMessage("上传失败，请重试");
                        }
                    }
                });

            }
        });
    }


    @Override
    public void validatePostSuccess() {
        // Called by the presenter once the post passes its checks. Clearing rList first means a
        // retry counts ids from zero; with no media the post is sent at once, otherwise the upload
        // of item 0 starts the chain in upImageQiNiu.
        rList.clear();
        if (imageList.size() > 0) {
            mPresenter.requestQiNiuToken(imageList.get(0).getPath(), 0);
        } else {
            mPresenter.sendMessage();
        }
    }

    @Override
    public String[] getAddressLocation() {
        return locations;
    }

    @Override
    public void sendMessageSuccess() {
        showSuccess("发布帖子成功！");
        // The caller's own intent is returned with "send" set to true alongside RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("send", true);
        setResult(RESULT_OK, intent);
        finish();
    }


    //输入框监听
    TextWatcher textWatchContext = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void iOnShowHide(boolean isShow) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading view, if one exists, when the screen is destroyed.
        if (viewProxy != null) {
            viewProxy.hideLoading();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity2_send;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // The preview's result extras replace the launch data, so onMapSharedElements reads the
        // "index" and "imgList" the preview ended on. For example, it maps back to item 4 after a
        // swipe that started from 1.
        bundle = new Bundle(data.getExtras());
    }

    @Override
    public void itemClick(String emoji) {

    }

    @Override
    public void itemLongClick(String emoji) {

    }

    @Override
    public void itemTouchUp() {

    }

    /**
     * Each Timer tick reads the field on the main thread and hands the new text to the handler,
     * stopping its own timer once the field is empty.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("进入子线程", "");
                    // Trace for "abc": the ticks post "ab", "a" and "", and the fourth tick finds
                    // the field empty and cancels the timer. Because each tick runs on the UI
                    // thread, it reads the text the handler already set.
                    if (et_content.getText().toString().equals("")) {
                        Log.e("为空停止定时器", "");
                        timer.cancel();
                    } else {
                        String content = et_content.getText().toString().substring(0, et_content.getText().length() - 1);
                        Message message = new Message();
                        message.what = 0;
                        message.obj = content;
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }
}
