package com.pelteza.bba.view.main.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseFragment;
import com.pelteza.bba.contract.HomePageContract;
import com.pelteza.bba.presenter.main.HomePagePresenter;
import com.pelteza.bba.utlis.DateUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.widget.ChangeMileDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zyyoona7.wheel.WheelRemaindView;
import java.util.ArrayList;
import java.util.Calendar;
import me.jessyan.autosize.internal.CustomAdapt;

public class HomeNewPageFragment extends BaseFragment<HomePagePresenter> implements HomePageContract.View, ChangeMileDialog.IOnClickChange, CustomAdapt {

    RelativeLayout rl_et_three;

    TextView tv_notice_time,tv_select3_notice;

    private TextView tv_cancel;
    private ArrayList<String> weightListYear = new ArrayList<String>(), weightListMonth = new ArrayList<String>();
    String  year = null, month = null;
    private BottomSheetDialog timeSheetDialog;

    /**
     * Shows a bottom-sheet year/month picker for the notice date and updates
     * the notice labels and colours when the choice is confirmed.
     */
    private void showPickTimeShow() {
        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        final int currentMonth = calendar.get(Calendar.MONTH)+1;
        View view = View.inflate(getActivity(), R.layout.picker_remind, null);
        WheelRemaindView yearView = view.findViewById(R.id.wheel_year);
        WheelRemaindView monthView = view.findViewById(R.id.wheel_month);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        TextView tvFinish=view.findViewById(R.id.tv_finish);
        weightListYear.clear();
        weightListMonth.clear();
        // Offers the current year plus the next 50, which is 51 entries.
        for (int i = currentYear;i <= currentYear + 50;i++) {
            weightListYear.add(i+"年");
        }
        // For the current year, the list starts at the month after this one, so the current month
        // is never offered.
        for (int i = currentMonth+1;i < 13;i++) {
            // Zero-padding keeps months two digits wide, for example "03月", so year + month joins
            // into one fixed-format string.
            if (i<10){
                weightListMonth.add("0"+i+"月");
            }else {
                weightListMonth.add(i+"月");
            }
        }
        // Preselects the first entries so that confirming without scrolling still has a year and
        // month.
        year = weightListYear.get(0);
        month = weightListMonth.get(0);
        yearView.setSelectedItemPosition(0);
        monthView.setSelectedItemPosition(0);
        yearView.setData(weightListYear);
        monthView.setData(weightListMonth);
        yearView.setOnItemSelectedListener(new WheelRemaindView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelRemaindView picker, Object data, int position) {
                year=data+"";
                weightListMonth.clear();
                // Compares against the same "年" suffix used to build the year list, so only the
                // current year restricts the months.
                if (!data.equals(currentYear+"年")){
                    for (int i = 1;i < 13;i++) {
                        if (i<10){
                            weightListMonth.add("0"+i+"月");
                        }else {
                            weightListMonth.add(i+"月");
                        }
                    }
                    month=weightListMonth.get(0);
                    monthView.setData(weightListMonth);
                }else {
                    for (int i = currentMonth+1;i < 13;i++) {
                        if (i<10){
                            weightListMonth.add("0"+i+"月");
                        }else {
                            weightListMonth.add(i+"月");
                        }
                    }
                    monthView.setData(weightListMonth);
                }
            }
        });
        monthView.setOnItemSelectedListener(new WheelRemaindView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelRemaindView picker, Object data, int position) {
                month=data+"";

            }
        });
        // The dialog is reused across calls, and setContentView swaps in the newly inflated picker
        // each time.
        if (timeSheetDialog == null) {
            timeSheetDialog = new BottomSheetDialog(getActivity());
        }
        timeSheetDialog.setContentView(view);
        timeSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // The parent of view only exists once setContentView has run, so this has to come after
        // it.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height of the full screen makes the sheet open fully expanded instead of
        // half-shown.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(getActivity()));
        if (!timeSheetDialog.isShowing()) {
            timeSheetDialog.show();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSheetDialog.cancel();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("SSS",year+month+"--");
                timeSheetDialog.cancel();
                tv_notice_time.setText(year+month);
                int i = DateUtils.cuteTime(year + month);
                tv_select3_notice.setText("≈再走"+i+"天后");
                // Zero or fewer days switches the notice to the red style; any positive count uses
                // blue.
                if (i<=0){
                    tv_notice_time.setTextColor(Color.parseColor("#F3465B"));
                    tv_select3_notice.setTextColor(Color.parseColor("#F3465B"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_no_group));
                }else {
                    tv_notice_time.setTextColor(Color.parseColor("#0077FF"));
                    tv_select3_notice.setTextColor(Color.parseColor("#0077FF"));
                    rl_et_three.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_car_group_bg));
                }
            }
        });
    }
}
