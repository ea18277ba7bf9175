package com.pelteza.bba.view.main.fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.BaseBottomDialogUtil;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.zyyoona7.wheel.WheelView;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Shows one upkeep part's three reminder tabs: mileage, remaining mileage and date. Selecting a
 * tab reveals its own editor and turns the other two tabs to the unselected gray.
 */
public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements
        HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    LinearLayout ll_one;
    LinearLayout ll_two;
    LinearLayout ll_three;
    RelativeLayout rl_et_one;
    RelativeLayout rl_et_two;
    RelativeLayout rl_et_three;
    TextView tv_part;
    ImageView iv_part;
    ImageView iv_icon;
    ImageView iv_select1;
    ImageView iv_select2;
    ImageView iv_select3;
    TextView tv_select1;
    TextView tv_select2;
    TextView tv_select3;
    TextView tv_select2_notice;
    TextView tv_select3_notice;
    TextView tv_current_notice;
    TextView tv_notice_time;
    TextView tv_reset_miles;
    TextView tv_safe_miles;
    TextView tv_safe_notice;
    /**
     * Backing data for the shared wheel. Both mileage pickers clear and rebuild it on every open,
     * so it only ever holds the scale of the picker shown last.
     */
    List<Integer> milesList = new ArrayList<>();
    private int currentMiles = 0;
    private int homeCurrentMiles = 0;//首页当前总里程

    //弹窗
    private BaseBottomDialogUtil bottomDialogUtil;
    private TextView tv_affirm;
    private TextView tv_cancel;
    private TextView bottomDialogTitle;
    private WheelView<Integer> wv_view;

    /**
     * The listeners capture this call's arguments, so call it again whenever days or either
     * mileage changes, or clicks keep showing the old state. A safeMiles below currentMiles turns
     * its tab red, and so does a resetSafeMiles or days at or below zero.
     */
    public void showDialogClick(int position, int days, int resetSafeMiles, int safeMiles) {
        ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_et_one.setVisibility(View.VISIBLE);
                rl_et_two.setVisibility(View.GONE);
                rl_et_three.setVisibility(View.GONE);
                // This follows the same rule as the confirm handler below: below currentMiles is
                // red, while equal or above is blue.
                if (safeMiles < currentMiles) {//里程小于当前里程时，显示红色
                    rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                    tv_safe_miles.setTextColor(Color.parseColor("#F3465B"));
                    tv_current_notice.setTextColor(Color.parseColor("#F3465B"));
                } else {
                    rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                    tv_safe_miles.setTextColor(Color.parseColor("#0077FF"));
                    tv_current_notice.setTextColor(Color.parseColor("#0077FF"));
                }
                //剩余里程按钮
                iv_select1.setImageResource(R.mipmap.car_select);
                tv_select1.setTextColor(Color.parseColor("#0077FF"));
                //剩余保养交车日期
                iv_select2.setImageResource(R.mipmap.car_no_select);
                tv_select2.setTextColor(Color.parseColor("#637280"));
                //剩余安全行驶日期
                iv_select3.setImageResource(R.mipmap.car_no_select);
                tv_select3.setTextColor(Color.parseColor("#637280"));
                tv_select2_notice.setTextColor(Color.parseColor("#637280"));
                tv_select3_notice.setTextColor(Color.parseColor("#637280"));
            }
        });
        //剩余保养交车日期
        ll_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_et_one.setVisibility(View.GONE);
                rl_et_two.setVisibility(View.VISIBLE);
                rl_et_three.setVisibility(View.GONE);
                // Zero counts as used up, so only a strictly positive remaining mileage is blue.
                if (resetSafeMiles <= 0) {
                    tv_reset_miles.setTextColor(Color.parseColor("#F3465B"));
                    tv_safe_notice.setTextColor(Color.parseColor("#F3465B"));
                    tv_select2_notice.setTextColor(Color.parseColor("#F3465B"));
                    rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                } else {
                    tv_reset_miles.setTextColor(Color.parseColor("#0077FF"));
                    tv_safe_notice.setTextColor(Color.parseColor("#0077FF"));
                    tv_select2_notice.setTextColor(Color.parseColor("#0077FF"));
                    rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                }
                //剩余里程按钮
                iv_select1.setImageResource(R.mipmap.car_no_select);
                tv_select1.setTextColor(Color.parseColor("#637280"));
                //剩余保养交车日期
                iv_select2.setImageResource(R.mipmap.car_select);
                tv_select2.setTextColor(Color.parseColor("#0077FF"));
                //剩余安全行驶日期
                iv_select3.setImageResource(R.mipmap.car_no_select);
                tv_select3.setTextColor(Color.parseColor("#637280"));
                tv_select3_notice.setTextColor(Color.parseColor("#637280"));
            }
        });
        //剩余安全行驶日期
        ll_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_et_one.setVisibility(View.GONE);
                rl_et_three.setVisibility(View.VISIBLE);
                rl_et_two.setVisibility(View.GONE);
                // Zero days left is shown red, just like a negative count.
                if (days <= 0) {
                    tv_notice_time.setTextColor(Color.parseColor("#F3465B"));
                    tv_select3_notice.setTextColor(Color.parseColor("#F3465B"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                } else {
                    tv_notice_time.setTextColor(Color.parseColor("#0077FF"));
                    tv_select3_notice.setTextColor(Color.parseColor("#0077FF"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                }
                //剩余安全行驶日期
                iv_select3.setImageResource(R.mipmap.car_select);
                tv_select3.setTextColor(Color.parseColor("#0077FF"));
                //剩余里程按钮
                iv_select1.setImageResource(R.mipmap.car_no_select);
                tv_select1.setTextColor(Color.parseColor("#637280"));
                //剩余保养交车日期
                iv_select2.setImageResource(R.mipmap.car_no_select);
                tv_select2.setTextColor(Color.parseColor("#637280"));
                tv_select2_notice.setTextColor(Color.parseColor("#637280"));
            }
        });

        //日期选择
        rl_et_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickTimeShow();
            }
        });
        //里程选择
        rl_et_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is set on every open because one bottom dialog and wheel serve both
                // mileage pickers.
                bottomDialogTitle.setText("当前安全总里程/公里");
                milesList.clear();
                int index = 1;
                // This builds a strictly descending scale of 208 values: 199000 down to 2000 in
                // steps of 1000, then 1000 down to 100 in steps of 100. The neighbour comparisons
                // below rely on this order.
                while (index < 199) {
                    milesList.add(200000 - index * 1000);
                    index++;
                }
                int index2 = 0;
                while (index2 < 10) {
                    milesList.add(1000 - index2 * 100);
                    index2++;
                }
                int n = 0;
                int m = 0;
                // A value lying strictly between two neighbours replaces the larger one; for
                // example, 5500 replaces 6000 at index 193. An exact match only records its index.
                // Values above 199000 or below 100 never match, so their index stays 0.
                for (int j = 0; j < milesList.size(); j++) {
                    if (j < milesList.size() - 1) {
                        if (homeCurrentMiles < milesList.get(j) && homeCurrentMiles > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, homeCurrentMiles);
                            n = j;
                        } else if (homeCurrentMiles == milesList.get(j)) {
                            n = j;
                        }
                        // This check runs after homeCurrentMiles on the same slot. When both
                        // values fall in one gap, safeMiles takes that slot, and n still points to
                        // it.
                        if (safeMiles < milesList.get(j) && safeMiles > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, safeMiles);
                            m = j;
                        } else if (safeMiles == milesList.get(j)) {
                            m = j;
                        }
                    }
                }
                // This keeps only the entries from the top down to the current total mileage, so
                // nothing below it can be picked. If homeCurrentMiles is still 0, only 199000
                // remains. The size check always passes because n is at most size minus 2.
                List<Integer> mileData = new ArrayList<>();
                for (int i = 0; i < n + 1; i++) {//删除当前里程前的数据
                    if (n + 1 < milesList.size()) {
                        mileData.add(milesList.get(i));
                    }
                }
                milesList.clear();
                milesList.addAll(mileData);
                // m is still a valid index after trimming when safeMiles is above
                // homeCurrentMiles, because the scale is descending and m then lies before n.
                // Otherwise the last entry, the current total, is preselected.
                int currentIndex = m;
                if (safeMiles <= homeCurrentMiles) {//如果输入里程不大于总里程，默认最后一项
                    currentIndex = milesList.size() - 1;
                }
                wv_view.setData(milesList);
                wv_view.setSelectedItemPosition(currentIndex);
                // Cancel and confirm are rebound on every open, so the shared dialog writes back
                // to whichever field opened it.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                    }
                });
                tv_affirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                        // The wheel may hold one of the inserted exact values rather than a round
                        // step, so the text is taken straight from the selection.
                        tv_safe_miles.setText(wv_view.getSelectedItemData() + "");
                        if (wv_view.getSelectedItemData() < currentMiles) {//里程小于当前里程时，显示红色
                            rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                            tv_safe_miles.setTextColor(Color.parseColor("#F3465B"));
                            tv_current_notice.setTextColor(Color.parseColor("#F3465B"));
                        } else {
                            rl_et_one.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                            tv_safe_miles.setTextColor(Color.parseColor("#0077FF"));
                            tv_current_notice.setTextColor(Color.parseColor("#0077FF"));
                        }
                    }
                });
                if (bottomDialogUtil != null) {
                    bottomDialogUtil.show();
                }

            }
        });
        //剩余保养里程和日期
        rl_et_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogTitle.setText("当前剩余安全总里程/公里");
                // This holds the same value as resetSafeMiles. After the first check replaces a
                // slot, the second check finds that slot equal and records n there.
                int resetSafeMiles2 = resetSafeMiles;
                milesList.clear();
                int index = 1;
                while (index < 199) {
                    milesList.add(200000 - index * 1000);
                    index++;
                }
                int index2 = 0;
                while (index2 < 10) {
                    milesList.add(1000 - index2 * 100);
                    index2++;
                }
                int n = 0;
                // Unlike the mileage picker, this scale is not trimmed, so all 208 entries stay
                // selectable. An inserted value still replaces its larger neighbour.
                for (int j = 0; j < milesList.size(); j++) {
                    if (j < milesList.size() - 1) {
                        if (resetSafeMiles2 < milesList.get(j) && resetSafeMiles2 > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, resetSafeMiles2);
                        }
                        if (resetSafeMiles < milesList.get(j) && resetSafeMiles > milesList.get(j + 1)) {
                            milesList.remove(j);
                            milesList.add(j, resetSafeMiles);
                            n = j;
                        } else if (resetSafeMiles == milesList.get(j)) {
                            n = j;
                        }
                    }
                }
                int currentIndex = n;
                // Anything at or below 100, including zero and negatives, preselects the last
                // entry, 100. Values above 199000 keep index 0.
                if (resetSafeMiles <= milesList.get(milesList.size() - 1)) {//不大于最小一项时，默认最后一项
                    currentIndex = milesList.size() - 1;
                }
                wv_view.setData(milesList);
                wv_view.setSelectedItemPosition(currentIndex);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                    }
                });
                tv_affirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomDialogUtil != null) {
                            bottomDialogUtil.dismiss();
                        }
                        tv_reset_miles.setText(wv_view.getSelectedItemData() + "");
                        tv_select2_notice.setText("≈再走" + wv_view.getSelectedItemData() + "公里");
                        if (wv_view.getSelectedItemData() <= 0) {
                            tv_reset_miles.setTextColor(Color.parseColor("#F3465B"));
                            tv_safe_notice.setTextColor(Color.parseColor("#F3465B"));
                            tv_select2_notice.setTextColor(Color.parseColor("#F3465B"));
                            rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                        } else {
                            tv_reset_miles.setTextColor(Color.parseColor("#0077FF"));
                            tv_safe_notice.setTextColor(Color.parseColor("#0077FF"));
                            tv_select2_notice.setTextColor(Color.parseColor("#0077FF"));
                            rl_et_two.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                        }
                    }
                });
                if (bottomDialogUtil != null) {
                    bottomDialogUtil.show();
                }
            }
        });
    }

    /**
     * This resets to no tab selected, with all three editors hidden. The notice text colors set by
     * the tab handlers are left as they are.
     */
    public void setViewShow() {
        rl_et_one.setVisibility(View.GONE);
        rl_et_three.setVisibility(View.GONE);
        rl_et_two.setVisibility(View.GONE);
        //剩余安全行驶日期
        iv_select3.setImageResource(R.mipmap.car_no_select);
        tv_select3.setTextColor(Color.parseColor("#637280"));
        //剩余里程按钮
        iv_select1.setImageResource(R.mipmap.car_no_select);
        tv_select1.setTextColor(Color.parseColor("#637280"));
        //剩余保养交车日期
        iv_select2.setImageResource(R.mipmap.car_no_select);
        tv_select2.setTextColor(Color.parseColor("#637280"));
    }


    /**
     * Unmatched or null values change nothing, so the previous part's icons and label stay.
     * Because equals is called on the literal, a null argument does not throw.
     */
    private void setImagePart(String upkeepPart) {
        if ("APPEARANCE".equals(upkeepPart)) {//外观/内饰相关
            iv_part.setBackgroundResource(R.mipmap.car_icon);
            iv_icon.setImageResource(R.mipmap.iv_car);
            tv_part.setText("外观/内饰相关");
        } else if ("BRAKE".equals(upkeepPart)) {//刹车相关
            iv_part.setBackgroundResource(R.mipmap.brake_icon);
            tv_part.setText("刹车相关");
            iv_icon.setImageResource(R.mipmap.iv_brake_icon);
        } else if ("ENGINE".equals(upkeepPart)) {//发动机相关
            iv_part.setBackgroundResource(R.mipmap.engine_img);
            tv_part.setText("发动机相关");
            iv_icon.setImageResource(R.mipmap.iv_engine);
        } else if ("GEAR_BOX".equals(upkeepPart)) {//变速箱相关
            iv_part.setBackgroundResource(R.mipmap.gear_box_icon);
            tv_part.setText("变速箱相关");
            iv_icon.setImageResource(R.mipmap.iv_speed);
        } else if ("CHASSIS".equals(upkeepPart)) {//底盘/轮胎相关
            iv_part.setBackgroundResource(R.mipmap.chassis_icon);
            tv_part.setText("底盘/轮胎相关");
            iv_icon.setImageResource(R.mipmap.iv_chassis);
        } else if ("ELECTRICAL_EQUIPMENT".equals(upkeepPart)) {//电气/空调相关
            iv_part.setBackgroundResource(R.mipmap.air_icon);
            tv_part.setText("电气/空调相关");
            iv_icon.setImageResource(R.mipmap.iv_ele);
        }
    }
}
