/*
 * Draws a ProgressBar as a thick horizontal bar made of two straight segments: the reached part in
 * one colour from the left padding up to the current progress, and the rest in another colour up
 * to the right padding. Both segments use one Paint, whose colour and stroke width are reset on
 * every draw.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * 决定你的进度条的组成的图形，如一个小车在里面移动，可以自己写一个view,这里只是简单的实现一个进度条，就用两条线画上去就行
 */
public class PathProgressView extends ProgressBar {
    public static final int DEFAULT_REACHED_COLOR = 0x90ffffff;
    public static final int DEFAULT_UNREACHED_COLOR = 0xff29f0f8;


    private int reachedColor;
    private int unreachedColor;
    private Paint paint ;
    private Context context;

    public PathProgressView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public PathProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 只有第三个构造函数可以带style,第四个构造函数是更高级
     */
    public PathProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * The red colour and the width of 10 set here are replaced in onDraw before anything is drawn.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        reachedColor = DEFAULT_REACHED_COLOR;
        unreachedColor = DEFAULT_UNREACHED_COLOR;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ProgressBar's own drawable is painted first, and the two lines go on top of it.
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        //去掉padding的宽高
        int innerWidth = w - getPaddingLeft() - getPaddingRight();
        int innerHeight = h - getPaddingTop() - getPaddingBottom();

        /**
         * 计算现在progress的宽
         */
        int reachedNowWidth = innerWidth - (int)(innerWidth * (1 - getProgress() * 1.0f / getMax()));

        paint.setColor(reachedColor);
        // 设置画笔宽度
        paint.setStrokeWidth(innerHeight);

        canvas.drawLine(getPaddingLeft(), getHeight() / 2, getPaddingLeft() + reachedNowWidth, getHeight() / 2, paint);

        paint.setColor(unreachedColor);
        canvas.drawLine(getPaddingLeft() + reachedNowWidth, getHeight()/2 , w - getPaddingRight(), getHeight() / 2, paint);
    }

    private void setCurrentDate(int number) {

    }
}
