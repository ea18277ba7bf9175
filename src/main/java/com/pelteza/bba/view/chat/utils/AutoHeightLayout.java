package com.pelteza.bba.view.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Input bar base that watches the window for the soft keyboard. It calls OnSoftPop with the
 * keyboard height when it appears, OnSoftClose when it goes, and onSoftKeyboardHeightChanged
 * whenever the known keyboard height changes (once at start with a default height), so panels
 * can take the keyboard's place at the same height.
 */
public abstract class AutoHeightLayout extends RelativeLayout {

    private Context mContext;
    private int mSoftKeyboardHeight;
    private boolean mIsSoftKeyboardPop = false;
    private boolean mHeightReported = false;
    private int mScreenHeight = 0;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Until the keyboard is seen, panels get a typical keyboard height.
        mSoftKeyboardHeight = ScreenUtils.dipToPx(260, context);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!(mContext instanceof Activity)) {
                    return;
                }
                View decor = ((Activity) mContext).getWindow().getDecorView();
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                if (mScreenHeight == 0) {
                    mScreenHeight = r.bottom;
                }
                int screenHeight = Math.max(mScreenHeight, decor.getRootView().getHeight());
                int heightDifference = screenHeight - r.bottom;
                // Less than a quarter of the screen is taken for bars, not a keyboard.
                if (heightDifference > screenHeight / 4) {
                    if (!mIsSoftKeyboardPop) {
                        mIsSoftKeyboardPop = true;
                        OnSoftPop(heightDifference);
                    } else if (heightDifference != mSoftKeyboardHeight) {
                        mSoftKeyboardHeight = heightDifference;
                        onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
                    }
                } else if (mIsSoftKeyboardPop) {
                    mIsSoftKeyboardPop = false;
                    OnSoftClose();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mHeightReported) {
            mHeightReported = true;
            onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
        }
    }

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    public void OnSoftPop(int height) {
        if (height != mSoftKeyboardHeight) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
        }
    }

    public void OnSoftClose() {
    }

    public abstract void onSoftKeyboardHeightChanged(int height);
}
