package com.pelteza.bba.utlis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelteza.bba.R;

import java.util.List;

/**
 * Dialog whose content is the layout id given at construction. Once created, its window is
 * centered and sized to 70% of the screen width.
 */
public class BaseDialogUtil extends Dialog{
	
	private Activity context;
	private Point mScreenPoint = new Point();
	private int itemLayoutId;
	private List<View> list;

	public BaseDialogUtil(Activity context, int resId) {
		super(context);
		this.context = context;
		this.itemLayoutId = resId;
	}

	public BaseDialogUtil(Activity context, int theme, int resId) {
		super(context, theme);
		this.context = context;
		this.itemLayoutId = resId;
	}
	/**
	 * Builds the dialog with the default theme but does not show it, so the caller must call
	 * show().
	 */
	public static BaseDialogUtil showDialogNo(Activity context, int layoutId) {
		return new BaseDialogUtil(context, layoutId);
	}

	/**
	 * Uses the PhotoDialog style and shows the dialog at once.
	 */
	public static BaseDialogUtil showDialog(Activity context, int resId) {
		BaseDialogUtil dialog = new BaseDialogUtil(context, R.style.PhotoDialog, resId);
		dialog.show();
		return dialog;
	}
	public static BaseDialogUtil showDialog(Activity context, int resId,String msg) {
		BaseDialogUtil dialog = new BaseDialogUtil(context, R.style.PhotoDialog, resId);
		dialog.show();
		return dialog;
	}
	public static BaseDialogUtil showDialog(Activity context, int resId,boolean msg) {
		BaseDialogUtil dialog = new BaseDialogUtil(context, resId);
		dialog.show();
		return dialog;
	}

	/**
	 * dialogType is a Gravity value and cy is the y offset. The attributes are set before show();
	 * gravity is set again after it, because onCreate centers the window.
	 */
	public static BaseDialogUtil showDialog(Activity context, final int resId, int dialogType, final int cy) {
		BaseDialogUtil dialog = new BaseDialogUtil(context, R.style.PhotoDialog, resId);
		Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(dialogType);//可以控制dialog弹出的位置
        // 0.7 applies to the whole window, content included, not only to the area behind it.
        lp.alpha = 0.7f; // 透明度
        lp.y = cy; // 新位置Y坐标
        //对话框后方背景变暗
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setAttributes(lp);
        dialog.show();
        dialogWindow.setGravity(dialogType);
		return dialog;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Color 0 is fully transparent, so only the layout's own background shows, without the
		// theme's frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Keeps the window from resizing or panning when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(itemLayoutId);
        // Outside touches do not close the dialog, but the back key still does, because the dialog
        // stays cancelable.
        setCanceledOnTouchOutside(false);
        initDialogWindow();
    }
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }
    /**
     * Only works after show(), once the layout is set. An id that is missing from the layout gives
     * null, and setText then throws.
     */
    public BaseDialogUtil setText(int viewId,String text){
        TextView tvg=(TextView)getView(viewId);
        tvg.setText(text);
        return this;
    }
    @SuppressLint("NewApi")
    private void initDialogWindow(){
        Window window = getWindow();
        try {
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Display display = context.getWindowManager().getDefaultDisplay();
        // getSize needs API 13. On older platforms the NoSuchMethodError falls back to the
        // deprecated getWidth and getHeight.
        try {
            display.getSize(mScreenPoint);
        } catch (NoSuchMethodError ignore) {
            mScreenPoint.x = display.getWidth();
            mScreenPoint.y = display.getHeight();
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives 756 px.
        lp.width = (int) (mScreenPoint.x * 0.7);
        window.setAttributes(lp);
    }
}
