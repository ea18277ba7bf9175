/*
 * Shows the home notice layout in a dialog themed with pointDialog and keeps the owning activity;
 * it sets up no buttons or listeners of its own.
 */
package com.pelteza.bba.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.pelteza.bba.R;

/**
 * 通知dialog
 */
public class NoticeDialog extends Dialog {

    private Activity mRootActivity = null;

    public NoticeDialog(Activity mRootActivity) {
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty drawable replaces the theme's window background, so only the layout's own
        // background is visible.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.home_notice_dialog);
    }

}
