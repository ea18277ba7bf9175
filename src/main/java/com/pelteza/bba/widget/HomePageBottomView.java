/*
 * Draws a tab indicator for a ViewPager: a rounded bar in color fills the view, and a second
 * rounded segment in paintColor, one page wide, slides to the selected page. setViewPager only
 * stores the pager. The next onMeasure sets the size and calls attachViewPager, which divides the
 * width by the page count, animates the segment to the current item and registers a page listener
 * once. Selecting a page animates mDefaultStart over 200 ms, and onDraw repaints from it.
 */
package com.pelteza.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

public class HomePageBottomView extends View {

    private Paint mPaint;
    private Paint paint;
    private int color;
    private int paintColor;
    private int mWidth, mHeight;
    /**
     * Left x of the indicator segment in pixels, moved only by the animator.
     */
    private int mDefaultStart = 0;
    /**
     * Segment width; it stays 0 until a pager is attached, and onDraw then draws the segment
     * across the whole view.
     */
    private int mDefaultWidth = 0;
    private int round;
    private ViewPager viewPager;
    private Context mContext;
    private ValueAnimator valueAnimator;
    private int index;
    private ViewPager listenedPager;

    public HomePageBottomView(Context context) {
        this(context, null);
    }

    public HomePageBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomePageBottomView);
        color = typedArray.getColor(R.styleable.HomePageBottomView_bottomColor, Color.parseColor("#FFFFFF"));
        paintColor = typedArray.getColor(R.styleable.HomePageBottomView_bottomPaintColor, Color.parseColor("#333333"));
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // Corner radius of both rectangles is 1dp.
        round = ScreenUtils.dipToPx(1,mContext);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        //清屏 展示图形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        //背景圆角矩形
        mPaint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), round, round, mPaint);

        // 指示条
        mPaint.setColor(paintColor);
        canvas.drawRoundRect(new RectF(mDefaultStart, 0, mDefaultStart + (mDefaultWidth == 0 ? mWidth : mDefaultWidth), mHeight), round, round, mPaint);
    }

    public void setPaintColor(int paintColor){
        this.paintColor = paintColor;
        mPaint.setColor(this.paintColor);
        invalidate();
    }

    /**
     * Attaching waits for the next onMeasure; invalidate alone only redraws, so the segment keeps
     * its old width until a layout pass.
     */
    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
        invalidate();
    }

    private void attachViewPager(ViewPager viewPager){
        // 计算默认宽度
        int count = -1;
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                return;
            }
            count = adapter.getCount();
        }
        // Integer division: 301 px over 3 pages gives 100 px, leaving 1 px uncovered at the right.
        mDefaultWidth = mWidth / count;
        if (mDefaultWidth >= 0) {
            startAnim(mDefaultStart, mDefaultWidth * viewPager.getCurrentItem());
            // onMeasure can run many times, so this guard registers the page listener only once
            // per pager; the animation to the current item still runs each time.
            if (listenedPager == viewPager) {
                return;
            }
            listenedPager = viewPager;
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    startAnim(mDefaultStart, mDefaultWidth * i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Each call makes a new 200 ms linear animator from start to end; when start equals end the
     * segment stays where it is.
     */
    private void startAnim(int start, int end){
        valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mDefaultStart = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact spec is honoured; any other mode falls back to 120dp on that axis.
        if(widthMode == MeasureSpec.EXACTLY){
            mWidth = widthSize;
        }else {
            mWidth = ScreenUtils.dipToPx(120,mContext);
        }

        if(heightMode == MeasureSpec.EXACTLY){
            mHeight = heightSize;
        }else {
            mHeight = ScreenUtils.dipToPx(120,mContext);
        }

        setMeasuredDimension(mWidth, mHeight);
        // Runs after the size is known, because the segment width depends on mWidth.
        attachViewPager(viewPager);
    }
}
