/*
 * Lets the user view and edit a profile: name, signature, gender, birthday, region and avatar. The
 * fields are filled from the UserInfoBean passed in the launching intent. Each editor writes its
 * value into the shared name, sign, sex, birthday and address fields and sends all five through
 * the presenter's updateUserInfo: an input bar above the keyboard, a gender popup, a date picker
 * and a three-level region picker. Region data is parsed from a bundled JSON asset on a worker
 * thread started through mHandler, and the region picker opens only after the handler records
 * success. Avatar images come from a gallery or camera screen and are uploaded as a multipart form
 * with a token the presenter hands back through getQiNiuToken; the returned id then goes back to
 * the presenter.
 */
package com.pelteza.bba.view.edtinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.utils.GetJsonDataUtil;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.contract.EditInfoContract;
import com.pelteza.bba.presenter.editinfo.EditInfoPrestener;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.GlideManager;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.InputManagerUtil;
import com.pelteza.bba.utlis.MyGlideEngine;
import com.pelteza.bba.utlis.ScreenAdapterUtil;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.chat.utils.ChatUpdateInfoUtils;
import com.pelteza.bba.view.edtinfo.bean.JsonBean;
import com.pelteza.bba.view.main.min.set.upload.bean.HeaderInfoBean;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.ActionSheet;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;

/**
 * Serves as the contract's View, receiving getQiNiuToken, uploadSuccess and uploadHeadSuccess, and
 * as the keyboard listener whose iOnShowHide InputManagerUtil calls once it is registered in
 * initView.
 */
