/*
 * Shows the detail of one service task. initView asks the presenter for the task by the "carId"
 * extra, and the presenter answers through requestDetailSuccess or requestFail. On success the
 * result is stored, and changeItenDate rebuilds the mark, staff, step and product lists for one
 * service entry. The shown entry, held in position, changes when the title view's radio buttons
 * are clicked or when the rebound scroll view is pulled past its bottom, which advances position
 * and posts a delayed message to the handler. A checkbox stores a push flag and pauses or resumes
 * push delivery, and the same flag picks the mark adapter's icon.
 */
package com.pelteza.bba.view.recordetail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.bean.TaskDetailBean;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.bean.TaskListBean;
import com.pelteza.bba.contract.TaskListContract;
import com.pelteza.bba.presenter.main.TaskListPresenter;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.main.min.report.ReportDetailActivity;
import com.pelteza.bba.view.permission.RxPermissions;
import com.pelteza.bba.view.recordetail.adapter.WorkAlreadyAdapter;
import com.pelteza.bba.view.recordetail.adapter.WorkDetailGoodsAdapter;
import com.pelteza.bba.view.recordetail.adapter.WorkDetailHeadAdapter;
import com.pelteza.bba.view.recordetail.adapter.WorkDetailMarkAdapter;
import com.pelteza.bba.view.recordetail.adapter.WorkDetailStepAdapter;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.pelteza.bba.widget.ReboundScrollView;
import com.pelteza.bba.widget.WorkDetailTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound through ButterKnife annotations, the presenter is injected in initInjector, and
 * results arrive through the TaskListContract.View callbacks.
 */
