/*
 * Builds a chat input bar that stacks an emoji panel, a photo picker panel and a caller-supplied
 * apps panel in a FuncLayout below the bar, and switches them against the soft keyboard. The
 * two-argument constructor inflates the bar, looks up its views and then wires the emoji panel and
 * the edit-text touch handling. The photo panel is built only when the photo icon is clicked. Icon
 * clicks go through onClick to toggleFuncView, which sets the face icon and hands the key to
 * mLyKvml; mLyKvml reports back through onFuncChange, which sets both icons, while reset closes
 * everything and is reached from back keys, keyboard close and panel clicks. Results leave through
 * the nested listener interfaces.
 */
package com.pelteza.bba.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.view.chat.utils.AutoHeightLayout;
import com.pelteza.bba.view.chat.utils.EmoticonsEditText;
import com.pelteza.bba.view.chat.utils.EmoticonsKeyboardUtils;
import com.pelteza.bba.view.chat.utils.FuncLayout;
import com.pelteza.bba.view.emojicon.adapter.EmojiVpAdapter;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SoftEmoticonsKeyBoard extends AutoHeightLayout implements View.OnClickListener, EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {
    /**
     * Negative keys that identify each panel inside mLyKvml; FUNC_TYPE_SOFT stands for the
     * keyboard-only state and is also the value handed to iOnClickChangeEmotionSoft.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;
    public static final int FUNC_TYPE_PHOTO = -3;
    public static final int FUNC_TYPE_SOFT = -4;
    protected ImageView iv_photo;
    private List<PictureAndVideoBean> allLocalPhotos;
    /**
     * Filled by inflateFuncPhoto and appended to allLocalPhotos in initPhotoFuncView, so
     * inflateFuncPhoto has to run before that append.
     */
    private List<PictureAndVideoBean> storgeList;
    protected ImageView mBtnFace;
    /**
     * Decides what the face button does next: false opens the emoji panel, true goes back to the
     * keyboard; reset puts it back to false.
     */
    private boolean isClickSoft;
    protected FuncLayout mLyKvml;
    protected LayoutInflater mInflater;
    /**
     * Set by onBackKeyClick so that the next BACK reaching dispatchKeyEvent is swallowed once
     * instead of calling reset a second time.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    private ImageView iv_camera;
    private TextView tv_look;
    private TextView tv_affirm;
    private LinearLayout ll_point;
    private RecyclerView rlv_photo;
    public PhotoAdapter photoAdapter;
    private EmojiVpAdapter emojiVpAdapter;
    protected ViewPager mEmoticonsFuncView;
    private List<Photobean> pList;
    private int viewId;
    private iOnClickTokePhotoListener iOnClickTokePhotoListener;
    private iOnClickSelectPicListener iOnClickSelectPicListener;
    private iOnClickEditextAppendDel iOnClickEditextAppendDel;
    private iOnClickChangeEmotionSoft iOnClickChangeEmotionSoft;
    IOnClickKeyBoardView iOnClickKeyBoardView;
    IOnEditAction iOnEditAction;
    private Context mContext;
    private EditText mEtChat;

    /**
     * Order matters: the bar must be inflated before initView can find its views, and initFuncView
     * needs the mLyKvml that initView looks up.
     */
    public SoftEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
        initView();
        initFuncView();
    }

    /**
     * Only stores the context and edit text; nothing is inflated, so every view field stays null
     * and the null guards in the keyboard callbacks return early.
     */
    public SoftEmoticonsKeyBoard(Context context, AttributeSet attrs, EditText editText) {
        super(context, attrs);
        this.mContext = context;
        mEtChat = editText;
    }

    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.view_keyboard_soft, this);
    }

    protected View inflateFuncEmjoin() {
        return mInflater.inflate(R.layout.view_func_emoticon, null);
    }

    /**
     * Loads the storage media list as a side effect before inflating, so the later append in
     * initPhotoFuncView has data.
     */
    protected View inflateFuncPhoto() {
        storgeList = PictureVideoUtils.getStorgeData(mContext);
        return mInflater.inflate(R.layout.view_func_photo, null);
    }

    protected void initView() {
         // mEtChat is an EditText built here in code, not found in the layout; it is what
         // getEtChat returns and what the emoji panel and the send action act on.
         mEtChat = new EditText(mContext);
        mBtnFace = (ImageView) findViewById(R.id.btn_face);
        mLyKvml = (FuncLayout) findViewById(R.id.ly_kvml);
        iv_photo = findViewById(R.id.iv_photo);
        iv_camera = findViewById(R.id.iv_camera);
        tv_look = findViewById(R.id.tv_look);
        tv_affirm = findViewById(R.id.tv_affirm);

        iv_photo.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        mEtChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // On the send action the keyboard is hidden if the input method is active, the
                // text goes to iOnEditAction, and true consumes the action; any other action
                // returns false so the default handling runs.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    if (iOnEditAction != null) {
                        iOnEditAction.iOnEditActionChat("" + mEtChat.getText().toString());
                    }
                    return true;
                }

                return false;
            }
        });
    }

    public void setiOnEditAction(IOnEditAction iOnEditAction) {
        this.iOnEditAction = iOnEditAction;
    }

    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    /**
     * Runs on every photo icon click; it adds the photo view under FUNC_TYPE_PHOTO and then looks
     * up its views, which must happen after the add.
     */
    private void initPhotoFuncView() {
        View multiMediaView = inflateFuncPhoto();
        mLyKvml.addFuncView(FUNC_TYPE_PHOTO, multiMediaView);
        mEmoticonsFuncView = (ViewPager) findViewById(R.id.view_epv);
        tv_look = findViewById(R.id.tv_look);
        tv_affirm = findViewById(R.id.tv_affirm);
        ll_point = findViewById(R.id.ll_point);
        rlv_photo = findViewById(R.id.rlv_photo);
        // Four columns per grid row.
        rlv_photo.setLayoutManager(new GridLayoutManager(mContext, 4));
        allLocalPhotos = PictureVideoUtils.getPictureAndVideo(mContext);
        // Storage items are appended after the local pictures and videos, so indexes in pList
        // follow that same order.
        allLocalPhotos.addAll(storgeList);
        pList = new ArrayList<>();
        pList.clear();
        for (PictureAndVideoBean localMedia : allLocalPhotos) {
            // Each media item becomes one Photobean carrying its path and duration, keeping the
            // order of allLocalPhotos.
            Photobean photobean = new Photobean(0, localMedia.getPath(), localMedia.getDuration());
            pList.add(photobean);
        }
        photoAdapter = new PhotoAdapter(mContext, 9, new ArrayList<>(), new ArrayList<>(), pList);
        rlv_photo.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        mLyKvml.setOnFuncChangeListener(this);
        // Tapping inside a panel closes the keyboard and all panels through reset.
        mLyKvml.setiOnClickFuncView(new FuncLayout.IOnClickFuncView() {
            @Override
            public void iOnClickFunc() {
                reset();
            }
        });
        photoAdapter.setiOnClickImage(new PhotoAdapter.IOnClickImage() {
            @Override
            public void iOnClickGetImage(List<Photobean> list, int selectPosition) {
                // Look and confirm are enabled only while the selection is non-empty, switching
                // between the two text colors below.
                if (list.size() > 0) {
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
                // tv_look has no listener until the first selection callback; it is replaced on
                // each callback so it always passes the latest list together with all local media.
                tv_look.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (iOnClickSelectPicListener != null) {
                            iOnClickSelectPicListener.iOnClickSelectPic(list, allLocalPhotos);

                        }
                    }
                });

            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reads the selection from the adapter at click time rather than from the
                // last callback.
                List<Photobean> selectDate = photoAdapter.getmSelectedImage();
                Log.e("selectDate", selectDate.toString());
                if (iOnClickSelectPicListener != null) {
                    iOnClickSelectPicListener.iOnClickSelectPic(selectDate);
                }
            }
        });
    }

    protected void initEmoticonFuncView() {
        View mEmoMultiMediaView = inflateFuncEmjoin();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, mEmoMultiMediaView);
        mEmoticonsFuncView = (ViewPager) findViewById(R.id.view_epv);
        ll_point = findViewById(R.id.ll_point);
        // The string resource is parsed with Gson as a JSON array of strings, one entry per emoji
        // cell, with "del" as the delete entry.
        String s = mContext.getString(R.string.emojin);
        Gson gsons = new GsonBuilder().disableHtmlEscaping().create();
        List<String> objects = gsons.fromJson(s, new TypeToken<List<String>>() {
        }.getType());

        emojiVpAdapter = new EmojiVpAdapter(getContext(), objects);
        mEmoticonsFuncView.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setupWithPagerPoint(mEmoticonsFuncView, ll_point);
        emojiVpAdapter.setmEmojiClickListener(new EmojiVpAdapter.iOnItemClickListener() {
            @Override
            public void itemClick(String s) {

                // Delete is done by feeding a DEL key down and up to mEtChat, so it removes text
                // the way a hardware backspace would, and only then is the listener told.
                if ("del".equals(s)) {
                    KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
// 创建松开按键事件对象
                    KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_DEL);
// 调用onKeyDown()方法
                    mEtChat.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
// 调用onKeyUp()方法
                    mEtChat.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);
                    if (iOnClickEditextAppendDel != null) {
                        iOnClickEditextAppendDel.iOnClickDel(s);
                    }

                } else {
                    // Emoji text is appended at the end of the text, not inserted at the cursor.
                    mEtChat.append(s);
                    if (iOnClickEditextAppendDel != null) {
                        iOnClickEditextAppendDel.iOnClickAppend(s);
                    }
                }
            }

            @Override
            public void itemLongClick(String s) {
                // A long press on delete sends one DEL pair per callback and does not notify
                // iOnClickEditextAppendDel.
                if ("del".equals(s)) {
                    KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL);
// 创建松开按键事件对象
                    KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_DEL);
