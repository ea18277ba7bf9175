/* Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: a pull-to-refresh frame. Pulling the content down past the header height and letting go starts a refresh. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Every child except the header is moved down by the single offset mSpinner, set by the finger in
 * onTouchEvent and eased back by a 250 ms animator; the header view is only moved, never told of
 * pulls, releases or the end of a refresh, whereas the library calls the header's own state and
 * animation methods.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * The finger moves twice as far as the content.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * The content may be pulled down to twice the header height.
     */
    private static final float MAX_DRAG_RATE = 2f;

    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private OnRefreshListener mRefreshListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;
    private final int mTouchSlop;
    private final int mDefaultHeaderHeight;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;
    private int mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without setRefreshHeader no header view exists and only this 60 dp height is used; the
        // library adds a default header of its own.
        mDefaultHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mRefreshHeader = header;
        mHeaderView = header == null ? null : header.getView();
        if (mHeaderView != null) {
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        moveSpinner(mSpinner);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
    }

    /**
     * Ends the refresh: the header goes back up and the content back to the top.
     */
    public void finishRefresh() {
        mRefreshing = false;
        // The header goes back up at once; the library's no-argument finishRefresh first lets the
        // header play its finish step and delays the close so that a refresh lasts a minimum time.
        animateSpinner(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveSpinner(mSpinner);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isEnabled() && !mRefreshing
                        && ev.getY() - mDownY > mTouchSlop && !canContentScrollUp()) {
                    mDragging = true;
                    cancelAnimator();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return isEnabled() && !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && isEnabled() && !mRefreshing && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    cancelAnimator();
                }
                if (mDragging) {
                    int spinner = (int) ((ev.getY() - mDownY - mTouchSlop) * DRAG_RATE);
                    spinner = Math.max(0, Math.min(spinner, getMaxDragHeight()));
                    moveSpinner(spinner);
                    if (mMultiPurposeListener != null) {
                        mMultiPurposeListener.onHeaderPulling(mRefreshHeader, spinner * 1f / getHeaderHeight(),
                                spinner, getHeaderHeight(), getMaxDragHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onRelease() {
        if (mSpinner >= getHeaderHeight() && isEnabled()) {
            mRefreshing = true;
            animateSpinner(getHeaderHeight());
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else {
            animateSpinner(0);
        }
    }

    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private int getHeaderHeight() {
        if (mHeaderView != null && mHeaderView.getHeight() > 0) {
            return mHeaderView.getHeight();
        }
        return mDefaultHeaderHeight;
    }

    private int getMaxDragHeight() {
        return (int) (getHeaderHeight() * MAX_DRAG_RATE);
    }

    /**
     * Moves the content down by spinner pixels, with the header just above it.
     */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                child.setTranslationY(spinner - getHeaderHeight());
            } else {
                child.setTranslationY(spinner);
            }
        }
    }

    private void animateSpinner(int target) {
        cancelAnimator();
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int spinner = (Integer) animation.getAnimatedValue();
                moveSpinner(spinner);
                if (mMultiPurposeListener != null) {
                    mMultiPurposeListener.onHeaderReleasing(mRefreshHeader, spinner * 1f / getHeaderHeight(),
                            spinner, getHeaderHeight(), getMaxDragHeight());
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
