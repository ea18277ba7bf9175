/*
 * An empty FrameLayout with no behaviour of its own; only the one-argument constructor exists, so
 * it is created in code.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 视频预览的控制面板(预览页只创建，不显示控件)
 */
public class SimpleControlPanel extends FrameLayout {

    public SimpleControlPanel(Context context) {
        super(context);
    }
}
