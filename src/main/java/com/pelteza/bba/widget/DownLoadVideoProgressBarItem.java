/*
 * Draws a circular progress ring with an image in the centre: a faint full circle, a white arc
 * sweeping clockwise from the top by progress out of max, and a bitmap centred over both. Progress
 * is set directly with setProgress or animated from zero by startDotAnimator. The animator's
 * frames write the progress field and call invalidate so onDraw repaints. An optional listener
 * hears when an animation ends. max comes from a styled attribute and defaults to 100.
 */
package com.pelteza.bba.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

public class DownLoadVideoProgressBarItem extends View {
    private Context mContext;
    /**
     * 画笔对象
     */
    private Paint paint;
    /**
     * 画笔对象
     */
    private Paint roundPaint;
    /**
     * 圆环的颜色
     */
    private int roundColor;
    /**
     * 中间进度圆的颜色
     */
    private int innerRoundColor;
    /**
     * 圆环的宽度
     */
    private float roundWidth;
    /**
     * 最大进度
     */
    private int max;
    /**
     * 当前进度
     */
    private int progress = 100;
    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    private static final int STROKE = 0;
    private static final int FILL = 1;

    // 是否显示中间的进度
    private boolean isDisplayText;
    // 中间进度百分比的字符串的颜色
    private int textColor;
    // 中间进度百分比的字符串的字体
    private float textSize;
    // 字体的宽度
    private float textWidth;
    private Typeface typeface;
    private animtionEndListener animtionEndListener;

    /**
     * Kept so that a new startDotAnimator call can detach and cancel the previous run.
     */
    private ValueAnimator animator;

    public DownLoadVideoProgressBarItem(Context context) {
        this(context, null);
    }

    public DownLoadVideoProgressBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadVideoProgressBarItem(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        paint = new Paint();
        roundPaint = new Paint();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomRoundProgressBar);

        // 获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_roundColor, Color.parseColor("#F5F5F5"));
        innerRoundColor = mTypedArray.getColor(R.styleable.CustomRoundProgressBar_innerRoundColor, Color.argb(0,0,0,0));
        // Ring width is fixed as ScreenUtils.dipToPx(3, context) rather than read from attributes,
        // and both the ring and the arc use it.
        roundWidth = ScreenUtils.dipToPx(3,mContext);
        // max is the denominator for the arc sweep, so progress values passed in must use the same
        // scale.
        max = mTypedArray.getInteger(R.styleable.CustomRoundProgressBar_max, 100);
        style = mTypedArray.getInt(R.styleable.CustomRoundProgressBar_style, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2; // 获取圆心的x坐标
        int roundedSize = getHeight() / 2; // 获取圆心的y坐标
        // Radius comes from the width alone, pulled in by half the stroke so the stroke stays
        // inside the left and right edges: width 100 and stroke 9 give (int)(50 - 4.5) = 45. A
        // view shorter than it is wide clips the ring at top and bottom.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        // 画圆环
        roundPaint.setColor(Color.parseColor("#50ffffff")); // 圆环的颜色
        roundPaint.setStyle(Paint.Style.STROKE);
        roundPaint.setAntiAlias(true); // 消除锯齿
        roundPaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        canvas.drawCircle(centre, roundedSize, radius, roundPaint); // 画出圆环


        // 画进度（圆弧）
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 圆弧宽度和圆环一样
        paint.setAntiAlias(true); // 消除锯齿
        paint.setColor(Color.parseColor("#ffffff"));// 进度圆弧颜色
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        RectF oval = new RectF(centre - radius, roundedSize - radius, centre
                + radius, radius + roundedSize); // 围成圆弧的矩形
        // Angle 270 is the top of the circle and positive sweeps go clockwise; progress 25 of max
        // 100 sweeps 90 degrees, ending at the right side.
        if (progress != 0)
            canvas.drawArc(oval, 270,  (float) progress / max * 360, false, paint); // 根据进度画圆弧
        else
            canvas.drawArc(oval, 270,  0.0f / max * 360, false, paint); // 根据进度画圆弧

        // The centre icon is loaded from R.mipmap.iv_down_jm through a fresh ImageView on every
        // draw and must be a BitmapDrawable for the cast. Its top-left corner is offset by half
        // its size so it sits on the circle's centre.
        ImageView iv = new ImageView(mContext);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.iv_down_jm));
        BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
        Bitmap bit = bd.getBitmap();
        canvas.drawBitmap(bit,
                centre - bit.getWidth() / 2,
                roundedSize - bit.getHeight() / 2, paint);
    }


    /**
     * 启动动画
     */
    public void startDotAnimator(int progresst,int time){
        // Listeners are removed before cancel because cancelling a ValueAnimator also ends it,
        // which would otherwise fire endAnimtion for the run being replaced.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        // Always starts from 0 regardless of the current progress and runs over time milliseconds.
        animator = ValueAnimator.ofFloat(0.0f,progresst);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame rounds the animated float to an int progress and requests a redraw.
                progress = Math.round((Float)animation.getAnimatedValue());
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires on natural completion; a cancel made by a later startDotAnimator call
                // doesn't reach here, since its listeners were removed first.
                if (animtionEndListener != null) animtionEndListener.endAnimtion();
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    public void setProgress(int progress){
        // A running animation keeps writing progress on its next frame, so this value holds only
        // until then.
        this.progress = progress;
        invalidate();
    }


    public interface animtionEndListener{
        void endAnimtion();
    }

    public animtionEndListener getAnimtionEndListener() {
        return animtionEndListener;
    }

    public void setAnimtionEndListener(DownLoadVideoProgressBarItem.animtionEndListener animtionEndListener) {
        this.animtionEndListener = animtionEndListener;
    }
}
