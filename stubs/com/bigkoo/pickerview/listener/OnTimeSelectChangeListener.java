/* Stand-in for Android-PickerView 4.x's OnTimeSelectChangeListener: told each time the user turns a time wheel. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
