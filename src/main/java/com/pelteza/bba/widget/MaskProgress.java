/*
 * Draws a circular progress indicator: a base bitmap goes down first, then a second bitmap is
 * clipped to a pie wedge whose sweep follows a 0–100 percent value, and that percent is printed as
 * text centered on the view. init reads the styled attributes through the setters, and setMax must
 * run before setProgress because setProgress uses max and rate. The three-argument setProgress
 * drives the display through ValueAnimators. A value of 50 or below is shown in red, counted down
 * to 0 and reported to the listener, then counted up in blue to the end value. A larger value
 * counts straight up in blue. Both animators write currentProgress on each tick and call
 * invalidate, and onDraw reads that value.
 */
package com.pelteza.bba.widget;

import android.animation.Animator;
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

public class MaskProgress extends View {
    private Bitmap bg;
    private Bitmap ct;
    private PorterDuffXfermode mMode;
    private Paint paint;
    private RectF rectF;
    private int radius;

    /**
     * Percent drawn on screen, 0 to 100; onDraw turns it into both the wedge sweep and the label.
     */
    private float currentProgress;
    private float destProgress = 0;
    private float realProgress = 0;
    private float oldRealProgress = 0;

    /** 总共的时间，单位是秒 **/
    private float totalTime = 5;
    /** 固定刷新频率，毫秒 **/
    private static final int REFRESH = 10;

    /**
     * Degrees per unit of progress, 360 / max; with max 100 it is 3.6.
     */
    private double rate;
    private float max = 360;
    /**
     * Degrees per refresh tick: 360 divided by the number of REFRESH-millisecond ticks in
     * totalTime, so 5 seconds gives 500 ticks and 0.72 degrees.
     */
    private float step;

    private float startAngle = 360;
    /** 图片资源 **/
    private int backgroundResId;
    private int contentResId;

    Paint wordPaint;
    Rect wordRect;
    /**
     * Last value written by the count-down animator in setProgreBack; setProgressAdd subtracts it
     * from its duration.
     */
    int progress;
    int wordSize;
    int wordCorlor;
    boolean initialing = false;
    private Bitmap ct2;

    public MaskProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public MaskProgress(Context context) {
        this(context, null);
    }

