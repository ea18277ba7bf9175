/* Stand-in for Android-PickerView 4.x's TimePickerView: one plain wheel for each of year, month, day, hour, minute, second that setType enables, kept inside setRangDate; returnData() hands the date to OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar current;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        if (pickerOptions.startDate != null) {
            startDate = (Calendar) pickerOptions.startDate.clone();
        } else {
            startDate = Calendar.getInstance();
            startDate.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (pickerOptions.endDate != null) {
            endDate = (Calendar) pickerOptions.endDate.clone();
        } else {
            endDate = Calendar.getInstance();
            endDate.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        current = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        clamp(current);

        LinearLayout row = addWheelRow();
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickerOptions.type != null && i < pickerOptions.type.length && pickerOptions.type[i]) {
                NumberPicker wheel = addWheel(row);
                final String label = pickerOptions.labels != null && i < pickerOptions.labels.length
                        && pickerOptions.labels[i] != null ? pickerOptions.labels[i] : "";
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return (value < 10 ? "0" + value : String.valueOf(value)) + label;
                    }
                });
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheelChanged();
                    }
                });
                wheels[i] = wheel;
            }
        }
        updateWheels();
    }

    /**
     * Hands the date on the wheels to OnTimeSelectListener, with the view given to show(View).
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }

    private void onWheelChanged() {
        Calendar date = (Calendar) current.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        // The day goes last, once year and month say how long the month is.
        date.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) {
            date.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (wheels[1] != null) {
            date.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                date.set(FIELDS[i], wheels[i].getValue());
            }
        }
        clamp(date);
        current = date;
        updateWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clamp(Calendar date) {
        if (date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        } else if (date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            int value = current.get(FIELDS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = startDate.get(Calendar.YEAR);
                    max = endDate.get(Calendar.YEAR);
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    value += 1;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
        }
    }
}
