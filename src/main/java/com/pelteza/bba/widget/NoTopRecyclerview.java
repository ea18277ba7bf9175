/*
 * RecyclerView that asks its parent, on each touch event, not to intercept touches, so an
 * enclosing scrolling container leaves gestures on this list to it.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTopRecyclerview extends RecyclerView {

    public NoTopRecyclerview(@NonNull Context context) {
        super(context);
    }

    public NoTopRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTopRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    float downX = 0;
    float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sent before super and on every event because a parent clears this flag whenever a new
        // gesture starts.
        getParent().requestDisallowInterceptTouchEvent(true);//通知父控件不拦截 不拦截 即他孩子所有的事件
        return super.dispatchTouchEvent(ev);//再分发到子控件
    }

}
