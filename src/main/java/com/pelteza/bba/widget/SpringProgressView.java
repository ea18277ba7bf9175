/*
 * Draws a rounded horizontal progress bar: a rounded background, then a rounded fill whose right
 * edge scales with currentCount / maxCount. Fills up to two thirds use one solid color; beyond
 * that a gradient between the two section colors is used. setMaxCount must be called before
 * setCurrentCount, which clamps against it and triggers the redraw. onMeasure records the size
 * that onDraw reads.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.LogUtils;

/**
 * 自定义进度条
 */
public class SpringProgressView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private float currentCount;//当前值
    private float maxCount;//最大值
    private Context mContext;
    /**
     * Static, so every instance shares it; each constructor overwrites both entries from the color
     * resources.
     */
    private static final int[] SECTION_COLORS = new int[2];

    public SpringProgressView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        mContext = context;
        SECTION_COLORS[0] = ContextCompat.getColor(context, R.color.start_color);
        SECTION_COLORS[1] = ContextCompat.getColor(context, R.color.end_color);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringProgressView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as corner radius gives semicircular ends.
        int radius = mHeight / 2;//进度条圆角
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(mContext, R.color.progress_on_color));
        RectF rectf = new RectF(2, 2, mWidth - 2, mHeight - 2);//背景圆角矩形大小
        canvas.drawRoundRect(rectf, radius, radius, mPaint);

        float section = currentCount / maxCount;//数据转化为百分比，得到移动绘制进度条距离
        LogUtils.e("section" + section);
        // Right edge scales with the ratio: width 303 at section 0.5 gives 150.
        RectF progress = new RectF(3, 3, (mWidth - 3) * section, mHeight - 3);
        // 3 / 4.5 is about 0.667; a zero fill is drawn transparent, so only the background shows.
        if (section <= 3 / ((float) 4.5)) {
            if (section == (float) 0) {
                mPaint.setColor(Color.TRANSPARENT);
            } else {
                mPaint.setColor(SECTION_COLORS[0]);
            }
        } else {
            mPaint.setColor(Color.BLACK);
            // The first stop sits at 0.6 / section of the fill: at section 0.8 that is 0.75, so
            // the start color holds for three quarters and then blends to the end color.
            LinearGradient mShader = new LinearGradient(3, 3, (mWidth - 3) * section, mHeight - 3,
                    SECTION_COLORS, new float[]{0.6f / section, 1},
                    Shader.TileMode.MIRROR);//颜色渐变
            mPaint.setShader(mShader);
        }
        canvas.drawRoundRect(progress, radius, radius, mPaint);//画进度条
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 15 dip at density 2.75 is 41.25 + 0.5 = 41.75, cast to 41.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * @param count 总数
     */
    public void setMaxCount(float count) {
        maxCount = count;
    }

    /**
     * @param count 当前值
     */
    public void setCurrentCount(float count) {
        // Only the upper bound is enforced; values below zero pass through unchanged.
        if (count > maxCount) {
            count = maxCount;
        }
        currentCount = count;
        invalidate();  //数据更新时进行刷新
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified width mode leaves the view zero pixels wide.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec
                .AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // wrap_content or unspecified height falls back to 15dp; an exact height is used as given.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);

        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