// 调用onKeyDown()方法
                    mEtChat.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent);
// 调用onKeyUp()方法
                    mEtChat.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent);

                }
            }

            @Override
            public void itemTouchUp() {

            }
        });
        mLyKvml.setOnFuncChangeListener(this);

    }

    protected void initEditView() {

        // Makes the edit text focusable on the first touch; returning false lets the normal touch
        // handling place the cursor.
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
    }

    /**
     * Registers the caller's view under FUNC_TYPE_APPPS, the panel the camera icon toggles.
     */
    public void addFuncView(View v) {
        mLyKvml.addFuncView(SoftEmoticonsKeyBoard.FUNC_TYPE_APPPS, v);
    }

    /**
     * 删除图片及图标的选中效果
     */
    public void reset() {
        // Closes the keyboard, hides every panel and restores the photo icon. The face icon and
        // isClickSoft are also restored to their defaults.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
        iv_photo.setImageResource(R.mipmap.new_photo_icon);
        mBtnFace.setImageResource(R.mipmap.new_expre_icon);
        isClickSoft = false;
    }

    /**
     * The face icon is picked from the keyboard state before mLyKvml switches panels, using the
     * same keyboard state and mEtChat passed along.
     */
    protected void toggleFuncView(int key) {
        Log.e("toggleFuncView", key + "  " + isSoftKeyboardPop());
        if (FUNC_TYPE_EMOTION == key) {
            if (isSoftKeyboardPop()) {
                mBtnFace.setImageResource(R.mipmap.iv_soft);
            } else {
                mBtnFace.setImageResource(R.mipmap.new_expre_icon);
            }
        }
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
    }

    @Override
    public void onFuncChange(int key) {
        Log.e("onKey", key + "  " + isSoftKeyboardPop());
        if (FUNC_TYPE_EMOTION == key) {
            if (!isSoftKeyboardPop()) {
                mBtnFace.setImageResource(R.mipmap.iv_soft);
            }
            iv_photo.setImageResource(R.mipmap.new_photo_icon);

        } else if (FUNC_TYPE_PHOTO == key) {
            iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
        } else {
            iv_photo.setImageResource(R.mipmap.new_photo_icon);
            mBtnFace.setImageResource(R.mipmap.new_expre_icon);

        }
    }

    protected void setFuncViewHeight(int height) {
        // Requires mLyKvml's layout params to be LinearLayout.LayoutParams, or the cast throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = height;
        mLyKvml.setLayoutParams(params);
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // mLyKvml is null until initView runs, so keyboard height changes before that, or under
        // the three-argument constructor, are ignored.
        if (mLyKvml != null) {
            mLyKvml.updateHeight(height);
        }
    }

    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        if (mLyKvml == null) {
            return;
        }
        mLyKvml.setVisibility(true);
        // Integer.MIN_VALUE matches no panel key, so onFuncChange takes its last branch and
        // restores both icons while the keyboard is up.
        onFuncChange(Integer.MIN_VALUE);

    }

    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        if (mLyKvml == null) {
            return;
        }
        // If only the keyboard was showing, closing it resets everything; otherwise the icons are
        // reapplied for the panel still open.
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mLyKvml.addOnKeyBoardListener(l);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        Log.e("viewId", viewId + "   2131361900");
        switch (viewId) {
            case R.id.btn_face:
                // Each press flips isClickSoft, and the listener receives the opposite key to the
                // one toggled: FUNC_TYPE_SOFT after opening emoji, FUNC_TYPE_EMOTION after
                // returning to the keyboard.
                if (!isClickSoft) {
                    toggleFuncView(FUNC_TYPE_EMOTION);
                    isClickSoft = true;
                    if (iOnClickChangeEmotionSoft != null) {
                        iOnClickChangeEmotionSoft.iOnClickEmotinSoft(FUNC_TYPE_SOFT);
                    }
                } else {
                    toggleFuncView(FUNC_TYPE_SOFT);
                    isClickSoft = false;
                    if (iOnClickChangeEmotionSoft != null) {
                        iOnClickChangeEmotionSoft.iOnClickEmotinSoft(FUNC_TYPE_EMOTION);
                    }
                }
                break;

            case R.id.iv_photo:
                // The photo panel is rebuilt before toggling so its list reflects the media on the
                // device at click time.
                initPhotoFuncView();
                toggleFuncView(FUNC_TYPE_PHOTO);
                break;
            case R.id.iv_camera:
                toggleFuncView(FUNC_TYPE_APPPS);
                if (iOnClickTokePhotoListener != null) {
                    iOnClickTokePhotoListener.iOnClickTakePhoto();
                }
                break;
            default:
                break;
        }
    }

    public void setiOnClickKeyBoardView(IOnClickKeyBoardView iOnClickKeyBoardView) {
        this.iOnClickKeyBoardView = iOnClickKeyBoardView;
    }

    @Override
    public void onBackKeyClick() {
        // Back pressed in the edit text while a panel is visible resets and arms the lock so
        // dispatchKeyEvent ignores the same press.
        if (mLyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK first consumes the lock if armed, then resets and consumes if a panel is shown;
        // otherwise, as for every other key, the event goes to the parent class.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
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

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // In full screen this view refuses focus; getContext() must be an Activity or the cast
        // throws.
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return false;
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext())) {
            return;
        } else {
            super.requestChildFocus(child, focused);
        }
    }

    /**
     * 全屏切换到非全屏处理
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        // For callers in full-screen mode: BACK with a visible panel resets and returns true; an
        // ACTION_DOWN is forwarded to mEtChat, checked on API 21 and up by getShowSoftInputOnFocus
        // and below that by focus; every other path returns false so the caller still dispatches
        // the event.
        if (event == null) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext()) && mLyKvml.isShown()) {
                    reset();
                    return true;
                }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mEtChat.getShowSoftInputOnFocus()) {
                    mEtChat.onKeyDown(event.getKeyCode(), event);
                }
            } else {
                if (mEtChat.isFocused()) {
                    mEtChat.onKeyDown(event.getKeyCode(), event);
                }
            }
        }
        return false;
    }

    public EditText getEtChat() {
        return mEtChat;
    }

    public ViewPager getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public void setiOnClickTokePhotoListener(iOnClickTokePhotoListener iOnClickTokePhotoListener) {
        this.iOnClickTokePhotoListener = iOnClickTokePhotoListener;
    }

    /**
     * 拍摄照片
     */
    public interface iOnClickTokePhotoListener {
        void iOnClickTakePhoto();
    }

    /**
     * The single-list form is called by the confirm button with the adapter's selection; the
     * two-list form is called by the look button with the latest callback list plus all local
     * media.
     */
    public interface iOnClickSelectPicListener {
        void iOnClickSelectPic(List<Photobean> selectList);

        void iOnClickSelectPic(List<Photobean> selectList, List<PictureAndVideoBean> allLocalPhotos);
    }

    public interface iOnClickEditextAppendDel {
        void iOnClickAppend(String str);

        void iOnClickDel(String str);
    }

    public interface iOnClickChangeEmotionSoft {
        /**
         * Receives FUNC_TYPE_SOFT or FUNC_TYPE_EMOTION, as chosen in onClick.
         */
        void iOnClickEmotinSoft(int key);
    }

    public interface IOnClickKeyBoardView {

    }

    public interface IOnEditAction {
        void iOnEditActionChat(String s);
    }

    public iOnClickTokePhotoListener getiOnClickTokePhotoListener() {
        return iOnClickTokePhotoListener;
    }

    public iOnClickSelectPicListener getiOnClickSelectPicListener() {
        return iOnClickSelectPicListener;
    }

    public void setiOnClickSelectPicListener(iOnClickSelectPicListener iOnClickSelectPicListener) {
        this.iOnClickSelectPicListener = iOnClickSelectPicListener;
    }

    public iOnClickChangeEmotionSoft getiOnClickChangeEmotionSoft() {
        return iOnClickChangeEmotionSoft;
    }

    public void setiOnClickChangeEmotionSoft(iOnClickChangeEmotionSoft iOnClickChangeEmotionSoft) {
        this.iOnClickChangeEmotionSoft = iOnClickChangeEmotionSoft;
    }

    public iOnClickEditextAppendDel getiOnClickEditextAppendDel() {
        return iOnClickEditextAppendDel;
    }

    public void setiOnClickEditextAppendDel(iOnClickEditextAppendDel iOnClickEditextAppendDel) {
        this.iOnClickEditextAppendDel = iOnClickEditextAppendDel;
    }
}
