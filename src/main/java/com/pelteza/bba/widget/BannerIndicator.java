/*
 * Draws a centred row of page dots for a ViewPager and keeps it in step with the pager.
 * setUpWidthViewPager reads the page count and current page once, then registers a listener that
 * updates the selected index and redraws on each page change. onDraw lays out the whole row from
 * the view's size, drawing the selected page as a rounded bar twice a dot's width and the others
 * as dots.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Row of page dots under a ViewPager: one dot per page, the current page drawn as a wider blue
 * bar. The dot count is read from the pager's adapter when it is attached.
 */
public class BannerIndicator extends View {

    /**
     * Reused for every dot; only its colour changes between the selected bar and the plain dots.
     */
    private Paint mPaint;
    /**
     * Set only in setUpWidthViewPager, so adapter changes after that call are not picked up.
     */
    private int mCount;
    private int mSelected;
    private float mRadius;
    private float mSpace;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRadius = ScreenUtils.dipToPx(3, context);
        mSpace = ScreenUtils.dipToPx(6, context);
    }

    public void setUpWidthViewPager(ViewPager viewPager) {
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mSelected = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a pager with a non-empty adapter is attached.
        if (mCount <= 0) {
            return;
        }
        float selectedWidth = mRadius * 4;
        // Three pages with a 3dp radius and 6dp gap give 2 * (6 + 6) + 12 = 36dp, with no gap
        // after the last item.
        float total = (mCount - 1) * (mRadius * 2 + mSpace) + selectedWidth;
        // Starts half the leftover width in, which centres the row horizontally.
        float x = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            if (i == mSelected) {
                mPaint.setColor(Color.parseColor("#0077FF"));
                canvas.drawRoundRect(x, cy - mRadius, x + selectedWidth, cy + mRadius, mRadius, mRadius, mPaint);
                // Each item moves x by its own width plus one gap, so the bar takes 12dp plus the
                // gap and a dot takes 6dp plus the gap.
                x += selectedWidth + mSpace;
            } else {
                mPaint.setColor(Color.parseColor("#C2CAD2"));
                canvas.drawCircle(x + mRadius, cy, mRadius, mPaint);
                x += mRadius * 2 + mSpace;
            }
        }
    }
}
