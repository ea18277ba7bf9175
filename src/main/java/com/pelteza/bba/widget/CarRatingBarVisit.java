/*
 * Draws a vertical gauge of ten stacked bars that fills in white from the bottom up, based on a
 * value passed to changeDefault. onDraw turns the value into a bar count by dividing by 8.5 and
 * rounding. It then spaces ten 6dp bars evenly over the view's actual height. onMeasure gives a
 * 15dp height when no exact height is requested.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelteza.bba.utlis.ScreenUtils;

public class CarRatingBarVisit extends View {
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Path mPath;
    /**
     * Raw value where each 8.5 units lights one bar; the default 10 gives round(1.18) = 1 bar.
     */
    private double defaultIndex=10d;//默认 索引
    private int perHeight;
    private int distance;//间隔
    public CarRatingBarVisit(Context context) {
        this(context,null);
    }

    public CarRatingBarVisit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarRatingBarVisit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mPath = new Path();

    }

    /**
     * 改变样式
     * @param defaultIndex
     */
    public void changeDefault(double defaultIndex){
        // Stored without clamping: from 80.75 upward round() reaches 10 and all bars light, and
        // negative values light none.
        this.defaultIndex=defaultIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int round = (int) Math.round(defaultIndex / 8.5);
        perHeight = ScreenUtils.dipToPx(6,mContext);
        // Gap between bars: the height left after ten 6dp bars is split over nine gaps. Integer
        // division can leave spare pixels at the top, and a view shorter than 60dp makes the gap
        // negative, so the bars overlap.
        distance = (getHeight()-(perHeight*10))/9;

        for (int i = 0; i < 10; i++) {
            mPath.reset();
            if (round>i){
                mPaint.setColor(Color.parseColor("#FFFFFF"));
            }else {
                mPaint.setColor(Color.parseColor("#70000000"));
            }

            // Bar i is laid out from the bottom, with its lower edge at
            // height-(perHeight+distance)*i and its top perHeight above that, so bar 0 sits on the
            // bottom edge.
            mPath.moveTo(0, getHeight()-perHeight*(i+1)-distance*i);
            mPath.lineTo(getWidth(),getHeight()-perHeight*(i+1)-distance*i);
            mPath.lineTo(getWidth(),getHeight()-(perHeight+distance)*i);
            mPath.lineTo(0,getHeight()-(perHeight+distance)*i);
            mPath.close();

            canvas.drawPath(mPath,mPaint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModes = MeasureSpec.getMode(widthMeasureSpec);
        int widthavas = MeasureSpec.getSize(widthMeasureSpec);

        int heightModes = MeasureSpec.getMode(heightMeasureSpec);
        int heightvas = MeasureSpec.getSize(heightMeasureSpec);

        if (widthModes == MeasureSpec.AT_MOST
                || widthModes == MeasureSpec.EXACTLY) {
            mWidth=widthavas;
        } else {
            mWidth=0;
        }
        // When no exact height is given the gauge is 15dp tall; onDraw then spreads the ten bars
        // over that height.
        if (heightModes == MeasureSpec.AT_MOST
                || heightModes == MeasureSpec.UNSPECIFIED) {
            mHeight=ScreenUtils.dipToPx(15,mContext);
        } else {
            mHeight=heightvas;
        }
        setMeasuredDimension(mWidth,mHeight);
    }
}
