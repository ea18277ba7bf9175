/*
 * Keeps a single order bubble tied to one activity at a time. getInstance swaps in a new holder
 * when the activity changes and removes the old bubble first. show builds the bubble on first use,
 * attaches it to the activity's content frame and updates its text on each call. destory detaches
 * the bubble and clears the shared instance, so the next getInstance call starts fresh.
 */
package com.pelteza.bba.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.view.main.service.OrderServiceActivity;

/**
 * Order-status bubble floated over the bottom right of the current screen while an order is
 * running. One bubble exists per activity; show adds or refreshes it, destory removes it. A tap
 * opens that order's detail page.
 */
public class FloatView {

    /**
     * Shared across all callers; access through getInstance is synchronized, but show and destory
     * are not.
     */
    private static FloatView instance;

    private Activity mActivity;
    private TextView mBubble;
    private int receiveBaseId;

    private FloatView(Activity activity) {
        this.mActivity = activity;
    }

    public static synchronized FloatView getInstance(Activity activity) {
        if (activity == null) {
            // A null activity returns the current holder unchanged, which may itself be null.
            return instance;
        }
        // Moving to another activity first removes the bubble from the old one, so a bubble never
        // stays behind on a previous screen.
        if (instance == null || instance.mActivity != activity) {
            if (instance != null) {
                instance.destory();
            }
            instance = new FloatView(activity);
        }
        return instance;
    }

    public void show(int status, String description, String executorType, int receiveBaseId) {
        // The id is stored before the activity check, so a later tap still uses the newest id even
        // if this call drew nothing.
        this.receiveBaseId = receiveBaseId;
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The view is built and attached only once; later calls reuse it and only change its text
        // and visibility.
        if (mBubble == null) {
            mBubble = new TextView(mActivity);
            int padding = ScreenUtils.dipToPx(10, mActivity);
            mBubble.setPadding(padding * 2, padding, padding * 2, padding);
            mBubble.setTextColor(Color.WHITE);
            mBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#0077FF"));
            background.setCornerRadius(ScreenUtils.dipToPx(20, mActivity));
            mBubble.setBackground(background);
            mBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, OrderServiceActivity.class);
                    intent.putExtra("path", "https://h5.app.example/carapp/desDriving/beforeServerDriving/orderDetails.html?receiveBaseId="
                            + FloatView.this.receiveBaseId + "&detailSource=app");
                    mActivity.startActivity(intent);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed 15dp from the end edge and 80dp above the bottom of the content frame.
            params.gravity = Gravity.BOTTOM | Gravity.END;
            params.rightMargin = ScreenUtils.dipToPx(15, mActivity);
            params.bottomMargin = ScreenUtils.dipToPx(80, mActivity);
            // Adding to the activity's content frame lays the bubble over the current layout
            // without changing that layout.
            ViewGroup content = mActivity.findViewById(android.R.id.content);
            content.addView(mBubble, params);
        }
        mBubble.setText(description);
        mBubble.setVisibility(View.VISIBLE);
    }

    public void destory() {
        if (mBubble != null && mBubble.getParent() != null) {
            ((ViewGroup) mBubble.getParent()).removeView(mBubble);
        }
        mBubble = null;
        // Cleared only when this holder is the current one, so destroying an old holder cannot
        // drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
