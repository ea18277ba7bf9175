/* Stand-in for NumberPickerView (cn.carbswang): a plain vertical wheel of the values min..max, drawn as their displayed texts. Dragging or tapping changes the value and tells OnValueChangeListener. */
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class NumberPickerView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private final int mTouchSlop;
    private String[] mDisplayedValues;
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private OnValueChangeListener mOnValueChangeListener;
    private float mDownY;
    private float mScrollOffset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemHeight = mPaint.getTextSize() * 2.5f;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Texts for the values min..max, the first one for min.
     */
    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        invalidate();
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mMaxValue < minValue) {
            mMaxValue = minValue;
        }
        mValue = clampValue(mValue);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = Math.max(maxValue, mMinValue);
        mValue = clampValue(mValue);
        invalidate();
    }

    /**
     * Sets the value (kept within min..max) without telling the listener.
     */
    public void setValue(int value) {
        mValue = clampValue(value);
        mScrollOffset = 0;
        invalidate();
    }

    /**
     * The text shown for the current value.
     */
    public String getContentByCurrValue() {
        return contentOf(mValue);
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    private int clampValue(int value) {
        return Math.max(mMinValue, Math.min(value, mMaxValue));
    }

    private String contentOf(int value) {
        int index = value - mMinValue;
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        return String.valueOf(value);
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
        for (int value = mMinValue; value <= mMaxValue; value++) {
            float y = centerY + (value - mValue) * mItemHeight + mScrollOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            boolean selected = value == mValue && mScrollOffset == 0;
            mPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(contentOf(value), centerX, y - textOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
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
                    // A tap selects the value under the finger.
                    steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                } else {
                    // A release jumps straight to the nearest whole step, clamped to min..max,
                    // with no fling or settling animation. The library's picker, by contrast,
                    // keeps scrolling with momentum after a fling.
                    steps = Math.round(-mScrollOffset / mItemHeight);
                }
                mScrollOffset = 0;
                int oldValue = mValue;
                int newValue = clampValue(mValue + steps);
                if (newValue != oldValue) {
                    mValue = newValue;
                    if (mOnValueChangeListener != null) {
                        mOnValueChangeListener.onValueChange(this, oldValue, newValue);
                    }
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

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