public class EditInfoActivity extends BaseActivity<EditInfoPrestener> implements EditInfoContract.View, InputManagerUtil.IOnGetHide {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.edi_name)
    TextView edi_name;
    @BindView(R.id.edi_sex)
    TextView edi_sex;
    @BindView(R.id.edi_birthday)
    TextView edi_birthday;
    @BindView(R.id.edi_location)
    TextView edi_location;
    @BindView(R.id.fl_camera)
    FrameLayout fl_camera;
    @BindView(R.id.edi_sign)
    TextView edi_sign;
    @BindView(R.id.emoji_keybord_name)
    EditText emoji_keybord_name;
    @BindView(R.id.emoji_keybord_sign)
    EditText emoji_keybord_sign;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    /**
     * Cached window attributes shared by the gender popup: onViewClick lowers alpha to 0.7 to dim
     * the screen, and the listener from popuWindowDiss puts it back to 1.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Notch flag read once in initView and passed to InputManagerUtil when it is built.
     */
    private boolean isScreen;
    private InputManagerUtil inputManagerUtil;
    private PopupWindow popupWindow;
    private View view;
    private TextView tv_cancel;
    private TextView tv_sure;
    private Intent cameraintent=null;
    /**
     * The five values sent together on every updateUserInfo call. They start null and each is set
     * only by its own editor, so a first edit of just the birthday sends null for the other four,
     * not the values shown from userInfo.
     */
    private String name=null;
    private String sign=null;
    private String sex=null;
    private String birthday=null;
    private String address=null;
    private GlideUtils glideUtils;
    private GlideManager glideManager;
    /**
     * Used only by the camera option in showHeadDialog; the gallery option asks through
     * XXPermissions instead.
     */
    private RxPermissions permissions;
    private String imgName;
    private ActionSheet.Builder builder;
    /**
     * Held in a field so the custom finish and cancel buttons inside the picker layout can reach
     * the picker built in showCityPickerView.
     */
    @SuppressLint("ResourceAsColor")
    private OptionsPickerView pvOptions;
    /**
     * Held for the same reason as pvOptions; initTimePicker replaces it with a new picker on each
     * birthday tap.
     */
    private TimePickerView pvTime;
    /**
     * Worker that parses region data. MSG_LOAD_DATA creates it only while it is null, so a
     * repeated message does not start a second parse.
     */
    private Thread thread;

    /**
     * Per instance, so each activity waits for its own parse. It is set to true only by
     * MSG_LOAD_SUCCESS and gates opening the city picker.
     */
    private boolean isLoaded = false;
    /**
     * Message codes for mHandler: the first starts the parse, the second sets isLoaded, the third
     * shows a failure toast.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Picker data by level, built together by initJsonData: provinces, then for each province its
     * city names, then for each province and city its area names. Index i means the same province
     * in all three lists, and index c the same city in the two inner ones.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Read once here so that later alpha changes modify and reapply this same object.
        windowParams = getWindow().getAttributes();
        isScreen = ScreenAdapterUtil.hasNotchScreen(this);
        glideUtils = new GlideUtils();
        permissions=new RxPermissions(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.darkMode(this,false);
        // Starts region parsing off the main thread as soon as the view is set up; opening the
        // region picker depends on isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        initUserDate();

        // Touching the background hides the keyboard if it is up. Returning false leaves the touch
        // to any other handling.
        rl_parent.setOnTouchListener((view, motionEvent) -> {
            if (CommonUtils.isSoftShowing(EditInfoActivity.this)){
                // 隐藏软键盘
                CommonUtils.hideSoftInput(rl_parent);
            }
            return false;
        });

        /*
        * 键盘监听
        * */
        inputManagerUtil=new InputManagerUtil(this,rl_bottom,isScreen);
        // Registers this activity, so keyboard show and hide events reach iOnShowHide.
        inputManagerUtil.setiOnGetHide(this);

        emoji_keybord_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send key commits the name, and any other action falls through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    // The label and the stored name take the same text. The input bar and its
                    // backdrop are then hidden and all five fields are sent.
                    edi_name.setText(emoji_keybord_name.getText().toString());
                    name=emoji_keybord_name.getText().toString();
                    rl_bottom.setVisibility(View.GONE);//隐藏布局
                    view_bg.setVisibility(View.GONE);
                    CommonUtils.hideSoftInput(rl_bottom);
                    mPresenter.updateUserInfo(name,sign,sex,birthday,address);

                    return true;
                }
                return false;
            }
        });

        /*
        * 设置个性签名
        * */
        emoji_keybord_sign.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Works like the name editor but commits to sign and edi_sign; name goes out with
                // its stored value, which is still null unless the name was edited here.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    edi_sign.setText(emoji_keybord_sign.getText().toString());
                    sign=emoji_keybord_sign.getText().toString();
                    rl_bottom.setVisibility(View.GONE);//隐藏布局
                    view_bg.setVisibility(View.GONE);
                    CommonUtils.hideSoftInput(rl_bottom);
                    mPresenter.updateUserInfo(name,sign,sex,birthday,address);

                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Requires the launching intent to carry a Serializable "userInfo" extra, because it is
     * dereferenced straight away. Each row shows the stored value or, when that is null, a
     * placeholder hint.
     */
    private void initUserDate(){
        UserInfoBean userInfo= (UserInfoBean) getIntent().getSerializableExtra("userInfo");
        Log.e("edi_user",userInfo.toString());
        Log.e("name",SharedPreferencesHelper.getInstance().getData("name","")+"--"+SharedPreferencesHelper.getInstance().getData("sex",""));
        if (userInfo.getName()!=null){
            edi_name.setText(userInfo.getName()+"");
        }else {
            edi_name.setHint("名字");
        }
        if (userInfo.getSign()!=null){
            edi_sign.setText(userInfo.getSign());
        }else {
            edi_sign.setHint("介绍一下自己");
        }
        if (userInfo.getGender()!=null){
            // MALE and FEMALE get their own labels; any other non-null value shows the undisclosed
            // label as text, and null shows it as a hint.
            if ("MALE".equals(userInfo.getGender())){
                edi_sex.setText("男");
            }else if ("FEMALE".equals(userInfo.getGender())){
                edi_sex.setText("女");
            }else {
                edi_sex.setText("保密");
            }
        }else {
            edi_sex.setHint("保密");
        }
        if (userInfo.getBirthday()!=null){
            // Keeps only the text before the first space: a value of the form "yyyy-MM-dd
            // HH:mm:ss" shows just its "yyyy-MM-dd" part, and a value with no space shows whole.
            edi_birthday.setText(userInfo.getBirthday().split(" ")[0]);
        }else {
            edi_birthday.setHint("为你保密");
        }
        if (userInfo.getAddress()!=null){
            edi_location.setText(userInfo.getAddress());
        }else {
            edi_location.setHint("你在哪里");
        }
        // glideManager is created here and reused by onActivityResult to preview a new avatar, so
        // this must run before any image result arrives.
        glideManager=new GlideManager();
        glideManager.LoadContextBorderCircleBitmap(this,
                StringUtils.getImageUrl(userInfo.getImgUrl()+""),img_icon,4);
    }

    /**
     * Dispatches taps on the back button and on each profile row.
     */
    @OnClick({R.id.iv_back,R.id.edi_name,R.id.edi_sex,R.id.edi_birthday,R.id.edi_location,R.id.img_icon,R.id.edi_sign})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.edi_name:
                // Both editors share the bottom bar, so one is shown and the other hidden before
                // showInputManager focuses the visible one.
                emoji_keybord_name.setVisibility(View.VISIBLE);
                emoji_keybord_sign.setVisibility(View.GONE);
                inputManagerUtil.showInputManager(emoji_keybord_name,rl_bottom,EditInfoActivity.this);
                break;
            case R.id.edi_sign:
                emoji_keybord_sign.setVisibility(View.VISIBLE);
                emoji_keybord_name.setVisibility(View.GONE);
                inputManagerUtil.showInputManager(emoji_keybord_sign,rl_bottom,EditInfoActivity.this);
                break;

            case R.id.edi_sex:
                // The keyboard is hidden first so it does not cover the popup. The window is then
                // dimmed, and the listener set in showSexPopuWindow removes the dim when the popup
                // closes.
                if (CommonUtils.isSoftShowing(EditInfoActivity.this)){
                    CommonUtils.hideSoftInput(edi_sex);
                }
                    showSexPopuWindow();
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    windowParams.alpha = 0.7f;
                    getWindow().setAttributes(windowParams);
                break;
            case R.id.edi_birthday:
                if (CommonUtils.isSoftShowing(EditInfoActivity.this)){
                    CommonUtils.hideSoftInput(edi_sex);
                }
                initTimePicker();
                break;
            case R.id.edi_location:
                if (CommonUtils.isSoftShowing(EditInfoActivity.this)){
                    CommonUtils.hideSoftInput(edi_sex);
                }
                // Until MSG_LOAD_SUCCESS has been handled, the worker may still be filling the
                // three option lists, so the picker is refused with a toast.
                if (isLoaded) {
                    showCityPickerView();
                } else {
                    Toast.makeText(EditInfoActivity.this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.img_icon:
                // The two titles become ActionSheet indices 0 (gallery) and 1 (camera) in
                // showHeadDialog.
                showHeadDialog("从相册选择照片","拍照");
                break;
        }
    }


    /**
     * Builds a new popup with three choices on every call. Tapping a choice only changes the
     * pending sex value and its highlight; the sure button commits it.
     */
    private void showSexPopuWindow(){
        view=View.inflate(this,R.layout.select_sex_style,null);
        tv_cancel=view.findViewById(R.id.tv_cancel);
        tv_sure=view.findViewById(R.id.tv_sure);
        TextView tv_one=view.findViewById(R.id.tv_one);
        TextView tv_two=view.findViewById(R.id.tv_two);
        TextView tv_three=view.findViewById(R.id.tv_three);
        popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);//设置动画
        popupWindow.setFocusable(true);//设置popupwindow可以获取到焦点，从而可以相应点击事件
        popupWindow.setOutsideTouchable(true);

        //设置背景透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup was just created and has not been shown, so this always takes the show branch
        // and opens it at the bottom of rl_parent.
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM,0,0);
        }
        tv_one.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                tv_one.setTextColor(Color.parseColor("#0077ff"));
                tv_two.setTextColor(Color.parseColor("#637280"));
                tv_three.setTextColor(Color.parseColor("#637280"));
                // The first choice clears sex, which sure then shows as the undisclosed label and
                // sends as null.
                sex=null;
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                tv_one.setTextColor(Color.parseColor("#637280"));
                tv_two.setTextColor(Color.parseColor("#0077ff"));
                tv_three.setTextColor(Color.parseColor("#637280"));
                sex="MALE";
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                tv_one.setTextColor(Color.parseColor("#637280"));
                tv_two.setTextColor(Color.parseColor("#637280"));
                tv_three.setTextColor(Color.parseColor("#0077ff"));
                sex="FEMALE";

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sex already holds the last choice tapped. If nothing was tapped, it keeps its
                // earlier value and sure sends that again.
                if ("MALE".equals(sex)){
                    edi_sex.setText("男");
                }else if ("FEMALE".equals(sex)){
                    edi_sex.setText("女");
                }else {
                    edi_sex.setText("保密");
                }
                mPresenter.updateUserInfo(name,sign,sex,birthday,address);
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Attaches the listener that restores full alpha and clears the dim flag, whether the
        // popup closes through sure, cancel or an outside touch.
        popuWindowDiss(popupWindow);
    }



    /**
     * 日期选择弹窗
     */
    private void initTimePicker(){
        // The current time is both the initially selected date and the upper bound of the range,
        // so no future birthday can be picked.
        Calendar calendar = Calendar.getInstance();
        Calendar startDate=Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January. This is the earliest selectable
        // day; endDate is not passed to the builder.
        startDate.set(1985,0,23);
        Calendar endDate=Calendar.getInstance();
        endDate.set(2019,11,28);

        //时间选择器
        pvTime=new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e("datessss",date.toString()+"-");
                TextView timeView= (TextView) v;
                edi_birthday.setText(getTime(date));
                birthday=getTime(date);
                mPresenter.updateUserInfo(name,sign,sex,birthday,address);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish=v.findViewById(R.id.tv_finish);
                TextView tvCancel=v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData fires onTimeSelect before dismiss, so the birthday logged
                        // below is already the new value.
                        pvTime.returnData();
                        pvTime.dismiss();
                        Log.e("birthday",birthday+"-");
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("", "", "", "", "", "")
                //年月日时分秒 的显示与否，不设置则默认全部显示,如只显示：年月日，参数格式为new boolean[]{true, true, true,false, false, false}
                .setDividerColor(Color.parseColor("#C2CAD2"))
                .setContentTextSize(16)
                .setDate(calendar)//控制默认时间
                .setTextColorCenter(Color.parseColor("#0077FF"))
                .setRangDate(startDate,calendar)//起日期 终日期
                .setDecorView(rl_parent)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .setOutSideColor(0x70000000)//设置外部遮罩颜色
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLineSpacingMultiplier(2.5f)//设置条目行高
                .build();
        pvTime.show(edi_birthday);
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉

    }

    /**
     * 地区选择弹窗
     */
    private void showCityPickerView(){
        // A new picker is built on each tap and given the three parsed lists. Its custom finish
        // button calls returnData, which delivers the selected index at each level.
        pvOptions=new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = (options1Items.size()>0 ?
                        options1Items.get(options1).getPickerViewText() : "")
                        + (options2Items.size()>0&&
                        options2Items.get(options1).size()>0 ?
                        options2Items.get(options1).get(option2) : "")
                        + (options2Items.size()>0&&
                        options3Items.get(options1).size()>0&&
                        options3Items.get(options1).get(option2).size()>0 ?
                        options3Items.get(options1).get(option2)
                                .get(options3) : "");
                // tx joins the chosen names with no separator, and a level with no entries adds an
                // empty string. For indices 0, 1, 2 it is province 0's name, then city 1 of that
                // province, then area 2 of that city.
                Log.e("testtt",tx+"--");
                edi_location.setText(tx);
                address=tx;
                mPresenter.updateUserInfo(name,sign,sex,birthday,address);
            }
        }).setLayoutRes(R.layout.pickerview_custom_city, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel=v.findViewById(R.id.iv_cancel);
                TextView tvFinish=v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOptions.dismiss();
                    }
                });
            }
        }).setCancelColor(R.color.c637280)
                .setTitleText("")
                .setDividerColor(Color.parseColor("#00000000"))
                .setTextColorCenter(Color.parseColor("#0077FF"))
                .setContentTextSize(16)
                .setLineSpacingMultiplier(2.5f)//设置条目行高
                .build();
        // The picker resolves the second and third levels by index, so the lists must stay aligned
        // the way initJsonData builds them.
        pvOptions.setPicker(options1Items,options2Items,options3Items);
        pvOptions.show(edi_location);
    }

    /**
     * 地区数据初始化
     */
    private void initJsonData() {//解析数据

        //  获取json数据
      String JsonData = new GetJsonDataUtil().getJson(this,"province.json");
       //获取json中数据并封装为list数据
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体类，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, a city-name list and a list of area lists are filled in the same city
        // order, so options3Items[i][c] holds the areas of options2Items[i][c].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
              ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
               ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
              String CityName = jsonBean.get(i).getCityList().get(c).getName();
          CityList.add(CityName);//添加城市
              ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
            // Copies the area names into a new list that belongs to the picker data rather than to
            // the bean.
            City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
            Province_AreaList.add(City_AreaList);//添加该省所有地区数据
        }
        /**
         * 添加城市数据
         */
       options2Items.add(CityList);
        /**
         * 添加地区数据
         */
        options3Items.add(Province_AreaList);
    }
        // Runs on the worker thread. Sending through mHandler moves the result onto the handler's
        // thread, where isLoaded is set.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    //    *将json数据解析成 Java Bean， 并生成Arraylist<Jsonbean>数据

    public ArrayList<JsonBean> parseData(String result) {
        // Converts each array element to a JsonBean with Gson. On any exception it posts
        // MSG_LOAD_FAILED and returns whatever was parsed so far; initJsonData then goes on with
        // that partial list and still posts success.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
               detail.add(entity);
                }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
       }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {//如果已创建就不再重新创建子线程了
                         thread = new Thread(new Runnable() {
                           @Override
                            public void run() {
                              // 写子线程中的操作,解析省市区数据
                                 initJsonData();
                             }
                            });
                         thread.start();
                    }
                       break;
                        case MSG_LOAD_SUCCESS:
                        isLoaded = true;
                            break;
                                case MSG_LOAD_FAILED:
                      Toast.makeText(EditInfoActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                  break;
            }
        }
     };

    /**
     * Does nothing for null. Otherwise the listener undoes the dim that onViewClick applied before
     * showing the popup.
     */
    private void popuWindowDiss(PopupWindow popupWindow){
        if (popupWindow!=null){
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    windowParams.alpha=1f;
                    getWindow().setAttributes(windowParams);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });
        }
    }

    /**
     * Uses the default locale and time zone, so the fifth of March of a year y formats as
     * "y-03-05".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
        }


    /**
     *
     * 弹出头像选择框
     * @param photoAlbum
     * @param takePhotoTitle
     */
    private void showHeadDialog(String photoAlbum,String takePhotoTitle) {
        setTheme(R.style.ActionSheetStyleIOS8);
        builder = ActionSheet.createBuilder(this, getFragmentManager());
        builder.setCancelButtonTitle("取消");//取消按钮上显示的字符串
        builder.setOtherButtonTitles(photoAlbum,takePhotoTitle);//弹窗选项内容
        builder.setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean fromSelect) {
                //弹窗收起事件
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index) {//选中事件
                // Index 0 opens the gallery once storage permission is granted. Index 1 asks for
                // storage and camera permissions together and then opens the camera screen.
                switch (index) {
                    case 0:
                       autoObtainStoragePermission();
                        break;
                    case 1:
                       permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull Boolean aBoolean) {
                                        if (aBoolean){
                                            // The photo path is built from the external storage
                                            // root, a fixed folder and the current time in
                                            // milliseconds, so each shot gets a new name.
                                            // onActivityResult reads the result of request 304
                                            // from its "path" extra.
                                            File fileDir = new File(Environment.getExternalStorageDirectory()+"/mechanic_head");
                                            if (!fileDir.exists()) {
                                                fileDir.mkdirs();
                                            }
                                            Intent intent=new Intent(EditInfoActivity.this, CameraJCNewActivity.class);
                                            String nowTime=System.currentTimeMillis()+".jpg";
                                            intent.putExtra("file", Environment.getExternalStorageDirectory()+"/mechanic_head/"+"head_photo"+nowTime);
                                            startActivityForResult(intent,304);
                                        }else {
                                            ToastUtils.showShort("请允许读取权限");
                                        }
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        break;
                }
            }
        }).show();
    }


    /**
     * Only RESULT_OK is handled. Request 160 is the gallery and 304 the camera; other codes fall
     * through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 160://相册
                        List<Uri> mSelect = Matisse.obtainResult(data);
                        Log.e("picUrl",mSelect.toString()+" -------------");
                        for (int i=0;i<mSelect.size();i++){
                            String path= FileUtils.getRealPathFromURI(EditInfoActivity.this,mSelect.get(i));
                            // Paths containing ".mp4" are skipped, because the gallery allows all
                            // media types; any other path is previewed and passed to the presenter
                            // with type 0.
                            if (path.contains(".mp4")){
                            }else {
                                    glideManager.LoadContextBorderCircleBitmap(EditInfoActivity.this,path,img_icon,4);
                                    if(mPresenter!=null){
                                        mPresenter.requestQiNiuToken(path,0);
                                    }

                            }
                        }
                        break;
                    case 304://拍摄
                        if (data!=null){
                            String path=data.getStringExtra("path");
                            Log.e("pathhhh",""+path);
                            // A missing or empty path does nothing. Otherwise the upload is
                            // requested first and then the preview is shown.
                            if (path==null||"".equals(path)){

                            }else {
                                if(mPresenter!=null){
                                    mPresenter.requestQiNiuToken(path,0);
                                }
                                glideManager.LoadContextBorderCircleBitmap(EditInfoActivity.this,path,img_icon,4);
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Called by the presenter after requestQiNiuToken with a token and key. It uploads the file at
     * localPath as a multipart form to Constent.UPLOAD_URL.
     */
    @Override
    public void getQiNiuToken(String localPath, ImageToken mImageToken ,String fileName,int type) {
        // The logger body is empty, so BODY-level logging writes nothing anywhere.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient=new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .build();
        RequestBody fileRequestBody = null;
        if (fileName.contains("mp4")){

        }else {
            String[] urlparses=localPath.split(".");
            if (urlparses.length>0&&urlparses!=null){
                fileRequestBody=RequestBody.create(MediaType.parse("image/jpeg"),
                        new File(urlparses[urlparses.length-1]));
            }else {
                fileRequestBody=RequestBody.create(MediaType.parse("image/jpeg"),new File(localPath));
            }
            // This assignment is the one used in the form, so the uploaded bytes are always read
            // from new File(localPath).
            fileRequestBody=RequestBody.create(MediaType.parse("image/jpeg"), new File(localPath));

        }
        // token and key come from the presenter's ImageToken. The x: fields travel as extra form
        // values, with originName repeating fileName.
        RequestBody body=new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileRequestBody)
                .addFormDataPart("token",mImageToken.getToken()+"")
                .addFormDataPart("key", mImageToken.getKey()+"")
                .addFormDataPart("x:boolPublic","true")
                .addFormDataPart("x:description","用户头像")
                .addFormDataPart("x:originName",fileName+"")
                .addFormDataPart("x:action", "CAROWNER_PORTRAIT")
                .build();
        final Request request=new Request.Builder().post(body)
                .url(Constent.UPLOAD_URL)
                .build();
        // OkHttp runs these callbacks off the main thread, so presenter and chat updates are
        // posted with runOnUiThread. onFailure shows a failure message.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> ToastUtils.showShort("上传失败"));
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is parsed only for a successful HTTP status, and getData() is checked
                // before it is read on the UI thread below.
                String body=response.body().string();
                final  HeaderInfoBean headerInfoBean=response.isSuccessful()?new Gson().fromJson(body, HeaderInfoBean.class):null;
                if (headerInfoBean==null||headerInfoBean.getData()==null){
                    runOnUiThread(() -> ToastUtils.showShort("上传失败"));
                    return;
                }
                ToastUtils.showMessage("上传成功");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mPresenter!=null){
                            // The id returned by the upload goes to the presenter, and
                            // ChatUpdateInfoUtils gets the local file; both calls run on the UI
                            // thread.
                            mPresenter.uploadHeadf(headerInfoBean.getData().getId());
                        }
                        ChatUpdateInfoUtils.updateUserHeader(new File(localPath));
                    }
                });

            }
        });
    }

    @Override
    public void uploadSuccess() {

    }

    /**
     * Shows a centered toast built from a custom layout, with an empty text argument.
     */
    @Override
    public void uploadHeadSuccess() {
        ToastUtils.showMessageCenter("",R.layout.toast_update_info);
    }

    @Override
    public void iOnShowHide(boolean show) {
        Log.e("isKeyInfo",""+show);
        // true shows the input bar and its backdrop, and false removes both.
        if (show){
            rl_bottom.setVisibility(View.VISIBLE);
            view_bg.setVisibility(View.VISIBLE);
        }else {
            rl_bottom.setVisibility(View.GONE);//隐藏布局
            view_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Requests write storage permission. When it is granted, Matisse opens for a single item and
     * returns it to onActivityResult with code 160; when it is denied, the app's permission
     * settings screen opens.
     */
    private void autoObtainStoragePermission(){
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Date date=new Date();

                        // getHours gives 0 to 23 in the default time zone. Hours 13 to 23 pick the
                        // dark theme and 0 to 12 the light one; at 12:30 getHours is 12, so the
                        // light theme is used.
                        if(date.getHours()>12){
                            Matisse.from(EditInfoActivity.this)
                                    .choose(MimeType.ofAll())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Dracula)//黑色适配
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(160);
                        }else {
                            Matisse.from(EditInfoActivity.this)
                                    .choose(MimeType.ofAll())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)//白色适配
                                    .imageEngine(new MyGlideEngine())
                                    .forResult(160);
                        }

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XXPermissions.gotoPermissionSettings(EditInfoActivity.this);
                    }
                });

    }

}
