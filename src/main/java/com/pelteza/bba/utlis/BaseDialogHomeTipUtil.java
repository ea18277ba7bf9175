/*
 * A centred dialog with a transparent background, 80% of screen width, built from a layout
 * resource id and not closed by an outside touch. showDialogNo and showDialog(Activity, int) store
 * the new dialog in a static field. They also register a lifecycle callback that clears the field
 * when that dialog's activity is destroyed. The four-argument showDialog re-shows the stored
 * dialog, while the String-tag overload makes a separate dialog that is not stored. onCreate
 * inflates the layout and sizes the window on the first show.
 */
package com.pelteza.bba.utlis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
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

public class BaseDialogHomeTipUtil extends Dialog {

	private Activity context;
	private int itemLayoutId;

	private Point mScreenPoint = new Point();
	/**
	 * Holds the dialog last made by showDialogNo or showDialog(Activity, int). The four-argument
	 * showDialog re-shows it, so one of these must have run first, for an activity not yet
	 * destroyed, or it is null.
	 */
	private static BaseDialogHomeTipUtil dialog;
	private List<View> list;


    public BaseDialogHomeTipUtil(Activity context, int itemLayoutId) {
        super(context);
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public BaseDialogHomeTipUtil(Activity context, int theme, int itemLayoutId) {
        super(context, theme);
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public static BaseDialogHomeTipUtil showDialogNo(Activity context, int itemLayoutId) {

        dialog = new BaseDialogHomeTipUtil(context, itemLayoutId);
        // Registers one callback per call. Repeated calls from one activity add several, and each
        // removes itself when that activity is destroyed.
        releaseOnDestroy(context);

        return dialog;
    }public static BaseDialogHomeTipUtil showDialog(Activity context, int itemLayoutId) {

        dialog = new BaseDialogHomeTipUtil(context, R.style.PhotoDialog, itemLayoutId);
        releaseOnDestroy(context);
        dialog.show();
        return dialog;
    }
    public static BaseDialogHomeTipUtil showDialog(Activity context, int itemLayoutId,String tag) {

        BaseDialogHomeTipUtil util = new BaseDialogHomeTipUtil(context, R.style.PhotoDialog, itemLayoutId);
        util.show();
        return util;
    }public static BaseDialogHomeTipUtil showDialog(Activity context, int itemLayoutId,int tag,int tagg) {

        // Re-shows the dialog created by an earlier call
        dialog.show();
        return dialog;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // A transparent window background means only the layout's own drawing shows, with no
		 // default dialog frame behind it.
		 getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		setContentView(itemLayoutId);
		// Touches outside do not close the dialog. The back key can still cancel it, because
		// cancelable keeps its default.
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
	public <T extends View> T getView(int viewId) {
		return (T) findViewById(viewId);
	}

	public BaseDialogHomeTipUtil setText(int id, String string){
		((TextView) getView(id)).setText(string);
		return this;
	}

	/**
	 * Compares activities by identity. It clears the field only if it still holds a dialog of the
	 * destroyed activity, so a newer dialog from another activity survives. It then unregisters
	 * itself, so it acts at most once.
	 */
	private static void releaseOnDestroy(final Activity activity) {
		final Application app = activity.getApplication();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override public void onActivityCreated(Activity a, Bundle b) {}
			@Override public void onActivityStarted(Activity a) {}
			@Override public void onActivityResumed(Activity a) {}
			@Override public void onActivityPaused(Activity a) {}
			@Override public void onActivityStopped(Activity a) {}
			@Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			@Override public void onActivityDestroyed(Activity a) {
				if (a != activity) return;
				if (dialog != null && dialog.context == activity) dialog = null;
				app.unregisterActivityLifecycleCallbacks(this);
			}
		});
	}

	@SuppressLint("NewApi")
	private void initDialogWindow() {
		Window window = this.getWindow();  
		try {  
		window.setGravity(Gravity.CENTER);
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
		// Example: a 1080 px wide display gives 864 px. The int cast drops any fraction.
		wl.width = (int) (mScreenPoint.x * 0.8);
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
	}
}
