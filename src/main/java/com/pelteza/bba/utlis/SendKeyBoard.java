/*
 * A chat input bar that lets the user switch between the soft keyboard, an emoji panel and a local
 * photo grid. The constructor inflates the bar, binds its buttons, then registers the photo and
 * emoji panels in the FuncLayout under the negative FUNC_TYPE keys; the order matters because
 * every lookup by id needs the views already inflated. Button clicks call toggleFuncView, and
 * FuncLayout reports the active key back through onFuncChange, which highlights the matching icon.
 * Keyboard pop and close callbacks and back-key handling funnel into reset, which closes
 * everything and clears the highlights. Emoji picks go to IEdittextChat, and photo picks go to
 * iOnClickSelectPicListener.
 */
package com.pelteza.bba.utlis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.view.chat.utils.AutoHeightLayout;
import com.pelteza.bba.view.chat.utils.EmoticonsEditText;
import com.pelteza.bba.view.chat.utils.EmoticonsKeyboardUtils;
import com.pelteza.bba.view.chat.utils.FuncLayout;
import com.pelteza.bba.view.emojicon.adapter.EmojiVpAdapter;
import com.pelteza.bba.view.evaluate.adapter.PhotoAdapter;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SendKeyBoard extends AutoHeightLayout implements View.OnClickListener,EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener{
    private Context mContext;
    protected LayoutInflater mInflater;
    protected FuncLayout mLyKvml;
    protected ImageView mBtnFace;
    protected ImageView iv_photo;
    private ImageView iv_camera;
    /** 表情布局 **/
    protected ViewPager mEmoticonsFuncView;
    private int viewId;
    // 图片
    private TextView tv_look;
    private TextView tv_affirm;
    private RecyclerView rlv_photo;
    private PhotoAdapter photoAdapter;
    /**
     * Keys under which each panel is stored in mLyKvml; they are negative, so they cannot clash
     * with Integer.MIN_VALUE, which onFuncChange uses to mean no panel.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;
    public static final int FUNC_TYPE_PHOTO = -3;
    /**
     * Set by onBackKeyClick so that the back key event arriving next in dispatchKeyEvent is
     * swallowed once rather than handled a second time.
     */
    protected boolean mDispatchKeyEventPreImeLock = false;
    private EmojiVpAdapter emojiVpAdapter;
    private LinearLayout ll_point;
    IEdittextChat iEdittextChat;
    IOnEditAction iOnEditAction;
    private List<Photobean> pList;
    private List<PictureAndVideoBean> allLocalPhotos;
    private iOnClickTokePhotoListener iOnClickTokePhotoListener;
    private iOnClickSelectPicListener iOnClickSelectPicListener;
    private List<PictureAndVideoBean> storgeList;
    private static int IV_EXPRE_SOFT=34;
    /**
     * Padding in pixels applied to each side of the emoji button in initView.
     */
    private static int IV_EXPRE=24;
    public SendKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateKeyboardBar();
        initView();
        initFuncView();
        Log.e("SSSS","布局初始化");
    }
    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.send_keyboard_item, this);
    }
    protected View inflateFuncEmjoin() {
        return mInflater.inflate(R.layout.view_func_emoticon, null);
    }
    protected View inflateFuncPhoto() {
        storgeList = PictureVideoUtils.getStorgeData(mContext);
       return mInflater.inflate(R.layout.view_func_photo, null);
    }
    protected void initView(){
        mBtnFace = (ImageView) findViewById(R.id.iv_expre);
        mLyKvml = (FuncLayout) findViewById(R.id.ly_kvml);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        tv_look = (TextView) findViewById(R.id.tv_look);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);
        // The emoji button gets its own anonymous listener, so its clicks go straight to
        // toggleFuncView instead of through onClick(View).
        mBtnFace.setPadding(IV_EXPRE,IV_EXPRE,IV_EXPRE,IV_EXPRE);
        Log.e("SSSS","点击时间初始");
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("SSSS","表情点击");
                toggleFuncView(FUNC_TYPE_EMOTION);
            }
        });
        iv_photo.setOnClickListener(this);
        iv_camera.setOnClickListener(this);
    }

    public void setiOnEditAction(IOnEditAction iOnEditAction){
            this.iOnEditAction=iOnEditAction;
    }
    protected void initFuncView(){
        initPhotoFuncView();
        initEmoticonFuncView();
    }
    private void initPhotoFuncView(){
        // inflateFuncPhoto must run first because it fills storgeList, which is appended to
        // allLocalPhotos below.
        View photoview = inflateFuncPhoto();
        mLyKvml.addFuncView(FUNC_TYPE_PHOTO, photoview);
        mEmoticonsFuncView = (ViewPager) findViewById(R.id.view_epv);
        // These views are looked up again after the photo panel has been added to mLyKvml, so they
        // resolve against the full hierarchy.
        tv_look = (TextView) findViewById(R.id.tv_look);
        tv_affirm = (TextView) findViewById(R.id.tv_affirm);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        rlv_photo = (RecyclerView) findViewById(R.id.rlv_photo);
        // Four columns per row in the photo grid.
        rlv_photo.setLayoutManager(new GridLayoutManager(mContext, 4));
        allLocalPhotos = PictureVideoUtils.getPictureAndVideo(mContext);
        allLocalPhotos.addAll(storgeList);
        pList = new ArrayList<>();
        pList.clear();
       // Every local picture or video becomes one Photobean carrying its path and duration; the
       // grid's data is built only here, at construction.
       for (PictureAndVideoBean bean:allLocalPhotos){
           pList.add(new Photobean(0,bean.getPath(),bean.getDuration()));
        }
        photoAdapter = new PhotoAdapter(mContext, 9,new ArrayList<>(),new ArrayList<>(), pList);
        rlv_photo.setAdapter(photoAdapter);
        Log.e("photoadapter",pList.toString());
        mLyKvml.setOnFuncChangeListener(this);
        mLyKvml.setiOnClickFuncView(new FuncLayout.IOnClickFuncView() {
            @Override
            public void iOnClickFunc() {
                reset();
            }
        });
        photoAdapter.setiOnClickImage(new PhotoAdapter.IOnClickImage() {
            @Override
            public void iOnClickGetImage(List<Photobean> selectList,int position) {
                // Runs on each selection change: a non-empty selection enables both buttons in the
                // enabled color, and an empty one disables them and turns them grey.
                if(selectList.size()>0){
                    // 查看可以点击
                    tv_look.setEnabled(true);
                    tv_look.setTextColor(Color.parseColor("#0077FF"));
                    // 确认可以点击
                    tv_affirm.setEnabled(true);
                    tv_affirm.setTextColor(Color.parseColor("#0077FF"));
                }else {
                    // 查看失效
                    tv_look.setEnabled(false);
                    tv_affirm.setEnabled(false);
                    // 查看文本颜色
                    tv_look.setTextColor(Color.parseColor("#C2CAD2"));
                    tv_affirm.setTextColor(Color.parseColor("#C2CAD2"));
                }
                // The look listener is replaced on every selection change, so it always passes the
                // latest selectList together with the full allLocalPhotos list.
                tv_look.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(iOnClickSelectPicListener!=null){
                            iOnClickSelectPicListener.iOnClickSelectPic(selectList,allLocalPhotos);
                        }
                    }
                });
            }
        });
        tv_affirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button reads the selection from the adapter at click time instead of
                // capturing it earlier.
                List<Photobean> selectDate= photoAdapter.getmSelectedImage();
                Log.e("selectDate",selectDate.toString());
                if(iOnClickSelectPicListener!=null){
                    iOnClickSelectPicListener.iOnClickSelectPic(selectDate);
                }
            }
        });
    }
    protected void initEmoticonFuncView(){
        View emojinView = inflateFuncEmjoin();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, emojinView);
        mEmoticonsFuncView = (ViewPager) findViewById(R.id.view_epv);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        // The emoji set is a JSON array of strings held in a string resource, which Gson parses
        // into a List<String>.
        String emojinList = mContext.getString(R.string.emojin);
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> emojin = gson.fromJson(emojinList, type);
        // 表情适配器填充
        emojiVpAdapter = new EmojiVpAdapter(getContext(), emojin);
        // 设置表情 页码和布局
        mEmoticonsFuncView.setAdapter(emojiVpAdapter);
        emojiVpAdapter.setupWithPagerPoint(mEmoticonsFuncView, ll_point);
        emojiVpAdapter.setmEmojiClickListener(new EmojiVpAdapter.iOnItemClickListener() {
            @Override
            public void itemClick(String emoji) {
                // The "del" entry is not inserted; a DOWN and then an UP event for KEYCODE_DEL are
                // sent, which the chat field treats as one backspace.
                if("del".equals(emoji)){
                    KeyEvent event=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL); //删除事件
                    KeyEvent event2=new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL); //删除事件
                      if(iEdittextChat!=null){
                          iEdittextChat.keyDownEditChat(KeyEvent.KEYCODE_DEL,event);
                      }
                      if(iEdittextChat!=null){
                          iEdittextChat.keyUpEditChat(KeyEvent.KEYCODE_DEL,event2);
                      }
                }else {
                    if(iEdittextChat!=null){
                        iEdittextChat.appendEditChat(emoji);
                    }
                }
            }

            @Override
            public void itemLongClick(String emoji) {
                // A long press on "del" deletes one character, exactly like a click; a long press
                // on any other emoji does nothing.
                if("del".equals(emoji)){
                    KeyEvent event=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL); //删除事件
                    KeyEvent event2=new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL); //删除事件
                  if(iEdittextChat!=null){
                      iEdittextChat.keyDownEditChat(KeyEvent.KEYCODE_DEL,event);
                  }
                  if(iEdittextChat!=null){
                      iEdittextChat.keyUpEditChat(KeyEvent.KEYCODE_DEL,event2);
                  }
                }

            }

            @Override
            public void itemTouchUp() {

            }
        });
        // Registered again here after initPhotoFuncView; both registrations set the same
        // listeners, so the second simply replaces the first.
        mLyKvml.setOnFuncChangeListener(this);
        mLyKvml.setiOnClickFuncView(new FuncLayout.IOnClickFuncView() {
            @Override
            public void iOnClickFunc() {
                reset();
            }
        });
    }
    public void setiEdittextChat(IEdittextChat iEdittextChat){
        this.iEdittextChat=iEdittextChat;
    }
    /**
     * Adds a caller-supplied view as the FUNC_TYPE_APPPS panel, the one the camera button toggles.
     */
    public void addFuncView(View funcView) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, funcView);
    }
    /**
     * Closes the soft keyboard, hides every panel, then sets both icons to their unselected
     * images.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.mipmap.new_expre_icon);
        iv_photo.setImageResource(R.mipmap.new_photo_icon);
    }
    /**
     * 设置输入框
     * @param mEtChat
     */
    public void setEditText(EditText mEtChat){
        this.mEtChat=mEtChat;
    }
    private EditText mEtChat;
    /**
     * Uses the EditText from setEditText, so setEditText should be called before any panel is
     * toggled.
     */
    protected void toggleFuncView(int key) {
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
    }
    /**
     * 底部点击文件切换底部颜色
     */
    @Override
    public void onFuncChange(int key) {
        if(FUNC_TYPE_EMOTION==key){
            mBtnFace.setImageResource(R.mipmap.new_expre_icon_yes);
            iv_photo.setImageResource(R.mipmap.new_photo_icon);
        }else  if(FUNC_TYPE_PHOTO==key){
            iv_photo.setImageResource(R.mipmap.new_photo_icon_yes);
            mBtnFace.setImageResource(R.mipmap.new_expre_icon);
        } else {
            iv_photo.setImageResource(R.mipmap.new_photo_icon);
            mBtnFace.setImageResource(R.mipmap.new_expre_icon);
        }
    }
    protected void setFuncViewHeight(int height) {
        // Works only while mLyKvml sits inside a LinearLayout, because the cast fails for any
        // other LayoutParams type.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLyKvml.getLayoutParams();
        params.height = height;
        mLyKvml.setLayoutParams(params);
    }
    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        mLyKvml.updateHeight(height);
    }
    @Override
    public void OnSoftPop(int height) {
        super.OnSoftPop(height);
        mLyKvml.setVisibility(true);
        // Integer.MIN_VALUE matches no panel key, so both icons drop their highlight while the
        // keyboard is up.
        onFuncChange(Integer.MIN_VALUE);
    }
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        // If nothing but the keyboard was showing, everything is reset; otherwise the icon of the
        // panel that stays visible is highlighted again.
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
    public void onClick(View v) {
       viewId = v.getId();
        if(viewId ==R.id.iv_expre){
            Log.e("SSSS","加载表情");
            toggleFuncView(FUNC_TYPE_EMOTION);
        }else if(viewId ==R.id.iv_photo){
            toggleFuncView(FUNC_TYPE_PHOTO);
        }else if(viewId ==R.id.iv_camera){
            // The camera button opens the FUNC_TYPE_APPPS panel and then notifies the camera
            // listener, if one is set.
            toggleFuncView(FUNC_TYPE_APPPS);
            if(iOnClickTokePhotoListener!=null){
                iOnClickTokePhotoListener.iOnClickTakePhoto();
            }
        }
    }
    @Override
    public void onBackKeyClick() {
        // Acts only when a panel is visible: it sets the lock, and then reset closes the panel.
        if (mLyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }
    @Override
    public boolean dispatchKeyEvent( KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // When onBackKeyClick has already handled this back press, the event is consumed and
            // the lock cleared, so the next press is handled normally.
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            } else if (mLyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // getContext() must be an Activity or the cast throws; in full screen this layout refuses
        // focus.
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
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        // Used in full-screen mode: back with a visible panel resets and is consumed. Any other
        // key-down is forwarded to IEdittextChat, and false is returned so the caller keeps
        // handling the event.
        if (null == event) return false;
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (EmoticonsKeyboardUtils.isFullScreen((Activity) getContext()))
                && mLyKvml.isShown()) {
            reset();
            return true;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN && iEdittextChat !=null) {
                iEdittextChat.keyDownFouceEditChat(event.getKeyCode(), event);
            }
            return false;
        }
    }
    public ViewPager getEmoticonsFuncView() {
        return mEmoticonsFuncView;
    }

    public interface IEdittextChat{
      void keyDownEditChat(int keyCode,KeyEvent event);
      void keyDownFouceEditChat( int keyCode,  KeyEvent event);
      void appendEditChat(String emoji);
      void keyUpEditChat(int keyCode,KeyEvent event);

    }
    public interface IOnEditAction{
        void iOnEditActionChat(String text);
    }
    // 相机
    public interface iOnClickTokePhotoListener{
        void iOnClickTakePhoto();

    }

    public iOnClickTokePhotoListener getiOnClickTokePhotoListener() {
        return iOnClickTokePhotoListener;
    }

    public void setiOnClickTokePhotoListener(iOnClickTokePhotoListener iOnClickTokePhotoListener) {
        this.iOnClickTokePhotoListener = iOnClickTokePhotoListener;
    }

    public interface iOnClickSelectPicListener{
        void iOnClickSelectPic(List<Photobean> selectDate);
        void iOnClickSelectPic(List<Photobean> selectDate, List<PictureAndVideoBean> allLocalPhotos);
    }

    public iOnClickSelectPicListener getiOnClickSelectPicListener() {
        return iOnClickSelectPicListener;
    }

    public void setiOnClickSelectPicListener(iOnClickSelectPicListener iOnClickSelectPicListener) {
        this.iOnClickSelectPicListener = iOnClickSelectPicListener;
    }
}
