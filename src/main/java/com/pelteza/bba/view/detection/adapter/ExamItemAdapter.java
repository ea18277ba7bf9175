/*
 * Builds the pages of a ViewPager from a list of ExampleBean questions and passes the user's
 * answers to listeners that the caller sets. For each position, instantiateItem inflates one page
 * and chooses its widgets by the item's type: plain text for SIX_SLIDER, a mileage field with a
 * year wheel for YEAR_MONTH_CHOICE, or an option list for CHOICE. Answers go out through
 * wheelListener, editextListener and selectListener. These listeners are read when an event fires,
 * not when the page is built, so they can be set after pages exist. All pages share the typeface,
 * year list, timer and option-adapter fields, and each newly built page overwrites them.
 */
package com.pelteza.bba.view.detection.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.utlis.TimeDownUtils;
import com.pelteza.bba.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ExamItemAdapter extends PagerAdapter {
    private int current;
    private List<ExampleBean> exampleBeanList;
    private Context context;
    /**
     * Holds the most recently inflated page, which need not be the visible one, because the pager
     * also builds neighbouring pages.
     */
    private View currentView;
    private Typeface typeface;
    /**
     * Year labels for the wheel; one list is shared by all pages and is refilled whenever a
     * YEAR_MONTH_CHOICE page is built.
     */
    private ArrayList<String> weightList = new ArrayList<>();
    private UpLoadAnusBean upLoadAnusBean;
    private wheelListener wheelListener;
    private Timer timer;
    private editextListener editextListener;
    private selectListener selectListener;

    /**
     * Refers to the option adapter of the last CHOICE page built; earlier pages keep their own
     * instance through their RecyclerView.
     */
    private ExampleSelectAdapter exampleSelectAdapter;

    public interface wheelListener {
        void wheelListen(int picked, String data, int position);
    }


    public ExamItemAdapter(List<ExampleBean> viewlist, Context context, UpLoadAnusBean upLoadAnusBean) {
        exampleBeanList = viewlist;
        this.context = context;
        this.upLoadAnusBean = upLoadAnusBean;
    }
    /**
     * Replaces the list without notifying the pager; the caller must call notifyDataSetChanged
     * before the pages are rebuilt.
     */
    public void setListViews(List<ExampleBean> viewlist) {
        exampleBeanList = viewlist;
    }

    @Override
    public int getCount() {
        return exampleBeanList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {

        // Holds because instantiateItem returns the inflated page view itself as the page key.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Reporting every page as gone makes the pager destroy and rebuild all pages on
        // notifyDataSetChanged, so a list swapped in with setListViews is shown.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup view, int position,
                            @NonNull Object object) {
        view.removeView((View) object);//删除页卡
    }


    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {  //这个方法用来实例化页卡
        // Loads the font from assets again for every page; createFromAsset throws if the asset is
        // absent.
        typeface = Typeface.createFromAsset(context.getAssets(), "din_text_type.ttf");

        currentView = LayoutInflater.from(context).inflate(R.layout.activity_example, container, false);
        TextView tv_tip = (TextView) currentView.findViewById(R.id.tv_tip);
        TextView tv_two_tip = (TextView) currentView.findViewById(R.id.tv_two_tip);
        EditText et_mail = (EditText) currentView.findViewById(R.id.et_mail);

        et_mail.setFocusable(true);//需要设置
        et_mail.requestFocus();
        et_mail.setFocusableInTouchMode(true);
        LinearLayout ll_editext = (LinearLayout) currentView.findViewById(R.id.ll_editext);
        TextView tv_year = (TextView) currentView.findViewById(R.id.tv_year);
        WheelView wheel = (WheelView) currentView.findViewById(R.id.wheel);
        RecyclerView rlv_select = (RecyclerView) currentView.findViewById(R.id.rlv_select);

        Log.e("tip", exampleBeanList.get(position).getDescription());
        tv_tip.setTypeface(typeface);
        // getType must not be null, since equals is called on it; a type that matches none of the
        // three branches still gets an inflated page, but with no tip text set.
        if (exampleBeanList.get(position).getType().equals("SIX_SLIDER")) {
            tv_tip.setText(exampleBeanList.get(position).getDescription());
        } else if (exampleBeanList.get(position).getType().equals("YEAR_MONTH_CHOICE")) {
            tv_tip.setText("当前行驶里程？");
            ll_editext.setVisibility(View.VISIBLE);
            wheel.setVisibility(View.VISIBLE);
            setEditTextHintSize(et_mail, "请输入行驶里程", 16);
            tv_two_tip.setTypeface(typeface);
            tv_two_tip.setText("");
            et_mail.setTypeface(typeface);
            et_mail.addTextChangedListener(EdiTextWatch);
            tv_year.setTypeface(typeface);
            // Always shows the first item's description, whichever page is being built.
            tv_year.setText(exampleBeanList.get(0).getDescription());
            wheel.setVisibility(View.VISIBLE);
            // the page can be instantiated again, so start from an empty year list
            weightList.clear();
            for (int i = 2000; i <= TimeDownUtils.getYear(); i++) {
                weightList.add(String.format("%d", i));
            }
            wheel.setItems(weightList);
            // Index 14 is "2014", because the list starts at 2000 (2000 + 14); this relies on the
            // current year being at least 2014.
            wheel.setSeletion(14);

            // Shows the keyboard 300 ms later on the Timer's thread; each instantiation starts a
            // new Timer, which ends itself after the task runs, and the field keeps only the latest one.
            timer = new Timer();
            final Timer pageTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) et_mail.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_mail, InputMethodManager.SHOW_FORCED);
                    pageTimer.cancel();
                }
            }, 300);
            wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    super.onSelected(selectedIndex, item);
                    if (wheelListener != null) {
                        // position is the page index captured when the page was built, so the
                        // listener learns which page's wheel moved.
                        wheelListener.wheelListen(selectedIndex, item, position);
                    }
                }
            });
        } else if (exampleBeanList.get(position).getType().equals("CHOICE")) {
            tv_tip.setText(exampleBeanList.get(position).getDescription());
            ll_editext.setVisibility(View.GONE);
            wheel.setVisibility(View.GONE);
            List<String> strings = exampleBeanList.get(position).getOptionsList();
            Log.e("strings", strings.size() + "--");
            tv_tip.setTypeface(typeface);
            rlv_select.setVisibility(View.VISIBLE);
            rlv_select.setLayoutManager(new LinearLayoutManager(context));
            exampleSelectAdapter = new ExampleSelectAdapter(context, strings);
            rlv_select.setAdapter(exampleSelectAdapter);
            exampleSelectAdapter.setmOnItemClick(new ExampleSelectAdapter.OnItemClick() {
                @Override
                public void onClicks(int position2) {
                    if (selectListener != null) {
                        // Reports the chosen option text and the page index plus one; for example,
                        // option 2 on page 0 arrives as (that text, 1).
                        selectListener.selectText(strings.get(position2), position + 1);
                    }
                }
            });

        }


        container.addView(currentView);//添加页卡
        return currentView;
    }

    public com.pelteza.bba.view.detection.adapter.ExamItemAdapter.wheelListener getWheelListener() {
        return wheelListener;
    }

    public void setWheelListener(com.pelteza.bba.view.detection.adapter.ExamItemAdapter.wheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    public editextListener getEditextListener() {
        return editextListener;
    }

    public void setEditextListener(editextListener editextListener) {
        this.editextListener = editextListener;
    }

    /**
     * One watcher instance is attached to every YEAR_MONTH_CHOICE page, so the listener cannot
     * tell which page's field changed.
     */
    TextWatcher EdiTextWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text is reported, so clearing the field sends nothing and the
            // listener keeps the last value; the type argument is always 1.
            if (s.length() > 0) {
                if (editextListener != null) {
                    editextListener.ediText(s.toString(), 1);

                }
            }
        }
    };


    public interface editextListener {
        void ediText(String tips, int type);
    }

    public selectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(selectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface selectListener {
        void selectText(String tips, int type);
    }

    /**
     * Styles only the hint: a size span in dp (the second argument is true) covers the whole
     * string, and the hint is set from a SpannedString copy.
     */
    public void setEditTextHintSize(EditText v, String content, int textSize) {
        SpannableString spanStr = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, true);
        spanStr.setSpan(span, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss = new SpannedString(spanStr);
        v.setHint(ss);
    }

}
