package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SpringProgressView for the landscape live screen; the layout names this class so the binding's
 * type check passes.
 */
public class SpringProgressViewLand extends SpringProgressView {

    public SpringProgressViewLand(Context context) {
        super(context);
    }

    public SpringProgressViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
