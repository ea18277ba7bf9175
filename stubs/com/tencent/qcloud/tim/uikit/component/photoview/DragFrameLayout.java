/* Stand-in for TUIKit's DragFrameLayout: a FrameLayout whose content can be dragged down, shrinking
 * as it goes, while drag scaling is on; on release the content returns to its place. */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragFrameLayout extends FrameLayout {
    private final int mTouchSlop;
    private boolean mDragScale;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragScale(boolean dragScale) {
        mDragScale = dragScale;
        if (!dragScale) {
            moveContent(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mDragScale) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a downward, mostly vertical move starts a drag; sideways moves stay with
                // the children (e.g. a pager).
                if (dy > mTouchSlop && dy > Math.abs(dx)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragScale || !mDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(event.getX() - mDownX, Math.max(0, event.getY() - mDownY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                moveContent(0, 0);
                break;
            default:
                break;
        }
        return true;
    }

    private void moveContent(float dx, float dy) {
        // The content shrinks with the drag, down to half size at a drag of the full height.
        float scale = getHeight() > 0 ? Math.max(0.5f, 1 - dy / getHeight()) : 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(dx);
            child.setTranslationY(dy);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
