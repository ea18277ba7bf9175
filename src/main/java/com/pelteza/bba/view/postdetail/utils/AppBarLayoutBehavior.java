/*
 * Changes how the app bar reacts to flings and touches inside a CoordinatorLayout. When a fling
 * reaches an app bar with zero top offset, the nested scroll is stopped so the scroll does not
 * continue past that point. When a new touch starts, the running fling animation of the inherited
 * scroller is aborted, so the bar stays under the finger. The scroller is read by reflection,
 * because the behavior does not expose it.
 */
package com.pelteza.bba.view.postdetail.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    private boolean isPositive;

    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // 非触摸（惯性）滚动且已到顶时停止嵌套滚动
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        // The parent method runs in every case, so the offset and consumed-distance handling stays
        // the same; the stop only ends the non-touch scroll stream.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only the first event of a gesture does this; later events go straight to the parent
        // handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object object = getSuperSuperField(this, "mScroller"); //强制取消惯性动画
            // A null result means the reflective lookup failed, and in that case the touch is
            // handled normally without aborting anything.
            if (object != null && object instanceof OverScroller) {
                ((OverScroller) object).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    /**
     * Looks up a declared field two classes above the runtime class of o and returns its value, or
     * null if the field is missing or unreadable; any failure is printed and swallowed.
     */
    private Object getSuperSuperField(Object o, String name) {
        Object object = null;
        try {
            // The climb is counted from o.getClass(), so on a subclass of this behavior it reaches
            // a different ancestor than on this class itself.
            Field field = o.getClass().getSuperclass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            try {
                object = field.get(o);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
