package com.pelteza.bba.view.main.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.view.main.adapter.BottomSetAdapter;
import com.pelteza.bba.view.main.utils.MyGridLayoutManager;
import com.pelteza.bba.view.main.utils.SimpleItemTouchHelperCallback;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {
    private List<View> bottomList;
    ImageView iv_part;
    ImageView iv_close;
    ImageView iv_dismiss;
    TextView tv_current_mile;
    private SimpleItemTouchHelperCallback callback;
    private ItemTouchHelper itemTouchHelper;
    private boolean isChange = false;

    private int currentMiles = 0;

    private ObjectAnimator vpHideAnim;
    private TimePickerView pvTime;
    private double perMiles;
    private String remindType;

    /**
     * Binds page `position` of bottomList and first resets its two neighbours, so a page swiped
     * back into view starts expanded. iv_part, iv_dismiss, tv_part, v_bg and app_layout are shared
     * fields. The neighbour resets leave them pointing at the last neighbour handled until they
     * are bound again.
     */
    private void setHomeNewBottom(int position, HomeCarShowTypeBean homeCarShowTypeBean, String carType) {

        View view = bottomList.get(position);
        // The first page has no previous neighbour. Resets only happen once changedListener
        // exists.
        if (position - 1 >= 0) {
            app_layout = bottomList.get(position - 1).findViewById(R.id.app_layout);
            //关闭属性拖动监听，恢复位置
            if (changedListener != null) {
                app_layout.setExpanded(true);
                iv_part = bottomList.get(position - 1).findViewById(R.id.iv_part);
                iv_dismiss = bottomList.get(position - 1).findViewById(R.id.iv_dismiss);
                tv_part = bottomList.get(position - 1).findViewById(R.id.tv_part);
                v_bg = bottomList.get(position - 1).findViewById(R.id.v_bg);

                // Scale 1, translation 0 and rotation 0 are the view defaults, so the neighbour
                // looks as if it was never collapsed.
                iv_part.setScaleX(1.0f);
                iv_part.setScaleY(1.0f);
                iv_part.setTranslationX(0.0f);

                iv_dismiss.setScaleX(1.0f);
                iv_dismiss.setScaleY(1.0f);
                iv_dismiss.setRotation(0.0f);

                tv_part.setTranslationX(0.0f);
                tv_part.setTranslationY(0.0f);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                v_bg.setLayoutParams(layoutParams);

                // The same listener object is shared by every page, so it is removed from the
                // neighbour's AppBarLayout to stop it reacting there.
                app_layout.removeOnOffsetChangedListener(changedListener);
            }
        }
        // The last page has no next neighbour.
        if (position + 1 < bottomList.size()) {
            app_layout = bottomList.get(position + 1).findViewById(R.id.app_layout);
            //关闭属性拖动监听，恢复位置
            if (changedListener != null) {
                app_layout.setExpanded(true);
                iv_part = bottomList.get(position + 1).findViewById(R.id.iv_part);
                iv_dismiss = bottomList.get(position + 1).findViewById(R.id.iv_dismiss);
                tv_part = bottomList.get(position + 1).findViewById(R.id.tv_part);
                v_bg = bottomList.get(position + 1).findViewById(R.id.v_bg);

                iv_part.setScaleX(1.0f);
                iv_part.setScaleY(1.0f);
                iv_part.setTranslationX(0.0f);

                iv_dismiss.setScaleX(1.0f);
                iv_dismiss.setScaleY(1.0f);
                iv_dismiss.setRotation(0.0f);

                tv_part.setTranslationX(0.0f);
                tv_part.setTranslationY(0.0f);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
                layoutParams.topMargin = ScreenUtils.dipToPx(80, getActivity());
                v_bg.setLayoutParams(layoutParams);

                app_layout.removeOnOffsetChangedListener(changedListener);
            }
        }
        findViewPage(view);
        // setCheckedNoEvent loads the saved state without calling any change listener, so binding
        // a page does not send a remind request.
        cb_msg.setCheckedNoEvent(homeCarShowTypeBean.isMessageRemind());
        cb_allow.setCheckedNoEvent(homeCarShowTypeBean.isStaffChange());
        // The cast drops the fraction, so 12345.9 km shows as 12345.
        currentMiles = (int) homeCarShowTypeBean.getCurrentMiles();
        perMiles = homeCarShowTypeBean.getPerMiles();
        tv_current_mile.setText(currentMiles + "公里");
        detailsVOList = homeCarShowTypeBean.getArchivesDetailsVOList();

        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getActivity(), 2);
        myGridLayoutManager.changeScroll(true);
        rlv_set.setLayoutManager(myGridLayoutManager);
        // The drag callback and the adapter are both given detailsVOList.
        callback.changeHomeCarList(detailsVOList);
        // Runs on every bind. ItemTouchHelper ignores a second attach to the same RecyclerView,
        // and detaches from the old one when rlv_set is a different view.
        itemTouchHelper.attachToRecyclerView(rlv_set);
        callback.setiOnTouch(new SimpleItemTouchHelperCallback.IOnTouch() {
            @Override
            public void iOnTouchFinish(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList) {
                // isChange is only set by a long press, so a touch that ends without a drag never
                // saves the order. It is cleared even when there is no presenter.
                if (!isChange) {//判断只有执行移动或者交换即刻走保存,点击不走
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.updateShowCar(detailsVOList);
                }
                isChange = false;
            }
        });

        bottomSetAdapter.changeBottomList(detailsVOList);
        rlv_set.setAdapter(bottomSetAdapter);
        /*保养提醒*/
        remindType = homeCarShowTypeBean.getRemindType();
        // A null remindType throws here. Any value other than the two mileage types falls through
        // to the time tab, whose click method sets remindType to "REST_SAFE_TIME", so that value
        // is what gets written back to the bean.
        if (remindType.equals("SAFE_MILEAGE")) {//保养总里程以及TYPE
            bottomSetAdapter.changeType(0);
            tvTitleOneClick();
            // Writes back the type chosen by the click method above.
            homeCarShowTypeBean.setRemindType(remindType);
        } else if (remindType.equals("REST_SAFE_MILEAGE")) {//下个节点保养剩余里程以及type
            bottomSetAdapter.changeType(1);
            tvTitleTwoClick();
            homeCarShowTypeBean.setRemindType(remindType);
        } else {//下个节点保养剩余时间以及type
            bottomSetAdapter.changeType(2);
            tvTitleThreeClick();
            homeCarShowTypeBean.setRemindType(remindType);
        }
        rl_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMilesClick();
            }
        });
        // Reset at the end of binding, after being set to true for setup above.
        myGridLayoutManager.changeScroll(false);
        bottomSetAdapter.setiOnClickItem(new BottomSetAdapter.IOnClickItem() {
            @Override
            public void iOnClickItemShowContent(HomeCarShowTypeBean.ArchivesDetailsVOListBean items, int isType) {
                updateCycleVariant(items, false, isType, null);
            }

            @Override
            public void iOnClickItemAddContent() {
                // Adding passes no item and type 0. Only carType identifies what is being added.
                updateCycleVariant(null, true, 0, carType);
            }

            @Override
            public void iOnLongClickUpdate(RecyclerView.ViewHolder holder) {
                // Must be set before startDrag so that the finish callback saves the reordered
                // list.
                isChange = true;
                myGridLayoutManager.changeScroll(false);
                itemTouchHelper.startDrag(holder);
            }

        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_notice.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
            }
        });
        // Each switch sends both flags, reading the other switch's current state, so the server
        // always gets the pair together.
        cb_msg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程111");
                    mPresenter.requestRemindSet(b, remindType, carType, cb_allow.isChecked());
                }
            }
        });
        cb_allow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程222");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, b);
                }
            }
        });
        // The click method updates remindType first. Only then is it copied to the bean and sent,
        // so the request carries the newly selected type.
        tv_title_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvTitleOneClick();
                homeCarShowTypeBean.setRemindType(remindType);
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程3333");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, cb_allow.isChecked());
                }
            }
        });
        tv_title_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitleTwoClick();
                homeCarShowTypeBean.setRemindType(remindType);
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程444");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, cb_allow.isChecked());
                }
            }
        });
        tv_title_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTitleThreeClick();
                homeCarShowTypeBean.setRemindType(remindType);
                if (mPresenter != null) {
                    Log.e("SSSSS", "更新里程555");
                    mPresenter.requestRemindSet(cb_msg.isChecked(), remindType, carType, cb_allow.isChecked());
                }
            }
        });
        setImagePart(carType);
        // Does nothing while vpHideAnim is null.
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vpHideAnim != null) {
                    vpHideAnim.start();
                }
            }
        });

    }

    /**
     * Selects the first tab. The three tab methods must keep remindType and the adapter type
     * paired: SAFE_MILEAGE is 0, REST_SAFE_MILEAGE is 1 and REST_SAFE_TIME is 2. Each one shows
     * the notice again even if it was closed with iv_close.
     */
    public void tvTitleOneClick() {
        tv_notice.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        tv_notice.setText("即各个保养项目到达保养提醒的行驶总里程");
        remindType = "SAFE_MILEAGE";
        // setCompoundDrawables draws nothing unless bounds are set first, so every icon gets its
        // intrinsic minimum size here.
        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.safe_all_mile);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
        tv_title_one.setCompoundDrawables(drawableLeft1, null, null, null);
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.other_safe_no_select);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
        tv_title_two.setCompoundDrawables(drawableLeft2, null, null, null);
        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.safe_no_day);
        drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
        tv_title_three.setCompoundDrawables(drawableLeft3, null, null, null);
        tv_title_one.setTextColor(Color.parseColor("#0077FF"));
        tv_title_two.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_three.setTextColor(Color.parseColor("#C2CAD2"));
        // The selected tab grows to 1.05 over 300 ms and the other two return to normal size.
        tv_title_one.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
        tv_title_two.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        tv_title_three.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        v_title_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_select));
        v_title_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        bottomSetAdapter.changeType(0);
    }

    public void tvTitleTwoClick() {
        tv_notice.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        tv_notice.setText("即各个保养项目到达保养提醒前还能走多少里程");
        remindType = "REST_SAFE_MILEAGE";
        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.safe_no_all_mile);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
        tv_title_one.setCompoundDrawables(drawableLeft1, null, null, null);
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.other_safe_select);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
        tv_title_two.setCompoundDrawables(drawableLeft2, null, null, null);
        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.safe_no_day);
        drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
        tv_title_three.setCompoundDrawables(drawableLeft3, null, null, null);
        tv_title_two.setTextColor(Color.parseColor("#0077FF"));
        tv_title_one.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_three.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_two.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
        tv_title_one.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        tv_title_three.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        v_title_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_select));
        v_title_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        bottomSetAdapter.changeType(1);
    }

    public void tvTitleThreeClick() {
        tv_notice.setVisibility(View.VISIBLE);
        iv_close.setVisibility(View.VISIBLE);
        tv_notice.setText("即各个保养项目到达保养提醒前还能走多少天");
        remindType = "REST_SAFE_TIME";
        Drawable drawableLeft1 = getResources().getDrawable(R.mipmap.safe_no_all_mile);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(), drawableLeft1.getMinimumHeight());
        tv_title_one.setCompoundDrawables(drawableLeft1, null, null, null);
        Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.other_safe_no_select);
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
        tv_title_two.setCompoundDrawables(drawableLeft2, null, null, null);
        Drawable drawableLeft3 = getResources().getDrawable(R.mipmap.safe_day);
        drawableLeft3.setBounds(0, 0, drawableLeft3.getMinimumWidth(), drawableLeft3.getMinimumHeight());
        tv_title_three.setCompoundDrawables(drawableLeft3, null, null, null);
        tv_title_three.setTextColor(Color.parseColor("#0077FF"));
        tv_title_two.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_one.setTextColor(Color.parseColor("#C2CAD2"));
        tv_title_three.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).start();
        tv_title_two.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        tv_title_one.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        v_title_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_no_select));
        v_title_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.safe_select));
        bottomSetAdapter.changeType(2);
    }

    private AppBarLayout.OnOffsetChangedListener changedListener;
    SwitchButton cb_msg;
    SwitchButton cb_allow;
    TextView tv_notice;
    TextView tv_title_one;
    TextView tv_title_two;
    TextView tv_title_three;
    TextView tv_part;
    RecyclerView rlv_set;
    TextView tv_notice_time;
    RelativeLayout rl_drive;
    AppBarLayout app_layout;
    View v_bg;
    View v_title_one;
    View v_title_two;
    View v_title_three;
    private BottomSetAdapter bottomSetAdapter;

    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> detailsVOList;

    /**
     * Builds a year and month picker; setType enables only the first two wheels. The range runs
     * from day 23 of the current month to 23 December fifty years on, since month 11 is December
     * in Calendar. For a current year of Y, the end is 23 December of Y+50.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        // set changes only year, month and day, so the hour and minute of "now" are kept.
        startDate.set(year, calendar.get(Calendar.MONTH), 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 50, 11, 23);
        // The chosen date is shown in tv_notice_time, formatted by DateUtils.getTime.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e("timeSelect", date.toString() + "-");
                tv_notice_time.setText(DateUtils.getTime(date));
                Log.e("timeSelect--", date.toString() + "-");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setLayoutRes(R.layout.pickerview_home_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // pickerview_home_time must contain tv_finish and iv_cancel, otherwise
                        // findViewById returns null and the listener calls below throw.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom layout replaces the picker's own buttons. returnData
                                // is what delivers the wheel value to onTimeSelect, so it must run
                                // before dismiss. Cancel only dismisses and reports nothing.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setDividerColor(Color.parseColor("#FFFFFF"))
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)
                .build();
    }
}
