/* Stand-in for zyyoona7 WheelView's WheelView<T>: a plain vertical wheel of items drawn as text. Dragging or tapping moves the selection and tells OnItemSelectedListener. */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat text wheel: on release it snaps by the drag distance alone and never flings, whereas the
 * library's wheel keeps scrolling by fling velocity.
 */
public class WheelView<T> extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final int mTouchSlop;
    private List<T> mData = new ArrayList<>();
    private int mSelectedItemPosition;
    private OnItemSelectedListener<T> mOnItemSelectedListener;
    private float mDownY;
    private float mScrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * No styling attributes are read from attrs, so the text size stays at 16sp and five rows
     * show, where the library takes these from its XML attributes.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemHeight = mPaint.getTextSize() * 2.5f;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows a copy of data, with the first item selected.
     */
    public void setData(List<? extends T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        mSelectedItemPosition = 0;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Selects without telling the listener.
     */
    public void setSelectedItemPosition(int position) {
        mSelectedItemPosition = clampPosition(position);
        mScrollOffset = 0;
        invalidate();
    }

    public T getSelectedItemData() {
        if (mData.isEmpty()) {
            return null;
        }
        return mData.get(clampPosition(mSelectedItemPosition));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Tells the listener about a selection the user made.
     */
    protected void notifySelected(T data, int position) {
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, data, position);
        }
    }

    private int clampPosition(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + (i - mSelectedItemPosition) * mItemHeight + mScrollOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            boolean selected = i == mSelectedItemPosition && mScrollOffset == 0;
            mPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(i)), centerX, y - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int steps;
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // A tap selects the item under the finger.
                    steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                } else {
                    steps = Math.round(-mScrollOffset / mItemHeight);
                }
                mScrollOffset = 0;
                int position = clampPosition(mSelectedItemPosition + steps);
                if (position != mSelectedItemPosition) {
                    mSelectedItemPosition = position;
                    notifySelected(mData.get(position), position);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
