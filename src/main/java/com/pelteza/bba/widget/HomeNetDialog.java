/*
 * A centred dialog in the pointDialog style, showing notifi_dialog_layout with a back icon and a
 * refresh button. onCreate sets the window background and content, then sizes and positions the
 * window and binds the clicks; touches outside do not cancel it. Back dismisses the dialog.
 * Refresh forwards to an optional IOnClickChange and leaves the dialog open.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.pelteza.bba.R;

public class HomeNetDialog extends Dialog implements View.OnClickListener {
    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;
    private ImageView iv_back;
    private Button btn_refresh;


    public HomeNetDialog(Activity context) {
        super(context, R.style.pointDialog);
        mRootActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getWindow().setBackgroundDrawable(new BitmapDrawable());
            setContentView(R.layout.notifi_dialog_layout);
            // Window sizing runs after setContentView.
            initDialogWindow();
            // initView needs the content already set, because findViewById searches it.
            initView();
            setCanceledOnTouchOutside(false);// 外部点击不取消
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);

        iv_back.setOnClickListener(this);
        btn_refresh.setOnClickListener(this);
    }

    IOnClickChange iOnClickChange;

    public void setOnClickChange(IOnClickChange iOnClickChange) {
        this.iOnClickChange = iOnClickChange;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.dismiss();
                break;
            case R.id.btn_refresh:
                // Refresh does not dismiss; closing is left to the listener or the back controls.
                if (iOnClickChange != null) {
                    iOnClickChange.onClickChangeListener();
                }

                break;
            default:
                break;
        }
    }

    public interface IOnClickChange {
        void onClickChangeListener();
    }

    @SuppressLint("NewApi")
    private void initDialogWindow() {
        Window dialogWindow = getWindow();
        try {
            dialogWindow.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Display d = mRootActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        try {
            // When getSize is missing, the older width and height getters fill the point instead.
            d.getSize(mScreenPoint);
        } catch (NoSuchMethodError e) {
            // 没有 getSize 时改用旧的宽高接口
            mScreenPoint.x = d.getWidth();
            mScreenPoint.y = d.getHeight();
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 by 1920 screen gives a width of 756 and y = -192, which shifts the
        // window up from the centre set by the gravity.
        lp.width = (int) (mScreenPoint.x * 0.7); // 宽度
        lp.y = -(int) (mScreenPoint.y * 0.1);
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // dismiss closes the dialog even when it is not cancelable, in which case super does
        // nothing.
        this.dismiss();
    }
}
