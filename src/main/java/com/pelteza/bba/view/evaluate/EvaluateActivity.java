/*
 * Lets the user rate every item that the presenter returns for one receive record, add text and
 * photos or videos to each item, set an optional location, and submit it all.
 * requestEvaluateSuccess builds three lists of the same length, indexed by item position:
 * submitEvaluateBeans (the payload), myList (attached media) and after_list (uploaded ids). On
 * release, each attached file goes through the presenter's requestQiNiuToken and then
 * upImageQiNiu. Each upload response comes back to the main thread as handler message 1002, which
 * stores the returned id and counts totalPhoto down. The presenter submits once that count reaches
 * zero. A shared bottom panel switches between the keyboard, a gallery grid, an emoji fragment and
 * the camera; isAllHide records which one is active, and index and editText record which item the
 * panel is serving.
 */
package com.pelteza.bba.view.evaluate;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.contract.EvaluateContract;
import com.pelteza.bba.presenter.evaluate.EvaluatePresenter;
import com.pelteza.bba.utlis.BaseDialogUtil1;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.InputManagerUtil;
import com.pelteza.bba.utlis.LogUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.emojicon.EmojiconsFragment;
import com.pelteza.bba.view.evaluate.adapter.CameraAdapter;
import com.pelteza.bba.view.evaluate.adapter.EvaluateAdapter;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.EvaluateBean;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.evaluate.bean.SubmitEvaluateBean;
import com.pelteza.bba.view.evaluate.utils.StarBar;
import com.pelteza.bba.view.evaluate.utils.TopSmoothScroller;
import com.pelteza.bba.view.location.LocationActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.preview.PreviewActivity;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.view.send.bean.QiniuBean;
import com.pelteza.bba.utlis.SoftKeyBoardListener;
import com.pelteza.bba.widget.MyGridView;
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

