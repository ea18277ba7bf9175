/*
 * Shows a popup with two text entries near the top-right of the screen and reports which one was
 * tapped. The constructor inflates the layout and routes both entries' clicks to this window.
 * showPopu toggles the window, replaying a Lottie animation on the anchor and driving the entries'
 * scale from a spring. onClick forwards code 1 or 2 to the listener given to setmOnItemClick.
 */
package com.pelteza.bba.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public class AddCarPopuWindow extends PopupWindow implements View.OnClickListener {

    /**
     * One spring serves every show; its current value is copied into both entries' X and Y scale
     * as it moves toward the end value set in showPopu.
     */
    private final SpringSystem mSpringSystem = SpringSystem.create();
    private final Spring mSpring = mSpringSystem.createSpring();

    private OnAdapterItemClick onAdapterItemClick;
    private Context context;

    private View containView;
    private TextView tv_add;
    private TextView tv_scan;


    public interface OnAdapterItemClick {
        void onAdapterClick(int position);
    }

    public AddCarPopuWindow(Activity activity) {

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containView = inflater.inflate(R.layout.popu_car_circlr_add, null);
        tv_add = (TextView) containView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        tv_scan = (TextView) containView.findViewById(R.id.tv_scan);
        tv_scan.setOnClickListener(this);
        context = activity;

        // 设置弹出窗体的View
        this.setContentView(containView);
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        // Focusable plus outside-touchable lets a touch outside the popup close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_add_anim);
    }

    public void showPopu(View view) {

        // Calling this while the popup is visible dismisses it instead, so one button can both
        // open and close it.
        if (!isShowing()) {

            if (view instanceof LottieAnimationView) {
                LottieAnimationView mLottieAnimView = (LottieAnimationView) view;
                // A running animation is cancelled first so the newly loaded one plays from its
                // start.
                if (mLottieAnimView.isAnimating()) mLottieAnimView.cancelAnimation();
                mLottieAnimView.setAnimation("iv_show.json");
                mLottieAnimView.playAnimation();
            }
            // Listeners are cleared before adding a new one; otherwise each show would stack
            // another listener writing the same scales.
            mSpring.removeAllListeners();
            mSpring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float mYpos = (float) spring.getCurrentValue();
                    tv_add.setScaleX(mYpos);
                    tv_add.setScaleY(mYpos);
                    tv_scan.setScaleX(mYpos);
                    tv_scan.setScaleY(mYpos);
                }
            });
            mSpring.setEndValue(1);

            // The offsets are 29dp from the right edge and 75dp from the top, converted to pixels
            // for the screen density.
            showAtLocation(view, Gravity.TOP | Gravity.RIGHT, ScreenUtils.dipToPx(29,context),
                    ScreenUtils.dipToPx(75,context));
        } else {
            dismiss();
        }
    }

    public AddCarPopuWindow.OnAdapterItemClick getmOnItemClick() {
        return onAdapterItemClick;
    }

    /**
     * May stay null; the entries' clicks are then ignored.
     */
    public void setmOnItemClick(AddCarPopuWindow.OnAdapterItemClick onAdapterItemClick) {
        this.onAdapterItemClick = onAdapterItemClick;
    }

    @Override
    public void onClick(View v) {
        // Add reports 1 and scan reports 2; any other view id is ignored.
        switch (v.getId()) {
            case R.id.tv_add:
                if (onAdapterItemClick != null)onAdapterItemClick.onAdapterClick(1);
                break;
            case R.id.tv_scan:
                if (onAdapterItemClick != null)onAdapterItemClick.onAdapterClick(2);
                break;
            default:
                break;
        }
    }
}
