/*
 * Either startScroll overload ignores the caller's duration and uses mScrollDuration, which is 800
 * ms unless changed.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * Scroller that makes a ViewPager's page changes take a fixed duration. initViewPagerScroll puts
 * it into the pager's private mScroller field.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Read each time a scroll starts, so setScrollDuration affects the next page change but not
     * one already under way.
     */
    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        // If the field lookup or the assignment fails, the stack trace is printed and the pager
        // keeps its own scroller and timing.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
