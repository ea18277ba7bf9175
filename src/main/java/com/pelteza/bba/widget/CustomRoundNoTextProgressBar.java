/*
 * Draws a ring progress indicator on a Canvas. Each frame has a background circle, a filled inner
 * disc, and an arc that starts at the top and sweeps counter-clockwise by progress/max of a full
 * turn; a centred percent label is added in STROKE style. Colours, ring width, max, style and
 * label visibility come from the CustomRoundProgressBar styleable. startDotAnimator counts
 * progress down from max to a target and redraws on every frame. When progress first reaches 30 or
 * lower it starts startChangeColor, whose endless reversing animator keeps changing the arc
 * colour's alpha through getColorWithAlpha.
 */
package com.pelteza.bba.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.pelteza.bba.R;

/**
 * 圆形，进度条
 */

public class CustomRoundNoTextProgressBar extends View {
    private int roundColor;
    private int roundProgressColor;
    private int innerRoundColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private int change_color = 0;
    private boolean isDisplayText;
    private int style;
    private Typeface typeface;
    private ValueAnimator animator;
    private ObjectAnimator animators;
    private ValueAnimator colorAnimator;
    int percent;

    private static final int STROKE = 0;
    private static final int FILL = 1;

    public CustomRoundNoTextProgressBar(Context context) {
        this(context, null);
    }
    public CustomRoundNoTextProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundNoTextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The label typeface is loaded from the app's assets on each construction; this throws if
        // the font file is missing.
        typeface = Typeface.createFromAsset(context.getAssets(), "din_text_type.ttf");
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomRoundProgressBar);
        roundColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_roundColor, ContextCompat.getColor(context,R.color.progress_on_color));
        roundProgressColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_roundProgressColor,Color.parseColor("#ffffff"));
        innerRoundColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_innerRoundColor,  Color.argb(0, 0, 0, 0));
        // getDimension returns pixels, so the default is a 15 px ring unless the attribute sets
        // it.
        roundWidth = mTypedArray.getDimension(R.styleable.CustomRoundProgressBar_roundWidth, 15);
        textColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_textColor, Color.parseColor("#ffffff"));
        textSize = mTypedArray.getDimension(R.styleable.CustomRoundProgressBar_textSize, 15f);
        max = mTypedArray.getInteger(R.styleable.CustomRoundProgressBar_max, 100);
        style = mTypedArray.getInt(R.styleable.CustomRoundProgressBar_style, 0);
        isDisplayText = mTypedArray.getBoolean(R.styleable.CustomRoundProgressBar_textIsDisplayable, true);
        mTypedArray.recycle();
    }
    private Paint paint ;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2;
        int centres = getHeight() / 2;
        // Only the width sets the radius, and half the stroke is subtracted so the ring stays
        // inside the view; width 200 and roundWidth 15 give centre 100 and radius (int)92.5 = 92.
        int radius = (int) (centre - roundWidth / 2);

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centres, radius, paint);

        // The inner disc's radius is one more half-stroke smaller, 92 - 7.5 = 84.5 in the example,
        // so it fills exactly to the ring's inner edge.
        paint.setColor(innerRoundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centres, radius - roundWidth / 2, paint);

        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The arc's bounding square is centred on both axes with the ring's radius, so the arc
        // lies on the background ring.
        RectF oval = new RectF(centre - radius, centres - radius, centre + radius, centres + radius);
        // A style other than STROKE or FILL draws no arc and, because the label is tied to STROKE,
        // no text either.
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                //-90    从圆的顶部开始
                //-360*progress/max   从progress/max 开始逆时针旋转 也是acr的弧度
                canvas.drawArc(oval, -90, -(float) progress / max * 360, false, paint);
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL);
                if (progress != 0)
                    //       270      从圆的顶部 开始
                    canvas.drawArc(oval, 270, -(float) progress / max * 360, false, paint);
                else
                    canvas.drawArc(oval, 270, 0, false, paint);

                break;
            }
        }

        // The same Paint is reused, so its style stays as the switch left it; only width, colour,
        // size and typeface are reset for the label.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        // The label size is fixed at 100 px here and does not use the textSize field.
        paint.setTextSize(100);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        // Integer truncation applies: progress 37 of max 100 gives 37, while progress 1 of max 300
        // gives 0 and is shown as "0%".
        percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = 0;
        // When text is displayed in STROKE style and the percent is 0, "0%" is drawn.
        if (isDisplayText && style == STROKE && percent!=0) {
            paint.setTypeface(typeface);
            textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // Text is centred horizontally from its measured width; the baseline is a fixed 30 px
            // below the centre.
            canvas.drawText(percent + "%", centre - textWidth / 2, centres + 30, paint); //画出进度百分比
        }else if (isDisplayText && style == STROKE) {
            paint.setTypeface(typeface);
            textWidth = paint.measureText("0%");
            canvas.drawText("0%", centre - textWidth / 2, centres + 30, paint); //画出进度百分比
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Only negatives are rejected; 0 is accepted, and onDraw then divides in float, which yields
     * NaN or infinity rather than an exception.
     */
    public synchronized void setMax(int max) {
        if(max < 0){
            throw new IllegalArgumentException("max must more than 0");
        }
        this.max = max;
    }

    public boolean isDisplayText() {
        return isDisplayText;
    }

    public void setDisplayText(boolean displayText) {
        isDisplayText = displayText;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void startDotAnimator(final int mProgress, int durationTime, int startTimes) {
        // The animation always runs from max down to mProgress; with max 100 and mProgress 0 the
        // ring empties over durationTime ms, and startTimes is not read.
        animator = ValueAnimator.ofFloat( max, mProgress);
        animator.setDuration(durationTime);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame rounds the animated float to a whole progress value before redrawing.
                progress = Math.round((Float) animation.getAnimatedValue());
                CustomRoundNoTextProgressBar.this.invalidate();
                // The first update at or below 30 starts the endless colour animator once.
                if (progress<=30 && colorAnimator == null){
                    startChangeColor(500);
                }
            }
        });
        animator.start();
    }

    /**
     * 时间随着进度变色
     * @param durationTime
     */
    public void startChangeColor(int durationTime) {
        final ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        // The field is assigned before start, so startDotAnimator's null check sees it at once and
        // does not start a second pulse.
        colorAnimator = anim;
        // It repeats forever in reverse mode; nothing shown here stops it.
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setDuration(durationTime);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The arc colour is replaced by progress_color with the alpha following the
                // animator's fraction, so the arc fades in and out every durationTime ms and the
                // attribute colour is no longer used.
                roundProgressColor = getColorWithAlpha(anim.getAnimatedFraction(), ContextCompat.getColor(getContext(),R.color.progress_color));
                postInvalidate();
            }
        });
        anim.start();
    }

    public static int getColorWithAlpha(float alpha, int baseColor) {
        // Alpha is scaled to 0 to 255 and clamped, then combined with the base RGB; alpha 0.5 on
        // 0xFF123456 gives (int)127.5 = 127, so the result is 0x7F123456.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // Adding gives the same result as a bitwise OR, because the alpha and RGB bits never
        // overlap.
        return a + rgb;
    }

}
