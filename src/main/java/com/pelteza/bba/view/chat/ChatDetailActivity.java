/*
 * Runs a one-to-one chat screen on the JMessage IM SDK. It opens or creates the single
 * conversation with the target user named in the launch intent, shows its history through
 * ChattingListAdapter, and sends text, voice, image, video, location and custom messages. Most
 * setup is posted to a Handler from initView, so the keyboard bar, the conversation and both
 * bottom sheets are built after the view exists. Two bottom sheets let the user transfer balance,
 * typed on a custom numeric keypad, or a maintenance coupon; the presenter answers through the
 * ChatDetailContract.View callbacks, which then send a custom message describing the transfer.
 * Incoming messages, retractions, offline batches and receipt changes arrive as events, and the
 * single-chat ones are checked against the target user name and app key before they reach the
 * adapter.
 */
package com.pelteza.bba.view.chat;

import android.Manifest;
import android.app.SharedElementCallback;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.amap.api.services.help.Tip;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.ChatDetailContract;
import com.pelteza.bba.presenter.chat.ChatDetailPresenter;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.MyGlideEngine;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.chat.adapter.ChatKeyAdapter;
import com.pelteza.bba.view.chat.adapter.ChattingListAdapter;
import com.pelteza.bba.view.chat.adapter.PreferAdapter;
import com.pelteza.bba.view.chat.bean.MessageEvent;
import com.pelteza.bba.view.chat.bean.PreferBean;
import com.pelteza.bba.view.chat.utils.DropDownListView;
import com.pelteza.bba.view.chat.utils.FuncLayout;
import com.pelteza.bba.view.chat.utils.HandleResponseCode;
import com.pelteza.bba.view.chat.utils.TipItem;
import com.pelteza.bba.view.chat.utils.TipView;
import com.pelteza.bba.view.chat.utils.XhsEmoticonsKeyBoard;
import com.pelteza.bba.view.chatDetail.ChatUserActivity;
import com.pelteza.bba.view.chatlocation.ChatLocationActivity;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.preview.PreviewActivity;
import com.pelteza.bba.view.preview.PreviewShowActivity;
import com.pelteza.bba.widget.ChatView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天详情
 */

