/*
 * ViewPager with a switch that turns touch paging on and off; when it is off, both touch hooks
 * return false without calling the pager's own touch handling.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger paging can be switched off with setScroll(false); setCurrentItem still
 * works either way.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits when paging is off, so the pager never starts a drag and touches go on to
        // its children.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With paging off the pager does not consume touches, while setCurrentItem still changes
        // pages.
        return isScroll && super.onTouchEvent(ev);
    }
}
