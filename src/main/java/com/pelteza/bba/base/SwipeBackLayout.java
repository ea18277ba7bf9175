package com.pelteza.bba.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Layout of BaseActivity that tells whether the edge-swipe-back gesture is enabled. Screens with
 * their own horizontal gestures (maps) switch it off.
 */
public class SwipeBackLayout extends FrameLayout {

    private boolean mEnable = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }
}
