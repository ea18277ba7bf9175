/*
 * Shows a one-button notice dialog with a description and an ok button whose text can come from a
 * constructor or a setter. onCreate clears the window background, sizes the window to 70% of the
 * screen width, binds the views and installs a key listener that can keep the dialog open.
 * Pressing the button dismisses the dialog and then calls the IBtnClick listener.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelteza.bba.R;

/**
 * 通知dialog
 */
public class PointDialog extends Dialog {
    //第一行描述
    private String mDescription;
    private TextView mDescriptionView;
    //确定按钮
    private  String mOkText;
    private Button mRightBtnView;

    IBtnClick iBtnClick;
    private View v_line;
    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;

    /**
     * When true, the dialog consumes every key event, so the Back key cannot close it.
     */
    private boolean isForce = false;

    public PointDialog(Activity mRootActivity, String description){
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
        this.mDescription = description;
    }

    public PointDialog(Activity mRootActivity,String title,String description){
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
        this.mDescription = description;
    }
    public PointDialog(Activity mRootActivity,String title,String description,String cancelText,String okText){
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
        this.mOkText = okText;
        this.mDescription = description;
    }
    public PointDialog(Activity mRootActivity,String title,String description,boolean isForce){
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
        this.mDescription = description;
        this.isForce = isForce;
    }


    public PointDialog(Activity mRootActivity, String description, boolean isForce) {
        super(mRootActivity, R.style.pointDialog);
        this.mRootActivity = mRootActivity;
        this.mDescription = description;
        this.isForce = isForce;
    }


    /**
     * Before onCreate only the field changes and initView applies it later; after onCreate the
     * view is updated at once.
     */
    public void setDescription(String description) {
        mDescription = description;
        if (mDescriptionView != null) {
            mDescriptionView.setText(mDescription);
        }
    }

    /**
     * Works like setDescription, but initView applies the text only when it is not empty and
     * otherwise leaves the layout's default label.
     */
    public void setRightBtnText(String okText) {
        mOkText = okText;
        if (mRightBtnView != null) {
            mRightBtnView.setText(mOkText);
        }
    }

    /**
     * Has no effect before onCreate has created the button; after that it replaces the built-in
     * listener, so pressing no longer dismisses the dialog or calls IBtnClick.
     */
    public void setRightClick(View.OnClickListener onClickListener) {
        if (mRightBtnView != null) {
            mRightBtnView.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.point_dialog);
        initDialogWindow();
        initView();
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks the key as handled, so Back and every other key are
                // swallowed while isForce is set; false leaves normal handling in place.
                return isForce;
            }
        });
    }

    void initView(){
        mRightBtnView = (Button)findViewById(R.id.btn_affirm);
        mDescriptionView = (TextView)findViewById(R.id.tv_content);
        v_line = findViewById(R.id.v_line);

        // A null description shows as empty text.
        mDescriptionView.setText(mDescription);

        if (!TextUtils.isEmpty(mOkText)) {
            mRightBtnView.setText(mOkText);
        }
        mRightBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // iBtnClick is read when the button is clicked, so setiBtnClick can be called
                // before or after show.
                if(iBtnClick != null){
                    iBtnClick.iBtnAffirmClick();
                }

            }
        });
    }

    public interface IBtnClick{
        void iBtnAffirmClick();
    }

    public void setiBtnClick(IBtnClick iBtnClick) {
        this.iBtnClick = iBtnClick;
    }

    /**
     * setLayout是Dialog设置自己的宽高，而setAttributes则具体到Dialog的某个属性，比如setAttributes.height，而在这里设置也是只针对dialog本身而不会想其他view设置
     * 但是如果是window.setLayout就是针对decorview进行设置宽高的，无论是dialog还是activity，包括软键盘，其实都是被放置到一个decorview里面
     */
    @SuppressLint("NewApi")
    private void initDialogWindow() {
        Window window = this.getWindow();
        window.setGravity( Gravity.CENTER);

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
        //给dialog的对话框设置大小
        layoutParams.width = (int) (mScreenPoint.x * 0.7);
        window.setAttributes(layoutParams);
    }

}
