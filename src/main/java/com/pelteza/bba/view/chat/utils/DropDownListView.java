/*
 * Extends ListView with pull-to-load on the way down. A header holding a hidden spinner is added
 * once, in the constructor. onTouchEvent records where a touch started and, on any downward move
 * while the list is scrolled to its very top, calls onDropDown. onDropDown sets isDropDowning,
 * shows the spinner and calls the listener. Until the caller calls onDropDownComplete, the flag
 * blocks further calls, so one load runs at a time. Touches are always passed on to ListView, so
 * normal scrolling still works.
 */
package com.pelteza.bba.view.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Chat message list that loads earlier messages: pulling down while the first row is fully shown
 * shows a spinner in the header and calls OnDropDownListener once, until onDropDownComplete.
 */
public class DropDownListView extends ListView {

    /**
     * A wrapper around the spinner with 8dp of vertical padding, so the header keeps some height
     * even while the spinner is GONE.
     */
    private FrameLayout headerLayout;
    private ProgressBar headerProgressBar;
    private OnDropDownListener onDropDownListener;
    /**
     * True from the start of a load until onDropDownComplete; while it is set, pulling does
     * nothing.
     */
    private boolean isDropDowning = false;
    /**
     * The y of the last ACTION_DOWN, in view coordinates, against which each move is compared.
     */
    private float mDownY;
    // Row offset of the last loaded page, as the caller sets it.
    private int mOffset;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerLayout = new FrameLayout(context);
        int padding = ScreenUtils.dipToPx(8, context);
        headerLayout.setPadding(0, padding, 0, padding);
        headerProgressBar = new ProgressBar(context);
        int size = ScreenUtils.dipToPx(24, context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        headerLayout.addView(headerProgressBar, params);
        headerProgressBar.setVisibility(View.GONE);
        // The header is not selectable and is row 0, so getFirstVisiblePosition() == 0 means the
        // header row is on screen.
        addHeaderView(headerLayout, null, false);
    }

    public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
        this.onDropDownListener = onDropDownListener;
    }

    /**
     * True only when row 0, the header, is the first visible row and its top is not above the top
     * padding. An empty list with no children also counts as the top.
     */
    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any downward distance counts. For example, a touch down at y=300 that moves to
                // y=301 gives 1 > 0 and starts a load if the list is at the top. Nothing happens
                // while no listener is set.
                if (!isDropDowning && onDropDownListener != null && ev.getY() - mDownY > 0 && isAtTop()) {
                    onDropDown();
                }
                break;
        }
        // The event is always handed to ListView, so a pull that starts a load still scrolls and
        // flings normally.
        return super.onTouchEvent(ev);
    }

    private void onDropDown() {
        isDropDowning = true;
        headerProgressBar.setVisibility(View.VISIBLE);
        onDropDownListener.onDropDown();
    }

    /**
     * Must be called once loading finishes, even when it fails; otherwise isDropDowning stays true
     * and later pulls never load again.
     */
    public void onDropDownComplete() {
        isDropDowning = false;
        headerProgressBar.setVisibility(View.GONE);
    }

    /**
     * The header's laid-out height, which is 0 before the first layout pass.
     */
    public int getHeaderHeight() {
        return headerLayout.getHeight();
    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    public interface OnDropDownListener {
        void onDropDown();
    }
}
