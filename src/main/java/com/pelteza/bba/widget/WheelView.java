/*
 * Fills an inner vertical LinearLayout with one fixed-height TextView per item, with a blank row
 * at each end, and sizes itself to three rows. A scrollY of index × itemHeight puts that list item
 * in the middle row. Each scroll change recolours the row nearest the middle. On finger release, a
 * task checks the scroll position every 50 ms until it stops, then snaps to a whole row, stores
 * selectedIndex and calls the listener.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel showing three rows, the middle one selected between two lines. After a
 * scroll it snaps to the nearest item and tells OnWheelViewListener the item's index in the list
 * given to setItems, and its text.
 */
public class WheelView extends ScrollView {

    // Blank rows above and below the items, so the first and last item can reach the middle.
    private static final int OFFSET = 1;
    /**
     * The selected row plus OFFSET rows on each side, which makes 3.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;

    private LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int itemHeight = 0;
    private int selectedIndex = 0;
    /**
     * Scroll position read by the previous check; two equal readings 50 ms apart count as stopped.
     */
    private int initialY;
    private Runnable scrollerTask;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = ScreenUtils.dipToPx(40, context);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#0077FF"));
        linePaint.setStrokeWidth(ScreenUtils.dipToPx(1, context));
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                if (initialY - newY == 0) {
                    // Scrolling has stopped: snap to the nearest row.
                    int remainder = initialY % itemHeight;
                    // Example with itemHeight 120 px: initialY 200 leaves remainder 80, more than
                    // half a row, so it snaps to 240 and selects index 2; initialY 130 snaps back
                    // to 120 and selects index 1.
                    int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided;
                        onSelectedCallBack();
                    } else if (remainder > itemHeight / 2) {
                        smoothScrollTo(0, initialY - remainder + itemHeight);
                        selectedIndex = divided + 1;
                        onSelectedCallBack();
                    } else {
                        smoothScrollTo(0, initialY - remainder);
                        selectedIndex = divided;
                        onSelectedCallBack();
                    }
                } else {
                    initialY = getScrollY();
                    // A fling that goes on after the finger lifts keeps changing scrollY, so the
                    // checks continue until it settles.
                    postDelayed(scrollerTask, 50);
                }
            }
        };
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>();
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        // The height is set only when layout params already exist, so a wheel given items before
        // it has them keeps its layout height.
        if (getLayoutParams() != null) {
            getLayoutParams().height = itemHeight * DISPLAY_COUNT;
            setLayoutParams(getLayoutParams());
        }
        // Highlights the first item, which sits in the middle row at scrollY 0.
        refreshItemView(0);
    }

    /**
     * Selects the item at position (0 is the first item given to setItems) without notifying the
     * listener.
     */
    public void setSeletion(int position) {
        final int p = position;
        selectedIndex = p;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, p * itemHeight);
                refreshItemView(p * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void refreshItemView(int y) {
        // Child index of the middle row: OFFSET blank rows come first, and a remainder over half a
        // row rounds up. Example with itemHeight 120: y 200 gives 1 + 1 = 2, which rounds up to 3,
        // the third item.
        int position = y / itemHeight + OFFSET;
        int remainder = y % itemHeight;
        if (remainder > itemHeight / 2) {
            position = position + 1;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(position == i ? Color.parseColor("#0077FF") : Color.parseColor("#BBBBBB"));
        }
    }

    private void onSelectedCallBack() {
        // The listener is skipped unless selectedIndex is below the number of items given to
        // setItems.
        if (onWheelViewListener != null && selectedIndex + OFFSET < items.size() - OFFSET) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex + OFFSET));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The two lines frame the middle row and stay put while the rows scroll.
        float top = getScrollY() + itemHeight * OFFSET;
        float bottom = top + itemHeight;
        // The canvas uses scrolled content coordinates, which is why getScrollY() is added to top;
        // the lines fall one and two rows below the view's top edge.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    /**
     * Subclass this and override onSelected; the base method does nothing.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