public class WorkDetailActivity extends BaseActivity<TaskListPresenter> implements TaskListContract.View {
    @BindView(R.id.rlv_already_service)
    RecyclerView rlv_already_service;
    @BindView(R.id.rlv_head)
    RecyclerView rlv_head;
    @BindView(R.id.rlv_step)
    RecyclerView rlv_step;
    @BindView(R.id.rlv_goods)
    RecyclerView rlv_goods;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toobar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tv_zhan)
    TextView tv_zhan;
    @BindView(R.id.tv_step_title)
    TextView tv_step_title;
    @BindView(R.id.tv_detect_title)
    TextView tv_detect_title;
    @BindView(R.id.tv_detect_context)
    TextView tv_detect_context;
    @BindView(R.id.tv_task_name)
    TextView tv_task_name;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rlv_mark)
    RecyclerView rlv_mark;
    @BindView(R.id.wdv_view)
    WorkDetailTitleView wdv_view;

    @BindView(R.id.cb_select)
    CheckBox cb_select;

    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.ll_product_title)
    LinearLayout ll_product_title;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.bt_live)
    Button bt_live;
    @BindView(R.id.scroll)
    ReboundScrollView scroll;

    /**
     * Both fonts are loaded from assets in initView. If the second font fails to load, its
     * exception is caught and typefacePing stays null.
     */
    Typeface typeface;
    Typeface typefacePing;

    /**
     * Holds the last detail result. changeItenDate reads it without a null check, so it may run
     * only after requestDetailSuccess has stored it; the live button checks it for null itself.
     */
    private TaskDetailUpdateBean taskDetailUpdateBean;


    /**
     * position is the index of the service entry on screen and totalItem is the entry count taken
     * from the detail result; the bottom-rebound listener keeps position below totalItem.
     */
    private int position, totalItem;

    private LinearLayoutManager linearLayoutManagerStep;
    private String carNum;
    /**
     * workBaseId and carNum come from the first service entry and are placed in the report page
     * address; until then they are 0 and null.
     */
    private int workBaseId;
    private TaskDetailBean taskDetailBean;
    private RxPermissions permissions;

    private WorkDetailMarkAdapter workDetailMarkAdapter;
    /**
     * Icon passed to each new mark adapter, chosen from the stored push flag.
     */
    private int resourceId;
    /**
     * Kept so changeItenDate can remove the previous listener before adding a new one, which
     * leaves a single listener on rlv_step after repeated rebuilds.
     */
    private RecyclerView.OnScrollListener stepScrollListener;


    @Override
    protected void initInjector() {
        // Fills mPresenter through the activity component; initView checks the presenter for null
        // before using it.
        mActivityComponent.inject(this);
    }


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {

        StatusBarUtil.darkMode(this);
        StatusBarUtil.darkMode(this, false);
        permissions = new RxPermissions(this);

        typeface = Typeface.createFromAsset(this.getAssets(), "din_text_type.ttf");
        try {
            typefacePing = Typeface.createFromAsset(this.getAssets(), "pingfan_bold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setBottomLivetest gives the first six characters of this label one text style and the
        // rest another.
        setBottomLivetest(bt_live, "施工直播回顾 (视屏内容保留7天)");

        tv_zhan.setTypeface(typefacePing);
        tv_step_title.setTypeface(typefacePing);
        tv_task_name.setTypeface(typeface);

        // This loading view is hidden in requestDetailSuccess.
        viewProxy.showLoading();
        if (mPresenter != null) {
            Log.e("carId", getIntent().getStringExtra("carId") + "-");
            // Asks for the detail by the carId extra; the answer comes back through
            // requestDetailSuccess or requestFail.
            mPresenter.checkTaskDetail(getIntent().getStringExtra("carId"));
        }
        // The checkbox is restored from the stored flag (default false) before its listener is
        // attached, so this setChecked does not save the flag or change push delivery.
        boolean isPush = (boolean) SharedPreferencesHelper.getInstance().getData("isPush", false);
        if (isPush) {
            cb_select.setChecked(true);
        } else {
            cb_select.setChecked(false);
        }

        // Each toggle saves the flag and stops or resumes push delivery. If a mark adapter already
        // exists, its icon is swapped in place without rebuilding the list.
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesHelper.getInstance().saveData("isPush", true);
                    JPushInterface.resumePush(WorkDetailActivity.this);
                    if (workDetailMarkAdapter != null) {
                        workDetailMarkAdapter.setWarmDrawable(true, R.mipmap.work_notice);
                    }
                } else {
                    SharedPreferencesHelper.getInstance().saveData("isPush", false);
                    JPushInterface.stopPush(WorkDetailActivity.this);
                    if (workDetailMarkAdapter != null) {
                        workDetailMarkAdapter.setWarmDrawable(false, R.mipmap.work_no_notice);
                    }
                }
            }
        });

        // On API 21 and later the app bar loses its outline and the collapsing toolbar takes an
        // outline from its bounds, which moves where the elevation shadow is drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            collapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }


        scroll.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {

            @Override
            public void onReboundTopComplete() {

            }

            @Override
            public void onReboundBottomComplete(int y) {
                Log.e("onReboundBottomComplete", y + "-");
                // The sign of y is dropped, and only a pull larger than 200 moves to the next
                // entry. Example: with totalItem 3 and position 2, position becomes 3, fails the
                // check, is set back to 2, and a toast is shown.
                int flag = Math.abs(y);
                if (flag > 200) {
                    position++;
                    if (position < totalItem) {
                        // The title view moves at once, and the handler calls
                        // changeItenDate(position) 500 ms later to rebuild the content.
                        wdv_view.setCurrentItem(position);
                        handler.sendEmptyMessageDelayed(0, 500);
                    } else {
                        position = totalItem - 1;
                        ToastUtils.showShort("暂无更多服务项目");
                    }
                }
            }
        });

    }

    /**
     * Handles taps on the back label, the share icon, the report link and the live button.
     */
    @OnClick({R.id.tv_detect_context, R.id.iv_share, R.id.bt_live, R.id.tv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                ToastUtils.showShort("暂无分享");
                break;
            case R.id.tv_detect_context:
                Intent intentDetect = new Intent(this, ReportDetailActivity.class);
                // The report page address carries workBaseId and carNum from the first service
                // entry.
                intentDetect.putExtra("url", "https://h5.carservice.example/carapp/report/report-index.html?workBaseId=" + workBaseId + "&carNum=" + carNum);
                startActivity(intentDetect);
                break;
            case R.id.bt_live:

                MobclickAgent.onEvent(this, "20");
                List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean> list = new ArrayList<>();

                // requestDetailSuccess enables the live button and requestFail disables it. The
                // null check also covers a tap made before any result has arrived. The section
                // list is passed as a Serializable extra under "date".
                if (taskDetailUpdateBean != null) {
                    Intent intent = new Intent(WorkDetailActivity.this, EZLivePlayActivity.class);
                    intent.putExtra("date", (Serializable) taskDetailUpdateBean.getServiceBaseExecuteSectionList());
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                break;
        }


    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity. Message 0 rebuilds the content for the current position, and onDestroy clears any
     * pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                changeItenDate(position);
            }
        }
    };

    /**
     * The View.OnScrollChangeListener set below needs API 23, which the M target annotation
     * covers.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void requestDetailSuccess(TaskDetailUpdateBean taskDetailUpdateBean) {
        viewProxy.hideLoading();
        // The live button is enabled again here, because an earlier requestFail may have disabled
        // it.
        bt_live.setEnabled(true);
        bt_live.setClickable(true);
        this.taskDetailUpdateBean = taskDetailUpdateBean;
        int serviceCount = taskDetailUpdateBean.getServiceBaseDetailList().size();
        wdv_view.showNum(serviceCount);
        List<TaskDetailUpdateBean.ServiceBaseDetailListBean> serviceBaseDetailListBeans = taskDetailUpdateBean.getServiceBaseDetailList();
        // totalItem bounds the rebound listener's position++ steps.
        totalItem = serviceBaseDetailListBeans.size();
        rlv_already_service.setLayoutManager(new LinearLayoutManager(this));
        rlv_already_service.setAdapter(new WorkAlreadyAdapter(this, serviceBaseDetailListBeans, "detail"));
        // Only a non-empty list sets carNum and workBaseId and shows entry 0; with an empty list,
        // changeItenDate is not called.
        if (serviceBaseDetailListBeans.size() > 0) {
            carNum = "" + serviceBaseDetailListBeans.get(0).getCarNum();
            workBaseId = serviceBaseDetailListBeans.get(0).getWorkBaseId();
            changeItenDate(0);
        }

        wdv_view.setiOnRadioClick(new WorkDetailTitleView.IOnRadioClick() {

            @Override
            public void iOnRadioClickLinstener(int pos) {
                // A radio click sets the field directly, so a later pull past the bottom continues
                // from the chosen entry.
                position = pos;
                changeItenDate(position);
            }
        });

        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("crolll", scrollY + "-" + oldScrollY);
            }
        });
    }

    @Override
    public void requestListSuccess(TaskListBean taskListBean) {

    }

    /**
     * Rebuilds every per-entry view for index position of the detail list. The parameter shadows
     * the field of the same name, and the step image click reads the field instead.
     */
    public void changeItenDate(int position) {
        // The scroll view returns to the top so each entry starts from its header.
        scroll.scrollTo(0, 0);
        rlv_mark.setLayoutManager(new LinearLayoutManager(this));

        List<TaskDetailUpdateBean.ServiceBaseDetailListBean.VehicleEvaluateListBean> vehicleEvaluateListBeans = taskDetailUpdateBean.getServiceBaseDetailList().get(position).getVehicleEvaluateList();

        // The icon follows the stored push flag, which matches the checkbox state.
        if ((boolean) SharedPreferencesHelper.getInstance().getData("isPush", false)) {
            resourceId = R.mipmap.work_notice;
        } else {
            resourceId = R.mipmap.work_no_notice;
        }
        // Only entries whose category name is "DETECTION" show the report title and link.
        if ("DETECTION".equals(taskDetailUpdateBean.getServiceBaseDetailList().get(position).getServiceCategoryName())) {
            tv_detect_title.setVisibility(View.VISIBLE);
            tv_detect_context.setVisibility(View.VISIBLE);
        } else {
            tv_detect_title.setVisibility(View.GONE);
            tv_detect_context.setVisibility(View.GONE);
        }

        // The field is replaced so that the checkbox listener updates the adapter currently on
        // screen.
        workDetailMarkAdapter = new WorkDetailMarkAdapter(this, vehicleEvaluateListBeans, taskDetailUpdateBean.getServiceBaseDetailList().get(position).getServiceBaseName(), resourceId);
        rlv_mark.setAdapter(workDetailMarkAdapter);
        List<TaskDetailUpdateBean.ServiceBaseDetailListBean.StaffBaseEntityListBean> staffBaseEntityListBeans = taskDetailUpdateBean.getServiceBaseDetailList().get(position).getStaffBaseEntityList();
        WorkDetailHeadAdapter workDetailHeadAdapter = new WorkDetailHeadAdapter(this, staffBaseEntityListBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Staff heads are laid out in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_head.setLayoutManager(layoutManager);
        rlv_head.setAdapter(workDetailHeadAdapter);
        Log.e("sizesss", taskDetailUpdateBean.getServiceBaseDetailList().size() + "---");
        List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean> procedureStepListBeanX = taskDetailUpdateBean.getServiceBaseDetailList().get(position).getProcedureStepList();
        Log.e("procedureStepListBeans", procedureStepListBeanX.size() + "--");
        // The step title and list are hidden when the entry has no procedure steps.
        if (procedureStepListBeanX.size() > 0) {
            tv_step_title.setVisibility(View.VISIBLE);
            rlv_step.setVisibility(View.VISIBLE);
        } else {
            tv_step_title.setVisibility(View.GONE);
            rlv_step.setVisibility(View.GONE);
        }
        linearLayoutManagerStep = new LinearLayoutManager(this);
        linearLayoutManagerStep.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_step.setLayoutManager(linearLayoutManagerStep);
        WorkDetailStepAdapter workDetailStepAdapter = new WorkDetailStepAdapter(this, procedureStepListBeanX);
        rlv_step.setAdapter(workDetailStepAdapter);


        // Without this removal, every rebuild would add another listener to the same RecyclerView.
        if (stepScrollListener != null) {
            rlv_step.removeOnScrollListener(stepScrollListener);
        }
        stepScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("position", linearLayoutManagerStep.findLastVisibleItemPosition() + "--" + linearLayoutManagerStep.findFirstVisibleItemPosition());
            }
        };
        rlv_step.addOnScrollListener(stepScrollListener);


        // A step image tap opens the image screen with the whole detail bean, the entry index from
        // the field and the tapped step index.
        workDetailStepAdapter.setImgClickListener(new WorkDetailStepAdapter.imgClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(WorkDetailActivity.this, WorkDetaiImgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("beanlist", taskDetailUpdateBean);
                intent.putExtras(bundle);
                intent.putExtra("position", WorkDetailActivity.this.position);
                intent.putExtra("step", pos);
                startActivity(intent);
            }
        });

        List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProductBaseListBean> productUseBaseListBeans = taskDetailUpdateBean.getServiceBaseDetailList().get(position).getProductBaseList();
        Log.e("indexxxx", position + "_" + productUseBaseListBeans.size());
        // When there are no products, tv_zhan uses INVISIBLE and so keeps its space, while the
        // other product views use GONE and collapse.
        if (productUseBaseListBeans.size() > 0) {
            tv_zhan.setVisibility(View.VISIBLE);
            ll_product_title.setVisibility(View.VISIBLE);
            rlv_goods.setVisibility(View.VISIBLE);
            v_line1.setVisibility(View.VISIBLE);
            rlv_goods.setLayoutManager(new LinearLayoutManager(this));
            rlv_goods.setAdapter(new WorkDetailGoodsAdapter(this, productUseBaseListBeans, "detail"));
        } else {
            tv_zhan.setVisibility(View.INVISIBLE);
            ll_product_title.setVisibility(View.GONE);
            rlv_goods.setVisibility(View.GONE);
            v_line1.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFail(String msg) {
        ToastUtils.showShort(msg);
        bt_live.setEnabled(false);
        bt_live.setClickable(false);
    }

    /**
     * Styles text[0,6) with the left style and the remainder with the right style. The text must
     * be at least six characters long, or setSpan throws.
     */
    private void setBottomLivetest(Button button, String text) {
        SpannableString mSpannableString = new SpannableString(text);
        mSpannableString.setSpan(
                new TextAppearanceSpan(this, R.style.tv_style_work_left), 0, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(
                new TextAppearanceSpan(this, R.style.tv_style_work_right), 6, mSpannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        button.setText(mSpannableString, TextView.BufferType.SPANNABLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detail;
    }


}
