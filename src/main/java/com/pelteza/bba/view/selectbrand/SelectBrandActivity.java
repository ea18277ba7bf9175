/*
 * Lets the user pick a car brand, style and color and type a plate number, then requests a
 * preliminary report for that car. Selection runs as a cascade through the presenter: the brand
 * list loads at start, and each brand or style choice asks for the next level, with the first
 * entry of each reply chosen by default. Plate characters come from a keypad popup and build up in
 * carNum, one per slot view. Submitting asks for the phone-state permission, then requests the
 * report, and the reply either saves the car through the presenter or stores the selections in
 * SharedPreferences before opening MainActivity.
 */
package com.pelteza.bba.view.selectbrand;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.CarStyleBean;
import com.pelteza.bba.contract.SelectBrandContract;
import com.pelteza.bba.presenter.login.SelectBrandPresten;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.detection.adapter.SelectCarAdapter;
import com.pelteza.bba.view.login.adapter.SelectBrandAdapter;
import com.pelteza.bba.view.login.adapter.SelectColorAdapter;
import com.pelteza.bba.view.login.bean.SaveCarBean;
import com.pelteza.bba.view.login.popuwindow.SelectStylePopu;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.scan.popuWindow.SelectCarNumPopu;
import com.pelteza.bba.view.scan.popuWindow.SelectCarPopu;
import com.pelteza.bba.view.selectbrand.bean.CarBrandBean;
import com.pelteza.bba.widget.MyScrollView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBrandActivity extends BaseActivity<SelectBrandPresten> implements SelectBrandContract.View, View.OnClickListener {

    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_brand_item)
    TextView tv_brand_item;
    @BindView(R.id.edi_car_style)
    TextView edi_car_style;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    @BindView(R.id.tv_car_color)
    TextView tv_car_color;
    @BindView(R.id.rlv_brand)
    RecyclerView rlv_brand;
    @BindView(R.id.rlv_color)
    RecyclerView rlv_color;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.scrollview)
    MyScrollView myScrollView;
    @BindView(R.id.rl_out)
    RelativeLayout rl_out;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.tv_six)
    TextView tv_six;
    @BindView(R.id.tv_senven)
    TextView tv_senven;

    private SelectBrandAdapter selectBrandAdapter;
    private SelectColorAdapter selectColorAdapter;
    private SelectCarNumPopu selectCarNumPopu;
    private SelectCarPopu selectCarPopu;
    private SelectStylePopu selectStylePopu;//选择车型
    private HashMap<Integer, Boolean> map;

    private PopupWindow popupWindow;
    private String brand;//品牌
    private String color;//颜色值
    private TextView tv_cancel, tv_sure;
    private View view;
    private NumberPickerView numberPickerView;
    private String[] items;
    private RxPermissions rxPermissions;
    private ProgressBar pb;

    /**
     * Icon resources passed to the brand adapter together with the brand list from the server.
     */
    private int[] imgs = new int[]{
            R.mipmap.iv_brand_bm,
            R.mipmap.iv_brand_bc,
            R.mipmap.iv_brand_dz,
            R.mipmap.iv_brand_ad,
            R.mipmap.iv_brand_flal
    };
    private String[] strs = new String[]{
            "宝马",
            "奔驰",
            "大众",
            "奥迪",
            "保时捷"
    };
    /**
     * brandId, style and carValue start empty so the submit guard in onViewClick blocks until the
     * brand, style and color steps have each filled them; styleId starts null until a style reply
     * arrives.
     */
    private String brandId = "";
    private String style = "";
    private String carValue = "";
    private String styleId;

    /**
     * Styles for the current brand, replaced by each requestStyleSuccess and read by
     * showPopuWindow to fill the picker; it must be non-empty before that popup opens.
     */
    private List<CarStyleBean> carStyleBeans = new ArrayList<>();
    private String[] carArr;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * carNum holds only the typed plate characters, upper-cased and at most seven; the region
     * prefix from tv_brand_name is joined to it only when the report result is handled.
     */
    private String brandNum = "";
    private String carNum = "";
    private String from;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        rxPermissions = new RxPermissions(this);
        from = getIntent().getStringExtra("from");
        //初始化底部对话框对话框
        view = View.inflate(this, R.layout.select_car_style, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        numberPickerView = view.findViewById(R.id.number_pick);
        pb = findViewById(R.id.pb);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // OnScrollChangeListener on a plain View needs API 23, so scrolling closes the style
        // picker only on those versions.
        if (Build.VERSION.SDK_INT >= 23) {
            myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

        // Starts the selection cascade: the brand reply leads to a style request, which leads to a
        // color request.
        if (mPresenter != null) {
            mPresenter.requestCarBrand();
        }
        // Returning true consumes every touch on the root layout, so a tap anywhere on it only
        // closes an open style picker.
        rl_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
        //选择车牌号码,获取焦点
        handler.sendEmptyMessageDelayed(0, 200);
        items = getResources().getStringArray(R.array.select_letter);
        // The keypad listener below indexes items, so items must keep the select_letter array for
        // as long as this popup can be clicked.
        selectCarNumPopu = new SelectCarNumPopu(this, Arrays.asList(items), false);
        selectCarNumPopu.getSelectCarAdapter().setmOnItemClick(new SelectCarAdapter.OnItemClick() {
            @Override
            public void onClicks(int i) {
                // A full plate is seven characters; further key presses are ignored rather than
                // replacing the last slot.
                if (carNum.length() >= 7) {
                    return;
                }
                // Upper-casing the whole string after each append keeps every typed letter upper
                // case, whatever case the array entry has.
                carNum = carNum.concat(items[i]).toUpperCase();
                // Six characters is the minimum for submission, so the submit button is enabled
                // and restyled from that length on. Example: "AB12C" plus "d" becomes "AB12CD",
                // length 6, which enables rl_out and shows "D" in tv_six.
                if (carNum.length() >= 6) {
                    rl_out.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= 21) {
                        rl_out.setBackground(ContextCompat.getDrawable(SelectBrandActivity.this, R.drawable.btn_cancel_shape_new));
                    } else {
                        rl_out.setBackground(getResources().getDrawable(R.drawable.btn_cancel_shape_new));
                    }
                } else {
                    rl_out.setBackground(ContextCompat.getDrawable(SelectBrandActivity.this, R.drawable.btn_get_code));
                }

                // The new length picks the slot view for the character just added: length n writes
                // into the n-th of tv_one through tv_senven.
                if (carNum.length() == 1) {
                    tv_one.setText(items[i].toUpperCase());
                } else if (carNum.length() == 2) {
                    tv_two.setText(carNum.substring(carNum.length() - 1, carNum.length()));
                } else if (carNum.length() == 3) {
                    tv_three.setText(carNum.substring(carNum.length() - 1, carNum.length()));
                } else if (carNum.length() == 4) {
                    tv_four.setText(carNum.substring(carNum.length() - 1, carNum.length()));
                } else if (carNum.length() == 5) {
                    tv_five.setText(carNum.substring(carNum.length() - 1, carNum.length()));
                } else if (carNum.length() == 6) {
                    tv_six.setText(carNum.substring(carNum.length() - 1, carNum.length()));
                } else if (carNum.length() == 7) {
                    tv_senven.setText(carNum.substring(carNum.length() - 1, carNum.length()));
                }
            }
        });

        selectCarNumPopu.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to delete on an empty plate; without this check substring would be
                // called with an end index of -1.
                if (TextUtils.isEmpty(carNum)) {
                    return;
                }
                Log.e("carNum", carNum + "---");
                carNum = carNum.substring(0, carNum.toString().length() - 1);

                if (carNum.length() < 6) {
                    rl_out.setBackground(ContextCompat.getDrawable(SelectBrandActivity.this, R.drawable.btn_get_code));
                }

                // After removing one character the new length n means slot n+1 lost its character.
                // Example: "AB12CD" becomes "AB12C", length 5, so tv_six is cleared.
                if (carNum.length() == 6) {
                    tv_senven.setText("");
                } else if (carNum.length() == 5) {
                    tv_six.setText("");
                } else if (carNum.length() == 4) {
                    tv_five.setText("");
                } else if (carNum.length() == 3) {
                    tv_four.setText("");
                } else if (carNum.length() == 2) {
                    tv_three.setText("");
                } else if (carNum.length() == 1) {
                    tv_two.setText("");
                } else if (carNum.length() == 0) {
                    tv_one.setText("");
                }
            }
        });
    }

    /**
     * Message 0 is sent from initView with a 200 ms delay to open the keypad popup against
     * rl_parent; deferring it lets the activity window attach first, since showing a PopupWindow
     * against a view that is not yet in a window can fail.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                selectCarNumPopu.showPopu(rl_parent);

            }
        }
    };

    /**
     * Two-column grid of brands; the first brand is selected by default and its styles are
     * requested at once, so the style and color steps fill in without any tap.
     */
    private void initRecycleBrand(final List<CarBrandBean> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rlv_brand.setLayoutManager(gridLayoutManager);
        if (list != null && list.size() > 0) {
            selectBrandAdapter = new SelectBrandAdapter(imgs, list);
            rlv_brand.setAdapter(selectBrandAdapter);
            brand = list.get(0).getLabel();
            brandId = list.get(0).getValue();
            if (mPresenter != null) {
                // brandId comes back from the server as a string and is parsed to an int here, so
                // a non-numeric value would throw NumberFormatException.
                mPresenter.requestCarStyle(Integer.parseInt(brandId));
            }
        }
        selectBrandAdapter.setmOnItemClick(new SelectBrandAdapter.OnItemClick() {
            @Override
            public void onClicks(int i) {
                // A tap replaces the brand and asks for its styles; the style reply then resets
                // the chosen style and in turn reloads the colors.
                brand = list.get(i).getLabel();
                brandId = list.get(i).getValue();
                if (!"".equals(brandId) && brandId != null) {
                    if (mPresenter != null) {
                        mPresenter.requestCarStyle(Integer.parseInt(brandId));
                    }
                } else {
                    ToastUtils.showShort("请先选择品牌");
                    return;
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.edi_car_style, R.id.rl_out, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_senven, R.id.tv_brand_name})
    public void onViewClick(View view) {
        // Tapping any of the seven plate slots toggles the keypad popup: it closes if open,
        // otherwise it opens again.
        if (view.getId() == R.id.tv_one | view.getId() == R.id.tv_two | view.getId() == R.id.tv_three | view.getId() == R.id.tv_four | view.getId() == R.id.tv_five | view.getId() == R.id.tv_six | view.getId() == R.id.tv_senven) {
            if (selectCarNumPopu != null && selectCarNumPopu.isShowing()) {
                selectCarNumPopu.dismiss();
            } else {
                // Reloaded so items holds the select_letter array that the plate keypad listener
                // indexes for the typed character.
                items = getResources().getStringArray(R.array.select_letter);
                selectCarNumPopu.showPopu(rl_parent);
            }
        } else {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;

                // The style picker opens only when a brand is set and its styles have already
                // arrived; if the style list is still empty the tap does nothing.
                case R.id.edi_car_style:
                    if (!"".equals(brandId) && brandId != null) {
                        type = "click";
                        if (carStyleBeans != null && carStyleBeans.size() > 0) {
                            showPopuWindow();
                        }
                    } else {
                        ToastUtils.showShort("请先选择品牌");
                        return;
                    }
                    break;
                case R.id.tv_brand_name:
                    // A local array holds the prefixes, so the shared items field keeps the
                    // select_letter array the plate keypad indexes.
                    final String[] items = getResources().getStringArray(R.array.select_car);
                    // A new prefix popup is built on each tap, and a chosen entry becomes the text
                    // of tv_brand_name, which later prefixes carNum in the stored plate.
                    selectCarPopu = new SelectCarPopu(this, Arrays.asList(items), true);
                    selectCarPopu.getSelectCarAdapter().setmOnItemClick(new SelectCarAdapter.OnItemClick() {
                        @Override
                        public void onClicks(int i) {
                            tv_brand_name.setText(items[i]);
                            selectCarPopu.dismiss();
                        }
                    });
                    selectCarPopu.showPopu(rl_parent);
                    break;

                // All of brand, style, color and a plate of at least six characters must be
                // present; otherwise the tap is ignored, even if the button looks enabled.
                case R.id.rl_out:
                    //判断条件是否完全，完全才能去保存和分析
                    if ("".equals(brandId) || "".equals(style) || "".equals(carValue) || "".equals(carNum) || carNum.length() < 6)
                        return;
                    List uploadList = new ArrayList<>();
                    if (mPresenter != null) {
                        // RxPermissions emits whether READ_PHONE_STATE was granted; the report
                        // request runs only on a grant, since it passes the device identifier from
                        // CommonUtils.getDeviceIMEI.
                        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The button is disabled and the progress bar shown until
                                    // requestReportSuccess or requestReportFail runs, which keeps
                                    // a second tap from sending a duplicate request.
                                    rl_out.setEnabled(false);
                                    pb.setVisibility(View.VISIBLE);
                                    String token = SharedPreferencesHelper.getInstance().getData("token", "null") + "";
                                    if (token != null && !"".equals(token)) {
                                        mPresenter.requestReport(styleId, carValue, CommonUtils.getDeviceIMEI(SelectBrandActivity.this), uploadList);
                                    }
                                } else {
                                    ToastUtils.showShort("请允许访问权限来获取初步检测报告");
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
                    break;
            }
        }
    }

    /**
     * Brand list reply from the presenter; an empty or null list leaves the brand grid without an
     * adapter and starts no style request.
     */
    @Override
    public void requestBrandSuccess(List<CarBrandBean> list) {
        List<String> strings = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getLabel());
            }
            initRecycleBrand(list);
        }

    }

    /**
     * Style reply for the current brand. The first style is shown and chosen, and its colors are
     * requested, so a brand change always resets style and color.
     */
    @Override
    public void requestStyleSuccess(List<CarStyleBean> carStyleBeanList) {
        if (carStyleBeanList != null && carStyleBeanList.size() > 0) {
            style = carStyleBeanList.get(0).getLabel();
            styleId = carStyleBeanList.get(0).getValue();
            edi_car_style.setText("" + carStyleBeanList.get(0).getLabel());
            carStyleBeans = carStyleBeanList;
            if (mPresenter != null) {
                mPresenter.requestCarColor(Integer.parseInt(styleId));
            }
        } else {
            // With no styles for this brand, style, styleId and carValue are cleared so the submit
            // guard blocks until another brand supplies a style and color.
            style = "";
            styleId = "";
            carValue = "";
            carStyleBeans = new ArrayList<>();
            edi_car_style.setText("");
        }
    }

    @Override
    public void requestColorSuccess(List<CarColorBean> list) {
        initRecycleColor(list);
    }

    /**
     * Five-column color grid; the first color is selected by default so carValue is set as soon as
     * colors arrive.
     */
    private void initRecycleColor(final List<CarColorBean> carColorBeans) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rlv_color.setLayoutManager(gridLayoutManager);

        if (carColorBeans != null) {
            if (carColorBeans.size() == 0) {
                // An empty color list gets one white entry so a color value always exists for the
                // submit guard; the list passed in is changed in place.
                carColorBeans.add(new CarColorBean(new CarColorBean.KwParamBean("#FFFFFF"), "白色", "WHITE"));
            }
            selectColorAdapter = new SelectColorAdapter(this, carColorBeans);
            rlv_color.setAdapter(selectColorAdapter);
            color = carColorBeans.get(0).getLabel();
            carValue = carColorBeans.get(0).getValue();
            selectColorAdapter.setmOnItemClick(new SelectColorAdapter.OnItemClick() {
                @Override
                public void onClicks(int i) {
                    color = carColorBeans.get(i).getLabel();
                    carValue = carColorBeans.get(i).getValue();
                    // Each color tap re-checks whether the plate has at least six characters and
                    // sets the submit button's enabled state and background to match.
                    if (brand == null || style == null || color == null || brandNum == null || carNum.length() < 6) {
                        rl_out.setEnabled(false);
                        rl_out.setBackground(ContextCompat.getDrawable(SelectBrandActivity.this, R.drawable.btn_get_code));
                    } else {
                        rl_out.setEnabled(true);

                        rl_out.setBackground(ContextCompat.getDrawable(SelectBrandActivity.this, R.drawable.btn_cancel_shape_new));
                    }
                }
            });
        }
    }

    /**
     * Runs after the presenter saves the car: posts the string "relate" on the default EventBus
     * for its String subscribers, clears the stored report and both look flags, then opens
     * MainActivity and closes this screen.
     */
    @Override
    public void saveCarSuccess(String data) {
        EventBus.getDefault().post("relate");
        SharedPreferencesHelper.getInstance().saveData("look", "");
        SharedPreferencesHelper.getInstance().saveData("isFristLook", false);
        SharedPreferencesHelper.getInstance().saveData("isDepthLook", false);
        pb.setVisibility(View.GONE);
        startActivity(new Intent(this, MainActivity.class));

        finish();
    }

    /**
     * Chooses by a boolean preference stored under the key "false", defaulting to false: when true
     * the car is saved through the presenter and saveCarSuccess finishes the screen; otherwise the
     * selections and the report are written to preferences.
     */
    @Override
    public void requestReportSuccess(CarReportBean data) {
        boolean loginSuccess = (boolean) SharedPreferencesHelper.getInstance().getData("false", false);
        if (loginSuccess) {
            SaveCarBean carBean = new SaveCarBean();
            // The stored plate is the region prefix text followed by the typed characters, for
            // example prefix "X" and carNum "AB12CD" give "XAB12CD".
            carBean.setNum(tv_brand_name.getText() + carNum);
            carBean.setBrandId(Integer.parseInt(brandId));
            carBean.setColor(carValue);
            carBean.setStyleId(Integer.parseInt(styleId));
            if (mPresenter != null) {
                mPresenter.saveCar(carBean);
            }
        } else {
            rl_out.setEnabled(true);
            // The report gets the full plate before it is serialized with Gson into "look", so the
            // stored JSON carries the plate number.
            data.setNum(tv_brand_name.getText() + carNum);
            SharedPreferencesHelper.getInstance().saveData("carPlace", tv_brand_name.getText().toString());
            SharedPreferencesHelper.getInstance().saveData("carNum", carNum.trim());
            SharedPreferencesHelper.getInstance().saveData("isFristLook", true);
            SharedPreferencesHelper.getInstance().saveData("brand", brand);
            SharedPreferencesHelper.getInstance().saveData("brandStyle", brand + "-" + style);
            // brandId and styleId are stored as ints, so they must be numeric strings at this
            // point or parseInt throws.
            SharedPreferencesHelper.getInstance().saveData("brandIds", Integer.parseInt(brandId));
            SharedPreferencesHelper.getInstance().saveData("colorValue", carValue);
            SharedPreferencesHelper.getInstance().saveData("carStyleIds", Integer.parseInt(styleId));
            SharedPreferencesHelper.getInstance().saveData("carStyleName", style);
            if (data != null) {
                SharedPreferencesHelper.getInstance().saveData("look", new Gson().toJson(data));
            }
            startActivity(new Intent(this, MainActivity.class));
            pb.setVisibility(View.GONE);
            finish();
        }
    }

    /**
     * Report failure restores the submit button, shows the server message and hides the progress
     * bar so the user can retry.
     */
    @Override
    public void requestReportFail(String err) {
        rl_out.setEnabled(true);
        ToastUtils.showShort(err);
        pb.setVisibility(View.GONE);
    }

    /**
     * Click handler for the cancel and confirm buttons inside the style picker popup; these fields
     * are rebound each time showPopuWindow inflates a new popup.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.tv_sure:
                // Confirm disables its own button so a second tap cannot send a second color
                // request; the next showPopuWindow inflates a fresh, enabled button.
                tv_sure.setEnabled(false);
                edi_car_style.setText(style);
                if (numberPickerView != null) {
                    // The picker's current entry becomes the shown style, while styleId was
                    // already updated by the value-change listener, so the color request matches
                    // the visible choice.
                    String value = numberPickerView.getContentByCurrValue();
                    edi_car_style.setText("" + value);
                    if (mPresenter != null) {
                        mPresenter.requestCarColor(Integer.parseInt(styleId));
                    }
                    popupWindow.dismiss();
                }
                break;
        }
    }

    private String type;

    /**
     * Builds a new picker popup on each call and resets the choice to the first style, so
     * reopening the picker discards the earlier pick until the user scrolls again.
     */
    private void showPopuWindow() {
        //初始化底部对话框对话框
        view = View.inflate(this, R.layout.select_car_style, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_sure = view.findViewById(R.id.tv_sure);
        numberPickerView = view.findViewById(R.id.number_pick);

        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.pop_shop_anim);

        //设置可以获得焦点
        popupWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
        }
        // The picker shows the style labels in list order, with index range 0 to size minus one.
        // Example: three styles give carArr of length 3, a maximum value of 2 and a start value of
        // 0.
        carArr = new String[carStyleBeans.size()];
        edi_car_style.setText("" + carStyleBeans.get(0).getLabel());
        for (int i = 0; i < carStyleBeans.size(); i++) {
            carArr[i] = (carStyleBeans.get(i).getLabel()) + "";
        }
        style = edi_car_style.getText().toString() + "";
        styleId = carStyleBeans.get(0).getValue();
        numberPickerView.setDisplayedValues(carArr);
        numberPickerView.setMinValue(0);
        numberPickerView.setMaxValue(carArr.length - 1);
        numberPickerView.setValue(0);
        // Scrolling the picker updates the shown label, style and styleId right away, before
        // confirm is tapped; the size check keeps styleId lookups within carStyleBeans.
        numberPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                if (carArr.length > 0) {
                    edi_car_style.setText("" + carArr[newVal]);
                    style = edi_car_style.getText().toString() + "";
                }
                if (newVal < carStyleBeans.size()) {
                    styleId = carStyleBeans.get(newVal).getValue();
                }
            }
        });
    }

    /**
     * Drops the pending delayed keypad message so it cannot open a popup after the activity is
     * destroyed; the handler is then set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void requestBrandFail(String s) {

    }
}
