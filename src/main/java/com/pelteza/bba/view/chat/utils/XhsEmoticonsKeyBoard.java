/*
 * Builds a chat input bar that combines a text field, an emoji pager, a tools panel, a photo grid
 * and a hold-to-talk voice button, switching among them through the FuncLayout held in mLyKvml.
 * The constructor inflates the bar, finds its views and builds the emoji panel and the text
 * watcher; the tools panel is rebuilt each time the add button is clicked. Taps, editor actions
 * and emoji clicks become edits of mEtChat or calls on the three listener interfaces the host
 * sets. Voice input runs through IdealRecorder: a granted long press shows a dialog, starts
 * recording and starts a one-second tick counter, and lifting the finger stops it, with
 * onStopRecording using recordTime and discardRecord to decide whether the file is handed on.
 */
package com.pelteza.bba.view.chat.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.emojicon.adapter.EmojiVpAdapter;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.CarRatingBarVisit;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

/**
 * Listens to its own buttons, to the back key of EmoticonsEditText and to panel changes of
 * FuncLayout. The context must be an Activity, because the constructor casts it for RxPermissions
 * and the focus and full-screen checks cast getContext().
 */
public class XhsEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {

    //输入框的发送动作
    IOnEditAction iOnEditAction;
    //键盘View的按钮点击事件
    IOnClickKeyBoardView iOnClickKeyBoardView;
    private Context mContext;

    //表情
    public static final int FUNC_TYPE_EMOTION = -1;
    /**
     * Keys under which panels are registered in mLyKvml, and which toggleFuncView passes back to
     * choose a panel. APPPS is the key for a panel that the host supplies through addFuncView.
     */
    public static final int FUNC_TYPE_APPPS = -2;
    public static final int FUNC_TYPE_PHOTO = -3;
    public static final int FUNC_TYPE_TOOLS = -4;
    public static final int FUNC_TYPE_RECODE = -5;

    //主View
    protected FuncLayout mLyKvml;
    //输入框
    protected EmoticonsEditText mEtChat;
    //表情View的按钮
    protected ImageView mBtnFace;
    //表情的整个View
    protected ViewPager mEmoticonsFuncView;
    //选择图片或者拍摄照片
    protected ImageView iv_photo;
    protected LayoutInflater mInflater;

    //防止第一次点返回键的时候直接推出activity
    protected boolean mDispatchKeyEventPreImeLock = false;

    /**
     * Filled by inflateFuncPhoto and appended to the media list in initPhotoFuncView, so the
     * inflate must run before the list is built.
     */
    private List<PictureAndVideoBean> storgeList;

    private ImageView iv_add, iv_camera, iv_over, iv_prefer;
    private TextView tv_look, tv_affirm;
    //语音 按住 发送按钮
    private ImageView iv_record;
    private TextView tv_send, tv_record;
    private LinearLayout ll_point;

    RelativeLayout rl_multi_and_send;

    private RecyclerView rlv_photo;
    private CarRatingBarVisit carRatingBarVisit;
    private AlertDialog dialog;
    public PhotoAdapter photoAdapter;
    private EmojiVpAdapter emojiVpAdapter;
    private iOnClickSelectPicListener iOnClickSelectPicListener;
    /**
     * Device media followed by the storgeList entries; it is passed along with the selection when
     * the look button is tapped.
     */
    private List<PictureAndVideoBean> allLocalPhotos;
    /**
     * One Photobean per entry of allLocalPhotos, in the same order, each built with 0 as its first
     * argument.
     */
    private List<Photobean> pList;
    /**
     * Bare file name of the current recording, "recode" plus the start time in milliseconds plus
     * ".mp3"; fileName holds the full path under the external storage root.
     */
    private String FileName;
    /**
     * Stopped, released and set to null in the discard branches of the touch handler whenever it
     * is not null.
     */
    private MediaRecorder mRecorder;
    /**
     * Set by onStartRecording and cleared by onStopRecording or by a cancel; showRecordDialog
     * starts a new recording only while it is false.
     */
    private boolean isRecording;
    /**
     * Cleared by record() and set by the discard branches, so that onStopRecording drops the file
     * instead of handing it on; onStopRecording clears it again.
     */
    private boolean discardRecord;
    private String fileName;
    private int viewId;
    /**
     * Whole seconds counted by runnable while recording; read and then reset to zero by
     * onStopRecording.
     */
    private int recordTime;
    /**
     * Uses the looper of the thread that constructs the view, so runnable ticks on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Built from the context cast to Activity; both record listeners ask it for storage and
     * microphone permission before acting.
     */
    private RxPermissions rxPermissions;

