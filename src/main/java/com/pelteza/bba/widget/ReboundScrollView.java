/*
 * Lets the single child of this ScrollView be dragged past either end and then animated back. On a
 * down event it records which edges the content is at. While the finger moves, it shifts the child
 * by half the travel and consumes the event instead of scrolling. On up or cancel after such a
 * drag, rebound animates the shift back to zero, and when that ends the listener is told which
 * side was pulled, from the sign of the offset at release.
 */
package com.pelteza.bba.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or bottom edge and springs back on release.
 * The listener hears when a bounce at either edge ends; the bottom call gets the pulled distance
 * in pixels (negative, because the content moved up).
 */
public class ReboundScrollView extends ScrollView {

    // The content follows the finger at this fraction of the drag past an edge.
    private static final float MOVE_FACTOR = 0.5f;
    private static final long ANIM_TIME = 300;

    /**
     * Set in onFinishInflate; while it is null, every touch event goes straight to ScrollView.
     */
    private View contentView;
    private float startY;
    /**
     * Marks that a drag has shifted the content, so the release animates back and keeps the up
     * event from ScrollView.
     */
    private boolean isMoved = false;
    /**
     * Edge flags are sampled on ACTION_DOWN, and again on any move where neither is set, so a
     * scroll that reaches an edge mid-gesture can then pull past it.
     */
    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private OnReboundEndListener mOnReboundEndListener;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnReboundEndListener(OnReboundEndListener onReboundEndListener) {
        this.mOnReboundEndListener = onReboundEndListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    private boolean isCanPullDown() {
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isCanPullUp() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                // Measured from the down point, or from the last move that re-sampled the edges; a
                // positive value means the finger moved down.
                float deltaY = ev.getY() - startY;
                // When both flags are set, a drag in either direction moves the content.
                boolean shouldMove = (canPullDown && deltaY > 0)
                        || (canPullUp && deltaY < 0)
                        || (canPullDown && canPullUp);
                if (shouldMove) {
                    // Example: a 200 px drag shifts the content 100 px; returning true keeps
                    // ScrollView from scrolling as well.
                    contentView.setTranslationY(deltaY * MOVE_FACTOR);
                    isMoved = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    rebound();
                    isMoved = false;
                    canPullDown = false;
                    canPullUp = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void rebound() {
        // The offset is captured before animating and its sign picks the callback: a pull down
        // leaves it positive, meaning the top edge, and an offset of exactly zero calls neither.
        final float offset = contentView.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
        animator.setDuration(ANIM_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setTranslationY((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnReboundEndListener != null) {
                    if (offset > 0) {
                        mOnReboundEndListener.onReboundTopComplete();
                    } else if (offset < 0) {
                        mOnReboundEndListener.onReboundBottomComplete((int) offset);
                    }
                }
            }
        });
        animator.start();
    }

    public interface OnReboundEndListener {
        void onReboundTopComplete();

        void onReboundBottomComplete(int y);
    }
}
