/*
 * Draws the same masked circular indicator, but always in blue: a pie wedge of a blue bitmap over
 * a base bitmap, with a centered percent label. setProgress(int) jumps straight to a clamped
 * percent and redraws, while setProgressAdd animates the percent from 0 up to an end value. Both
 * write currentProgress, which onDraw reads. The float setProgress stores only destProgress and
 * realProgress and leaves the drawn wedge unchanged.
 */
package com.pelteza.bba.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

/**
 * 蒙版进度条
 */

public class MaskProgress2 extends View {
    private Bitmap bg;
    private Bitmap ct;
    private PorterDuffXfermode mMode;
    private Paint paint;
    private RectF rectF;
    private int radius;

    /**
     * Percent drawn, 0 to 100; after init only setProgress(int) and the setProgressAdd animator
     * change it.
     */
    private float currentProgress;
    private float destProgress = 0;
    private float realProgress = 0;
    private float oldRealProgress = 0;

    /** 总共的时间，单位是秒 **/
    private float totalTime = 5;
    /** 固定刷新频率，毫秒 **/
    private static final int REFRESH = 10;

    private double rate;
    private float max = 360;
    private float step;

    private float startAngle = 360;
    /** 图片资源 **/
    private int backgroundResId;
    private int contentResId;

    Paint wordPaint;
    Rect wordRect;
    /**
     * Subtracted from the duration in setProgressAdd; this class never assigns it, so it stays at
     * its default 0 unless other code in the package sets it.
     */
    int progress;
    int wordSize;
    int wordCorlor;
    boolean initialing = false;
    private Bitmap ct2;

    public MaskProgress2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public MaskProgress2(Context context) {
        this(context, null);
    }

