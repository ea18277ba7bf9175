/*
 * A dialog that shows a caller-built view pinned to the bottom of the screen, at full display
 * width and content height. Static factories create it with either the animated theme or the
 * default one. Most of them show it at once; showDialogNo returns it unshown for the caller to
 * show later. onCreate runs on the first show and sets the content and window layout. dismiss
 * restores full window alpha and clears dimming before closing. getView and setText reach children
 * by id once the content is set.
 */
package com.pelteza.bba.utlis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelteza.bba.R;

import java.util.List;

public class BaseBottomDialogUtil extends Dialog {

	private Activity context;
	private View itemLayoutId;
	/**
	 * Set by showDialogNo and the two-argument showDialog. The tagged overloads return separate
	 * instances and leave it untouched.
	 */
	private static BaseBottomDialogUtil dialog;

	private Point mScreenPoint = new Point();
	private List<View> list;

	public BaseBottomDialogUtil(Activity context, int theme, View itemLayoutId) {
        super(context, theme);
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public BaseBottomDialogUtil(Activity context, View itemLayoutId) {
        super(context);
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public static BaseBottomDialogUtil showDialogNo(Activity context,View itemLayoutId) {

        dialog = new BaseBottomDialogUtil(context, itemLayoutId);
        return dialog;
    }
    public static BaseBottomDialogUtil showDialog(Activity context, View itemLayoutId) {

        dialog = new BaseBottomDialogUtil(context, R.style.basedialog_anim_style, itemLayoutId);
        dialog.show();
        return dialog;
    }
    public static BaseBottomDialogUtil showDialog(Activity context, View itemLayoutId,String tag) {

        BaseBottomDialogUtil util = new BaseBottomDialogUtil(context, R.style.basedialog_anim_style, itemLayoutId);
        util.show();
        return util;
    }
    public static BaseBottomDialogUtil showDialog(Activity context, View itemLayoutId,boolean tag) {

        BaseBottomDialogUtil util = new BaseBottomDialogUtil(context, itemLayoutId);
        util.show();
        return util;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		// Uses the passed view object itself as content. A view that already has a parent makes
		// this throw, so each view suits one dialog at a time.
		setContentView(itemLayoutId);
		setCanceledOnTouchOutside(true);
		initDialogWindow();
	}

	@Override
	public void show() {
		super.show();
	}
	@Override
	public void dismiss() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 消失前的屏幕透明度 //0~1之间
		lp.alpha = 1.0f;
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setAttributes(lp);
		super.dismiss();
	}
	/**
	 * Unchecked cast: the caller's target type decides T, and a mismatched type fails at the call
	 * site. An id not found in the content gives null.
	 */
	public <T extends View> T getView(int viewId) {
		return (T) findViewById(viewId);
	}

	public BaseBottomDialogUtil setText(int id, String string){
		((TextView) getView(id)).setText(string);
		return this;
	}

	@SuppressLint("NewApi")
	private void initDialogWindow() {
		Window window = this.getWindow();
		try {
			window.setGravity(Gravity.BOTTOM);
		} catch (Exception e) {
			e.printStackTrace();
		}


		android.view.Display display = context.getWindowManager()
				.getDefaultDisplay();


		// Display.getSize is missing on very old platforms, hence the fallback to the deprecated
		// width and height getters.
		try {
			display.getSize(mScreenPoint);
		} catch (NoSuchMethodError e) {
			mScreenPoint.x = display.getWidth();
			mScreenPoint.y = display.getHeight();
		}


		WindowManager.LayoutParams wl = window.getAttributes();
		// Full display width in pixels makes the bottom sheet span edge to edge. Height follows
		// the content.
		wl.width = display.getWidth();
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
	}


	
}
