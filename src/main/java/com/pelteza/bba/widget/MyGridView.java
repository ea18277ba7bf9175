/*
 * Grid view that measures itself tall enough to show every row, so it can be placed inside a
 * scrolling parent without being cut to a fixed height.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expand to full content height so the grid can sit inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting by two keeps the size clear of the two mode bits that a MeasureSpec packs above
        // it.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
