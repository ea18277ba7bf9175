/* Stand-in for Android-PickerView 4.x's PickerOptions: what the builders collect and the picker views read. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public int outSideColor = 0x70000000;
    public boolean cancelable = true;
    public boolean isDialog;
    public View.OnClickListener cancelListener;
    public int dividerColor;
    public int textSizeContent;
    public int textColorCenter;
    public float lineSpacingMultiplier;
    public int itemsVisibleCount;

    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /**
     * Which of year, month, day, hour, minute, second get a wheel.
     */
    public boolean[] type = new boolean[]{true, true, true, true, true, true};
    public String[] labels = new String[6];
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public OnOptionsSelectListener optionsSelectListener;
    public int cancelColor;
    public String titleText;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