public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements
        EvaluateContract.View, InputManagerUtil.IOnGetHide, PhotoAdapter.IOnClickImage {
    /**
     * Request codes for the location picker and the gallery preview; the camera screen is started
     * with the literal code 304 instead.
     */
    private static final int LOCATION_REQUEST_CODE = 201;
    private static final int PICTURE_REQUEST_CODE = 202;
    private final String TAG = "EvaluateActivity";
    private long mLastClickTime = 0L;
    @BindView(R.id.rlv_evaluate)
    RecyclerView rlv_evaluate;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.il_bottom)
    RelativeLayout il_bottom;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.rlv_photo)
    RecyclerView rlv_photo;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    private EvaluateAdapter evaluateAdapter;
    private InputManagerUtil inputManagerUtil;
    /**
     * Toggle used by the emoji button: false means the next press opens the emoji panel, true
     * means the next press returns to the keyboard.
     */
    private boolean isClick;
    /**
     * Bottom-panel mode as this class sets it: 0 all closed, 1 gallery grid, 2 emoji panel, 3
     * keyboard, 4 camera. keyBoardHide collapses the panel only in mode 3, and message 1003
     * highlights the photo icon only in mode 1.
     */
    private int isAllHide;
    private CameraAdapter cAdapter;
    private EvaluateAdapter.IOnClickTake iOnClickTake;
    private Timer timer;
    private MyTimerTask mTask;
    private EditText editText;
    private List<PictureAndVideoBean> pictureAndVideo;
    private PhotoAdapter photoAdapter;
    /**
     * Adapter position of the item the panel currently serves. Selected photos, preview results
     * and camera results are all added to myList at this position.
     */
    private int index;
    private MyGridView myGridView;
    private boolean isImgUploadFinish;
    /**
     * One entry per evaluated item, created in requestEvaluateSuccess with score 0. It must stay
     * index-aligned with myList, after_list and the adapter's text list.
     */
    private List<SubmitEvaluateBean> submitEvaluateBeans = new ArrayList<>();
    /**
     * Mirrors cb_release and is passed unchanged to submitEvaluate.
     */
    private boolean isPublish = true;
    private List<EvaluateBean> evaluateBean = new ArrayList<>();
    /**
     * Media chosen for each item; the sizes of the inner lists are summed into totalPhoto on
     * release.
     */
    private List<List<Photobean>> myList = new ArrayList<>();
    private List<Photobean> unitList = new ArrayList<>();
    /**
     * Ids returned by the upload endpoint, one inner list per item, filled by message 1002.
     */
    private List<List<Integer>> after_list = new ArrayList<>();
    private int currentPre;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * True only when every item has a score above zero; the release button checks it before doing
     * anything.
     */
    private boolean isCanPublish;
    @BindView(R.id.btn_release)
    Button btn_release;
    private String[] locations = {};
    @BindView(R.id.cb_release)
    CheckBox cb_release;
    private Gson gson;
    /**
     * Parsed from the "json" intent extra; supplies the receive and store ids copied into every
     * submitted entry.
     */
    private SubmitEvaluateBean bean;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    /**
     * Number of uploads still outstanding during a release; submission fires when message 1002
     * brings it to zero.
     */
    private int totalPhoto;
    /**
     * Holds the isAwardNot flag from the most recent adapter edit or star callback; after a
     * successful submit it chooses between the dialog and the plain toast.
     */
    private boolean awardNot;
    private List<PictureAndVideoBean> storgeList;
    private List<PictureAndVideoBean> allLocalPhotos;
    /**
     * Set when a preview is opened and again from onActivityReenter, then read by the exit
     * shared-element callback, which nulls it after one mapping.
     */
    private Bundle bundle;
    private MyGridView previewGridview;
    List<String> stringList = new ArrayList<>();
    private WindowManager.LayoutParams lp;
    /**
     * Average row height measured after the first layout; row position times this value gives the
     * scroll offset for that item.
     */
    private int itemHeight;
    private TopSmoothScroller mScroller;
    private RxPermissions rxPermissions;
    private StarBar starBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // The loading state stays on until requestEvaluateSuccess hides it.
        viewProxy.showLoading();
        tv_title.setText("有奖评价");
        StatusBarUtil.darkMode(this);
        lp = getWindow().getAttributes();
        rxPermissions = new RxPermissions(this);
        // Loaded here, before message 1003 appends these entries to the gallery list.
        storgeList = PictureVideoUtils.getStorgeData(this);
        inputManagerUtil = new InputManagerUtil(this, rl_bottom, il_bottom, rlv_photo);
        inputManagerUtil.showInputManager(null, mRootView, this);
        inputManagerUtil.setiOnGetHide(this);
        rlv_photo.setLayoutManager(new GridLayoutManager(this, 4));
        // Posting instead of calling directly runs the permission request and gallery load after
        // the current setup pass on the main thread.
        handler.post(queryRunnable);
        linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list content to the bottom of the RecyclerView.
        linearLayoutManager.setStackFromEnd(true);
        rlv_evaluate.setLayoutManager(linearLayoutManager);
        mScroller = new TopSmoothScroller(this);
        String stringExtra = getIntent().getStringExtra("json");
        gson = new Gson();
        // The activity expects a "json" extra holding a SubmitEvaluateBean; every later step reads
        // its ids.
        bean = gson.fromJson(stringExtra.toString(), SubmitEvaluateBean.class);
        Log.e("beanss", bean.toString() + "   ");
        // Only updates isPublish; nothing is sent until release.
        cb_release.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中
                    isPublish = true;
                } else {
                    //取消
                    isPublish = false;
                }
            }
        });
        // The answer arrives in requestEvaluateSuccess, which builds the per-item lists.
        if (mPresenter != null) {
            mPresenter.requestEvaluate(bean.getReceiveBaseId());
        }
        // Any press or release on the list closes the gallery, emoji panel, bottom panel and
        // keyboard, and resets the mode to 0.
        rlv_evaluate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN: {
                        il_bottom.setVisibility(View.VISIBLE);
                        rlv_photo.setVisibility(View.GONE);
                        emojicons.setVisibility(View.GONE);
                        il_bottom.setVisibility(View.GONE);
                        hintKeyBoard();
                        isAllHide = 0;
                    }
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and its
                // rows still get touches.
                return false;
            }
        });
        // Keyboard shown switches to mode 3 with only the input bar visible. Keyboard hidden
        // collapses that bar only if still in mode 3, so opening the gallery or emoji panel (which
        // hides the keyboard) keeps the panel up.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("软键盘", "键盘显示 高度" + height);
                isAllHide = 3;
                il_bottom.setVisibility(View.VISIBLE);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                rlv_photo.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                tv_look.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("软键盘", "键盘隐藏 高度" + height + (emojicons.getVisibility() == View.VISIBLE) + "--" + isAllHide);
                if (isAllHide == 3) {
                    il_bottom.setVisibility(View.GONE);
                }
                // While emoji is shown, the emoji button displays the keyboard icon, since the
                // next press returns to typing.
                if (emojicons.getVisibility() == View.VISIBLE) {
                    iv_expre.setImageResource(R.mipmap.iv_soft);
                }
            }
        });
        // The exit callback is only installed from API 22 upward, matching the guard used when the
        // preview is launched with a transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Runs when returning from the preview. It maps the shared element to the
                    // thumbnail at the returned index, so the return animation lands on the image
                    // last shown rather than the one first tapped.
                    if (bundle != null) {
                        //关闭activity后，获取数据源测试
                        int index = bundle.getInt("index");
                        int position = bundle.getInt("position");
                        List<String> imgList = (List<String>) bundle.getSerializable("imgList");
                        //这里一定要将map清空，不然会将原有的图片重新显示
                        sharedElements.clear();
                        names.clear();
                        // Expects previewGridview, set in iOnItemLookClick, to still hold a child
                        // at that index.
                        View view = previewGridview.getChildAt(index);
                        ImageView img = view.findViewById(R.id.iv_image);
                        sharedElements.put(imgList.get(index), img);
                        bundle = null;
                    }
                }
            });
        }
    }

    /**
     * Creates, for each returned item, a payload entry plus an empty media list and an empty id
     * list. It then installs the adapter and wires its callbacks, which carry row position, grid
     * and text box back into this activity.
     */
    @Override
    public void requestEvaluateSuccess(List<EvaluateBean> evaluateBeans) {
        viewProxy.hideLoading();
        for (int i = 0; i < evaluateBeans.size(); i++) {
            // Score starts at 0, so an item counts as rated only after its star bar reports a
            // mark.
            submitEvaluateBeans.add(new SubmitEvaluateBean(new ArrayList(),
                    0, evaluateBeans.get(i).getSn(), bean.getReceiveBaseId(), bean.getStoreBaseId(), evaluateBeans.get(i).getName(), "", ""));
            myList.add(new ArrayList<>());
            after_list.add(new ArrayList<>());
            // The publish checkbox appears if at least one item is related to a circle group;
            // otherwise it stays in its layout state.
            if (evaluateBeans.get(i).isRelevanceCircleGroupOrNot())
                cb_release.setVisibility(View.VISIBLE);
        }
        evaluateBean.clear();
        evaluateBean.addAll(evaluateBeans);
        evaluateAdapter = new EvaluateAdapter(this, evaluateBeans, myList, allLocalPhotos);
        rlv_evaluate.setAdapter(evaluateAdapter);
        //布局完成后计算每一项的平均高度
        rlv_evaluate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is measured once, on the first
                // layout after the adapter is set.
                rlv_evaluate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (rlv_evaluate.getChildCount() > 0) {
                    // Integer average: a 900 px list with 3 children gives 300, so focusing row 2
                    // later scrolls to 600.
                    itemHeight = rlv_evaluate.getHeight() / rlv_evaluate.getChildCount();
                }
                Log.e("heightttt", rlv_evaluate.getHeight() + "  " + rlv_evaluate.getChildCount() + "  " + itemHeight);
            }
        });
        rlv_evaluate.computeVerticalScrollRange();
        // Callbacks from each row; they store the row's widgets and position in fields so the
        // bottom panel and activity results act on that row.
        evaluateAdapter.setiOnClickTake(new EvaluateAdapter.IOnClickTake() {
            // Tapping the camera area of a row makes that row the target and opens the gallery
            // panel in mode 1.
            @Override
            public void iOnClickTakePhoto(int position, CameraAdapter cameraAdapter,
                                          MyGridView myGridView, EvaluateAdapter.IOnClickTake iOnClickTake1, EditText editText1, boolean isAwardNot) {
                Log.e("adaperPosition", position + "-");
                cAdapter = cameraAdapter;
                EvaluateActivity.this.myGridView = myGridView;
                iOnClickTake = iOnClickTake1;
                editText = editText1;
                index = position;
                isAllHide = 1;
                showPhotoInput();
            }

            // Tapping a row's text box targets that row, switches to keyboard mode 3 with only the
            // input bar, and scrolls the row into view.
            @Override
            public void iOnClickEdit(int position, CameraAdapter cameraAdapter, EditText editText1, MyGridView myGridView, EvaluateAdapter.IOnClickTake iOnClickTake1, String tag, boolean isAwardNot) {
                awardNot = isAwardNot;
                cAdapter = cameraAdapter;
                EvaluateActivity.this.myGridView = myGridView;
                iOnClickTake = iOnClickTake1;
                index = position;
                editText = editText1;
                isAllHide = 3;
                emojicons.setVisibility(View.GONE);
                rlv_photo.setVisibility(View.GONE);
                tv_look.setVisibility(View.GONE);
                tv_affirm.setVisibility(View.GONE);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                il_bottom.setVisibility(View.VISIBLE);
                Log.e("ediitem", position + "");
                scrollView.smoothScrollTo(0, position * itemHeight);
            }

            // Stores the mark, then counts items with a positive score. For example, scores 4, 0,
            // 5 give 2 rated of 3, so release stays disabled until the middle item is rated.
            @Override
            public void iOnClickStarBar(int index, int mark, StarBar starBar, boolean isAwardNot) {
                awardNot = isAwardNot;
                //存储bean类
                submitEvaluateBeans.get(index).setScore(mark);
                List<Integer> scores = new ArrayList<>();
                for (int i = 0; i < submitEvaluateBeans.size(); i++) {
                    int score = submitEvaluateBeans.get(i).getScore();
                    if (score > 0) {
                        scores.add(score);
                    }
                }
                // Compares against myList's size because it has one entry per item, the same count
                // as submitEvaluateBeans.
                if (scores.size() == myList.size()) {
                    isCanPublish = true;
                } else {
                    isCanPublish = false;
                }
                if (isCanPublish) {
                    btn_release.setBackgroundResource(R.drawable.evalute_yes);
                } else {
                    btn_release.setBackgroundResource(R.drawable.evalute_no);

                }

            }

            @Override
            public void iOnClickDelete(int superPosition, int position) {
                Log.e("iOnClickDeleteUUUUU", submitEvaluateBeans.get(superPosition).toString());
            }

            // Collects the row's media paths and opens the full-screen preview at the tapped
            // index. The same data is kept in bundle so the return transition can find the
            // thumbnail again.
            @Override
            public void iOnItemLookClick(int superPosition, MyGridView myGridView1, int i, List<Photobean> list, int index) {
                stringList.clear();
                for (int j = 0; j < list.size(); j++) {
                    stringList.add(list.get(j).getPath());
                }
                bundle = new Bundle();
                bundle.putInt("index", index);
                bundle.putInt("position", i);
                bundle.putSerializable("imgList", (Serializable) stringList);
                previewGridview = myGridView1;
                View view = myGridView1.getChildAt(index);
                ImageView imageView = view.findViewById(R.id.iv_image);
                Intent intent = new Intent(EvaluateActivity.this, PreviewShowActivity.class);
                intent.putExtra("position", i);
                intent.putExtra("index", index);
                intent.putExtra("type", 5);
                intent.putExtra("imgList", (Serializable) stringList);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    ActivityOptionsCompat compat = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(EvaluateActivity.this, imageView, stringList.get(index));
                    startActivity(intent, compat.toBundle());
                } else {
                    startActivity(intent);
                }
            }

            // Scrolls using the measured average height; before the first layout itemHeight is 0,
            // so this scrolls to the top.
            @Override
            public void iOnEditFouce(int position) {
                Log.e("iOnEditFouce", position + "  ");
                scrollView.smoothScrollTo(0, position * itemHeight);

            }
        });
    }

    /**
     * Resets the upload counter. If the last callback marked the item as awarded, a
     * non-cancelable-by-outside dialog is shown, and dismissing it restores window dimming and
     * closes the screen. Otherwise a refresh flag is saved, a toast shown, and the screen closed.
     */
    @Override
    public void submitEvaluteSuccess() {
        totalPhoto = 0;
        viewProxy.hideLoading();
        if (awardNot) {
            BaseDialogUtil1 baseDialogUtil = BaseDialogUtil1.showDialog(this, R.layout.layout_evaluate_dialog);
            baseDialogUtil.setCanceledOnTouchOutside(false);
            TextView tv_sure = (TextView) baseDialogUtil.getView(R.id.tv_sure);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseDialogUtil.dismiss();
                }
            });
            baseDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    lp.alpha = 1.0f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                    finish();
                }
            });
        } else {
            //保存刷新数据
            SharedPreferencesHelper.getInstance().saveData("refreshUI", true);
            ToastUtils.showMessage("评价成功", 1000);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the keyboard whenever another screen or the camera comes to the front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hintKeyBoard();
    }

    /**
     * 打开相机
     */
    public void openCameraWindow(int pos) {
        // On grant, starts the camera screen with code 304 and a target file under the external
        // mechanic_photo folder, named work_photo followed by the current millisecond time and
        // ".jpg". The chosen path comes back in the result's "path" extra.
        rxPermissions.request("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    File cacheDir = new File(Environment.getExternalStorageDirectory() + "/mechanic_photo");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                    Intent intent = new Intent(EvaluateActivity.this, CameraJCNewActivity.class);
                    String fileName = System.currentTimeMillis() + ".jpg";
                    intent.putExtra("current", pos);
                    intent.putExtra("file",
                            Environment.getExternalStorageDirectory() + "/mechanic_photo"
                                    + "/work_photo" + fileName);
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

    /**
     * Created on the main thread, so every message below runs there. Message 1001 replaces the
     * text during a held delete, 1002 handles one upload response, and 1003 builds the gallery
     * grid.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001: {
                    // 定时器已去掉最后一个字符
                    String text = msg.obj.toString();
                    editText.setText(text);
                    // Moves the cursor to the end after each shortened text, so repeated deletes
                    // keep trimming the tail.
                    editText.setSelection(text.length());
                    break;
                }
                // arg1 carries the item position the file belongs to, and obj the raw response
                // body.
                case 1002: {
                    String s = msg.obj + "";
                    //从消息对象中取出数据，赋值调用方法
                    // 上传成功
                    int position = msg.arg1;
                    Gson json = new Gson();
                    // A body containing "html" counts as a failed upload and ends the loading
                    // state without submitting.
                    if (!s.contains("html")) {
                        //把返回的信息转成javabean对象
                        QiniuBean qiniuBean = json.fromJson(s, QiniuBean.class);
                        // A response that parses but has no data also stops here. totalPhoto is
                        // not decremented, so this release attempt never reaches submission.
                        QiniuBean.DataBean data = qiniuBean == null ? null : qiniuBean.getData();
                        if (data == null) {
                            viewProxy.hideLoading();
                            ToastUtils.showMessage("上传内容失败,请换张图片试试");
                            break;
                        }
                        // The id is appended to the item's own list; uploads finish in any order,
                        // so ids follow arrival order, not selection order.
                        after_list.get(position).add(data.getId());
                        submitEvaluateBeans.get(position).setResourceIdItem(after_list.get(position));
                        totalPhoto--;
                        Log.e("total", "position" + position + "total:" + totalPhoto +
                                "内容:" + submitEvaluateBeans.get(position).getContent() +
                                "图片集合：" + submitEvaluateBeans.get(position).getResourceIdItem().size());

                        // Three files give 3, 2, 1, 0; only the response that brings the count to
                        // zero triggers submitEvaluate.
                        if (totalPhoto == 0) {
                            Log.e("submitEvaluateBeans", submitEvaluateBeans.toString());
                            mPresenter.submitEvaluate(submitEvaluateBeans, isPublish);
                        }
                    } else {
                        viewProxy.hideLoading();
                        ToastUtils.showMessage("上传内容失败,请换张图片试试");
                    }
                    break;
                }
                case 1003: {
                    //获取图片数据
                    pictureAndVideo = PictureVideoUtils.getPictureAndVideo(EvaluateActivity.this);
                    // Device media and the stored list are merged into one list, which also
                    // becomes allLocalPhotos, used by the preview and camera results.
                    pictureAndVideo.addAll(storgeList);
                    allLocalPhotos = pictureAndVideo;
                    List<Photobean> photos = new ArrayList<>();
                    photos.clear();
                    for (PictureAndVideoBean pictureAndVideoBean : allLocalPhotos) {
                        photos.add(new Photobean(0, pictureAndVideoBean.getPath(), pictureAndVideoBean.getDuration()));
                    }

                    // A fresh adapter is built on every query, so earlier selections in the grid
                    // are not carried over.
                    photoAdapter = new PhotoAdapter(EvaluateActivity.this, 9,
                            new ArrayList<>(), new ArrayList<>(), photos);
                    rlv_photo.setAdapter(photoAdapter);
                    rlv_photo.setVisibility(View.VISIBLE);
                    photoAdapter.setiOnClickImage(EvaluateActivity.this);
                    // The grid is made visible in either case; only the photo icon's highlight
                    // depends on being in gallery mode.
                    if (isAllHide == 1) {
                        rlv_photo.setVisibility(View.VISIBLE);
                        iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);

                    } else {
                        iv_photo.setImageResource(R.mipmap.new_photo_icon);
                    }
                    iv_expre.setImageResource(R.mipmap.new_expre_icon);
                    iv_camera.setImageResource(R.mipmap.new_camera_icon);
                    break;
                }
            }
        }
    };

    /**
     * Posts one file as a multipart form with the token and key from imageToken plus fixed x:
     * metadata fields. The request uses a new OkHttp client that logs headers only. Failure is
     * reported on the UI thread; any response body is forwarded to message 1002 tagged with the
     * item position.
     */
    @Override
    public void upImageQiNiu(int position, String path, ImageToken imageToken, String fileName) {
        //第一步：设置log
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i(message);
            }
        });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        //第二步，创建okhttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .build();

        //第三步，创建请求体
        RequestBody fileBody = null;
        // A file name containing "mp4" is sent as video; anything else is sent as JPEG.
        if (fileName.contains("mp4")) {
            fileBody = RequestBody.create(MediaType.parse("video/mp4"), new File(path));
        } else {
            // Keeps only the text after the last colon as the file path, so "a:/sdcard/x.jpg"
            // becomes "/sdcard/x.jpg", and a path with no colon is used as is.
            String[] split = path.split(":");
            if (split.length > 0 && split != null) {
                fileBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(split[split.length - 1]));
            } else {
                fileBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(path));
            }
        }
        Log.e("fileBody", fileBody.toString() + "---");
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .addFormDataPart("token", imageToken.getToken() + "")
                .addFormDataPart("key", imageToken.getKey() + "")
                .addFormDataPart("x:boolPublic", "true")
                .addFormDataPart("x:description", "有奖评价图片")
                .addFormDataPart("x:originName", fileName + "")
                .addFormDataPart("x:action", "CAR_INFO")
                .build();
        //第四步，创建请求
        Request request = new Request.Builder()
                .post(requestBody)
                .url(Constent.UPLOAD_URL)
                .build();
        //第五步，加入请求队列
        okHttpClient.newCall(request).enqueue(new Callback() {

            // OkHttp calls this on its own thread, so the view work is moved to the UI thread.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SSSS", "错误信息:" + e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewProxy.hideLoading();
                        ToastUtils.showMessage("上传内容失败,请换张图片试试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("fileNamd", fileName+"-"+path);
                // Reads the whole body on the OkHttp thread; the lists and counter are only
                // touched later, in the handler on the main thread.
                String s = response.body().string();
                //利用消息对象传数据
                Message msg = new Message();
                //指定一个消息的标识
                msg.what = 1002;
                //向消息对象中存数据
                msg.obj = s;
                //向消息对象中第二种存数据arg1和arg2都是存储int值
                msg.arg1 = position;
                handler.sendMessage(msg);
            }

        });
    }

    @Override
    public void getQiNiuToken(ImageToken token, String path, String videoName) {

    }

    @Override
    public void iOnShowHide(boolean isAllHide) {
        Log.e("isKey", isAllHide + "  ");
    }

    /**
     * Used by initView to start the first gallery load through the handler.
     */
    Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            queryAllPic();
        }
    };
    private LinearLayoutManager linearLayoutManager;
    List<Integer> listIdCount = new ArrayList<>();

    @Override
    public void sendMessageSuccess() {

    }

    @Override
    public void uploadHeadSuccess() {

    }

    /**
     * 选择图片
     */
    @Override
    public void iOnClickGetImage(List<Photobean> selectList, int check) {
        // Called by PhotoAdapter when its selection changes; check is stored as the position the
        // preview should open at.
        currentPre = check;
        // Both preview and confirm are enabled only while at least one item is selected.
        if (selectList.size() > 0) {
            tv_look.setEnabled(true);
            tv_look.setTextColor(Color.parseColor("#0077FF"));
            tv_affirm.setEnabled(true);
            tv_affirm.setTextColor(Color.parseColor("#0077FF"));
        } else {
            tv_look.setEnabled(false);
            tv_affirm.setEnabled(false);
            tv_look.setTextColor(Color.parseColor("#C2CAD2"));
            tv_affirm.setTextColor(Color.parseColor("#C2CAD2"));
        }
        // The listener is replaced on every call, so it always sends the latest selection and
        // position to the preview.
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent preview = new Intent(EvaluateActivity.this, PreviewActivity.class);
                preview.putExtra("select", (Serializable) selectList);
                preview.putExtra("all", (Serializable) allLocalPhotos);
                preview.putExtra("position", currentPre);
                startActivityForResult(preview, PICTURE_REQUEST_CODE);
            }

        });
    }

    /**
     * Every result closes the emoji panel and resets the mode. Only successful results are
     * processed, and each kind is added to the item at index or applied to all items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        emojicons.setVisibility(View.GONE);
        isAllHide = 0;
        // Cancelled results skip all handling, but the emoji panel is still hidden and the mode
        // reset.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICTURE_REQUEST_CODE:
                    // Items confirmed in the preview are appended to the target row's media and
                    // the adapter is refreshed for that row.
                    List<Photobean> select = (List<Photobean>) data.getSerializableExtra("select");
                    myList.get(index).addAll(select);
                    if (evaluateAdapter != null) {
                        evaluateAdapter.changeEvaluateData(index, myList);
                    }

                    break;
                case LOCATION_REQUEST_CODE:
                    String address = data.getStringExtra("address");
                    Log.e("location", data.getStringExtra("location") + "--");
                    // Expects at least two entries; they are written as "[first,second]", so
                    // {"1.5","2.5"} becomes "[1.5,2.5]". The same location and address are applied
                    // to every item.
                    String[] locations = data.getStringArrayExtra("location");
                    for (int i = 0; i < submitEvaluateBeans.size(); i++) {
                        //经纬度
                        submitEvaluateBeans.get(i).setLocation("[" + locations[0] + "," + locations[1] + "]");
                        //地址
                        submitEvaluateBeans.get(i).setLocationAddress(address);
                    }
                    tv_location.setText(address);
                    iv_delete.setVisibility(View.VISIBLE);
                    break;
                // Camera result: an empty or missing path is ignored. A video is only attached to
                // the row, while a photo is also inserted at the front of allLocalPhotos so later
                // previews include it.
                case 304:
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        if (path != null && !"".equals(path)) {
                            if (path.endsWith("mp4")) {
                                il_bottom.setVisibility(View.GONE);
                                myList.get(index).add(new Photobean(0, path, 0));
                                if (evaluateAdapter != null) {
                                    evaluateAdapter.changeEvaluateData(index, myList);
                                }
                            } else {
                                il_bottom.setVisibility(View.GONE);
                                myList.get(index).add(new Photobean(0, path, 0));
                                allLocalPhotos.add(0, new PictureAndVideoBean(path, 100));
                                Log.e("picture", index + "-----" + myList.size() + " " + myList.toString());
                                if (evaluateAdapter != null) {
                                    evaluateAdapter.changeEvaluateData(index, myList);
                                }
                                hintKeyBoard();
                                isAllHide = 0;
                                il_bottom.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 展示输入面板
     */
    private void showPhotoInput() {
        // Opens the gallery panel with the photo icon highlighted and the keyboard and emoji panel
        // closed. It then reloads media, which rebuilds the grid through message 1003.
        il_bottom.setVisibility(View.VISIBLE);
        hintKeyBoard();
        emojicons.setVisibility(View.GONE);
        iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
        iv_camera.setImageResource(R.mipmap.new_camera_icon);
        iv_expre.setImageResource(R.mipmap.new_expre_icon);
        tv_look.setVisibility(View.VISIBLE);
        tv_affirm.setVisibility(View.VISIBLE);
        //开启查询数据库
        queryAllPic();
    }

    /**
     * Click routing for the toolbar, bottom panel, location row and release button.
     */
    @OnClick({R.id.iv_back, R.id.iv_expre, R.id.tv_affirm, R.id.iv_camera,
            R.id.iv_photo, R.id.tv_location, R.id.iv_delete, R.id.btn_release})
    protected void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_release: {
                // Every item must have a star score; text and media are optional.
                if (!isCanPublish) {
                    ToastUtils.showMessage("请您对所有服务满意度评价");
                    return;
                }
                viewProxy.showLoading();
                // Restarts the counter, so a second press after a failed upload recounts all files
                // from zero.
                totalPhoto = 0;
                List<String> stringList = new ArrayList();
                if (evaluateAdapter != null) {
                    // The adapter's text list must have one entry per item, because entry i
                    // becomes the content of item i.
                    stringList = evaluateAdapter.getStringList();
                }
                for (int i = 0; i < myList.size(); i++) {
                    totalPhoto += myList.get(i).size();
                    submitEvaluateBeans.get(i).setContent(stringList.get(i));
                }
                // Without media, the payload is submitted at once. Otherwise one token request is
                // made per file, and submission waits for the last upload response.
                if (totalPhoto > 0) {
                    for (int i = 0; i < myList.size(); i++) {
                        // Each item's uploaded-id list is emptied first, so this release starts
                        // that list from nothing.
                        submitEvaluateBeans.get(i).getResourceIdItem().clear();
                        for (int j = 0; j < myList.get(i).size(); j++) {
                            mPresenter.requestQiNiuToken(i, myList.get(i).get(j).getPath());
                        }
                    }
                } else {
                    Log.e("submit", submitEvaluateBeans.toString());
                    mPresenter.submitEvaluate(submitEvaluateBeans, isPublish);

                }


            }
            break;
            case R.id.tv_location:
                startActivityForResult(new Intent(EvaluateActivity.this,
                        LocationActivity.class), LOCATION_REQUEST_CODE);
                break;
            case R.id.iv_camera:
                isAllHide = 4;
                // Passes 0 as the camera's "current" extra; the result is still attached to the
                // row at index.
                openCameraWindow(0);
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                break;
            case R.id.iv_delete:
                tv_location.setText("添加地点");
                iv_delete.setVisibility(View.GONE);
                // Clears both the address and the coordinates on every item and restores the
                // placeholder label.
                for (int i = 0; i < submitEvaluateBeans.size(); i++) {
                    submitEvaluateBeans.get(i).setLocationAddress("");
                    submitEvaluateBeans.get(i).setLocation("");
                }
                break;
            case R.id.iv_expre:
                isAllHide = 2;
                iv_photo.setImageResource(R.mipmap.new_photo_icon);
                // First press: a new emoji fragment replaces the container and the keyboard is
                // hidden. Second press: the panel is hidden and the keyboard is reopened on the
                // current row's text box.
                if (!isClick) {
                    rlv_photo.setVisibility(View.GONE);
                    setEmojiconFragment(false);
                    hintKeyBoard();
                    emojicons.setVisibility(View.VISIBLE);
                    tv_look.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    isClick = true;
                } else {
                    emojicons.setVisibility(View.GONE);
                    CommonUtils.showSoftInput(editText);
                    rlv_photo.setVisibility(View.GONE);
                    tv_affirm.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    isClick = false;
                }
                break;
            case R.id.iv_photo:
                isAllHide = 1;
                showPhotoInput();
                break;
            case R.id.tv_affirm:
                il_bottom.setVisibility(View.GONE);
                // Adds the grid's current selection to the target row; with no grid built yet,
                // nothing is added.
                List<Photobean> mSelectedImage = photoAdapter != null ? photoAdapter.getmSelectedImage() : new ArrayList<>();
                myList.get(index).addAll(mSelectedImage);
                if (evaluateAdapter != null) {
                    evaluateAdapter.changeEvaluateData(index, myList);
                }
                break;
        }
    }

    /**
     * 设置表情
     */
    private void setEmojiconFragment(boolean b) {
        // Replaces whatever fragment the container holds, so each open gets a new instance and a
        // new listener.
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(b);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons,
                emojiconsFragment).commit();
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String emojiStr) {
                // The "del" key removes one character; any other key inserts its text into the
                // current row's text box.
                if ("del".equals(emojiStr)) {
                    EmojiconsFragment.backspace(editText);
                } else {
                    EmojiconsFragment.input(editText, emojiStr);
                }
            }

            @Override
            public void itemLongClick(String emojiStr) {
                // Holding delete on non-empty text starts a new Timer that fires immediately and
                // then every 100 ms, each tick removing one character.
                if ("del".equals(emojiStr) && !editText.getText().toString().equals("")) {
                    timer = new Timer();
                    mTask = new MyTimerTask();
                    timer.schedule(mTask, 0, 100);
                }
            }

            @Override
            public void itemTouchUp() {
                // Releasing the key stops the repeat; the timer also stops itself once the text is
                // empty.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Each tick runs on the Timer's thread and moves to the UI thread, because the text box can
     * only be read there.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("进入子线程", "");
                    // Stopping at empty text keeps substring from running on a zero-length string.
                    if (editText.getText().toString().equals("")) {
                        Log.e("为空停止定时器", "");
                        timer.cancel();
                    } else {
                        // For example, "abc" becomes "ab". The text is read on the main thread,
                        // and the new text goes through message 1001, where setText runs.
                        String str = editText.getText().toString().substring(0,
                                editText.getText().length() - 1);
                        Message msg = new Message();
                        msg.what = 1001;
                        msg.obj = str;
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * 获取图片
     */
    private void queryAllPic() {
        // Asks for storage permission each time. On grant, the actual load is done by message 1003
        // on the main thread; on refusal a toast is shown and the grid is left unchanged.
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Message message = new Message();
                    message.what = 1003;
                    handler.sendMessage(message);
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
    }

    /**
     * 滑动到指定位置，并且指定位置刚好滑动到顶部
     *
     * @param n 指定要滑动到的位置
     */
    private void smoothMoveToPosition(int n) {
        // Puts row n at the very top with offset 0, without animation; any exception is printed
        // and ignored.
        try {
            linearLayoutManager.scrollToPositionWithOffset(n, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when returning from the preview with a shared-element transition. It holds the enter
     * transition until the matching thumbnail is ready to draw.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        postponeEnterTransition();
        // The extras are copied into bundle so the exit callback can remap the shared element to
        // the index the preview returned.
        bundle = new Bundle(data.getExtras());
        scheduleStartPostponedTransition(bundle);
    }

    /**
     * 等预览图绘制前再开始被推迟的共享元素过渡
     */
    private void scheduleStartPostponedTransition(Bundle bundle) {
        // Finds the thumbnail at the returned index in the grid saved by iOnItemLookClick; a
        // non-null bundle and that grid are required.
        ImageView previewImage = null;
        if (bundle != null) {
            //关闭activity后，获取数据源测试
            int index = bundle.getInt("index");
            int position = bundle.getInt("position");
            int type = bundle.getInt("type");
            List<String> imgList = (List<String>) bundle.getSerializable("imgList");
            View view = previewGridview.getChildAt(index);
            previewImage = view.findViewById(R.id.iv_image);
        }
        ImageView finalPreviewImage = previewImage;
        finalPreviewImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the transition is started only once, at
                        // the thumbnail's next draw.
                        finalPreviewImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        // Returning true lets the current frame draw normally.
                        return true;
                    }
                });
    }


}
