/*
 * Draws a rounded border with a colour-pulsing dot and a centred line of text. Sizes come from XML
 * attributes read in the constructor. onMeasure stores the final width and height in fields that
 * onDraw reads. startChangeAnim runs a repeating animator whose updates recompute the dot colour
 * through getColorFrom and request redraws. setNoticeText swaps the text and redraws, and
 * stopChangeAnim cancels and drops the animator so a later start builds a new one.
 */
package com.pelteza.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

/**
 * 介绍控件：边框、颜色渐变的圆点和文字
 */

public class LiveNoticeView extends View {

    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Context mContext;
    private float radius; //圆角半径
    private float text_size;
    private String text_notice = "设备缓冲";
    private float circle_radius;//圆点半径
    private ValueAnimator anim;
    /**
     * Dot fill colour; it stays 0, a fully transparent colour, until the animator's first update,
     * so the dot is invisible before startChangeAnim.
     */
    private int change_color = 0;

    public LiveNoticeView(Context context) {
        this(context, null);

    }

    public LiveNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveNoticeView);
        // The fallback values are raw pixels, not dp, because getDimension returns its default
        // unchanged.
        radius = typedArray.getDimension(R.styleable.LiveNoticeView_noticeRadius, 9);
        circle_radius = typedArray.getDimension(R.styleable.LiveNoticeView_circleRadius, 3);
        text_size = typedArray.getDimension(R.styleable.LiveNoticeView_noticeTextSize, 14);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // A stroke width of 3 matches the 3-pixel inset of the border rectangle in onDraw, so the
        // stroke is not clipped at the view edges.
        mPaint.setStrokeWidth(3);
    }

    /**
     * 开始颜色渐变动画
     */
    public void startChangeAnim() {
        // Calling start again while the animator exists reuses and restarts it instead of adding a
        // second update listener.
        if (anim == null) {
            anim = ValueAnimator.ofFloat(1, (float) 0.95);
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.setRepeatMode(ValueAnimator.REVERSE);
            anim.setDuration(1500);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The colour follows the animated fraction rather than the animated 1 to 0.95
                    // value; with REVERSE repeat the fraction runs 0 to 1 and back, so the dot
                    // swings between the two colours every 1500 ms.
                    change_color = getColorFrom(ContextCompat.getColor(mContext, R.color.circle_start_color), ContextCompat.getColor(mContext, R.color.circle_end_color), animation.getAnimatedFraction());
                    postInvalidate();
                }
            });

        }
        anim.start();
    }

    /**
     * 停止动画
     */
    public void stopChangeAnim() {
        if (anim != null) {
            anim.cancel();
            // Nulling the field lets the next startChangeAnim build a fresh animator.
            anim = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 绘制边框
         */
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.notice_color));
        mPaint.setStyle(Paint.Style.STROKE);
        // mWidth and mHeight are only set in onMeasure, so drawing relies on a measure pass having
        // run first.
        RectF oval = new RectF(3, 3, mWidth - 3, mHeight - 3);
        canvas.drawRoundRect(oval, radius, radius, mPaint);
        /**
         * 绘制颜色渐变的圆点
         */
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(change_color);
        // The dot centre is fixed 30 pixels from the left edge; mHeight / 2 is integer division.
        canvas.drawCircle(30, mHeight / 2, circle_radius, mPaint);
        /**
         * 绘制文字
         */
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.notice_color));
        mPaint.setTextSize(text_size);
        Rect bounds = new Rect();
        mPaint.getTextBounds(text_notice, 0, text_notice.length(), bounds);
        // Centres the text in the width left after reserving a dot diameter, then shifts it right
        // by that diameter; for width 240, text width 100 and circle_radius 3: (240 - 100 - 6) / 2
        // + 6 = 73.
        float xPos = (mWidth - bounds.width() - 2 * circle_radius) / 2 + 2 * circle_radius;
        // Places the baseline half the text-bound height below the vertical centre, lifted by 3
        // pixels; both halves use integer division.
        float yPos = mHeight / 2 + bounds.height() / 2 - 3;
        canvas.drawText(text_notice, xPos, yPos, mPaint);
    }

    /**
     * 设置文本内容
     *
     * @param text
     */
    public void setNoticeText(String text) {
        this.text_notice = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //宽度
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // Any mode other than EXACTLY, including AT_MOST, falls back to 120 dp without
            // checking widthSize.
            mWidth = ScreenUtils.dipToPx(120, mContext);
        }
        //高度
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = ScreenUtils.dipToPx(120, mContext);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 计算颜色渐变
     *
     * @param startColor
     * @param endColor
     * @param fraction
     * @return
     */
    private int getColorFrom(int startColor, int endColor, float fraction) {
        int current_sr = Color.red(startColor);
        int current_sb = Color.blue(startColor);
        int current_sg = Color.green(startColor);
        int current_dr = Color.red(endColor);
        int current_db = Color.blue(endColor);
        int current_dg = Color.green(endColor);
        // Each channel moves linearly and the +0.5 rounds to nearest: start red 0, end red 200 and
        // fraction 0.5 give 0 + (100 + 0.5), truncated to 100.
        int current_r = (int) (current_sr + ((current_dr - current_sr) * fraction + 0.5));
        int current_g = (int) (current_sg + ((current_dg - current_sg) * fraction + 0.5));
        int current_b = (int) (current_sb + ((current_db - current_sb) * fraction + 0.5));
        // Alpha is forced opaque whatever the alpha of the input colours.
        return Color.argb(255, current_r, current_g, current_b);
    }
}
