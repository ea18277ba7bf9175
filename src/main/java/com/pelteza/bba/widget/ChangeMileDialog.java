/*
 * Centered dialog for editing a mileage value. It shows an UpdateEditView prefilled with the
 * mileage given to the constructor. The value that view submits goes to an IOnClickChange
 * listener, and the dialog closes first. onCreate sets the layout and window, then wires the
 * cancel icon and the input callback. Touches outside the dialog do not close it.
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
import android.widget.ImageView;

import com.pelteza.bba.R;

public class ChangeMileDialog extends Dialog implements View.OnClickListener {

    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;

    private ImageView iv_cancel;

    private UpdateEditView uet_input;
    private IOnClickChange iOnClickChange;
    /**
     * Initial mileage text, handed to the input view in initView.
     */
    private String all_mile="0";

    public interface IOnClickChange{
        void iOnClickChangeListener(String mile);
    }

    public ChangeMileDialog(Activity context, String all_mile) {
        super(context, R.style.inputDialog);
        this.mRootActivity = context;
        this.all_mile=all_mile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the dialog still shows whatever
        // was set up before the failure.
        try {
            getWindow().setBackgroundDrawable(new BitmapDrawable());
            setContentView(R.layout.home_update_mileage);
            // Resizes the dialog window when the soft keyboard opens, so the input field stays in
            // view.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.initDialogWindow();
            initView();
            setCanceledOnTouchOutside(false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    void initView(){
        iv_cancel =  findViewById(R.id.iv_cancel);

        uet_input = findViewById(R.id.uet_input);

        iv_cancel.setOnClickListener(this);

        // A submitted value is acted on only when a listener is set; without one, the dialog stays
        // open and the value is dropped.
        uet_input.setiOnClickUpdate(new UpdateEditView.IOnClickUpdate() {
            @Override
            public void iOnClickListener(String mile) {
                if (iOnClickChange!=null){
                    dismiss();
                    iOnClickChange.iOnClickChangeListener(mile);
                }

            }
        });
        // The concatenation turns a null all_mile into the text "null".
        uet_input.setAllMile(""+all_mile);

    }

    public void setiOnClickChange(IOnClickChange iOnClickChange) {
        this.iOnClickChange = iOnClickChange;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @SuppressLint("NewApi")
    private void initDialogWindow() {
        Window w = getWindow();

        try {
            w.setGravity(Gravity.CENTER);
        }catch (Exception e){
            e.printStackTrace();
        }

        // getSize is missing on old platforms and throws NoSuchMethodError there, so the
        // deprecated getWidth and getHeight fill the point instead.
        Display d = mRootActivity.getWindowManager().getDefaultDisplay(); // 取得屏幕的宽度和高度
        try {
            d.getSize(mScreenPoint);
        } catch (NoSuchMethodError e) {
            mScreenPoint.x = d.getWidth();
            mScreenPoint.y = d.getHeight();
        }

        WindowManager.LayoutParams p = w.getAttributes();
        p.gravity = Gravity.CENTER;
        w.setAttributes(p);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }
}