    /**
     * Adds one to recordTime and reposts itself every second until removeCallbacks runs on
     * ACTION_UP or ACTION_CANCEL. The first post comes one second after recording starts, so a 2.5
     * s hold ends with recordTime 2.
     */
    Runnable runnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void run() {
            recordTime++;
            handler.postDelayed(this, 1000);
            Log.e("timeee", recordTime + "--");
        }
    };
    /**
     * Read by initFuncTools each time the tools panel is built, so a change shows the next time
     * the add button is tapped.
     */
    private String postType;


    /**
     * Order matters: permissions and recorder settings are prepared first, and initView must find
     * the child views before initFuncView uses mLyKvml and mEtChat. The config records from the
     * microphone at 22050 Hz with 16-bit PCM.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        rxPermissions = new RxPermissions((Activity) context);
        idealRecorder = IdealRecorder.getInstance();
        recordConfig = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 22050, 3, AudioFormat.ENCODING_PCM_16BIT);

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    //加载键盘自定义View
    protected void inflateKeyboardBar() {
        // Inflates into this view as parent and attaches the result, so later findViewById calls
        // can reach its children.
        mInflater.inflate(R.layout.view_keyboard_xhs, this);
    }

    //加载表情
    protected View inflateFuncEmjoin() {
        // Inflated without a parent so the caller can register it with mLyKvml.
        return mInflater.inflate(R.layout.view_func_emoticon, null);
    }

    //加载其它选项
    protected View inflaterFunTools() {
        return mInflater.inflate(R.layout.view_func_tools, null);
    }

    //选择图片
    protected View inflateFuncPhoto() {
        // Loads storgeList as a side effect before inflating; initPhotoFuncView depends on that
        // list being filled.
        storgeList = PictureVideoUtils.getStorgeData(mContext);
        return mInflater.inflate(R.layout.view_func_photo, null);
    }

    public void setPostType(String type) {
        this.postType = type;
    }

    /**
     * Builds a new tools panel on every click of the add button, registers it under
     * FUNC_TYPE_TOOLS, and sets which entries show depending on postType.
     */
    private void initFuncTools() {
        View view = inflaterFunTools();
        mLyKvml.addFuncView(FUNC_TYPE_TOOLS, view);

        TextView tv_photo = view.findViewById(R.id.tv_photo);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_prefer = view.findViewById(R.id.tv_prefer);
        TextView tv_over = view.findViewById(R.id.tv_over);

        TextView tv_location = view.findViewById(R.id.tv_location);
        TextView tv_reward = view.findViewById(R.id.tv_reward);
        TextView tv_location1 = view.findViewById(R.id.tv_location1);

        // A postType of "CAROWNER" shows over, prefer and the second location entry and hides
        // reward. Any other value, null included, shows reward and the first location entry and
        // hides over and prefer. Entries that a branch does not name keep their visibility from
        // the layout.
        if ("CAROWNER".equals(postType)) {
            tv_reward.setVisibility(GONE);
            tv_over.setVisibility(VISIBLE);
            tv_prefer.setVisibility(VISIBLE);
            tv_location1.setVisibility(VISIBLE);
        } else {
            tv_reward.setVisibility(VISIBLE);
            tv_over.setVisibility(GONE);
            tv_prefer.setVisibility(GONE);
            tv_location.setVisibility(VISIBLE);
        }
        // All seven entries go to onClick, which tells them apart by view id.
        tv_photo.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_prefer.setOnClickListener(this);
        tv_over.setOnClickListener(this);
        tv_reward.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_location1.setOnClickListener(this);
    }

    /**
     * Looks up the bar's views and wires the buttons, the send action, the back key and the
     * hold-to-talk button; it must run after inflateKeyboardBar.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    protected void initView() {
        iv_add = findViewById(R.id.iv_add);
        mBtnFace = findViewById(R.id.btn_face);
        mEtChat = findViewById(R.id.et_chat);
        mLyKvml = findViewById(R.id.ly_kvml);

        tv_look = findViewById(R.id.tv_look);
        tv_affirm = findViewById(R.id.tv_affirm);

        iv_record = findViewById(R.id.iv_record);
        tv_send = findViewById(R.id.tv_send);
        tv_record = findViewById(R.id.tv_record);

        rl_multi_and_send = findViewById(R.id.rl_multi_and_send);

        iv_add.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        iv_record.setOnClickListener(this);

        //editText输入

        mEtChat.setOnBackKeyClickListener(this);
        // Only IME_ACTION_SEND is consumed; it passes on the current text without clearing the
        // field. Other actions return false so the default handling runs.
        mEtChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (iOnEditAction != null) {
                        iOnEditAction.iOnEditActionChat("" + mEtChat.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });


        // A long press asks for storage and microphone permission. Once permission is granted it
        // opens the record dialog, which starts recording, and changes the button to its release
        // label and pressed background. Returning true consumes the long click.
        tv_record.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}).subscribe(new Observer<Boolean>() {
                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Log.e("GGGGGGG", "11111");
                            showRecordDialog();
                            tv_record.setText("松开 结束");
                            tv_record.setBackgroundResource(R.drawable.shape_chat_record_bg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                return true;
            }
        });

        // Every touch event requests permission again and handles the event inside the granted
        // callback. ACTION_DOWN stores the start point; ACTION_UP and ACTION_CANCEL stop the tick
        // counter and the recorder, and discard the file when the finger moved far enough
        // vertically. Returning false leaves the event to the view, so the long press can still
        // fire.
        tv_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}).subscribe(new Observer<Boolean>() {
                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Log.e("GGGGGGG", "0000");
                            float x = event.getX();
                            float y = event.getY();
                            Log.e("SSSS00  ", x + "  " + y);
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = y;
                                    downX = x;
                                    Log.e("SSSS11  ", downX + "  " + y);
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    Log.e("SSSS22  ", downX + "  " + y);
                                    break;
                                case MotionEvent.ACTION_UP:
                                    float yy = event.getY() - downY;
                                    Log.e("mathyyy", "移动了   " + (x - downX) + "  " + yy);
                                    // Lifting after more than 10 dp of vertical travel cancels the
                                    // dialog and stops recording without handing the file over.
                                    // Within 10 dp, stopRecord() ends recording and
                                    // onStopRecording hands the file over.
                                    if (Math.abs(event.getY() - downY) > ScreenUtils.dipToPx(10, mContext)) {
                                        if (mRecorder != null) {
                                            mRecorder.stop();
                                            mRecorder.release();
                                            mRecorder = null;
                                        }
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                        discardRecord = true;
                                        stopRecord();
                                    } else {
                                        Log.e("mathyyy", "抬气了 -保存  ");
                                        stopRecord();
                                    }
                                    // Stops the tick counter so recordTime no longer grows after
                                    // the finger is lifted.
                                    handler.removeCallbacks(runnable);

                                    break;
                                // A cancelled gesture uses a 50 dp threshold instead of 10 dp.
                                // With downY at 400 px and 50 dp equal to 150 px, a cancel at y
                                // 200 is 200 px away and discards; a cancel at y 300 is 100 px
                                // away and keeps the recording.
                                case MotionEvent.ACTION_CANCEL:
                                    Log.e("mathyyy--SSS", event.getY() + "   " + Math.abs(event.getY()) + " " + downY + " " + ScreenUtils.dipToPx(10, mContext));
                                    handler.removeCallbacks(runnable);

                                    Log.e("mathyyy--SSS", (Math.abs(event.getY() - downY) > ScreenUtils.dipToPx(50, mContext)) + " --");
                                    if (Math.abs(event.getY() - downY) > ScreenUtils.dipToPx(50, mContext)) {
                                        if (mRecorder != null) {
                                            mRecorder.stop();
                                            mRecorder.release();
                                            mRecorder = null;
                                        }
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                        // Cleared here as well as in onStopRecording, so the next
                                        // showRecordDialog call starts a new recording.
                                        isRecording = false;
                                        discardRecord = true;
                                        stopRecord();
                                    } else {
                                        Log.e("mathyyy", "抬气了 -保存  ");
                                        stopRecord();
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                return false;
            }

        });
    }

    /**
     * Touch point saved on ACTION_DOWN. Only downY affects the discard decision; downX appears
     * only in logging.
     */
    private float downX, downY;

    /**
     * Dispatches on view id. Face, add and record switch panels, and add rebuilds the tools panel
     * first. Gallery, camera, location and reward only forward to iOnClickSelectPicListener when
     * one is set. Over and prefer close every panel and restore the emoji icon before calling
     * iOnClickKeyBoardView.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        } else if (id == R.id.iv_add) {
            initFuncTools();
            toggleFuncView(FUNC_TYPE_TOOLS);
        } else if (id == R.id.tv_photo) {
            if (iOnClickSelectPicListener != null) {
                iOnClickSelectPicListener.iOnClickTakeGally();
            }
        } else if (id == R.id.iv_record) {
            toggleFuncView(FUNC_TYPE_RECODE);
        } else if (id == R.id.tv_camera) {
            if (iOnClickSelectPicListener != null) {
                iOnClickSelectPicListener.iOnClickTakePhoto();
            }
        } else if (id == R.id.tv_location) {
            if (iOnClickSelectPicListener != null) {
                iOnClickSelectPicListener.iOnClickSendLocation();
            }
        } else if (id == R.id.tv_location1) {
            if (iOnClickSelectPicListener != null) {
                iOnClickSelectPicListener.iOnClickSendLocation();
            }
        } else if (id == R.id.tv_reward) {
            if (iOnClickSelectPicListener != null) {
                iOnClickSelectPicListener.iOnClickReward();
            }
        } else if (id == R.id.tv_over) {
            mLyKvml.hideAllFuncView();
            mBtnFace.setImageResource(R.mipmap.new_expre_icon);
            if (iOnClickKeyBoardView != null) {
                iOnClickKeyBoardView.iOnClickOver();
            }
        } else if (id == R.id.tv_prefer) {
            mLyKvml.hideAllFuncView();
            mBtnFace.setImageResource(R.mipmap.new_expre_icon);
            if (iOnClickKeyBoardView != null) {
                iOnClickKeyBoardView.iOnClickPrefer();
            }
        }
    }

    // 初始化表情面板和输入框
    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    // 初始化图片选择器
    private void initPhotoFuncView() {
        //将图片view添加到FuncLayout
        View view = inflateFuncPhoto();
        mLyKvml.addFuncView(FUNC_TYPE_PHOTO, view);
        mEmoticonsFuncView = (ViewPager) findViewById(R.id.view_epv);
        tv_look = findViewById(R.id.tv_look);
        tv_affirm = findViewById(R.id.tv_affirm);

        ll_point = findViewById(R.id.ll_point);
        rlv_photo = findViewById(R.id.rlv_photo);
        //设置图片的列数
        rlv_photo.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Folder entries from storgeList are added after the device media, so grid positions
        // follow that order.
        allLocalPhotos = PictureVideoUtils.getPictureAndVideo(mContext);
        //添加文件夹
        allLocalPhotos.addAll(storgeList);
        pList = new ArrayList<>();
        pList.clear();
        for (PictureAndVideoBean p : allLocalPhotos) {
            pList.add(new Photobean(0, p.getPath(), p.getDuration()));
        }

        //设置图片的适配器
        photoAdapter = new PhotoAdapter(mContext, 9, new ArrayList<>(), new ArrayList<>(), pList);
        rlv_photo.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();

        // Also makes a tap on the panel call reset, which closes the keyboard and every panel.
        mLyKvml.setOnFuncChangeListener(this);
        mLyKvml.setiOnClickFuncView(new FuncLayout.IOnClickFuncView() {
            @Override
            public void iOnClickFunc() {
                reset();
            }
        });

        // On each selection change, look and affirm are enabled in blue when anything is selected
        // and disabled in grey otherwise. The look handler is replaced on every change, so it
        // forwards the latest selection together with all local media.
        photoAdapter.setiOnClickImage(new PhotoAdapter.IOnClickImage() {
            @Override
            public void iOnClickGetImage(List<Photobean> selectList, int position) {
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
                tv_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iOnClickSelectPicListener != null) {
                            iOnClickSelectPicListener.iOnClickSelectPic(selectList, allLocalPhotos);
                        }
                    }
                });
            }
        });


        // Confirm reads the adapter's selection when tapped, not the list from the last selection
        // callback.
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Photobean> list = photoAdapter.getmSelectedImage();
                Log.e("selectDate", list.toString());
                if (iOnClickSelectPicListener != null) {
                    iOnClickSelectPicListener.iOnClickSelectPic(list);
                }
            }
        });
    }

    // 初始化表情(viewpager分页的表情)
    protected void initEmoticonFuncView() {
        //将表情view添加到FuncLayout
        View view = inflateFuncEmjoin();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, view);
        mEmoticonsFuncView = (ViewPager) findViewById(R.id.view_epv);
        ll_point = findViewById(R.id.ll_point);
        String emjoinText = mContext.getString(R.string.emojin);
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.disableHtmlEscaping().create();
        List<String> xhsEmojiText = gson.fromJson(emjoinText, new TypeToken<List<String>>() {
        }.getType());
        emojiVpAdapter = new EmojiVpAdapter(getContext(), xhsEmojiText);
        mEmoticonsFuncView.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setupWithPagerPoint(mEmoticonsFuncView, ll_point);
        emojiVpAdapter.setmEmojiClickListener(new EmojiVpAdapter.iOnItemClickListener() {
            @Override
            public void itemClick(String s) {
                // The entry "del" works as backspace by sending a KEYCODE_DEL down and up to the
                // field, so it deletes the way a hardware key would. Any other entry is appended
                // to the end of the text, wherever the cursor is.
                if ("del".equals(s)) {
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    mEtChat.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                    mEtChat.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
                } else {
                    mEtChat.append(s);
                }
            }

            @Override
            public void itemLongClick(String s) {
                // A long click repeats only the delete; long-clicking an emoji inserts nothing.
                if ("del".equals(s)) {
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    mEtChat.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                    mEtChat.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
                }
            }

            @Override
            public void itemTouchUp() {

            }


        });
        mLyKvml.setOnFuncChangeListener(this);
    }

    //初始化输入框
    protected void initEditView() {
        // Makes the field focusable on its first touch. Returning false lets normal touch handling
        // place the cursor and bring up the keyboard.
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mEtChat.isFocused()) {
                    mEtChat.setFocusable(true);
                    mEtChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any text shows the send button in place of the add button, and an empty field swaps
            // them back. Only emptiness is tested, so a field holding only spaces still shows
            // send.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    tv_send.setVisibility(VISIBLE);
                    iv_add.setVisibility(GONE);
                } else {
                    iv_add.setVisibility(VISIBLE);
                    tv_send.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Registers a panel supplied by the host under FUNC_TYPE_APPPS.
     */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    /**
     * Closes the soft keyboard and every panel. Back handling, panel taps, showVoice and
     * OnSoftClose all use it.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
    }

    /**
     * 点击功能按钮
     */
    protected void toggleFuncView(int key) {
        showText();
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
    }

    /**
     * 点击语音消息按钮
     */
    public void setVideoText() {
        if (mEtChat.isShown()) {
            iv_record.setImageResource(R.mipmap.iv_soft);
            showVoice();
        } else {
            showText();
            iv_record.setImageResource(R.mipmap.iv_record);
            EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
        }
    }

    /**
     * Hides the field and the add/send group, shows the record button, and closes the keyboard and
     * panels.
     */
    protected void showVoice() {
        rl_multi_and_send.setVisibility(GONE);
        mEtChat.setVisibility(GONE);
        tv_record.setVisibility(VISIBLE);
        reset();
    }

    protected void showText() {
        rl_multi_and_send.setVisibility(VISIBLE);
        mEtChat.setVisibility(VISIBLE);
        tv_record.setVisibility(GONE);
    }

    /**
     * Sets the iv_soft image only when the record button is shown and the keyboard is down; every
     * other state gets iv_record.
     */
    protected void checkVoice() {
        Log.e("checkVoic", tv_record.isShown() + "   --");
        if (tv_record.isShown()) {
            if (isSoftKeyboardPop()) {
                iv_record.setImageResource(R.mipmap.iv_record);
            } else {
                iv_record.setImageResource(R.mipmap.iv_soft);
            }
        } else {
            iv_record.setImageResource(R.mipmap.iv_record);
        }

    }

    /**
     * The face button shows iv_soft while the keyboard is down and new_expre_icon while it is up.
     */
    protected void checkExpre() {
        if (isSoftKeyboardPop()) {
            mBtnFace.setImageResource(R.mipmap.new_expre_icon);
        } else {
            mBtnFace.setImageResource(R.mipmap.iv_soft);
        }
    }

    /**
     * The key is not read; both button images are recomputed from the current view state.
     */
    @Override
    public void onFuncChange(int key) {
        checkVoice();
        checkExpre();
    }

    /**
     * Assumes mLyKvml sits inside a LinearLayout, because its layout params are cast to that type.
     */
    protected void setFuncViewHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = height;
        mLyKvml.setLayoutParams(params);
    }

    /**
     * Passes every new keyboard height to the panel container.
     */
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        mLyKvml.updateHeight(height);
    }

    /**
     * Shows the panel container when the keyboard rises and refreshes the icons. Integer.MIN_VALUE
     * is passed because onFuncChange ignores its key.
     */
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        mLyKvml.setVisibility(true);
        onFuncChange(Integer.MIN_VALUE);
    }

    /**
     * If only the keyboard was showing, closing it also resets; if a panel is open, the icons are
     * refreshed for that panel's key.
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mLyKvml.addOnKeyBoardListener(l);
    }

    public void setiOnClickKeyBoardView(IOnClickKeyBoardView iOnClickKeyBoardView) {
        this.iOnClickKeyBoardView = iOnClickKeyBoardView;
    }

    /**
     * Called by the text field on back. If the panel is shown it closes it and arms the lock, so
     * dispatchKeyEvent swallows the back key that follows, once.
     */
    @Override
    public void onBackKeyClick() {
        if (mLyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    /**
     * Back is consumed once after onBackKeyClick arms the lock, and also whenever the panel is
     * shown, which resets it. Otherwise the event goes on normally, so the activity gets back only
     * when nothing is open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            if (mLyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Refuses focus requests in full-screen mode; the cast means the context must be an Activity.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

    /**
     * Intended for the host's key handling. In full-screen mode, back closes a shown panel and is
     * consumed. Other key-downs go to the field when it shows input on focus (API 21 and up) or
     * when it is focused (older versions), and false is still returned so the caller can handle
     * the key too.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event == null) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && EmoticonsKeyboardUtils.isFullScreen((Activity) getContext()) && mLyKvml.isShown()) {
            reset();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                mEtChat.getShowSoftInputOnFocus() :
                mEtChat.isFocused())) {
            mEtChat.onKeyDown(event.getKeyCode(), event);
        }
        return false;
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public TextView getBtnSend() {
        return tv_send;
    }

    public ImageView getVoiceOrText() {
        return iv_record;
    }

    public ViewPager getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public void setiOnEditAction(IOnEditAction iOnEditAction) {
        this.iOnEditAction = iOnEditAction;
    }

    public iOnClickSelectPicListener getiOnClickSelectPicListener() {
        return iOnClickSelectPicListener;
    }

    public void setiOnClickSelectPicListener(iOnClickSelectPicListener iOnClickSelectPicListener) {
        this.iOnClickSelectPicListener = iOnClickSelectPicListener;
    }

    /**
     * Receives the over and prefer tools once every panel has been closed.
     */
    public interface IOnClickKeyBoardView {
        void iOnClickOver();

        void iOnClickPrefer();
    }

    /**
     * Host callbacks for tools, recording and photos; every call site checks for null first.
     * iOClickRecord receives the recorded file and its length in whole seconds, always at least 2.
     */
    public interface iOnClickSelectPicListener {
        //拍照
        void iOnClickTakePhoto();

        //录音
        void iOClickRecord(File file, int time);

        //位置
        void iOnClickSendLocation();

        //打赏
        void iOnClickReward();

        //选择相册
        void iOnClickTakeGally();

        //简单的选择图片
        void iOnClickSelectPic(List<Photobean> list);

        /**
         * Called by the look button with all local media added; the one-argument form is called by
         * confirm.
         */
        void iOnClickSelectPic(List<Photobean> list, List<PictureAndVideoBean> allLocalPhotos);
    }

    public interface IOnEditAction {
        void iOnEditActionChat(String chat);
    }




    /**
     * Builds the 184 dp square record dialog on first use and shows it again on later calls. Its
     * dismiss listener restores the hold label. Recording and the tick counter start only when no
     * recording is running, so a second long press during a recording just shows the dialog again.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void showRecordDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_chat_record, null);

        if (dialog == null) {
            dialog = new AlertDialog.Builder(mContext, R.style.MyRecordDialog).create();
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            ImageView img_record = view.findViewById(R.id.img_record);
            carRatingBarVisit = view.findViewById(R.id.crb_record);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setContentView(view);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = ScreenUtils.dipToPx(184, mContext);
            layoutParams.height = ScreenUtils.dipToPx(184, mContext);
            layoutParams.dimAmount = 0.0f; // 去背景遮罩
            dialogWindow.setAttributes(layoutParams);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tv_record.setText("按住 说话");
                    tv_record.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                }
            });
        } else {
            dialog.show();
        }

        if (!isRecording) {
            record();
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Built in the constructor and applied to idealRecorder on every record() call.
     */
    private IdealRecorder.RecordConfig recordConfig;
    private IdealRecorder idealRecorder;

    /**
     * Names the file after the current time under the external storage root, sets a maximum record
     * time of 60 * 1000 and a volume interval of 200, and clears discardRecord before starting, so
     * an earlier cancel cannot drop the new recording.
     */
    private void record() {
        FileName = "recode" + System.currentTimeMillis() + ".mp3";
        fileName = Environment.getExternalStorageDirectory() + "/" + FileName;
        idealRecorder.setRecordFilePath(fileName);
        idealRecorder.setRecordConfig(recordConfig)
                .setMaxRecordTime(60 * 1000)
                .setVolumeInterval(200);
        idealRecorder.setStatusListener(statusListener);
        discardRecord = false;
        idealRecorder.start();
    }

    /**
     * Recorder callbacks. onStartRecording and onStopRecording drive isRecording, and
     * onVoiceVolume drives the dialog's level bar.
     */
    private StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            isRecording = true;
        }

        @Override
        public void onRecordData(short[] data, int length) {

        }

        // Passes the raw volume to the rating bar, which is assigned when the dialog is first
        // built.
        @Override
        public void onVoiceVolume(int volume) {
            double voiceValue = volume / 100;
            if (voiceValue > 1.0) {
                Math.log10(voiceValue);
            }

            carRatingBarVisit.changeDefault(volume);
        }

        @Override
        public void onRecordError(int code, String errorMsg) {

        }

        // Runs for every stop, from a release or a cancel, so the button label, background,
        // isRecording and the dialog are reset in either case.
        @Override
        public void onStopRecording() {
            tv_record.setText("按住 说话");
            Log.e("video-gotResult", "finish");
            tv_record.setBackgroundResource(R.drawable.shape_manual_bg_six);
            isRecording = false;
            if (dialog != null) {
                dialog.cancel();
            }
            // A discarded recording is dropped. Recordings shorter than two ticks are rejected
            // with a toast. recordTime is reset in every branch so the next recording counts from
            // zero. Releasing after 1.8 s gives one tick, so it is rejected.
            if (discardRecord) {
                discardRecord = false;
                recordTime = 0;
            } else if (recordTime < 2) {
                recordTime = 0;
                ToastUtils.showMessage("录制时间不少于2秒");
            } else {
                // Uses the path built by record(); a hold that reaches five ticks hands on the
                // file with time 5.
                File file = new File(fileName);
                Log.e("video-gotResult", file + "  " + fileName);
                if (iOnClickSelectPicListener != null) {
                    iOnClickSelectPicListener.iOClickRecord(file, recordTime);
                }
                recordTime = 0;
            }

        }

        @Override
        public void onFileSaveSuccess(String fileUri) {

        }

        // Only a failed save is reported to the user; a successful save shows nothing.
        @Override
        public void onFileSaveFailed(String error) {
            ToastUtils.showMessage("文件保存失败~");
        }
    };

    /**
     * Only asks idealRecorder to stop; the result is handled in statusListener.onStopRecording.
     */
    private void stopRecord() {
        idealRecorder.stop();
    }

}