public class ChatDetailActivity extends BaseActivity<ChatDetailPresenter> implements FuncLayout.OnFuncKeyBoardListener, ChatKeyAdapter.IOnClickNumView, ChatDetailContract.View, PreferAdapter.IOnClickGetList, TextWatcher, View.OnClickListener {
    /**
     * Message code for UIHandler. The drop-down listener posts it with a 1000 ms delay, so older
     * history is loaded after the pull gesture ends.
     */
    private static final int REFRESH_LAST_PAGE = 0x1023;
    /**
     * Request code for PreviewActivity, started from the picture-picker callback. Because
     * onActivityResult switches on the request code only for RESULT_OK, this case is reached only
     * when the preview returns RESULT_OK.
     */
    private static final int PICTURE_REQUEST_CODE  =202;
    private static final int LOCATION_REQUEST_CODE = 201;
    /**
     * Last trimmed amount text read from the balance sheet when its confirm button is pressed.
     */
    String s;
    /**
     * Single conversation with userName under the app key chosen by postType. It is set in
     * initChatData and used by most send paths and by returnBtn.
     */
    private Conversation conversation;
    /**
     * Created in JMessageChat, or lazily in JMessageSend if still missing; event handlers and send
     * paths append to it.
     */
    private ChattingListAdapter mChatAdapter;//发送的消息
    private RxPermissions rxPermissions;
    /**
     * Runs the deferred setup runnable on the main thread; onDestroy removes it, so a setup that
     * is still pending does not run after destruction.
     */
    private Handler mHandler = new Handler();
    /**
     * Handles REFRESH_LAST_PAGE. It holds the activity only through a weak reference, so a delayed
     * drop-down message does not keep the activity reachable.
     */
    private final UIHandler mUIHandler = new UIHandler(this);
    /**
     * Balance-transfer sheet built in initBottomSheet; shown by getUserMoney and dismissed after
     * the custom message login succeeds.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Coupon-transfer sheet built in initBottomSheetOne; shown by getMainTenanceList and dismissed
     * in customLogin.
     */
    private BottomSheetDialog bottomSheetDialog1;
    private RecyclerView rlv_pre;
    private PreferAdapter preferAdapter;
    private ChatKeyAdapter chatKeyAdapter;
    private ProgressBar pb_bar1,pb_bar;
    /**
     * Segments of the amount typed on the custom keypad, with numIndex selecting the segment being
     * edited. It is null until the first key press and is set back to null each time the balance
     * sheet is opened, so the next key press rebuilds it inside the catch block of iOnClickNum.
     */
    private List<String> numList;
    private int numIndex;
    /**
     * Balance reported by the presenter in getUserMoney. The confirm button accepts only amounts
     * above 0.0 and no larger than this value.
     */
    private double afterMoney = 0.0;
    private String userName,postType ,transTime;
    private EditText et_money;
    private int carOwnId;
    private TextView tv_no,tv_notice2;
    /**
     * Target user name with the length of Constent.USER_NAME cut from its end. It is parsed as an
     * int for presenter calls and used as the coupon recipient.
     */
    private String userOwnId;
    /**
     * Selected coupon id; -1 means nothing is selected. It starts at 0 and becomes -1 each time
     * getMainTenanceList opens the coupon sheet, then iOnClickGet sets the chosen id.
     */
    private int maintenanceCouponBaseId ;
    /**
     * Coupon recipient id; -1 means none. It is reset to -1 by getMainTenanceList and set from
     * userOwnId by iOnClickGet.
     */
    private int toCarOwnerUserId=-1;
    /**
     * Set when a chat image is tapped and read once by the exit shared-element callback. That
     * callback maps the returning preview's transition name back to the tapped image view.
     */
    private Bundle bundle;
    /**
     * Name of the chosen coupon, sent as transfContent in confirmMaintenance.
     */
    private String mainName ="";
    private RelativeLayout rl_money,rl_prefer;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.mChatView)
    ChatView mChatView;
    @BindView(R.id.lv_chat)
    DropDownListView lv_chat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    private Intent intent;
    private int postId;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }//注入

    @Override
    protected void initView() {
        // The bound views are also looked up directly here, so the setup code below has the
        // references it uses.
        iv_back = findViewById(R.id.iv_back);
        mChatView = findViewById(R.id.mChatView);
        lv_chat = findViewById(R.id.lv_chat);
        ekBar = findViewById(R.id.ek_bar);
        tv_user_name = findViewById(R.id.tv_user_name);

        // EventBus delivers the @Subscribe methods, such as onGetMessage for String events. The
        // isRegistered check matters because EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registers this activity with JMessage so its onEvent and onEventMainThread methods
        // receive IM events; onDestroy unregisters both receivers.
        JMessageClient.registerEventReceiver(this);

        StatusBarUtil.darkMode(this);

        rxPermissions =  new RxPermissions(this);
        // Id of the logged-in user from preferences, default 0. Every re-login below builds the IM
        // user name as this id followed by Constent.USER_NAME.
        carOwnId = (int)SharedPreferencesHelper.getInstance().getData("carOwnId",0);
        intent =  getIntent();
        userName = intent.getStringExtra(Constent.TARGET_ID);
        postType = intent.getStringExtra("postType");
        ekBar.setPostType(postType);
        // The display name falls back to the placeholder nickname both for a missing or empty
        // extra and for the literal text "null".
        publishName = (StringUtils.isEmpty(intent.getStringExtra(Constent.CHAT_USER_NAME))
                || "null".equals(intent.getStringExtra(Constent.CHAT_USER_NAME))
                ?"暂无昵称":intent.getStringExtra(Constent.CHAT_USER_NAME));
        // Drops as many trailing characters as Constent.USER_NAME has. For example, a target name
        // made of id 42 followed by that suffix gives "42". The result is later passed to
        // Integer.parseInt, so the target name has to follow this id-plus-suffix form.
        userOwnId = userName.substring(0,userName.length()- Constent.USER_NAME.length());

        Log.e("SSSS","自己的id:"+carOwnId+"   "+userName+" "+publishName+"  "+postType);

        tv_user_name.setText(publishName);
        mChatView.initView();
        // The rest of the setup continues in runnable, which runs on the main looper after
        // initView returns.
        mHandler.post(runnable);

        // Shared-element mapping is installed only from API 22, the same bound the image click
        // handler uses before it starts a scene transition.
        if (Build.VERSION.SDK_INT >= 22){
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // bundle is non-null only after an image tap, so other exits keep the default
                    // mapping.
                    if (bundle != null){

                        int index = bundle.getInt("index");
                        int position = bundle.getInt("position");
                        int type = bundle.getInt("type");
                        List<String> imgList = (List<String>)bundle.getSerializable("imgList");

                        // Clearing both collections replaces the default mapping with the single
                        // image from the tapped row.
                        sharedElements.clear();
                        names.clear();

                        // The row may have scrolled away by now. In that case getViewByPosition
                        // returns a new detached view, and a row without iv_image leaves imageView
                        // null.
                        View currentView = getViewByPosition(position,lv_chat);
                        //找到被点击的那个 item 中的 imageview 即为我们需要的过度控件
                        ImageView imageView=null;
                        if (currentView != null) {
                            imageView = currentView.findViewById(R.id.iv_image);
                        }
                        // The image URL is the key because the preview was started with that URL
                        // as its transition name.
                        sharedElements.put(imgList.get(index), imageView);
                        // Clearing bundle limits the remapping to one return per image tap.
                        bundle = null;
                    }


                }
            });
        }
        //请求权限
        requestChatPremission();
    }


    /**
     * Deferred setup. It wires the keyboard bar first, then loads the conversation and adapter,
     * then builds the balance and coupon sheets. Finally it registers the relation with the chat
     * partner through the presenter, using the parsed userOwnId and postType.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            initEmoticonsKeyBoardBar();
            initChatData();
            initBottomSheet();
            initBottomSheetOne();
            // Touching the message list collapses the emoticon or function panel. Returning false
            // leaves scrolling and item clicks to the list.
            lv_chat.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (ekBar != null){
                        ekBar.reset();
                    }
                    return false;
                }
            });
            if (mPresenter != null){
                mPresenter.saveUserRelevance(Integer.parseInt(userOwnId),postType);
            }
        }
    };
    /*
    保养券转让的dialog
     */
    private void initBottomSheetOne() {

        // The coupon sheet is laid out once here and reused; getMainTenanceList fills its list and
        // shows it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View view = View.inflate(this, R.layout.chat_prefer_dialog, null);
        tv_notice2 = view.findViewById(R.id.tv_notice2);
        tv_no = view.findViewById(R.id.tv_no);
        rlv_pre = view.findViewById(R.id.rlv_pre);
        // The confirm button in the coupon layout also has the id rl_money. Each sheet inflates
        // its own view, so this lookup does not return the balance sheet's button.
        rl_prefer = view.findViewById(R.id.rl_money);
        pb_bar1 = view.findViewById(R.id.pb_bar);

        bottomSheetDialog1 = new BottomSheetDialog(this);
        bottomSheetDialog1.setContentView(view);
        //去除默认背景色 解决顶部圆角不能生效问题
        bottomSheetDialog1.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height is the screen height minus 110 dp, so the sheet opens nearly fully expanded.
        // For example, on a 2000 px screen where dipToPx(110) gives 330 px, the peek is 1670 px.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(this) - ScreenUtils.dipToPx(110, this));

        rlv_pre.setLayoutManager(new LinearLayoutManager(this));

        // Default confirm listener. iOnClickGet replaces it once a coupon is chosen, and
        // getMainTenanceList removes it when the list is empty.
        rl_prefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids must differ from -1, the marker getMainTenanceList sets when the sheet
                // opens.
                if (maintenanceCouponBaseId != -1 && toCarOwnerUserId != -1){

                    // The spinner stays visible until confirmMaintenance hides it after the
                    // presenter confirms the transfer.
                    pb_bar1.setVisibility(View.VISIBLE);
                    if (mPresenter != null){
                        mPresenter.confirmGiveMaintenance(maintenanceCouponBaseId,toCarOwnerUserId);
                    }

                }else {
                    ToastUtils.showMessage("请选择要转让的保养劵~");
                }

            }
        });
    }

    /**
     * Returns the static publishName, so the value comes from the most recently initialised chat
     * screen.
     */
    public String getPublishName() {
        return publishName;
    }

    /*
    余额转让的dialog
     */
    private void initBottomSheet() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The balance sheet is built once and reused; getUserMoney unlocks the input and shows it.
        View view = View.inflate(this, R.layout.chat_balance_dialog, null);

        et_money = view.findViewById(R.id.et_money);
        rl_money = view.findViewById(R.id.rl_money);
        pb_bar = view.findViewById(R.id.pb_bar);

        // Focus is forced onto et_money so the cursor shows there. The system keyboard is
        // suppressed below, so input comes only from the ChatKeyAdapter grid.
        et_money.setFocusableInTouchMode(true);
        et_money.setFocusable(true);
        et_money.requestFocus();
        rl_money.setEnabled(true);
        et_money.addTextChangedListener(this);
        // On API 10 and lower, input is turned off with TYPE_NULL. Above that,
        // setShowSoftInputOnFocus(false) is called through reflection, so the field keeps its
        // cursor without opening the soft keyboard; a reflection failure is only printed.
        if (Build.VERSION.SDK_INT <= 10) {
            et_money.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_money, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Confirm button: checks the typed amount against the stored balance before asking the
        // presenter to record the transfer.
        rl_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                s = et_money.getText().toString().trim();
                // An empty field shows the toast saying the transfer amount cannot be empty.
                if (s != null && !"".equals(s)){
                    // A trailing dot, such as "12.", is rejected before parsing; the check
                    // compares the first dot's position with the last index.
                    if (s.indexOf(".") == s.length()-1){
                        ToastUtils.showMessage("小数点后不能为空~");
                        return;
                    }
                    // Accepts 0 < amount <= afterMoney. For example, with afterMoney 50.0, "50"
                    // passes, while "50.01" and "0" show the refusal toast.
                    if (Double.parseDouble(s) <= afterMoney && Double.parseDouble(s) > 0.0){
                        // The field and button are locked while the request runs. getUserMoney
                        // unlocks them the next time the sheet opens.
                        pb_bar.setVisibility(View.VISIBLE);
                        et_money.setFocusable(false);
                        et_money.setFocusableInTouchMode(false);
                        rl_money.setEnabled(false);
                        if (mPresenter != null){
                            // The presenter receives the partner id and the amount parsed as an
                            // int. Its reply comes back through saveUserMoneyOut, which sends the
                            // transfer message.
                            mPresenter.saveUserMoneyOut(Integer.parseInt(userOwnId),Integer.parseInt(s));
                        }
                    }else {
                        ToastUtils.showMessage("超出余额或者转让余额为0，不能进行转让~");
                    }

                }else {
                    ToastUtils.showMessage("余额转让不能为空~");
                }
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        //去除默认背景色 解决顶部圆角不能生效问题
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(this) - ScreenUtils.dipToPx(110, this));
        RecyclerView rlv_money = view.findViewById(R.id.rlv_key);

        // Three-column grid for the custom numeric keypad.
        rlv_money.setLayoutManager(new GridLayoutManager(this, 3));
        List<String> keyList = new ArrayList<>();
        // Builds 11 keys, three per row. Indices 0 to 8 become "1" to "9", index 9 a blank key and
        // index 10 "0", so the last row reads blank, 0.
        for (int i = 0; i < 11; i++) {
            if (i == 9) {
                keyList.add(" ");
            } else if (i == 10) {
                keyList.add("0");
            } else {
                keyList.add("" + (i + 1));
            }
        }
        chatKeyAdapter = new ChatKeyAdapter(keyList, this);
        rlv_money.setAdapter(chatKeyAdapter);
        // Key presses come back to iOnClickNum below.
        chatKeyAdapter.setiOnClickNumView(this);

    }

    /*
    键盘事件监听
     */
    @Override
    public void iOnClickNum(String type, String value) {

        // Applies a keypad press of type num, delete or point to et_money and numList. Any
        // exception, such as the null list left when the sheet opens, lands in that branch's catch
        // block, which restarts from a fresh one-entry list. For example, a first press of 5 with
        // numList null makes get throw, and the catch sets numList to ["5"] and the text to "5".
        String et = et_money.getText().toString();
        if (type.equals("num")) {
            try {
                String nowNum = numList.get(numIndex);
                // A field holding just "0" is replaced by the digit rather than extended.
                if (et.equals("0")) {
                    et_money.setText(value);
                    et_money.setSelection(et_money.getText().toString().length());
                    et_money.requestFocus();
                } else {
                    // A segment of "0.00" is also replaced by the digit.
                    if (nowNum.equals("0.00")) {
                        numList.set(numIndex, value);
                        et_money.setText(value);
                        et_money.setSelection(et_money.getText().toString().length());
                        et_money.requestFocus();
                    } else {
                        // Digits are taken while the segment has no dot or at most one digit after
                        // it, so input stops at two decimals. For example, "12.3" (dot at 2,
                        // length 4) accepts a digit and becomes "12.34"; "12.34" (dot at 2, below
                        // 3) ignores further digits.
                        if (nowNum.lastIndexOf(".") == -1 || nowNum.lastIndexOf(".") >= nowNum.length() - 2) {

                            // The whole field is capped at 18 characters.
                            if (et.length() >= 18) {
                                return;
                            }
                            // endIndex is the segment length when there is no dot, or the dot
                            // position plus one when there is a dot. Further digits are ignored
                            // when it reaches 8, so for example "12345678" takes no ninth digit.
                            int endIndex = nowNum.length();
                            if (nowNum.lastIndexOf(".") != -1) {//有小数点
                                endIndex = nowNum.lastIndexOf(".") + 1;
                            }

                            if(endIndex==8){
                                return;
                            }

                            nowNum = nowNum + value;
                            numList.set(numIndex, nowNum);
                            et_money.setText(et + value);
                            et_money.setSelection(et_money.getText().toString().length());
                            et_money.requestFocus();
                        }
                    }
                }
            } catch (Exception e) {
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add(value);
                et_money.setText(value);
                et_money.setSelection(et_money.getText().toString().length());
                et_money.requestFocus();
            }
        }
        // When the field ends with "+", the current segment is emptied and numIndex steps back to
        // the previous segment before the "+" is removed.
        if (type.equals("delete")) {
            try {
                if (et.lastIndexOf("+") == et.length() - 1) {
                    numList.set(numIndex, "");
                    numIndex--;
                    et_money.setText(et.substring(0, et.length() - 1));
                    et_money.setSelection(et_money.getText().toString().length());
                    et_money.requestFocus();

                } else {
                    // Otherwise the current segment loses its last character.
                    String nowNum = numList.get(numIndex);

                    if (!nowNum.equals("")) {
                        numList.set(numIndex, nowNum.substring(0, nowNum.length() - 1));
                    }
                    // A field of "0" or of one character is cleared completely, and the segment
                    // becomes empty.
                    if (et.equals("0") || et.length() == 1) {
                        et_money.setText("");
                        numList.set(numIndex, "");
                        et_money.setSelection(et_money.getText().toString().length());
                        et_money.requestFocus();
                    } else {
                        et_money.setText(et.substring(0, et.length() - 1));
                        et_money.setSelection(et_money.getText().toString().length());
                        et_money.requestFocus();
                    }
                }
            } catch (Exception e) {
                // A failure while deleting resets to a single segment "0" with an empty field.
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add("0");
                et_money.setText("");
                et_money.setSelection(et_money.getText().toString().length());
                et_money.requestFocus();
            }
        }

        if (type.equals("point")) {
            try {
                String nowNum = numList.get(numIndex);

                // A dot is added only to a segment of at most five characters that has no dot yet.
                // Right after a "+", the code inserts "0." instead of ".", so that segment starts
                // with 0.
                if (nowNum.length() <= 5 && nowNum.lastIndexOf(".") == -1) {
                    if (et.lastIndexOf("+") == et.length() - 1) {
                        numList.set(numIndex, nowNum + "0" + value);
                        et_money.setText(et + "0" + value);
                        et_money.setSelection(et_money.getText().toString().length());
                        et_money.requestFocus();
                    } else {
                        numList.set(numIndex, nowNum + value);
                        et_money.setText(et + value);
                        et_money.setSelection(et_money.getText().toString().length());
                        et_money.requestFocus();
                    }
                }
            } catch (Exception e) {
                // Pressing the dot with no keypad state yet starts the field at "0.".
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add("0" + ".");
                et_money.setText("0" + ".");
                et_money.setSelection(et_money.getText().toString().length());
                et_money.requestFocus();
            }
        }
    }

    /*
    聊天关键字
     */
    private String setConversationKey(String postType) {
        // Chats about posts of type MECHANIC use the mechanic app key; every other postType, null
        // included, uses the default key. Conversation lookup, message creation and event
        // filtering all call this, so they agree only while postType stays the same.
        if ("MECHANIC".equals(postType)){
            return Constent.MECHANIC_JPUSH_APPKEY;
        }else {
            return Constent.JPUSH_APPKEY;
        }
    }

    /**
     * 初始化聊天数据
     */
    private void initChatData() {
        // Looks up the stored conversation and creates one if there is none.
        conversation = JMessageClient.getSingleConversation(userName,setConversationKey(postType));
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(userName,setConversationKey(postType));
        }

        // If both calls give null, the code logs in and, when the login succeeds, runs
        // initChatData again from the callback.
        if (conversation == null) {
            JMessageLogin(carOwnId+Constent.USER_NAME,Constent.USER_PASSWARD);
        } else {

            // JMessageChat builds and attaches the adapter that the sends below append to.
            JMessageChat();

        }

        // A shared image path from the launch intent is decoded and sent once as an image message.
        // A callback code of 0 means the image content was built.
        if ("share".equals(getIntent().getStringExtra("type"))) {
            //分享的图片

            Log.e("chatPath",""+getIntent().getStringExtra("path"));
            String imgPath = getIntent().getStringExtra("path");
            if (!StringUtils.isEmpty(imgPath)) {
                ImageContent.createImageContentAsync(BitmapFactory.decodeFile(imgPath), new ImageContent.CreateImageContentCallback() {
                    @Override
                    public void gotResult(int i, String s, ImageContent imageContent) {
                        if (i == 0) {
                            Message message = conversation.createSendMessage(imageContent);
                            handleSendMsg(message);
                        }
                    }
                });
            }
        }

        // A group invitation, passed as a Serializable map extra, is sent as a custom message.
        if ("groupInvatePost".equals(getIntent().getStringExtra("type"))) {
            Map<String,String> valuesMap = (Map<String,String>)getIntent().getSerializableExtra("message");
            sendCustMessage(valuesMap);
        }

    }

    /*
    登录成功后重新初始化聊天数据，失败则提示
     */
    private void JMessageLogin(final String userName, final String userPassword) {
        // A failed login shows a message and is not retried here.
        JMessageClient.login(userName, userPassword, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0){
                    initChatData();
                }else {
                    ToastUtils.showMessage("登录失败，请稍后重试~");
                }
            }
        });
    }

    /*
    登录后发送文字消息
     */
    private void JMessageSendLogin(final String userName, final String userPassword, final String textContent) {

        // Logs in and then retries JMessageSend with the same text. If the login fails, it falls
        // back to JMessageLogin, which reloads the chat but does not resend the text.
        JMessageClient.login(userName, userPassword, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.e("sendLogin",responseCode+"   "+responseMessage);
                if (responseCode == 0){
                    JMessageSend(textContent);
                }else {

                    JMessageLogin(userName,userPassword);
                }
            }
        });
    }

    /**
     * 消息发送
     */
    public void JMessageSend(final String text) {
        TextContent textContent = new TextContent(text);
        // Text message to userName under the app key for postType. A null result leads to a login
        // followed by a resend through JMessageSendLogin.
        Message m = JMessageClient.createSingleTextMessage(userName, setConversationKey(postType), text);

        Log.e("JMessageSend",(m == null?"true":"false  ")+carOwnId+Constent.USER_NAME+(m == null?"":" --"));

        if (m == null) {
            JMessageSendLogin(carOwnId+Constent.USER_NAME, Constent.USER_PASSWARD,text);
        } else {
            Log.e("JMessageSend--",(mChatAdapter == null?"true":"false  "));
            if (mChatAdapter != null) {

                // Sends with a read receipt requested, appends the message through
                // addMsgFromReceiptToList and then clears the input box.
                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(m,options);

                mChatAdapter.addMsgFromReceiptToList(m);//加入到了发送列表

                ekBar.getEtChat().setText("");
            } else {
                // When there is no adapter yet, one is built and attached first, and then the
                // message is sent the same way.
                mChatAdapter = new ChattingListAdapter(this, conversation, longClickListener,lv_chat,publishName);
                mChatView.setChatListAdapter(mChatAdapter);
                mChatAdapter.notifyDataSetChanged();

                MessageSendingOptions options = new MessageSendingOptions();
                options.setNeedReadReceipt(true);
                JMessageClient.sendMessage(m,options);


                mChatAdapter.addMsgFromReceiptToList(m);
                ekBar.getEtChat().setText("");
            }
        }
    }
    /**
     * 用户登录成功后 聊天数据初始化
     */
    private void JMessageChat() {
        // Builds the adapter for the loaded conversation and wires its callbacks: pull-down
        // paging, post-detail links and image previews.
        mChatAdapter = new ChattingListAdapter(this, conversation, longClickListener,lv_chat,publishName);
        mChatView.setChatListAdapter(mChatAdapter);
        mChatView.getListView().setOnDropDownListener(new DropDownListView.OnDropDownListener() {
            @Override
            public void onDropDown() {
                // The reload is delayed 1000 ms and handled by UIHandler, which loads the previous
                // page and restores the scroll position.
                mUIHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE, 1000);
            }
        });

        // The list opens at the latest message.
        mChatView.setToBottom();

        mChatView.setConversation(conversation);
        // Tapping a shared post in the chat opens its detail screen with the post id and "chat" as
        // the source.
        mChatAdapter.setiOntemClickPostDetail(new ChattingListAdapter.iOntemClickPostDetail() {
            @Override
            public void chcekPostDetail(int postId) {
                //去查看详情页
                Log.e("circlePostBaseId",postId+"  ");
                Intent intent = new Intent(ChatDetailActivity.this, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId",postId);
                intent.putExtra("from","chat");
                startActivity(intent);
            }
        });
        // Image tap. The bundle saved here is read by the exit shared-element callback when the
        // preview returns. The preview gets the URL list and index with type 5.
        mChatAdapter.setiOnClickChatImage(new ChattingListAdapter.IOnClickChatImage() {
            @Override
            public void iOnClickImage(int index, List<String> imgList, int position) {

                Log.e("iOnClickImage",index+" -"+position);
                bundle = new Bundle();
                bundle.putInt("index", index);
                bundle.putInt("position",position);
                bundle.putSerializable("imgList",(Serializable) imgList);

                View currentView = getViewByPosition(position,lv_chat);
                //找到被点击的那个 item 中的 imageview 即为我们需要的过度控件
                ImageView imageView=null;
                if (currentView != null) {
                    imageView = currentView.findViewById(R.id.iv_image);
                }
                Intent intent = new Intent(ChatDetailActivity.this, PreviewShowActivity.class);
                intent.putExtra("index", index);
                intent.putExtra("imgList",(Serializable) imgList);
                intent.putExtra("type",5);
                // The transition name is the tapped URL, or empty when the index lies outside the
                // list.
                String url ="";
                if (index < imgList.size()){
                    url =imgList.get(index);
                }
                // Scene transitions are used only from API 22, where the exit callback in initView
                // is also installed.
                if (Build.VERSION.SDK_INT >= 22) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            ChatDetailActivity.this, imageView, url);
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Returns the row view for an adapter position. A visible row is taken from the list's
     * children by its offset from the first visible position. For example, first visible 10 with 5
     * children covers 10 to 14, so position 12 is child 2. Outside that range the adapter builds a
     * new, unattached view instead.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Calls requestLayout and then posts the selection, so it runs after the requested layout
     * instead of against stale row positions.
     */
    private void scrollToBottom() {
        lv_chat.requestLayout();
        lv_chat.post(new Runnable() {
            @Override
            public void run() {
                lv_chat.setSelection(lv_chat.getBottom());
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnBtn();
    }

    /**
     * 返回/退出聊天
     */
    private void returnBtn() {

        // Marks the conversation read, stops any voice playback and leaves the SDK conversation
        // before the screen closes.
        conversation.resetUnreadCount();
        if (mChatAdapter != null) {
            mChatAdapter.stopMediaPlayer();
        }
        JMessageClient.exitConversation();

        //删除为空的会话，方便下次创建
        if (conversation.getAllMessage()==null ||conversation.getAllMessage().size() == 0) {
            JMessageClient.deleteSingleConversation(userName);
        }

        // finish is called first, and super.onBackPressed then runs the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the setup runnable in case it has not run yet.
        mHandler.removeCallbacks(runnable);
        // Posts a MessageEvent carrying the position extra from the launch intent, or 0 when it is
        // absent.
        EventBus.getDefault().post(new MessageEvent(intent.getIntExtra("position",0)));

        JMessageClient.unRegisterEventReceiver(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化底部键盘
     */
    private void initEmoticonsKeyBoardBar() {
        // Wires the input box, the emoticon and function panel callbacks, the voice/text toggle
        // and the send button.
        initListView();
        // Tapping the input box or changing its focus scrolls to the latest message.
        ekBar.getEtChat().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToBottom();
            }
        });
        ekBar.getEtChat().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                scrollToBottom();
            }
        });

        // Keyboard send action. Empty input is ignored; otherwise the text is sent through
        // JMessageSend and also as a transparent command with the same text, whose result is not
        // handled.
        ekBar.setiOnEditAction(new XhsEmoticonsKeyBoard.IOnEditAction() {
            @Override
            public void iOnEditActionChat(String inputText) {
                if (StringUtils.isEmpty(inputText)){
                    return;
                }
                JMessageSend(inputText);
                scrollToBottom();
                JMessageClient.sendSingleTransCommand(userName, null, inputText, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {

                    }
                });
            }
        });
        // Touching the list moves focus to it and hides the keyboard. Returning false keeps normal
        // scrolling and clicks.
        mChatView.getChatListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mChatView.getChatListView().setFocusable(true);
                mChatView.getChatListView().setFocusableInTouchMode(true);
                mChatView.getChatListView().requestFocus();
                CommonUtils.hideKeyboard(ChatDetailActivity.this);
                return false;
            }
        });
        ekBar.setiOnClickKeyBoardView(new XhsEmoticonsKeyBoard.IOnClickKeyBoardView() {
            @Override
            public void iOnClickOver() {
                // Balance button: the sheet is reset to an empty field, numList null and no
                // spinner. The presenter's reply in getUserMoney then opens it.
                et_money.setText("");
                numList = null;
                pb_bar.setVisibility(View.GONE);
                if (mPresenter != null){
                    mPresenter.getUserMoney();
                }
            }

            @Override
            public void iOnClickPrefer() {
                // Coupon button: the spinner is hidden, and the presenter's reply in
                // getMainTenanceList opens the coupon sheet.
                pb_bar1.setVisibility(View.GONE);
                if (mPresenter != null){
                    mPresenter.getMainTenanceList();
                }
            }
        });
        ekBar.setiOnClickSelectPicListener(new XhsEmoticonsKeyBoard.iOnClickSelectPicListener() {
            @Override
            public void iOnClickSelectPic(List<Photobean> photobeans, List<PictureAndVideoBean> all) {
                // The chosen items go to PreviewActivity, whose result is handled under
                // PICTURE_REQUEST_CODE.
                Intent intent = new Intent(ChatDetailActivity.this, PreviewActivity.class);
                intent.putExtra("select", (Serializable)photobeans);
                intent.putExtra("all", (Serializable)all);
                startActivityForResult(intent,PICTURE_REQUEST_CODE);
            }
            @RequiresApi(api = Build.VERSION_CODES.FROYO)
            @Override
            public void iOnClickSelectPic(List<Photobean> photobeans) {
                // Paths containing "mp4" go out as video messages with a MINI_KIND thumbnail.
                // Other paths go through sendPhoto, which logs in again for each image.
                for (int i = 0; i < photobeans.size(); i++) {
                    Log.e("pathPic",photobeans.get(i).getPath());
                    if (photobeans.get(i).getPath().contains("mp4")) {

                        Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(photobeans.get(i).getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                        File file = new File(photobeans.get(i).getPath());
                        sendCustomVideo(file, videoThumbnail);
                    } else {
                        sendPhoto(photobeans.get(i).getPath());
                    }
                }
            }

            @Override
            public void iOnClickSendLocation() {

                // The chosen place comes back under request code 305 in onActivityResult.
                Intent intent = new Intent(ChatDetailActivity.this, ChatLocationActivity.class);
                startActivityForResult(intent,305);

            }


            @Override
            public void iOnClickTakePhoto() {
                // Storage, camera and audio permissions are requested together. The camera screen
                // opens only when the emitted value is true; otherwise a toast asks for the
                // permission.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                // The mechanic_photo folder on external storage is created if it
                                // is missing.
                                File file = new File(Environment.getExternalStorageDirectory()+"/mechanic_photo");
                                if (!file.exists()){
                                    file.mkdirs();
                                }
                                Intent intent = new Intent(ChatDetailActivity.this, CameraJCNewActivity.class);
                                String name =  System.currentTimeMillis()+".jpg";
                                // The photo path is the folder plus "/work_photo", the current
                                // time in milliseconds and ".jpg". The camera returns the final
                                // path under request code 304.
                                intent.putExtra("file",Environment.getExternalStorageDirectory()+"/mechanic_photo"+"/work_photo"+name);
                                Log.e("requestCode","304"+"   ");
                                startActivityForResult(intent, 304);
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

            @Override
            public void iOnClickTakeGally() {
                // The gallery picker opens only after the storage permission check in
                // autoObtainStoragePermission.
                autoObtainStoragePermission();
            }

            @Override
            public void iOClickRecord(File file, int length) {
                Log.e("record","record");
                // A finished recording arrives with its file and length and is sent as a voice
                // message.
                sendCutomRecord(file,length);
            }

            @Override
            public void iOnClickReward() {
                ToastUtils.showMessage("该功能暂未开放");
            }

        });
        ekBar.getVoiceOrText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the record icon toggles between voice and text input.
                if (view.getId() == R.id.iv_record){
                    ekBar.setVideoText();
                }
            }
        });
        // Send button path. It scrolls first, then stops on empty text or a missing conversation.
        // Otherwise it builds the message from conversation directly, sends it without a receipt
        // option and appends it with addMsgToList.
        ekBar.getBtnSend().setOnClickListener(v -> {
            String msg = ekBar.getEtChat().getText().toString();
            TextContent textContent = new TextContent(msg);
            scrollToBottom();
            if (msg.equals("")) {
                return;
            }
            if (conversation == null) {
                return;
            }
            Message message = conversation.createSendMessage(textContent);
            JMessageClient.sendMessage(message);
            mChatAdapter.addMsgToList(message);
            ekBar.getEtChat().setText("");
        });
    }

    //初始化点击消息列表的一些属性
    private void initListView() {
        // Attaches the current mChatAdapter and collapses the keyboard panel once the user starts
        // a touch scroll.
        lv_chat.setAdapter(mChatAdapter);
        lv_chat.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:

                        ekBar.reset();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    //长按消息字段事件监听
    private ChattingListAdapter.ContentLongClickListener longClickListener = new ChattingListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(final int position, final View view) {
        int i = position;
            // Long-press menu for a message row, chosen by content type and direction. TipView
            // reports the tapped item's index as id, so each branch reads ids in the order its
            // items were added.
            final Message msg = mChatAdapter.getMessage(i);
            if (msg == null) {
                return;
            }
            // Received text offers copy and delete; sent text offers copy, retract and delete.
            if (msg.getContentType() == ContentType.text) {
                if (msg.getDirect() == MessageDirect.receive) {
                    //接收方长按消息事件
                    int[] location = new int[2];
                    // The tip is placed at the view's horizontal centre and at its bottom edge.
                    view.getLocationOnScreen(location);
                    int y = location[1];
                    int x = location[0];

                    // The menu anchor is the row's horizontal centre at its bottom edge, in screen
                    // coordinates.
                    new TipView.Builder(
                            ChatDetailActivity.this,
                            mChatView,
                            x + view.getWidth() / 2,
                            y + view.getHeight()
                    )
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override

                                public void onItemClick(String item, int id) {
                                    // id 0 copies. On API levels above HONEYCOMB the text is put
                                    // on the clipboard as plain text, and the toast confirms the
                                    // copy.
                                    if (id == 0) {
                                        // Textview 复制
                                        if (msg.getContentType() == ContentType.text) {
                                            String charSequence = ((TextContent) msg.getContent()).getText();
                                            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                                ClipData clip = ClipData.newPlainText("Simple text", charSequence);
                                                clipboard.setPrimaryClip(clip);
                                            } else {
                                                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (clipboard.hasText()) {
                                                    clipboard.getText();
                                                }
                                            }
                                            ToastUtils.showMessage("已复制");
                                        } else {
                                            ToastUtils.showMessage("只支持复制文字");
                                        }
                                    } else if (id == 1) {
                                        // 删除
                                        conversation.deleteMessage(msg.getId());
                                        // Deleting removes the message from local storage first
                                        // and then from the adapter list, so the two stay in step.
                                        mChatAdapter.removeMessage(msg);


                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                } else {
                    //发送方长按消息事件
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int y = location[1];
                    int x = location[0];
                    Log.e("SSSS", "图片长按");
                    // Sent text: the items copy, retract and delete map to ids 0, 1 and 2, and any
                    // id other than 0 or 1 deletes.
                    new TipView.Builder(
                            ChatDetailActivity.this,
                            mChatView,
                            x + view.getWidth() / 2,
                            y + view.getHeight()
                    )
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int id) {
                                    if (id == 0) {
                                        // 复制
                                        if (msg.getContentType() == ContentType.text) {
                                            String charSequence = ((TextContent) msg.getContent()).getText();
                                            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                                                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                                        getSystemService(Context.CLIPBOARD_SERVICE);
                                                ClipData clip = ClipData.newPlainText("Simple text", charSequence);
                                                clipboard.setPrimaryClip(clip);
                                            } else {
                                                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (clipboard.hasText()) {
                                                    clipboard.getText();
                                                }
                                            }
                                            ToastUtils.showMessage("已复制");
                                        } else {
                                            ToastUtils.showMessage("只支持复制文字");
                                        }
                                    } else if (id == 1) {
                                        if (conversation != null) {
                                            // Retraction result: 855001 is handled as too late to
                                            // retract, as its toast says; 0 removes the message
                                            // from the list through delMsgRetract; other codes go
                                            // to HandleResponseCode.
                                            conversation.retractMessage(msg, new BasicCallback() {
                                                @Override
                                                public void gotResult(final int responseCode, String responseMessage) {
                                                    if (responseCode == 855001) {
                                                        ToastUtils.showMessage("发送时间过长，不能撤回");
                                                    } else if (responseCode == 0) {
                                                        mChatAdapter.delMsgRetract(msg);
                                                    } else {
                                                        HandleResponseCode.onHandle(ChatDetailActivity.this, responseCode, false);
                                                    }
                                                }
                                            });
                                        } else {
                                            ToastUtils.showMessage("消息撤回失败,请重新撤回");
                                        }

                                    } else {
                                        conversation.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                }
            } else {
                // Non-text received content offers forward, which only shows a not-yet-available
                // toast, and delete.
                if (msg.getDirect() == MessageDirect.receive) {
                    //接收方长按消息事件
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int y = location[1];
                    int x = location[0];

                    // Non-text rows anchor the menu at half the row height rather than at the
                    // bottom edge.
                    new TipView.Builder(
                            ChatDetailActivity.this,
                            mChatView,
                            x + view.getWidth() / 2,
                            y + view.getHeight() / 2
                    )
                            .addItem(new TipItem("转发"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override

                                public void onItemClick(String item, int id) {
                                    if (id == 0) {
                                        ToastUtils.showMessage("该功能暂未开放");
                                    } else {
                                        // 删除
                                        conversation.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                } else {
                    //发送方长按消息事件
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int y = location[1];
                    int x = location[0];

                    // Non-text sent content offers retract as id 0 and delete for any other id.
                    new TipView.Builder(
                            ChatDetailActivity.this,
                            mChatView,
                            x + view.getWidth() / 2,
                            y + view.getHeight() / 2
                    )
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String item, int id) {
                                    if (id == 0) {
                                        // Same retraction result handling as for sent text,
                                        // without the null check on conversation.
                                        conversation.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(final int responseCode, String responseMessage) {
                                                if (responseCode == 855001) {
                                                    ToastUtils.showMessage("发送时间过长，不能撤回");
                                                } else if (responseCode == 0) {
                                                    mChatAdapter.delMsgRetract(msg);
                                                } else {
                                                    HandleResponseCode.onHandle(ChatDetailActivity.this, responseCode, false);
                                                }
                                            }
                                        });
                                    } else {
                                        conversation.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                }
            }
        }
    };

    /**
     * Back runs returnBtn. More opens ChatUserActivity with request 401; if that screen answers
     * with result code 402, onActivityResult finishes this one.
     */
    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                returnBtn();
                break;

                case R.id.iv_more:


                Intent intent = new Intent(ChatDetailActivity.this, ChatUserActivity.class);

                intent.putExtra("publishName",publishName);
                intent.putExtra("userName",userName);
                intent.putExtra("postType",postType);
                startActivityForResult(intent,401);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves the SDK conversation, which onResume enters again, and collapses the keyboard
        // panel.
        JMessageClient.exitConversation();
        ekBar.reset();
    }

    /**
     * Static, so all instances share it; each initView overwrites it with the new chat's display
     * name.
     */
    public static String publishName;
    @Override
    protected void onResume() {
        // Re-reads the target from the intent and enters its conversation under the app key for
        // postType.
        userName = getIntent().getStringExtra(Constent.TARGET_ID);

        if (userName != null && !"".equals(userName) ) {
            Log.e("onREsume", userOwnId+"  "+postType+" "+userName);

            JMessageClient.enterSingleConversation(userName,setConversationKey(postType));
            super.onResume();
        }
    }

    @Subscribe
    public void onEventMainThread(ChatRoomMessageEvent event) {
        Log.e("onEventMainThread-", event.toString() + "--");
        // Chat-room messages are appended as a batch without the user and app-key check used for
        // single-chat events.
        List<Message> msgs = event.getMessages();

        mChatAdapter.addMsgListToList(msgs);
    }

    /**
     * 监听消息撤回
     * @param event
     */
    @Subscribe
    public void onEventMainThread(MessageRetractEvent event) {
        Log.e("onEventMainThread", event.toString() + "--");
        // A retracted message is removed from the list through delMsgRetract.
        Message msg = event.getRetractedMessage();
        //收到并删除本地消息
        mChatAdapter.delMsgRetract(msg);
    }

    /**
     * 监听到了消息
     * @param event
     */
    @Subscribe
    public void onEvent(final cn.jpush.im.android.api.event.MessageEvent event) {
        Log.e("onEventMainThread__", event.toString() + "--");
        // The adapter is changed only on the UI thread, so the work is posted there.
        final Message msg = event.getMessage();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserInfo myInfo = (UserInfo) msg.getTargetInfo();
                //判断是否是本次聊天对象
                String appName = myInfo.getUserName();
                String key = myInfo.getAppKey();
                Log.e("recepet",appName+" "+userName
                        +" "+key+" "+postType+"\n"
                        +msg.getId());

                // Only messages whose target name and app key match this chat are shown.
                if (appName.equals(userName)&&key.equals(setConversationKey(postType))) {
                    Message lastMsg = mChatAdapter.getLastMsg();


                    Log.e("recepet--",(lastMsg != null ? lastMsg.getId() + "" : "")+" ");
                    // A message with the same id as the adapter's last one only refreshes the
                    // list; any other message is appended.
                    if (lastMsg != null && msg.getId() == lastMsg.getId()) {
                        //只需要更新最后一条数据就行
                        mChatAdapter.notifyDataSetChanged();
                    } else {
                        mChatAdapter.addMsgToList(msg);
                    }

                }
            }
        });
    }

    /**
     * Static with a weak reference, so a queued delayed message does not keep the activity
     * reachable; the message is dropped if the activity is already gone.
     */
    private static class UIHandler extends Handler {

        private final WeakReference<ChatDetailActivity> mActivity;

        public UIHandler(ChatDetailActivity activity) {
            mActivity = new WeakReference<ChatDetailActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            ChatDetailActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case REFRESH_LAST_PAGE:
                        // Loads the previous page into the adapter and ends the drop-down
                        // animation.
                        activity.mChatAdapter.dropDownToRefresh();
                        if (activity.mChatView != null && activity.mChatView.getListView()!= null) {
                            activity.mChatView.getListView().onDropDownComplete();
                            // When an earlier page exists, the old first row is selected at the
                            // adapter's offset so the user keeps their place, placed below the
                            // header on API 21 and above. The start position is then recorded.
                            // With no earlier page, the list jumps to the top.
                            if (activity.mChatAdapter.isHasLastPage()) {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    activity.mChatView.getListView().setSelectionFromTop(
                                            activity.mChatAdapter.getOffset(),activity.mChatView.getListView().getHeaderHeight());
                                } else {
                                    activity.mChatView.getListView().setSelection(activity.mChatAdapter.getOffset());
                                }
                                activity.mChatAdapter.refreshStartPosition();
                            } else {
                                activity.mChatView.getListView().setSelection(0);
                            }
                            // The list is told the new offset for its next drop-down.
                            activity.mChatView.getListView().setOffset(
                                    activity.mChatAdapter.getOffset());
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any touch not consumed by a child collapses the keyboard panel; returning false leaves
        // the event unhandled.
        ekBar.reset();

        return false;
    }

    /**
     * 离线消息刷新
     * @param event
     */
    @Subscribe
    public void onEvent(ConversationRefreshEvent event) {
        // For this chat the refresh only logs the message count; the list is not changed here.
        Conversation conv = event.getConversation();

        UserInfo myInfo = (UserInfo) conv.getTargetInfo();
        //判断是否是本次聊天对象
        String appName = myInfo.getUserName();
        String key = myInfo.getAppKey();
        if (appName.equals(userName) && key.equals(setConversationKey(postType))) {

            Log.e("reson",conv.getAllMessage().size()+"--");
        }
    }

    /**
     * 接收离线消息
     * @param event
     */
    @Subscribe
    public void onEvent(OfflineMessageEvent event) {
        Conversation conv = event.getConversation();
        UserInfo myInfo = (UserInfo) conv.getTargetInfo();
        //判断是否是本次聊天对象
        String appName = myInfo.getUserName();
        String key = myInfo.getAppKey();
        // Offline messages for this chat are appended as one batch after scrolling to the bottom;
        // an empty or null list changes nothing.
        if (appName.equals(userName) && key.equals(setConversationKey(postType))) {
            List<Message> newMessageList = event.getOfflineMessageList(); //获取此次离线期间用户收到的新消息列表
            if (newMessageList != null && newMessageList.size() > 0) {
                mChatView.setToBottom();
                mChatAdapter.addMsgListToList(newMessageList);
            }
        }
    }
    //消息回执状态变化
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        //接收阅读状态批量变化事件
        for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta: event.getMessageReceiptMetas()) {
            // There is no @Subscribe here, so EventBus does not call this method; it is reached
            // through the JMessage receiver registered in initView. Each meta carries a server
            // message id and how many recipients have not yet sent a receipt, and the adapter
            // shows that count on the message.
            long server = meta.getServerMsgId();
            int unread = meta.getUnReceiptCnt();
            //refresh ui
            if (mChatAdapter != null){
                mChatAdapter.setUpdateReceiptCount(server,unread);
            }
        }
    }

    @Override
    public void getUserMoney(Double money) {

        // Stores the balance that the confirm check compares against, then unlocks the field and
        // button and shows the sheet.
        afterMoney = money;

        if (bottomSheetDialog != null) {
            et_money.setFocusable(true);
            et_money.setFocusableInTouchMode(true);
            rl_money.setEnabled(true);
            bottomSheetDialog.show();
        }
        SpannableString hint;

        // The hint is drawn at 9 dp through an absolute size span, smaller than the 24 sp used on
        // an empty field. A zero balance gets its own hint; otherwise the hint shows the maximum
        // transferable amount.
        if (money == 0){
            hint = new SpannableString("当前余额为0~");
            hint.setSpan(new AbsoluteSizeSpan(ScreenUtils.dipToPx(9,this), true), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_money.setHint(new SpannedString(hint));
        }else {
            hint = new SpannableString("最多可转￥" +money);
            hint.setSpan(new AbsoluteSizeSpan(ScreenUtils.dipToPx(9,this), true), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_money.setHint(new SpannedString(hint));
        }

        et_money.setHint(new SpannedString(hint));

        // Places the cursor at the start of the empty field.
        et_money.setSelection(0);

    }



    @Override
    public void saveUserMoneyOut(int userMoneyRecordId,String transfMony) {

       // Presenter callback after a balance transfer is saved. It describes the transfer as a
       // custom message (type 1, chat message, popup) with the amount and the saved record id.
       Map<String,String> valuesMap = new HashMap<>();

        //transfType 1余额 2保养券转让
        //receiveType 1聊天消息 2群消息
        //messageType 1消息框弹出 2聊天对话
        //transfMony 转让金额

        valuesMap.put("transfType","1");
        valuesMap.put("receiveType","1");
        valuesMap.put("messageType","1");
        valuesMap.put("transfMoney",transfMony);
        valuesMap.put("userMoneyRecordId",userMoneyRecordId+"");

        // Sending needs a fresh login, which customMonetLogin performs before it creates the
        // message.
        customMonetLogin(valuesMap);
    }

    private void customMonetLogin(final Map<String,String> valuesMap) {
        // The client logs in again before every custom message; a failed login shows a message.
        // The sheet is dismissed only after a successful login.
        JMessageClient.login((int)SharedPreferencesHelper.getInstance().getData("carOwnId",0)+Constent.USER_NAME, Constent.USER_PASSWARD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                    if (responseCode == 0){

                        // Custom message to the chat partner under the app key for postType.
                        // Completion is only logged, and the message is added to the list right
                        // after it is sent.
                        Message messagel = JMessageClient.createSingleCustomMessage(userName, setConversationKey(postType),valuesMap);

                        messagel.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                if (responseCode == 0){
                                    Log.e("SSSS","发送消息成功");
                                }else {
                                    Log.e("SSSS","发送消息失败");
                                }
                            }
                        });
                        if (bottomSheetDialog != null){
                            bottomSheetDialog.dismiss();
                        }
                        JMessageClient.sendMessage(messagel);
                        mChatAdapter.addMsgFromReceiptToList(messagel);

                    }else {
                        ToastUtils.showMessage("登录失败，请稍后重试~");
                    }
            }
        });
    }


    @Override
    public void saveUserRelevanceSuccess() {

    }

    @Override
    public void getMainTenanceList(List<PreferBean> preferBeans) {

        // Each opening clears the previous choice to -1 and greys the confirm button until a
        // coupon is picked.
        if (bottomSheetDialog1 != null) {
            maintenanceCouponBaseId = -1;
            toCarOwnerUserId = -1;
            bottomSheetDialog1.show();
            rl_prefer.setBackground(ContextCompat.getDrawable(this,R.drawable.chat_btn_unselected));
        }

        // A non-empty list is shown with a new PreviewAdapter that reports picks to iOnClickGet.
        if (preferBeans != null && preferBeans.size() > 0) {
            rlv_pre.setVisibility(View.VISIBLE);
            tv_notice2.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
            preferAdapter = new PreferAdapter(this, preferBeans);
            rlv_pre.setAdapter(preferAdapter);
            preferAdapter.setiOnClickGetList(this);
        } else {
            // With no coupons, the empty notice is shown and the confirm button loses its
            // listener; only iOnClickGet sets a new one.
            rlv_pre.setVisibility(View.GONE);
            tv_notice2.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
            rl_prefer.setBackground(ContextCompat.getDrawable(this,R.drawable.chat_btn_unselected));
            rl_prefer.setOnClickListener(null);
        }
    }

    /*
    确认赠送保养券
     */
    @Override
    public void confirmMaintenance() {

        // Presenter callback after a coupon transfer is confirmed. It hides the spinner and sends
        // a type 2 custom message with the coupon name, ids and transfer time.
        pb_bar1.setVisibility(View.GONE);

        Map<String,String> valuesMap = new HashMap<>();

        //transfType 1余额 2保养券转让
        //receiveType 1聊天消息 2群消息
        //messageType 1消息框弹出 2聊天对话
        //transfContent 保养信息
        valuesMap.put("transfType","2");
        valuesMap.put("receiveType","1");
        valuesMap.put("messageType","1");
        valuesMap.put("transfContent",mainName);
        valuesMap.put("maintenanceCouponBaseId",maintenanceCouponBaseId+"");
        valuesMap.put("toCarOwnerUserId",toCarOwnerUserId+"");
        valuesMap.put("transTime",transTime);
        Log.e("transfContent",mainName+"--");

        // Like the balance path, the message goes out after a fresh login.
        customLogin(valuesMap);
    }

    private void customLogin(final Map<String,String> valuesMap) {
        // Same login-then-send flow as customMonetLogin, except that the coupon sheet is
        // dismissed; a failed login shows a message and sends nothing.
        JMessageClient.login((int)SharedPreferencesHelper.getInstance().getData("carOwnId",0)+Constent.USER_NAME, Constent.USER_PASSWARD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0){

                    Message messagel = JMessageClient.createSingleCustomMessage(userName, setConversationKey(postType),valuesMap);

                    messagel.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0){
                                Log.e("SSSS","发送消息成功");
                            }else {
                                Log.e("SSSS","发送消息失败");
                            }
                        }
                    });
                    if (bottomSheetDialog1 != null){
                        bottomSheetDialog1.dismiss();
                    }
                    JMessageClient.sendMessage(messagel);
                    mChatAdapter.addMsgFromReceiptToList(messagel);

                }else {
                    ToastUtils.showMessage("登录失败，请稍后重试~");
                }
            }
        });

    }

    @Override
    public void iOnClickGet(int maintenanceCouponBaseId, int carOwnerUserId, String mainName ,String transTime) {
        // Stores the chosen coupon and its name and time; the recipient is always the chat partner
        // parsed from userOwnId.
        this.maintenanceCouponBaseId = maintenanceCouponBaseId;
        this.mainName = mainName;
        this.toCarOwnerUserId = Integer.parseInt(userOwnId);
        this.transTime = transTime;

        // The confirm button switches to its active background once a coupon is picked.
        rl_prefer.setBackground(ContextCompat.getDrawable(this,R.drawable.chat_btn_bg));

        // Replaces the confirm listener; this one passes the parsed userOwnId directly as the
        // recipient.
        rl_prefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ChatDetailActivity.this.maintenanceCouponBaseId != -1 && toCarOwnerUserId != -1){

                    pb_bar1.setVisibility(View.VISIBLE);
                    if (mPresenter != null){
                        mPresenter.confirmGiveMaintenance(ChatDetailActivity.this.maintenanceCouponBaseId,Integer.parseInt(userOwnId));
                    }

                }else {
                    ToastUtils.showMessage("请选择要转让的保养劵~");
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Before each change the size drops to 24 sp. afterTextChanged then sets 48 sp whenever
        // there is text and 24 sp when the field is empty, so the large size applies only to typed
        // amounts.
        et_money.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (StringUtils.isEmpty(editable+"")){
            et_money.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
        }else {
            et_money.setTextSize(TypedValue.COMPLEX_UNIT_SP,48);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_detail;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void OnFuncPop(int height) {
        // Opening the function panel scrolls to the latest message so it stays visible above the
        // panel.
        scrollToBottom();
    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("reultCOde",requestCode+"  "+resultCode);
        if (data != null){
            Log.e("reultCOde",requestCode+"-"+resultCode+"---"+data.getStringExtra("path"));
        }
        // A picker or camera answers RESULT_OK under its request code; ReceiveActivity (started
        // with 300) and ChatUserActivity (401) answer with their own result codes 300-302 and 402.
        // Each case reads data.
        if (data != null) {
            Log.e("reultCOde","111111");
            // Switches on the request code when the result is RESULT_OK and on the result code
            // otherwise. For example, Matisse returns RESULT_OK for request 160, so the key is
            // 160, while a child returning result code 301 keys the switch on 301.
            switch (resultCode == RESULT_OK ? requestCode : resultCode) {
                case 160:
                    //相册选择的图片和视频
                    List<Uri> uris = Matisse.obtainResult(data);
                    Log.e("picUrl", uris.toString() + " -------------");
                    for (int index = 0; index < uris.size(); index++) {
                        String realPath = FileUtils.getRealPathFromURI(this, uris.get(index));
                        // Paths containing ".mp4" are sent as video with a MINI_KIND thumbnail;
                        // anything else is decoded and sent as an image once its content has been
                        // built.
                        if (realPath.contains(".mp4")) {
                            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(realPath, MediaStore.Images.Thumbnails.MINI_KIND);
                            sendCustomVideo(new File(realPath), videoThumbnail);
                        } else {
                            ImageContent.createImageContentAsync(BitmapFactory.decodeFile(realPath), new ImageContent.CreateImageContentCallback() {
                                @Override
                                public void gotResult(int i, String s, ImageContent imageContent) {
                                    if (i == 0) {
                                        Message message = conversation.createSendMessage(imageContent);
                                        handleSendMsg(message);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case PICTURE_REQUEST_CODE:
                    List<Photobean> select = (List<Photobean>) data.getSerializableExtra("select");
                    break;
                case 402:
                    finish();
                    break;

                case 304:
                    // The camera result path is sent as video if it contains ".mp4", otherwise as
                    // an image; an empty path sends nothing.
                    String path = data.getStringExtra("path");
                    if (!StringUtils.isEmpty(path)){
                        if (path.contains(".mp4")){
                            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                            sendCustomVideo(new File(path),videoThumbnail);
                        }else {
                            ImageContent.createImageContentAsync(BitmapFactory.decodeFile(path), new ImageContent.CreateImageContentCallback() {
                                @Override
                                public void gotResult(int i, String s, ImageContent imageContent) {
                                    if (i == 0) {
                                        Message message = conversation.createSendMessage(imageContent);
                                        handleSendMsg(message);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case 301:
                    //保养佣金
                    Map<String,String> valuesMap = new HashMap<>();

                    //transfType 1余额 2保养券转让
                    //receiveType 1聊天消息 2群消息
                    //messageType 1消息框弹出 2聊天对话
                    //transfMony 转让金额

                    valuesMap.put("transfType",data.getStringExtra("transfType"));
                    valuesMap.put("receiveType",data.getStringExtra("receiveType"));
                    // messageType is "2" here, while the sheet transfers built in this class use
                    // "1"; the other values come from the returning screen.
                    valuesMap.put("messageType","2");
                    valuesMap.put("transfMoney",data.getStringExtra("transfMoney"));
                    valuesMap.put("userMoneyRecordId",data.getStringExtra("userMoneyRecordId"));


                    // Codes 301 and 302 use the app key chosen by postType, like the conversation.
                    Message messagel = JMessageClient.createSingleCustomMessage(userName, setConversationKey(postType),valuesMap);

                    messagel.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0){
                                Log.e("SSSS","发送消息成功");
                            }else {
                                Log.e("SSSS","发送消息失败");
                            }
                        }
                    });

                    // Sent without a fresh login, unlike the sheet transfers, and appended to the
                    // list at once.
                    JMessageClient.sendMessage(messagel);
                    mChatAdapter.addMsgFromReceiptToList(messagel);

                    break;
                case 302:
                    //保养劵
                    Map<String,String> valuesMap2 = new HashMap<>();

                    //transfType 1余额 2保养券转让
                    //receiveType 1聊天消息 2群消息
                    //messageType 1消息框弹出 2聊天对话

                    valuesMap2.put("transfType",data.getStringExtra("transfType"));
                    valuesMap2.put("receiveType",data.getStringExtra("receiveType"));
                    valuesMap2.put("messageType","2");
                    valuesMap2.put("transfContent",data.getStringExtra("transfContent"));
                    valuesMap2.put("maintenanceCouponBaseId",data.getStringExtra("maintenanceCouponBaseId"));
                    valuesMap2.put("toCarOwnerUserId",data.getStringExtra("toCarOwnerUserId"));
                    valuesMap2.put("transTime",data.getStringExtra("transTime"));

                    // Coupon details returned by the child screen are forwarded unchanged except
                    // for messageType.
                    Message messagel2 = JMessageClient.createSingleCustomMessage(userName, setConversationKey(postType),valuesMap2);

                    messagel2.setOnSendCompleteCallback(new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == 0){
                                Log.e("SSSS","发送消息成功");
                            }else {
                                Log.e("SSSS","发送消息失败");
                            }
                        }
                    });
                    JMessageClient.sendMessage(messagel2);
                    mChatAdapter.addMsgFromReceiptToList(messagel2);
                    break;
                case 305:
                    //选择的位置
                    Tip tip = (Tip)data.getParcelableExtra("tip");

                    Log.e("tippp",tip.toString()+"--"+data.getStringExtra("path"));
                    // The location content gets latitude, longitude, a fixed scale of 12 and a
                    // "name/district" label; extras keep the image path, name and district
                    // separately.
                    LocationContent locationContent = new LocationContent(tip.getPoint().getLatitude(),tip.getPoint().getLongitude(),12,tip.getName()+"/"+tip.getDistrict());
                    locationContent.setStringExtra("path",data.getStringExtra("path"));
                    locationContent.setStringExtra("address",tip.getName());
                    locationContent.setStringExtra("area",tip.getDistrict());
                    //创建地理位置消息
                    Message message = conversation.createSendMessage(locationContent);

                    MessageSendingOptions options = new MessageSendingOptions();
                    options.setNeedReadReceipt(true);
                    // Sent with a read receipt requested, then appended and scrolled into view.
                    JMessageClient.sendMessage(message,options);

                    mChatAdapter.addMsgFromReceiptToList(message);
                    mChatView.setToBottom();

                    break;
                case 300:
                    int intExtra = data.getIntExtra("msgId", 0);
                    Long msgServiceId = data.getLongExtra("msgServiceId", 0);
                    // Result 300 only refreshes the list.
                    if (mChatAdapter != null){
                        mChatAdapter.notifyDataSetChanged();
                    }

                    break;
                case 306:
                    ToastUtils.showMessage("我是回调");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 选择图片/视频
     */

    private void autoObtainStoragePermission() {
        // Once storage permission is granted, opens Matisse for up to nine images or videos under
        // request 160. A denial opens the app's permission settings.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Date date = new Date();
                        // The picker theme depends on the local hour. Hours above 12 use Dracula
                        // and the rest use Zhihu; for example 12:45 gives 12 and Zhihu, while
                        // 13:05 gives 13 and Dracula.
                        if (date.getHours()>12){

                            Matisse.from(ChatDetailActivity.this)
                                    .choose(MimeType.ofAll())
                                    .countable(false)
                                    .maxSelectable(9)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Dracula)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(160);
                        }else {
                            Matisse.from(ChatDetailActivity.this)
                                    .choose(MimeType.ofAll())
                                    .countable(false)
                                    .maxSelectable(9)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(160);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.gotoPermissionSettings(ChatDetailActivity.this);
                    }
                });
    }

    private void sendPhoto(String path) {
        Log.e("path", path+"--");
        // Each photo is sent after its own login.
        sendImageLogin(path);
    }

    public void sendImageLogin(final String path) {

        Log.e("messge", "0000"+path);
        // Logs in with the stored id, then builds an image message from the file and sends it with
        // a read receipt. A missing file shows a failure toast; a failed login shows the login
        // toast.
        JMessageClient.login((int)SharedPreferencesHelper.getInstance().getData("carOwnId",0)+Constent.USER_NAME, Constent.USER_PASSWARD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Log.e("messge", "111  "+responseMessage+"-- "+responseCode);
                if(responseCode ==0){
                    try {
                        Log.e("messge", "111");
                        Message message = JMessageClient.createSingleImageMessage(userName, setConversationKey(postType), new File(path));

                        if (message != null){
                            message.setOnSendCompleteCallback(new BasicCallback() {
                                @Override
                                public void gotResult(int responseCode, String responseMessage) {

                                }
                            });

                            Log.e("messge", "11122222");

                            MessageSendingOptions options = new MessageSendingOptions();
                            options.setNeedReadReceipt(true);
                            JMessageClient.sendMessage(message,options);

                            mChatAdapter.addMsgFromReceiptToList(message);
                            mChatView.setToBottom();
                        }else {
                            // A null message shows the failure toast and repeats the whole login
                            // and send for the same path.
                            ToastUtils.showMessage("发送消息失败~");
                            sendImageLogin(path);
                        }


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtils.showMessage("发送消息失败~");
                    }
                }else {
                    Log.e("messge", "2222+fail");
                    ToastUtils.showMessage("登录失败，请稍后重试~");
                }
            }
        });
    }

    /**
     * Builds a voice message from the recorded file and its length. It is appended before sending
     * so it shows at once; a missing file is only printed.
     */
    private void sendCutomRecord(File path,int length) {

        try {

            //创建语音消息内容
               VoiceContent content = new VoiceContent(path,length);

           //创建发送消息对象
           Message message = conversation.createSendMessage(content);
           mChatAdapter.addMsgFromReceiptToList(message);

           MessageSendingOptions options = new MessageSendingOptions();
           options.setNeedReadReceipt(true);
           JMessageClient.sendMessage(message,options);
           mChatView.setToBottom();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void sendVideo(String path) {
        sendVideoLogin(path);
    }


    public void sendVideoLogin(final String path) {
        // After a successful login, wraps the file as content tagged video "mp4", with thumUrl set
        // to the file path itself, and hands the message to the adapter's setSendMsgs.
        JMessageClient.login((int)SharedPreferencesHelper.getInstance().getData("carOwnId",0)+Constent.USER_NAME, Constent.USER_PASSWARD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if(responseCode ==0){
                    try {
                        FileContent fileContent = new FileContent(new File(path), "mp4");
                        fileContent.setStringExtra("video", "mp4");
                        fileContent.setStringExtra("thumUrl", path);
                        Message message = conversation.createSendMessage(fileContent);
                        mChatAdapter.setSendMsgs(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    sendImageLogin(path);
                }
            }

        });
    }

    private void sendCustomVideo(File file, Bitmap videoThumbnail) {
        //传入视频文件和占位缩略图
        Message message = null;
        try {
            // Video message built from the thumbnail bitmap, the "mp4" format, the file and its
            // name, with the last argument fixed at 1. An IOException is only printed.
            message = JMessageClient.createSingleVideoMessage(userName,
                    setConversationKey(postType),
                    videoThumbnail,
                    "mp4",
                    file,
                    file.getName(),
                    1);
            handleSendMsg(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handleSendMsg(Message message) {
          // Hands the message to the adapter's setSendMsgs and scrolls to the bottom.
          mChatAdapter.setSendMsgs(message);
                    mChatView.setToBottom();
    }

    /*
    发送自定义消息
     */
    private void sendCustMessage(final Map<String,String> valuesMap) {
        Log.e("sendCustMessage",valuesMap.toString());
        // Unlike customLogin, there is no login step. A null message sends nothing, and the
        // adapter check covers calls from initChatData made before an adapter exists.
        Message messagel = JMessageClient.createSingleCustomMessage(userName, setConversationKey(postType),valuesMap);
        if (messagel != null){
            messagel.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    if (i == 0){
                        Log.e("SSSS","发送消息成功");
                    }else {
                        Log.e("SSSS--","发送c消息失败");
                    }
                }
            });
            JMessageClient.sendMessage(messagel);
            if (mChatAdapter != null){
                mChatAdapter.addMsgFromReceiptToList(messagel);
            }
        }
    }
    public void onEventMainThread(LoginStateChangeEvent event){
        // There is no @Subscribe here either; JMessage calls it by name. Only a user_logout reason
        // triggers a new login with the stored id; other reasons are ignored.
        LoginStateChangeEvent.Reason reason = event.getReason();

        switch (reason){
            case user_logout:
                JMessageRefreshLogin(((int)SharedPreferencesHelper.getInstance().getData("carOwnId",0))+Constent.USER_NAME);
                break;
        }
    }
    public void JMessageRefreshLogin(final String userName) {
        //二次登录
        JMessageClient.login(userName, Constent.USER_PASSWARD, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0){
                    Log.e("SSSS","登录成功:"+responseMessage);
                }else {
                    ToastUtils.showMessage("登录失败，请稍后重试~");
                }
            }
        });
    }

    /*
    其他界面删除聊天记录后清空消息列表
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {

        // Subscribed on the main thread, so the adapter can be changed directly.
        Log.e("SSSS","加入的小组:"+message);
        switch (message) {
            // Only "delete" is handled. Every stored message is removed from the adapter, and its
            // list is then cleared outright, since the deleted conversation may already report no
            // messages. The list is redrawn once.
            case "delete":
                List<Message> allMessage = conversation.getAllMessage();
                for (Message messageList:allMessage) {
                    mChatAdapter.removeMessage(messageList);
                }
                mChatAdapter.clearMsgList();
                mChatAdapter.notifyDataSetChanged();
                break;

        }
    }

    /*
    请求存储和录音权限
     */
    private boolean requestChatPremission() {

        // Asks for storage and audio permissions up front. The emitted result is not acted on, and
        // the method always returns true.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                    public void onNext(Boolean aBoolean) {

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

}
