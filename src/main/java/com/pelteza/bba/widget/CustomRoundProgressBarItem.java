/*
 * Draws a small ring progress indicator whose colours and label depend on needDepth and isRequest,
 * values the caller sets through setProgress. Each draw renders a translucent white background
 * ring, an arc from the top that sweeps counter-clockwise by progress/max, and a label centred
 * from its measured text bounds. If needDepth is not 1, the arc stays translucent and the label is
 * "???%". If needDepth is 1, the arc turns red at 30 or below and white above 30, and the label
 * shows the percent only when text display, STROKE style and isRequest all hold. startDotAnimator
 * animates progress from max down to a target without changing those flags.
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
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

/**
 * 圆形，进度条
 */

public class CustomRoundProgressBarItem extends View {
    private int roundColor;
    private int roundProgressColor;
    private int innerRoundColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    /**
     * Starts at 100, so before any setProgress or animation the arc covers the full ring.
     */
    private int progress = 100;
    private boolean isDisplayText;
    private int style;
    private ValueAnimator animator;
    private Typeface typeface;
    private float textHeight ;
    private float textWidth ;
    /**
     * Only the value 1 enables the coloured arc and the numeric label; any other value, including
     * the default 0, gives the placeholder look.
     */
    private int needDepth;
    private boolean isRequest;

    private static final int STROKE = 0;
    private static final int FILL = 1;

    public CustomRoundProgressBarItem(Context context) {
        this(context, null);
    }

    public CustomRoundProgressBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;
    public CustomRoundProgressBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "din_text_type.ttf");
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundProgressBar);
        roundColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_roundColor,Color.parseColor("#F5F5F5"));
        roundProgressColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_roundProgressColor, Color.parseColor("#ffffff"));
        innerRoundColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_innerRoundColor,  Color.argb(0, 0, 0, 0));
        // The ring width is always 3 dp converted to pixels; no roundWidth attribute is read here.
        roundWidth = ScreenUtils.dipToPx(3,mContext);
        textColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_textColor, Color.parseColor("#3E3E3E"));
        // Always 250 dp; this field is not used by onDraw, which sets its own label sizes.
        textSize = ScreenUtils.dipToPx(250,mContext);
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
        int centres= getHeight() / 2;
        Log.e("center",getWidth()+"_"+getHeight()+"-"+centre+"-"+centres);
        int radius = (int) (centre - roundWidth / 2);

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        // The background ring is always drawn in white at alpha 0x40, and this overrides the
        // roundColor set just above.
        paint.setColor(Color.parseColor("#40ffffff"));
        canvas.drawCircle(centre, centres, radius, paint);

        if (needDepth!=1){
            paint.setColor(Color.parseColor("#40ffffff"));
        }else {
            // The threshold is exclusive: progress 31 gives white and 30 gives red; the chosen
            // colour is also stored in roundProgressColor.
            if (progress>30){
                roundProgressColor=Color.parseColor("#ffffff");
            }else {
                roundProgressColor=Color.parseColor("#FF3232");
            }
            paint.setColor(roundProgressColor);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(roundWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        RectF oval = new RectF(centre - radius, centres - radius, centre + radius, centres + radius);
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
                // In FILL style a progress of 0 still draws an arc, but with zero sweep.
                if (progress != 0)
                    //       270      从圆的顶部 开始
                    canvas.drawArc(oval, 270, -(float) progress / max * 360, false, paint);
                else
                    canvas.drawArc(oval, 270, 0, false, paint);

                break;
            }
        }
        paint.setStrokeWidth(0);
        paint.setTextSize(ScreenUtils.dipToPx(15,mContext));
        int percent =(int) (((float) progress / (float) max) * 100);
        paint.setTypeface(this.typeface); //设置字体
        paint.setTextSize(ScreenUtils.dipToPx(18,mContext));
        Rect rect = new Rect();
        // Text bounds are measured at 18 dp to centre the label: with centre 60, bounds width 30
        // and height 14, the text starts at x 45 with its baseline at 67.
        if (needDepth!=1){
            paint.getTextBounds("???%", 0, "???%".length(), rect);
        }else {
            paint.getTextBounds(percent + "%", 0, (percent + "%").length(), rect);
        }
        int textSizeWidth = rect.width();
        int textSizeHeight = rect.height();
        // The percent is capped at 100 for drawing, so progress 120 of max 100 shows "100%".
        if (percent>=100){
            percent=100;
        }
        // The placeholder keeps the translucent white left from the arc, because only the other
        // branch resets the colour.
        if (needDepth!=1){
            paint.setTextSize(ScreenUtils.dipToPx(15,mContext));
            canvas.drawText("???%", centre-textSizeWidth / 2, centres+textSizeHeight / 2, paint); //画出进度百分比
        }else {
            paint.setColor(Color.parseColor("#ffffff"));
            // Without isRequest, or outside STROKE style, a needDepth of 1 still shows "0%"
            // whatever the progress.
            if (isDisplayText && style == STROKE && isRequest) {
                canvas.drawText(percent + "%", centre-textSizeWidth / 2, centres+textSizeHeight / 2, paint); //画出进度百分比
            }else {
                // "0%" is measured again because its bounds differ from the percent string
                // measured above.
                paint.getTextBounds("0%", 0, "0%".length(), rect);
                canvas.drawText("0%",centre-rect.width() / 2, centres+rect.height() / 2, paint); //画出进度百分比
            }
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

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void startDotAnimator(final int mProgress, int durationTime) {
        // Runs from max down to mProgress and only updates progress, so the colours and label
        // still follow the needDepth and isRequest from the last setProgress.
        animator = ValueAnimator.ofFloat( max, mProgress);
        animator.setDuration(durationTime);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = Math.round((Float) animation.getAnimatedValue());
                CustomRoundProgressBarItem.this.invalidate();
            }
        });
        animator.start();
    }

    public void setProgress(final int mProgress,int needDepth,boolean isRequest){
        // The value is stored unclamped; onDraw caps only the label at 100%, not the arc.
        this.progress=mProgress;
        this.isRequest=isRequest;
        this.needDepth=needDepth;
        invalidate();
    }

}