    public MaskProgress(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.maskProgressStyle);
    }

    AnimateListener animateListener;

    public void setAnimateListener(AnimateListener animateListener) {
        this.animateListener = animateListener;
    }

    public void setProgress(float progress) {
        // A value above max is only reported through a printed stack trace; it is still stored
        // below.
        if (progress > max) {
            try {
                throw new Exception("progress can biger than max");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.destProgress = progress;
        oldRealProgress = realProgress;
        // Converts to degrees via rate and to percent via max: with max 360 and progress 90,
        // realProgress is 90 and currentProgress is 25.
        realProgress = (float) (progress * rate);
        currentProgress = progress * 100 / max;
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
        // Keeps rate consistent with max, which setProgress relies on.
        rate = 360f / max;
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
    }

    public void setBackgroundResId(int id) {
        this.backgroundResId = id;
        // Decodes at once; onDraw uses bg's size to place both bitmaps and the wedge.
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
                // setMax runs before setProgress so the maskProgress attribute is converted with
                // the configured max rather than the default 360.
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

        // Recomputed here so rate, realProgress and step are set even when the attribute block was
        // skipped. currentProgress is reset to 0, so the view starts with an empty wedge whatever
        // maskProgress was.
        rate = (float) 360 / max;
        currentProgress = 0;
        realProgress = (float) (destProgress * rate);
        step = 360f / (totalTime * 1000 / REFRESH);
        if (bg == null) {
            bg = BitmapFactory.decodeResource(getResources(), R.mipmap.img_hui_bg);
        }
        ct2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_blue_bg);
        wordPaint = new Paint();
        wordPaint.setAntiAlias(true);
        wordPaint.setColor(wordCorlor);
        wordPaint.setTextSize(wordSize);
        wordRect = new Rect();
    }

    /**
     * Requires bg and ct to be set. Both bitmaps are drawn at x 0 and centered vertically, so with
     * a 600-pixel-high view and a 200-pixel bitmap the top edge is at 200.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // 扇形的外接矩形取蒙版图片的左右边缘，而不是当前点与圆心
        rectF = new RectF(0,(getHeight() - bg.getHeight()) / 2,bg.getWidth(), (getHeight() + bg.getHeight()) / 2
        );

        // 先画底图
        paint.setXfermode(null);
        canvas.drawBitmap(bg,0,(getHeight() - bg.getHeight()) / 2,paint);

        // The offscreen layer, bounded to the bitmap, makes SRC_IN compose only against the wedge
        // and not against the base image already on the canvas.
        int layerId = canvas.saveLayer(0,(getHeight() - bg.getHeight()) / 2, bg.getWidth(), (getHeight() + bg.getHeight()) / 2, null);

        // 先画出扇形作为目标图，再用SRC_IN把进度图裁成扇形
        paint.setXfermode(null);
        // Starts at -90, the 12 o'clock position, and sweeps clockwise, so currentProgress 25
        // gives a 90-degree wedge ending at 3 o'clock; useCenter true closes it into a pie slice.
        canvas.drawArc(rectF, -90, currentProgress * 360 / 100, true, paint);

        paint.setXfermode(mMode);
        // SRC_IN keeps ct's pixels only where the wedge was drawn, so the colored image appears
        // cut to the progress slice.
        canvas.drawBitmap(ct, 0, (getHeight() - bg.getHeight()) / 2, paint);

        // 完事再回到原来的层
        canvas.restoreToCount(layerId);

        // Floors to an int, so 49.9 reads 49%.
        String content = (int) Math.floor(currentProgress) + "%";
        wordPaint.getTextBounds(content, 0, content.length(), wordRect);
        // Centers the text on the point radius in from the padded top-left corner: it shifts left
        // by half the text width and down by half its height, because y is the baseline.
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
        // Half the shorter side, so the label centers in the largest square that fits.
        radius = w < h ? w / 2 : h / 2;
    }

    private Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return newbmp;
    }

    /**
     * With progress 30 and end 80, the view shows 30% in red, counts down to 0 over one second,
     * fires the listener, then counts 0 to 80 in blue. With progress 70 it counts 70 to 80 in blue
     * over 1000 ms minus the progress field, without calling the listener.
     */
    public void setProgress(int progress,int end, AnimateListener animateListener2) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress >= 100) {
            currentProgress = 100;
        }
        if (progress <= 50) {
            wordPaint.setColor(Color.RED);
            ct = BitmapFactory.decodeResource(getResources(), R.mipmap.img_red_bg);
            currentProgress = progress;
            setProgreBack(progress,animateListener2,end);
        } else {
            wordPaint.setColor(Color.parseColor("#0077ff"));
            ct = BitmapFactory.decodeResource(getResources(), R.mipmap.img_blue_bg);
            setProgressAdd(progress, 1000,end);
        }

    }

    public void setProgreBack(int progress,AnimateListener animateListener2,int end) {

        // Counts linearly from progress to 0 in 1000 ms. Each tick stores the value in the
        // progress field and in currentProgress, so progress holds 0 when the animation ends.
        ValueAnimator a = ValueAnimator.ofInt(progress, 0);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MaskProgress.this.progress = (int) animation.getAnimatedValue();
                if (MaskProgress.this.progress <= 0) {
                    MaskProgress.this.currentProgress = 0;
                }

                currentProgress = MaskProgress.this.progress;
                invalidate();
            }
        });
        a.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The caller is notified first. Then the color and bitmap switch to blue and the
                // count-up starts from 0, over 2000 ms minus the progress field, which is 0 by
                // now.
                animateListener2.onAnimateFinish();
                initialing = true;
                wordPaint.setColor(Color.parseColor("#0077ff"));
                // Releases the red bitmap's pixel memory before ct points at the freshly decoded
                // blue one.
                ct.recycle();
                ct = BitmapFactory.decodeResource(getResources(), R.mipmap.img_blue_bg);
                setProgressAdd(0, 2000,end);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        a.setInterpolator(new LinearInterpolator());
        a.setDuration(1000);
        a.start();
    }


    public void setProgressAdd(int progress, int time,int end) {
        // Counts from progress to end, and each animated integer becomes currentProgress and
        // triggers a redraw. The duration is time minus the progress field, for example 1000 - 0 =
        // 1000 ms.
        ValueAnimator a = ValueAnimator.ofInt(progress, end);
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
        a.setDuration(time - this.progress);
        a.start();
    }



    /**
     * Called once the red count-down in setProgreBack has reached 0, before the blue count-up
     * begins.
     */
    public interface AnimateListener{
        void onAnimateFinish();

    }

    public static int getRefresh() {
        return REFRESH;
    }
}
