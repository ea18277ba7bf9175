/* Stand-in for Android-PickerView 4.x's CustomListener: handed the view inflated from the caller's layout, to wire its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
