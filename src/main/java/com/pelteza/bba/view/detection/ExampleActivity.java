/*
 * Runs a paged questionnaire and hands its answers to the report screen. On start it asks the
 * presenter for the questions. requestQuestionSuccess then builds one answer record per question
 * in loadAnusBeans, each seeded with the marker "123", and installs the pager adapter. Adapter
 * callbacks write answers into those records, and next and check decide whether the bottom button
 * is enabled and which label it shows. The button first moves from page 0 to page 1. On the last
 * step, once phone-state permission is granted, it starts PrimaryActivity with the answer list and
 * finishes.
 */
package com.pelteza.bba.view.detection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.UpLoadAnusBean;
import com.pelteza.bba.contract.PrimaryContracrt;
import com.pelteza.bba.presenter.main.PrimaryPrestener;
import com.pelteza.bba.utlis.CommonUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.detection.adapter.ExamItemAdapter;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.widget.NoScrollViewPager;
import com.pelteza.bba.widget.ViewPagerScroller;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExampleActivity extends BaseActivity<PrimaryPrestener> implements PrimaryContracrt.View {

    @BindView(R.id.view_pager)
    NoScrollViewPager view_pager;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private ExamItemAdapter examItemAdapter;
    private ViewPagerScroller viewPagerScroller;
    private String style;
    private String brand;
    private String carStyleId, carValue, carStyle, from;
    private boolean isNext;
    private int currentItem;
    /**
     * One answer record per received question, addressed by the index the adapter callbacks
     * report; an option equal to "123" means that question is still unanswered.
     */
    public List<UpLoadAnusBean> loadAnusBeans = new ArrayList<>();
    public UpLoadAnusBean upLoadAnusBean;
    private RxPermissions rxPermissions;

    /**
     * total is the page count shown in the title as "current/total", taken from the adapter's list
     * after it is trimmed.
     */
    private int item = 0, total;
    private ExampleBean exampleBean;
    private Gson gson;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    protected void initView() {

        // Turns off the base activity's swipe-back gesture when that layout exists.
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(false);
        }
        rxPermissions = new RxPermissions(this);
        // The custom scroller changes how pages animate when the pager changes page, using the
        // duration value 800.
        viewPagerScroller = new ViewPagerScroller(this);
        viewPagerScroller.setScrollDuration(800);
        viewPagerScroller.initViewPagerScroll(view_pager);
        StatusBarUtil.darkMode(this);

        view_pager.setScroll(true);
        // Questions arrive later in requestQuestionSuccess; nothing is requested if the presenter
        // was not injected.
        if (mPresenter != null) {
            mPresenter.requestQuestion();
        }

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("position", position + "--");
                // currentItem must be updated before check runs, because check reads it to choose
                // the button label.
                currentItem = position;
                // 9 lies outside the 2..6 jump range in check, so this call only refreshes the
                // button and never moves the pager.
                check(9);
                // For example, position 0 with total 6 shows "1/6".
                tv_title.setText((position + 1) + "/" + total);
                // Hides the soft keyboard when page 1 comes into view while the keyboard is open.
                if (position == 1) {
                    if (CommonUtils.isSoftShowing(ExampleActivity.this))
                        CommonUtils.hideSoftInput(view_pager);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_example;
    }

    /**
     * 返回，或进入下一步 / 获取初步评估报告
     */
    @OnClick({R.id.img_back, R.id.tv_next, R.id.tv_title})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_next:
                // The label doubles as state, since check sets "下一步" only while page 0 is current.
                // This branch moves to page 1 and disables the button until next or check enables
                // it again.
                if ("下一步".equals(tv_next.getText().toString())) {
                    view_pager.setCurrentItem(1);
                    tv_next.setEnabled(false);
                    tv_next.setText("获取初步评估报告");
                    tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_get_code));
                } else {

                    // PrimaryActivity reads the device IMEI for its report request, so phone-state
                    // permission is asked for here first. If it is denied, a toast is shown and
                    // this screen stays open.
                    rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent intent = new Intent(ExampleActivity.this, PrimaryActivity.class);
                                intent.putExtra("from", from);
                                // The answer list travels under the key "option", which is the key
                                // PrimaryActivity reads back.
                                intent.putExtra("option", (Serializable) loadAnusBeans);
                                startActivity(intent);
                                finish();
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

            default:
                break;
        }
    }


    /**
     * Keeps the enabled state and the background in step: enabled uses btn_cancel_shape and
     * disabled uses btn_get_code. Does nothing while tv_next is not bound.
     */
    public void changeButtonBg(boolean isCanClick) {
        if (isCanClick) {
            if (tv_next != null) {
                tv_next.setEnabled(true);
                tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_cancel_shape));
            }
        } else {
            if (tv_next != null) {
                tv_next.setEnabled(false);
                tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_get_code));
            }
        }
    }

    @Override
    public void requestQuestionSuccess(List<ExampleBean> exampleBeans) {
        // Each record copies the question's description, id, question base id and type, with
        // options set to the unanswered marker "123". After the loop, upLoadAnusBean is the last
        // record created, and that record is what the adapter receives.
        for (int i = 0; i < exampleBeans.size(); i++) {
            upLoadAnusBean = new UpLoadAnusBean();
            upLoadAnusBean.setDescription(exampleBeans.get(i).getDescription());
            upLoadAnusBean.setId(exampleBeans.get(i).getId());
            upLoadAnusBean.setOptions("123");
            upLoadAnusBean.setQuestionBaseId(exampleBeans.get(i).getQuestionBaseId());
            upLoadAnusBean.setType(exampleBeans.get(i).getType());
            loadAnusBeans.add(upLoadAnusBean);
        }
        examItemAdapter = new ExamItemAdapter(exampleBeans, ExampleActivity.this, upLoadAnusBean);
        // An offscreen limit of 7 keeps up to seven pages alive on each side of the current one,
        // so pages holding entered answers are not rebuilt when the user swipes between them.
        view_pager.setOffscreenPageLimit(7);
        view_pager.setAdapter(examItemAdapter);
        if (view_pager != null) {
            view_pager.removeViewAt(1);
        }
        exampleBeans.remove(1);
        examItemAdapter.notifyDataSetChanged();
        examItemAdapter.setListViews(exampleBeans);
        view_pager.removeAllViews();
        examItemAdapter.notifyDataSetChanged();
        total = exampleBeans.size();
        tv_title.setText("1/" + total);
        // Wheel and text answers are stored by index and then passed to next, which can only
        // enable the button. Select answers go through check, which can also move the pager.
        examItemAdapter.setWheelListener(new ExamItemAdapter.wheelListener() {
            @Override
            public void wheelListen(int positon, String text, int poi) {
                // poi must be a valid index into loadAnusBeans, or get throws
                // IndexOutOfBoundsException.
                loadAnusBeans.get(poi).setOptions(text);
                next();
            }
        });
        examItemAdapter.setEditextListener(new ExamItemAdapter.editextListener() {
            @Override
            public void ediText(String editStr, int position) {
                loadAnusBeans.get(position).setOptions(editStr);
                next();
            }
        });
        examItemAdapter.setSelectListener(new ExamItemAdapter.selectListener() {
            @Override
            public void selectText(String select, int position) {
                Log.e("poi", position + "   ");
                loadAnusBeans.get(position).setOptions(select);
                check(position);
            }
        });
    }

    /**
     * Enables the button once the first two records both hold something other than "123", and
     * never disables it. It needs at least two records with non-null options.
     */
    private void next() {
        if ((!(loadAnusBeans.get(0).getOptions().equals("123")) && !(loadAnusBeans.get(1).getOptions().equals("123")))) {
            tv_next.setEnabled(true);
            tv_next.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_cancel_shape));
        }
    }

    /**
     * 检测是否答完所有问题
     *
     * @param curent
     */
    private void check(int curent) {
        // Marks the form incomplete if any record still holds "123". When incomplete, page 0 shows
        // "下一步" and ends enabled, while other pages show the report label and stay disabled. When
        // complete, the button is enabled with the report label.
        List<String> myList = new ArrayList<>();
        for (int i = 0; i < loadAnusBeans.size(); i++) {
            myList.add(loadAnusBeans.get(i).getOptions());
        }
        boolean isClick = false;
        for (String item : myList) {
            if ("123".equals(item)) {
                isClick = true;
            }
        }
        Log.e("tag", isClick + "  ");
        if (isClick) {
            changeButtonBg(false);
            if (currentItem == 0) {
                tv_next.setText("下一步");
                changeButtonBg(true);
            } else {
                tv_next.setText("获取初步评估报告");
            }
        } else {
            changeButtonBg(true);
            tv_next.setText("获取初步评估报告");
            tv_next.setEnabled(true);
        }
        // Jumps to page curent only when it is 2 through 6. For example, check(3) moves to page 3,
        // while check(1) or check(9) leave the page alone.
        if (curent < 7 && curent > 1) {
            view_pager.setCurrentItem(curent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics library tracks this screen's visible time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Report results are not used on this screen; PrimaryActivity handles them.
     */
    @Override
    public void requestReportSuccess(CarReportBean carReportBean) {

    }
}
