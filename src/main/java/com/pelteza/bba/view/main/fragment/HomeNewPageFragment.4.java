package com.pelteza.bba.view.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.main.bean.HomeShowNoticeBean;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 首页
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    @BindView(R.id.tv_car_num)
    TextView tv_car_num;
    @BindView(R.id.tv_car_style)
    TextView tv_car_style;
    private BottomSheetDialog changeDialog;
    private BottomSheetDialog dayDialog;

    //提醒设置弹窗中的控件
    Button btn_save;
    EditText et_title;
    ImageView iv_del;
    ImageView iv_select1;
    ImageView iv_select2;
    ImageView iv_select3;
    RelativeLayout rl_et_one;
    RelativeLayout rl_et_three;
    RelativeLayout rl_et_two;
    TextView tv_car_notice;
    TextView tv_car_title;
    TextView tv_current_notice;
    TextView tv_notice_time;
    TextView tv_reset_miles;
    TextView tv_safe_miles;
    TextView tv_select1;
    TextView tv_select2;
    TextView tv_select2_notice;
    TextView tv_select3;
    TextView tv_select3_notice;

    private List<HomeShowNoticeBean> showNoticeBeans;
    private int currentMiles = 0;
    private String remindType;
    private double perMiles;
    private int bigIndex;
    /**
     * -1 means no entry is selected. bigIndex starts at 0.
     */
    private int smallIndex = -1;
    private ObjectAnimator car_num_left;
    private ObjectAnimator car_num_right;
    private ObjectAnimator car_style_left;
    private ObjectAnimator car_style_right;


    /**
     * Fills and shows the reminder settings dialog for one item. When isAdd is false,
     * detailsVOListBean must be non-null. The listeners are rebound on every call, so they capture
     * this call's bean, isAdd, position and title.
     */
    public void updateCycleVariant(HomeCarShowTypeBean.ArchivesDetailsVOListBean detailsVOListBean, boolean isAdd, int position, String title) {
        boolean codeIsSelfDefine = detailsVOListBean != null ? detailsVOListBean.isIsSelfDefine() : false;
        if (!isAdd && codeIsSelfDefine) {
            et_title.setVisibility(View.GONE);
            tv_car_notice.setVisibility(View.GONE);
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
            if (isAdd) {
                //自定义添加
                et_title.setVisibility(View.VISIBLE);
                et_title.setText("");
                tv_car_notice.setVisibility(View.VISIBLE);
                tv_car_title.setText("添加自定义提醒设置");
            } else {
                //自带组件
                et_title.setVisibility(View.GONE);
                tv_car_notice.setVisibility(View.GONE);
                tv_car_title.setText(detailsVOListBean.getCycleVariantName() + "提醒设置");
            }
        }

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses both dialogs and reloads the data only when a list entry is selected
                // and bigIndex is within the list. The indices are then reset to -1, meaning no
                // selection.
                if (bigIndex != -1 && smallIndex != -1 && bigIndex < showNoticeBeans.size()) {
                    if (dayDialog != null) {
                        dayDialog.dismiss();
                    }
                    if (changeDialog != null) {
                        changeDialog.dismiss();
                    }
                    //重新请求数据
                    mPresenter.getHomeCarBean2(1);
                    bigIndex = -1;
                    smallIndex = -1;
                }
                // The delete request is sent even when the guard above did not pass.
                if (mPresenter != null) {
                    mPresenter.deleteSelfRemind(detailsVOListBean.getId(), position);
                }
            }
        });

        // Shown before the data is filled in. The views update while the dialog is already
        // visible.
        if (changeDialog != null) {
            changeDialog.show();
        }

        //更新dialog数据
        if (detailsVOListBean != null) {
            //当前里程数
            currentMiles = (int) detailsVOListBean.getCurrentMiles();
            perMiles = detailsVOListBean.getPerMiles();
            remindType = detailsVOListBean.getRemindType();

            tv_select1.setText("按安全总里程（当前总里程" + currentMiles + "公里）");
            tv_select2_notice.setText("≈再走" + detailsVOListBean.getRestSafeMiles() + "公里");
            tv_safe_miles.setText(detailsVOListBean.getSafeMiles() + "");
            tv_reset_miles.setText(detailsVOListBean.getRestSafeMiles() + "");

            int restSafeDays = detailsVOListBean.getRestSafeDays();
            String notice = "";
            // Integer division drops the remainder, e.g. 400 days gives "1年", 45 gives "1个月", 20
            // gives "20天".
            if (restSafeDays >= 365) {
                notice = (restSafeDays / 365) + "年";
            } else if (restSafeDays >= 30) {
                notice = (restSafeDays / 30) + "个月";
            } else {
                notice = restSafeDays + "天";
            }

            // This is checked after the notice is built, so tv_notice_time still receives "0天后".
            if (restSafeDays == 0) {//时间为0表示今天到期
                tv_select3_notice.setText("≈今天");
            } else {
                tv_select3_notice.setText("≈再走" + notice + "后");
            }
            tv_notice_time.setText(notice + "后");


            //安全时间，公里数
            showDialogClick(0, detailsVOListBean.getRestSafeDays(), (int) detailsVOListBean.getRestSafeMiles(), (int) detailsVOListBean.getSafeMiles());
        } else {
            tv_select1.setText("按安全总里程");
            tv_select2_notice.setText("");
            tv_select3_notice.setText("");
            // With no bean, 1000000 is passed for days and both mileage values.
            showDialogClick(0, 1000000, 1000000, 1000000);
        }
        // All three input rows start hidden, and all options are reset below to the grey
        // unselected state.
        rl_et_one.setVisibility(View.GONE);
        rl_et_two.setVisibility(View.GONE);
        rl_et_three.setVisibility(View.GONE);

        iv_select2.setImageResource(R.mipmap.car_no_select);
        tv_select2.setTextColor(Color.parseColor("#637280"));
        iv_select1.setImageResource(R.mipmap.car_no_select);
        tv_select1.setTextColor(Color.parseColor("#637280"));
        iv_select3.setImageResource(R.mipmap.car_no_select);
        tv_select3.setTextColor(Color.parseColor("#637280"));
        tv_select3_notice.setTextColor(Color.parseColor("#637280"));
        tv_select2_notice.setTextColor(Color.parseColor("#637280"));

        //保存提醒设置
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹窗
                changeDialog.dismiss();
                int safeMiles = detailsVOListBean != null ? (int) detailsVOListBean.getSafeMiles() : 0;
                String codeName = "";
                //剩余安全里程，剩余天数，安全总里程
                int restSafeMiles = -1, restSafeDays = -1, safeTotal = -1;

                // Only a custom reminder needs a name. Blank or whitespace-only input is rejected.
                if (isAdd) {
                    codeName = et_title.getText().toString().trim();
                    if (StringUtils.isEmpty(codeName)) {
                        showFaild("请输入自定义的提醒名称~");
                        return;
                    }
                }

                // Only one row drives the calculation, checked in the order one, two, three. If
                // none is visible, nothing is saved.
                if (rl_et_one.getVisibility() == View.VISIBLE) {
                    //通过安全总里程设置的
                    String safeMileStr = tv_safe_miles.getText().toString();
                    // Placeholder text means no value was chosen.
                    if (safeMileStr.equals("请选择安全总里程")) {
                        showFaild("请选择安全总里程~");
                        return;
                    }

                    // Parsed as double so a text like "5000.0" is accepted, then truncated to int.
                    safeTotal = (int) Double.parseDouble(safeMileStr);
                    // A total below the current mileage is only coloured red. Saving still goes on
                    // with a negative remaining mileage.
                    if (safeTotal < currentMiles) {
                        //超出安全里程
                        rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                        tv_safe_miles.setTextColor(Color.parseColor("#F3465B"));
                        tv_current_notice.setTextColor(Color.parseColor("#F3465B"));
                    } else {
                        rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                        tv_safe_miles.setTextColor(Color.parseColor("#0077FF"));
                        tv_current_notice.setTextColor(Color.parseColor("#0077FF"));
                    }

                    //安全总里程 - 当前里程数 = 安全剩余里程
                    restSafeMiles = safeTotal - currentMiles;
                    //安全剩余时间
                    restSafeDays = (int) (restSafeMiles / perMiles);
                } else if (rl_et_two.getVisibility() == View.VISIBLE) {
                    //通过剩余安全里程设置的
                    String restSafeMilesStr = tv_reset_miles.getText().toString();
                    if (restSafeMilesStr.equals("请选择剩余安全里程")) {
                        showFaild("请选择剩余安全里程~");
                        return;
                    }

                    // The notice is refreshed from the chosen text before parsing.
                    tv_select2_notice.setText("≈再走" + restSafeMilesStr + "公里");

                    restSafeMiles = (int) Double.parseDouble(restSafeMilesStr);
                    safeTotal = currentMiles + restSafeMiles;
                    restSafeDays = (int) (restSafeMiles / perMiles);
                } else if (rl_et_three.getVisibility() == View.VISIBLE) {
                    //通过确定到期时间设置的
                    String restTimeStr = tv_notice_time.getText().toString();
                    if (restTimeStr.equals("请选择提醒月份")) {
                        showFaild("请选择提醒月份~");
                        return;
                    }
                    if (restTimeStr.contains("后")) {
                        showFaild("请修改提醒月份之后再保存");
                        return;
                    }
                    restSafeDays = DateUtils.cuteTime(restTimeStr);
                    String notice = "";
                    if (restSafeDays >= 365) {
                        notice = (restSafeDays / 365) + "年";
                    } else if (restSafeDays >= 30) {
                        notice = (restSafeDays / 30) + "个月";
                    } else {
                        notice = restSafeDays + "天";
                    }
                    tv_select3_notice.setText("≈再走" + notice + "后");
                    Log.e("SSSS", "剩余天数：" + restSafeDays);
                    // Miles are estimated from days, e.g. 50.0 × 40 = 2000, then added to
                    // currentMiles for the total.
                    restSafeMiles = (int) (perMiles * restSafeDays);
                    safeTotal = currentMiles + restSafeMiles;
                } else {
                    showFaild("请设置提醒项~");
                    return;
                }

                // Adding passes the entered name and title. Updating passes the existing ids,
                // self-define flag, show type and list position instead.
                if (isAdd) {
                    if (mPresenter != null) {
                        mPresenter.addSelfRemind(currentMiles, codeName, perMiles, remindType, restSafeDays, restSafeMiles, safeTotal, title);
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.updateSelfRemind(currentMiles, detailsVOListBean.getCycleVariantId(), safeMiles, detailsVOListBean.getId(),
                                detailsVOListBean.isIsSelfDefine(), perMiles, remindType, restSafeDays, restSafeMiles, safeTotal, detailsVOListBean.getShowType(), position);
                    }
                }
            }
        });
    }

    //设置车牌、车型文字切换动画
    private void changePagerAnim() {
        //设置动画
        PropertyValuesHolder carNumAnimate1 = PropertyValuesHolder.ofFloat("translationX", 0f, -ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carNumAnimate2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_num_left = ObjectAnimator.ofPropertyValuesHolder(tv_car_num, carNumAnimate1, carNumAnimate2);
        car_num_left.setDuration(300);
        // On end, the text jumps to the opposite side and slides back in while fading in, 300 ms
        // each way. It leaves to the left and re-enters from the right.
        car_num_left.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //移到右侧后再移回原位
                tv_car_num.setTranslationX(ScreenUtils.dipToPx(10, getActivity()));
                tv_car_num.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_num_left.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder carStyleAnimate1 = PropertyValuesHolder.ofFloat("translationX", 0f, -ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carStyleAnimate2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_style_left = ObjectAnimator.ofPropertyValuesHolder(tv_car_style, carStyleAnimate1, carStyleAnimate2);
        car_style_left.setDuration(300);
        car_style_left.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_car_style.setTranslationX(ScreenUtils.dipToPx(10, getActivity()));
                tv_car_style.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_style_left.setInterpolator(new LinearInterpolator());

        //右滑
        PropertyValuesHolder carStyleAnimate3 = PropertyValuesHolder.ofFloat("translationX", 0f, ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carStyleAnimate4 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_num_right = ObjectAnimator.ofPropertyValuesHolder(tv_car_num, carStyleAnimate3, carStyleAnimate4);
        car_num_right.setDuration(300);
        // Mirror of the left slide: it leaves to the right and re-enters from the left.
        car_num_right.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Negative offset so the text comes back from the left.
                tv_car_num.setTranslationX(-ScreenUtils.dipToPx(10, getActivity()));
                tv_car_num.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_num_right.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder carStyleAnimate5 = PropertyValuesHolder.ofFloat("translationX", 0f, ScreenUtils.dipToPx(10, getActivity()));
        PropertyValuesHolder carStyleAnimate6 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        car_style_right = ObjectAnimator.ofPropertyValuesHolder(tv_car_style, carStyleAnimate5, carStyleAnimate6);
        car_style_right.setDuration(300);
        car_style_right.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_car_style.setTranslationX(-ScreenUtils.dipToPx(10, getActivity()));
                tv_car_style.animate().translationX(0).alpha(1f).setDuration(300).start();
            }
        });
        car_style_right.setInterpolator(new LinearInterpolator());
    }
}
