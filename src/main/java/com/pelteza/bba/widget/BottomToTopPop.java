/*
 * Shows a full-width, content-height popup at the bottom of an activity window and dims the
 * activity while the popup is open. The constructor casts the context to Activity and keeps that
 * window's attribute object. show() acts as a toggle and calls the optional callback before the
 * popup appears. The overridden dismiss() restores full opacity before closing. getViewById looks
 * up children inside the content view passed to the constructor.
 */
package com.pelteza.bba.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelteza.bba.R;

public class BottomToTopPop extends PopupWindow {
    private Context mContext;
    private View mRootView;
    private WindowManager.LayoutParams lp;
    private View containView;
    IOnShow iOnShow;

    public interface IOnShow{
        void iOnShowItem();
    }

    public BottomToTopPop(View containView, View rootView, final Context context) {
        this.containView = containView;
        this.mContext=context;
        this.mRootView=rootView;
        // The same LayoutParams object is changed by show() and dismiss() and written back to the
        // window each time; context must be an Activity or this cast throws ClassCastException.
        lp = ((Activity) context).getWindow().getAttributes();
        //pop窗口的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置背景透明或不透明
        this.setBackgroundDrawable(null);

        //点击外部区域是否隐藏窗口
        this.setOutsideTouchable(true);
        //设置窗口为焦点窗口
        this.setFocusable(true);
        //设置窗口出现的模式
        this.setAnimationStyle(R.style.pop_shop_anim);//自定义的动画
        this.setContentView(this.containView);
    }

    public void show(){

            // Calling show() while the popup is already visible closes it instead of showing it
            // again.
            if (!isShowing()){

                if (iOnShow!=null){
                    iOnShow.iOnShowItem();
                }

                // The activity window drops to 0.6 alpha with FLAG_DIM_BEHIND set; dismiss()
                // resets alpha to 1 and clears the flag.
                lp.alpha=0.6f;
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) mContext).getWindow().setAttributes(lp);
                showAtLocation(mRootView, Gravity.BOTTOM,0,0);
            }else {
                dismiss();
            }
    }

    public void setiOnShow(IOnShow iOnShow) {
        this.iOnShow = iOnShow;
    }

    @Override
    public void dismiss() {
        // Undimming happens before super.dismiss(), so the toggle branch in show() also restores
        // the activity window.
        lp.alpha=1f;
        ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
        super.dismiss();
    }

    public View getViewById(int id){
        return containView.findViewById(id);
    }
}
