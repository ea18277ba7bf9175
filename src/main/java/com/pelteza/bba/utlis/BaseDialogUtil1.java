/*
 * Builds a dialog from a layout resource and sizes it to 80% of the screen width. The static
 * showDialog factories construct and show it. The layout, gravity and width are applied only in
 * onCreate, which runs inside the first show(), so getView and setText need a dialog that has been
 * shown. dismiss hides any soft keyboard before closing.
 */
package com.pelteza.bba.utlis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelteza.bba.R;

import java.util.List;

/**
 * Same as BaseDialogUtil, except that the width is 80%, there is no title feature and the
 * keyboard is hidden on dismiss.
 */
public class BaseDialogUtil1 extends Dialog{
	
	/**
	 * Must be an Activity, because initDialogWindow reads its window manager for the display size
	 * and dismiss asks it for the input method service.
	 */
	private Activity context;
	private Point mScreenPoint = new Point();
	private int itemLayoutId;
	private List<View> list;
	/**
	 * Read by initDialogWindow during onCreate. It stays CENTER unless the four-argument
	 * showDialog sets it first.
	 */
	private int gravity = Gravity.CENTER;

	public BaseDialogUtil1(Activity context, int resId) {
		super(context);
		this.context = context;
		this.itemLayoutId = resId;
	}

	public BaseDialogUtil1(Activity context, int theme, int resId) {
		super(context, theme);
		this.context = context;
		this.itemLayoutId = resId;
	}

	public static BaseDialogUtil1 showDialog(Activity context, int resId) {
		BaseDialogUtil1 dialog = new BaseDialogUtil1(context, R.style.PhotoDialog, resId);
		dialog.show();
		return dialog;
	}
	public static BaseDialogUtil1 showDialog(Activity context, int resId,String msg) {
		BaseDialogUtil1 dialog = new BaseDialogUtil1(context, R.style.PhotoDialog, resId);
		dialog.show();
		return dialog;
	}
	/**
	 * Uses the two-argument constructor, so the dialog gets the default theme instead of
	 * PhotoDialog.
	 */
	public static BaseDialogUtil1 showDialog(Activity context, int resId,boolean msg) {
		BaseDialogUtil1 dialog2 = new BaseDialogUtil1(context, resId);
		dialog2.show();
		return dialog2;
	}

	/**
	 * dialogType is a Gravity value and cy is a y offset. The window attributes are changed before
	 * show() so they are in place when the dialog first appears.
	 */
	public static BaseDialogUtil1 showDialog(Activity context, final int resId, int dialogType, final int cy) {
		final BaseDialogUtil1 dialog = new BaseDialogUtil1(context,R.style.PhotoDialog, resId);
		Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stored on the dialog because initDialogWindow, run from onCreate inside show(), applies
        // gravity again. Without this the window would be put back to center.
        dialog.gravity = dialogType;
        dialogWindow.setGravity(dialogType);//可以控制dialog弹出的位置
        lp.alpha = 0.7f; // 透明度
        lp.y = cy; // 新位置Y坐标
        //对话框后方背景变暗
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.setAttributes(lp);
        dialog.show();
		return dialog;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(itemLayoutId);
        setCanceledOnTouchOutside(false);
        initDialogWindow();
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }
    /**
     * Returns the dialog so calls can be chained. The id must belong to a TextView in the inflated
     * layout, or the cast or the call on null throws.
     */
    public BaseDialogUtil1 setText(int viewId,String text){
        TextView tvg=(TextView)getView(viewId);
        tvg.setText(text);
        return this;
    }
    @SuppressLint("NewApi")
    private void initDialogWindow(){
        Window window = getWindow();
        try {
            window.setGravity(gravity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Display display = context.getWindowManager().getDefaultDisplay();
        try {
            display.getSize(mScreenPoint);
        } catch (NoSuchMethodError ignore) {
            // Fallback for when Display.getSize is missing, using the older per-axis getters.
            mScreenPoint.x = display.getWidth();
            mScreenPoint.y = display.getHeight();
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives an 864 px wide dialog. The height is left as it
        // is.
        lp.width = (int) (mScreenPoint.x * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * Hides any soft keyboard still tied to this window, then closes.
     */
    @Override
    public void dismiss() {
        // peekDecorView is null while no window view exists yet, for example on dismiss before
        // show, and then the keyboard step is skipped.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (null != view) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
