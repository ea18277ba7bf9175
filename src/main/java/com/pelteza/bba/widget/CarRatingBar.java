/*
 * Draws five side-by-side segments and fills the leading ones in the accent color to show a
 * rating. changeDefault maps a 1 to 5 score onto a 20 to 100 scale in defaultIndex. onDraw divides
 * that by 20 to count the filled segments. onMeasure supplies a 15dp default height, which is also
 * the segment height.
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

public class CarRatingBar extends View {
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private Path mPath;
    /**
     * Scale value where each 20 equals one filled segment; the default 50 fills two.
     */
    private int defaultIndex=50;//默认 索引
    public CarRatingBar(Context context) {
        this(context,null);
    }

    public CarRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
    public void changeDefault(int defaultIndex){


        // Scores 1 to 5 become 20 to 100, and zero or negative becomes 20, so it still fills one.
        // Values above 5 pass through as raw scale values: 6 fills none and 100 fills all five.
        if (defaultIndex<=1){
            defaultIndex=20;
        }else if (defaultIndex==2){
            defaultIndex=40;
        }else if (defaultIndex==3){
            defaultIndex=60;
        }else if (defaultIndex==4){
            defaultIndex=80;
        }else if (defaultIndex==5){
            defaultIndex=100;
        }

        this.defaultIndex=defaultIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // defaultIndex / 20 is integer division, truncated before Math.round sees it, so 59 gives
        // 2 filled segments, not 3.
        int round = Math.round(defaultIndex / 20);

        for (int i = 0; i < 5; i++) {
            mPath.reset();
            if (round>i){
                mPaint.setColor(Color.parseColor("#29F0F8"));
            }else {
                mPaint.setColor(Color.parseColor("#20FFFFFF"));
            }
            // Segment i is 15dp wide and starts at 18dp*i, leaving 3dp gaps; each spans the full
            // measured height mHeight.
            mPath.moveTo(0+(ScreenUtils.dipToPx(18,mContext))*i,0);
            mPath.lineTo((ScreenUtils.dipToPx(18,mContext))*i+(ScreenUtils.dipToPx(15,mContext)),0);
            mPath.lineTo((ScreenUtils.dipToPx(18,mContext))*i+(ScreenUtils.dipToPx(15,mContext)),mHeight);
            mPath.lineTo(0+(ScreenUtils.dipToPx(18,mContext))*i,mHeight);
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

        // Width comes from the spec under AT_MOST or EXACTLY; under UNSPECIFIED it is 0.
        if (widthModes == MeasureSpec.AT_MOST
                || widthModes == MeasureSpec.EXACTLY) {
            mWidth=widthavas;
        } else {
            mWidth=0;
        }
        // Without an exact height the bar is 15dp tall, and onDraw uses mHeight for every segment.
        if (heightModes == MeasureSpec.AT_MOST
                || heightModes == MeasureSpec.UNSPECIFIED) {
            mHeight=ScreenUtils.dipToPx(15,mContext);
        } else {
            mHeight=heightvas;
        }
        setMeasuredDimension(mWidth,mHeight);
    }
}
