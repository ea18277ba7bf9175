/* Stand-in for Android-PickerView 4.x's OptionsPickerView: up to three linked plain wheels (the second lists the entries of the first's choice, the third those of the second's); returnData() hands the three positions to OnOptionsSelectListener. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private int option1;
    private int option2;
    private int option3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        LinearLayout row = addWheelRow();
        wheel1 = addWheel(row);
        wheel2 = addWheel(row);
        wheel3 = addWheel(row);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                option2 = 0;
                option3 = 0;
                updateWheels();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
                option3 = 0;
                updateWheels();
            }
        });
        wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option3 = newVal;
            }
        });
        updateWheels();
    }

    /**
     * options2Items.get(i) are the entries under options1Items.get(i); options3Items.get(i).get(j)
     * those under options2Items.get(i).get(j).
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        option1 = 0;
        option2 = 0;
        option3 = 0;
        updateWheels();
    }

    /**
     * Hands the three chosen positions to OnOptionsSelectListener, with the view given to show(View).
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    private void updateWheels() {
        List<T> items2 = null;
        List<T> items3 = null;
        if (mOptions2Items != null && option1 < mOptions2Items.size()) {
            items2 = mOptions2Items.get(option1);
        }
        if (mOptions3Items != null && option1 < mOptions3Items.size()) {
            List<List<T>> level3 = mOptions3Items.get(option1);
            if (level3 != null && option2 < level3.size()) {
                items3 = level3.get(option2);
            }
        }
        fill(wheel1, mOptions1Items, option1);
        fill(wheel2, items2, option2);
        fill(wheel3, items3, option3);
    }

    private void fill(NumberPicker wheel, List<T> items, int position) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setVisibility(View.VISIBLE);
        // The old texts go first, so a longer range never indexes past them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.min(position, texts.length - 1));
    }
}
