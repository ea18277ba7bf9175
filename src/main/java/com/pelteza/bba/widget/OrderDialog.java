/*
 * Builds a centred confirmation dialog with a back icon, a content text, and cancel and ok
 * buttons. onCreate sets the layout, then sizes and shifts the window from the screen size, then
 * binds the views and routes their clicks through onClick. The ok button only calls the listener
 * registered with setOnClickChange and leaves the dialog open, while cancel and the back icon
 * dismiss it.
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
import android.widget.TextView;

import com.pelteza.bba.R;

/**
 * 预约验车 dialog
 */
public class OrderDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_back;
    public TextView tv_content;
    public Button btn_cancel,btn_ok;
    private IOnClickChange iOnClickChange;

    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;
    private String text;

    public OrderDialog(Activity mRootActivity) {
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
    }
    
    protected void onCreate(Bundle savesInstanceState){
        super.onCreate(savesInstanceState);
        // Any failure while building is printed and swallowed, so the dialog can still show
        // without its sizing or click handling.
        try {
            getWindow().setBackgroundDrawable(new BitmapDrawable());
            setContentView(R.layout.order_dialog_layout);
            initDialogWindow();
            initView();
            // Taps outside the dialog do not close it; only the buttons, the back icon or the Back
            // key do.
            setCanceledOnTouchOutside(false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The cast is unchecked, so the caller's declared type decides the result; a view of another
     * type fails with ClassCastException where it is assigned.
     */
    public <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    /**
     * Finds the view in the content set in onCreate, so the dialog must have been shown first;
     * returns this so calls can be chained.
     */
    public OrderDialog setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }



    void initView(){
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        iv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    public void setOnClickChange(IOnClickChange iOnClickChange) {
        this.iOnClickChange = iOnClickChange;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The dialog stays open here; the listener has to call dismiss if the dialog should
            // close.
            case R.id.btn_ok:
                if(iOnClickChange != null){
                    iOnClickChange.onClickChangeListener();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.iv_back:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * setLayout是Dialog设置自己的宽高，而setAttributes则具体到Dialog的某个属性，比如setAttributes.height，而在这里设置也是只针对dialog本身而不会想其他view设置
     * 但是如果是window.setLayout就是针对decorview进行设置宽高的，无论是dialog还是activity，包括软键盘，其实都是被放置到一个decorview里面
     */
    @SuppressLint("NewApi")
    private void initDialogWindow() {
        Window window = this.getWindow();
        try {
            window.setGravity( Gravity.CENTER);
        }catch (Exception e){
            e.printStackTrace();
        }

        Display display = mRootActivity.getWindowManager().getDefaultDisplay();
        // On platforms without Display.getSize it falls back to the older width and height
        // getters.
        try {
            display.getSize(mScreenPoint);
        } catch (NoSuchMethodError e) {
            mScreenPoint.x = display.getWidth();
            mScreenPoint.y = display.getHeight();
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //按屏幕比例设置对话框宽度和纵向偏移
        layoutParams.width = (int) (mScreenPoint.x * 0.8);
        // With centre gravity, y is an offset from the middle, so a negative value lifts the
        // dialog: on a 1080 by 1920 screen the width is 864 and y is -192, which moves it 192
        // pixels up.
        layoutParams.y = -(int)(mScreenPoint.y * 0.1);
        window.setAttributes(layoutParams);

    }

    public interface IOnClickChange{
        void onClickChangeListener();
    }
    @Override
    public void onBackPressed() {
        // super cancels the dialog only when it is cancelable; the dismiss after it closes the
        // dialog in every case.
        super.onBackPressed();
        dismiss();
    }

}
