/*
 * Shows one question of a multi-step check inside ExampleActivity and records the user's answer.
 * newInstance packs the question bean, a position and an answer bean into the arguments. initView
 * reads them back, and initDate picks the input widget from the question's type: a text field for
 * "SIX_SLIDER", a year wheel for "YEAR_MONTH_CHOICE" or an option list for "CHOICE". Each answer
 * handler writes the value with setOptions, appends an answer bean to the host activity's
 * loadAnusBeans and calls changeButtonBg to switch the host's button state. Those activity members
 * must therefore be ready before the user interacts.
 */
package com.pelteza.bba.view.detection.fragment;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.TimeDownUtils;
import com.pelteza.bba.view.detection.ExampleActivity;
import com.pelteza.bba.view.detection.adapter.ExampleSelectAdapter;
import com.pelteza.bba.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the widget group that matches the question type is made visible; the others keep the
 * visibility given in the layout.
 */
public class ExampleFragmnt extends BaseFragment {

    private ExampleActivity activity;
    @BindView(R.id.rlv_select)
    RecyclerView rlv_select;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.wheel)
    WheelView wheel;
    @BindView(R.id.et_mail)
    EditText et_mail;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.ll_editext)
    LinearLayout ll_editext;
    @BindView(R.id.tv_two_tip)
    TextView tv_two_tip;
    /**
     * Year labels for the wheel, filled only in the YEAR_MONTH_CHOICE branch of initDate.
     */
    private ArrayList<String> weightList = new ArrayList<>();


    private String type;
    private ExampleBean exampleBean;
    private Typeface typeface;
    private ExampleBean dataBean;
    private ExampleSelectAdapter exampleSelectAdapter;
    /**
     * Holds the wheel's last picked label and stays "1800" until the wheel reports a selection.
     */
    private String selectItem = "1800";
    private UpLoadAnusBean upLoadAnusBean;
    private List<UpLoadAnusBean> upLoadAnusBeanList = new ArrayList<>();

    /**
     * The three argument keys must match the ones initView reads back, and both beans travel as
     * Serializable, so their classes must implement it.
     */
    public static ExampleFragmnt newInstance(ExampleBean param1, int position , UpLoadAnusBean upLoadAnusBean) {
        ExampleFragmnt fragment = new ExampleFragmnt();
        Bundle args = new Bundle();
        args.putSerializable("data", param1);
        args.putSerializable("upLoadAnbean", upLoadAnusBean);
        args.putInt("item", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through this no-argument constructor and restores the arguments
     * bundle, which is why the data goes through newInstance rather than through constructor
     * parameters.
     */
    public ExampleFragmnt() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_example;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView(View view) {
        // The cast throws ClassCastException if any other activity hosts this fragment, and every
        // answer handler below reaches into this reference.
        activity = (ExampleActivity) getActivity();
        // The typeface is loaded before initDate runs because every branch there applies it to its
        // text views.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "din_text_type.ttf");
        // Without arguments, or with a null question bean, no input widget is made visible.
        if (getArguments() != null) {
            dataBean = (ExampleBean) getArguments().getSerializable("data");
            upLoadAnusBean = (UpLoadAnusBean) getArguments().getSerializable("upLoadAnbean");
            int position = getArguments().getInt("item");
            if (dataBean != null) {
                initDate(dataBean,upLoadAnusBean);
            }
        }
        UpLoadAnusBean uploadbean = new UpLoadAnusBean();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initDate(ExampleBean dataBean, UpLoadAnusBean upLoadAnusBean) {
        Log.e("11","11");
        tv_tip.setText(dataBean.getDescription());
        tv_tip.setTypeface(typeface);
        // getType() must not return null, or this comparison throws; an unrecognised type leaves
        // every input widget hidden.
        if (dataBean.getType().equals("SIX_SLIDER")) {
            // The hint gets a 16 dp size through an AbsoluteSizeSpan that covers the whole hint
            // text, so it keeps that size whatever the field's own text size is.
            setEditTextHintSize(et_mail, "请输入行驶里程", 16);
            tv_two_tip.setTypeface(typeface);
            et_mail.setTypeface(typeface);
            ll_editext.setVisibility(View.VISIBLE);
            CommonUtils.KeyBoard(ll_editext, "open");
            // The watcher is attached only in this branch, so the text field reports answers only
            // for SIX_SLIDER questions.
            et_mail.addTextChangedListener(EdiTextWatch);
        } else if (dataBean.getType().equals("YEAR_MONTH_CHOICE")) {
            tv_year.setTypeface(typeface);
            wheel.setVisibility(View.VISIBLE);
            // Years run from 2000 up to and including the value TimeDownUtils.getYear() returns,
            // so a return value of N gives N - 1999 labels with "2000" first.
            for (int i = 2000; i <= TimeDownUtils.getYear(); i++) {
                weightList.add(String.format("%d", i));
            }
            wheel.setItems(weightList);
            wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int position, String item) {
                    super.onSelected(position, item);
                    // The chosen year label is written into the activity's own answer bean, not
                    // into the one passed in through the arguments.
                    selectItem = item;
                    activity.upLoadAnusBean.setOptions(item);
                    activity.loadAnusBeans.add(activity.upLoadAnusBean);
                    if (position != 1800) {
                        activity.changeButtonBg(true);
                    }
                }
            });

        } else if (dataBean.getType().equals("CHOICE")) {
            List<String> strings = dataBean.getOptionsList();
            tv_tip.setTypeface(typeface);
            rlv_select.setVisibility(View.VISIBLE);
            rlv_select.setLayoutManager(new LinearLayoutManager(getActivity()));
            exampleSelectAdapter = new ExampleSelectAdapter(getActivity(), strings);
            rlv_select.setAdapter(exampleSelectAdapter);
            exampleSelectAdapter.setmOnItemClick(new ExampleSelectAdapter.OnItemClick() {
                @Override
                public void onClicks(int position) {
                    // The clicked position indexes the same list handed to the adapter; unlike the
                    // other two branches, this writes into the answer bean taken from the
                    // arguments.
                    upLoadAnusBean.setOptions(strings.get(position));
                    activity.loadAnusBeans.add(upLoadAnusBean);
                    activity.changeButtonBg(true);
                }
            });
        }
    }


    @OnClick(R.id.tv_tip)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                break;
        }
    }

    /**
     * EditText输入监听
     **/
    TextWatcher EdiTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Acts only on the final text: a non-empty value is stored as the answer and turns the
        // button state on, while an empty field only calls changeButtonBg(false) and leaves the
        // earlier answer and list as they are.
        @Override
        public void afterTextChanged(Editable s) {
            Log.e("length", s.length() + "--");
            if (s.length() > 0) {
                activity.upLoadAnusBean.setOptions(s.toString());
                activity.loadAnusBeans.add(activity.upLoadAnusBean);
                activity.changeButtonBg(true);
            } else {
                activity.changeButtonBg(false);
            }
        }
    };

    /**
     * 设置hint的大小
     *
     * @param editText
     * @param hintStr
     * @param textSize
     */
    public static void setEditTextHintSize(EditText editText, String hintStr,
                                           int textSize) {
        // 新建一个可以添加属性的文本对象
        SpannableString ss = new SpannableString(hintStr);
        // 新建一个属性对象,设置文字的大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        // 附加属性到文本
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 设置hint
        editText.setHint(new SpannedString(ss));
    }
}
