/*
 * A vertical list layout manager whose scrolling stays off until setScroll(true).
 * canScrollVertically reports the flag, so the RecyclerView ignores vertical drags and scrolling
 * while it is false.
 */
package com.pelteza.bba.utlis;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class BanScrollLinearLayoutManager extends LinearLayoutManager {
    boolean isScroll = false;

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public BanScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return isScroll;
    }
}