    public MaskProgress2(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.maskProgressStyle);
    }

    public void setProgress(float progress) {
        // A value above max is only reported via a printed stack trace and is still stored.
        if (progress > max) {
            try {
                throw new Exception("progress can biger than max");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // currentProgress is left unchanged here, so this call does not move the wedge until
        // setProgress(int) or setProgressAdd runs.
        this.destProgress = progress;
        oldRealProgress = realProgress;
        realProgress = (float) (progress * rate);
        invalidate();
    }

    public float getProgress() {
        return destProgress;
    }

    public void setTotaltime(float time) {
        this.totalTime = time;
        step = 360f / (time * 1000 / REFRESH);
    }

    public void setMax(float max) {
        this.max = max;
        // rate converts progress units to degrees; max 100 gives 3.6.
        rate = 360f / max;
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
    }

    public void setBackgroundResId(int id) {
        this.backgroundResId = id;
        bg = BitmapFactory.decodeResource(getResources(), id);
    }

    public void setContentResId(int id) {
        this.contentResId = id;
        ct = BitmapFactory.decodeResource(getResources(), id);
    }

    /**
     * 主动更新视图
     */
    public void updateProgress() {
        invalidate();
    }

    public float getMax() {
        return this.max;
    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.maskProgressBar, defStyle, 0);
        if (a != null) {
            try {
                wordSize = a.getInt(R.styleable.maskProgressBar_wordSize, ScreenUtils.dipToPx(20, context));
                wordCorlor = a.getColor(R.styleable.maskProgressBar_wordColor, Color.parseColor("#0073FF"));
                // setMax runs first so the maskProgress attribute is converted with the configured
                // max.
                setMax(a.getFloat(R.styleable.maskProgressBar_maskMax, max));
                setProgress(a.getFloat(R.styleable.maskProgressBar_maskProgress, destProgress));

                setTotaltime(a.getFloat(R.styleable.maskProgressBar_animTotalTime, totalTime));

                setStartAngle(a.getFloat(R.styleable.maskProgressBar_maskStartAngle, startAngle));

                setBackgroundResId(a.getResourceId(R.styleable.maskProgressBar_maskSrc, R.mipmap.img_hui_bg));

            } finally {
                a.recycle();
            }
        }
        mMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setXfermode(mMode);

        // Repeated after the attribute block so these values are set even if that block was
        // skipped. currentProgress starts at 0, so the first draw shows an empty wedge.
        rate = (float) 360 / max;
        currentProgress = 0;
        realProgress = (float) (destProgress * rate);
        step = 360f / (totalTime * 1000 / REFRESH);
        if (bg == null) {
            bg = BitmapFactory.decodeResource(getResources(), R.mipmap.img_hui_bg);
        }
        ct2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_blue_bg);
        // ct is preloaded with the blue image, so onDraw has a bitmap to mask before any progress
        // call.
        ct = BitmapFactory.decodeResource(getResources(), R.mipmap.img_blue_bg);
        wordPaint = new Paint();
        wordPaint.setAntiAlias(true);
        wordPaint.setColor(wordCorlor);
        wordPaint.setTextSize(wordSize);
        wordRect = new Rect();
    }

    /**
     * Draws the base bitmap at x 0, vertically centered; the offscreen layer bounded to it lets
     * SRC_IN clip ct to the wedge alone.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // 扇形的外接矩形取蒙版图片的左右边缘，而不是当前点与圆心
        rectF = new RectF(0,(getHeight() - bg.getHeight()) / 2,bg.getWidth(), (getHeight() + bg.getHeight()) / 2
        );

        // 先画底图
        paint.setXfermode(null);
        canvas.drawBitmap(bg,0,(getHeight() - bg.getHeight()) / 2,paint);

        int layerId = canvas.saveLayer(0,(getHeight() - bg.getHeight()) / 2, bg.getWidth(), (getHeight() + bg.getHeight()) / 2, null);

        // 先画出扇形作为目标图，再用SRC_IN把进度图裁成扇形
        paint.setXfermode(null);
        // The sweep starts at 12 o'clock (-90) and runs clockwise, so 50 percent gives 180
        // degrees, the right half.
        canvas.drawArc(rectF, -90, currentProgress * 360 / 100, true, paint);

        paint.setXfermode(mMode);
        canvas.drawBitmap(ct, 0, (getHeight() - bg.getHeight()) / 2, paint);

        // 完事再回到原来的层
        canvas.restoreToCount(layerId);

        // The label floors the percent, so 99.6 shows 99%; it is centered at radius from the
        // padded top-left corner, with y as the baseline.
        String content = (int) Math.floor(currentProgress) + "%";
        wordPaint.getTextBounds(content, 0, content.length(), wordRect);
        canvas.drawText(content, getPaddingLeft() + radius - wordRect.width() / 2, getPaddingTop() + radius + wordRect.height() / 2, wordPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth, measureHeight;
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the shorter side, used only to center the label.
        radius = w < h ? w / 2 : h / 2;
    }

    private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return newbmp;
    }

    /**
     * This shows the clamped value in blue. It starts no animation; setProgressAdd does that.
     */
    public void setProgress(int progress) {
        // Negative values become 0 and anything from 100 up shows as 100, so 150 draws a full
        // circle.
        if (progress < 0) {
            progress = 0;
        }
        if (progress >= 100) {
            currentProgress = 100;
        } else {
            currentProgress = progress;
        }
        wordPaint.setColor(Color.parseColor("#0077ff"));
        // Decodes a fresh copy of the blue image on each call and replaces ct with it.
        ct = BitmapFactory.decodeResource(getResources(), R.mipmap.img_blue_bg);
        invalidate();

    }


    public void setProgressAdd(int time,int end) {
        // Always starts at 0 and ends at end with linear interpolation. Each tick writes the
        // integer to currentProgress and redraws, so every call restarts from an empty wedge.
        ValueAnimator a = ValueAnimator.ofInt(0, end);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (value >= end) {
                    currentProgress = end;
                }
                currentProgress = value;
                invalidate();
            }
        });

        a.setInterpolator(new LinearInterpolator());
        // Duration is time minus the progress field; with that field at 0, time 2000 yields 2000
        // ms.
        a.setDuration(time - this.progress);
        a.start();
    }





    public static int getRefresh() {
        return REFRESH;
    }
}
