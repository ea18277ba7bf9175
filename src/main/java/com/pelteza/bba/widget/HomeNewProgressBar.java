/*
 * Draws a rounded horizontal progress track with a filled part, a percent label riding the fill's
 * end and a right-aligned value-and-unit label. The constructor reads colors, track width, pulse
 * speed, corner radius and text size from styled attributes and loads a custom font. init then
 * supplies the percent, label text, unit type and flags, and triggers a redraw. When recommgrand
 * is non-zero, init starts a repeating ValueAnimator whose fraction becomes the alpha of the fill
 * color, and change_color carries it from the animator callback to onDraw. When needDetection is
 * not 1, both labels show placeholders in translucent white.
 */
package com.pelteza.bba.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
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
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ScreenUtils;

public class HomeNewProgressBar extends View {

    private int mEndColor;          //完成颜色
    private int mBgColor;           //背景颜色
    private int mProgressWidth;     //进度条宽度
    /**
     * Multiplied by speed_num and 10 to give the pulse duration in milliseconds; see init.
     */
    private int mLoadSpeed;         //转速
    private int mRadius;            //圆角
    private int mStartColor;        //初始颜色
    private int mTextColor;         //字体颜色
    private int mTextSize;          //字体大小
    private Paint mPaint;           //画笔
    private float mCurrentProgress; //当前进度
    private Rect mBounds;
    private Context mContext;
    private Typeface typeface;
    private String mContent = "100%";
    private boolean isRun;
    private ValueAnimator anim;
    /**
     * Fill color recomputed on each animator tick; it starts at 0, fully transparent, so a pulsing
     * fill cannot be seen until the first tick.
     */
    private int change_color = 0;
    /**
     * 0 draws a static white fill with no animator; 1 and 2 pick a pulse multiplier of 15 or 45;
     * any other value keeps the current speed_num.
     */
    private int recommgrand;
    /**
     * Not reset by init, so a later call with another non-zero recommgrand keeps whatever value
     * was set before.
     */
    private int speed_num = 25;
    private Thread thread;
    private int v = 100;
    private boolean hasAnyArchives;
    /**
     * Percent shown, capped at 100 by init.
     */
    private int end = 0;
    private String tv_data = "???";
    /**
     * Only 1 shows the real percent and label; any other value shows placeholders.
     */
    private int needDetection;

    private String type = "";

    /**
     * Unit suffix appended to tv_data; onDraw swaps it by type and keeps the last value for
     * unknown types.
     */
    private String data = "个月后";


    public HomeNewProgressBar(Context context) {
        this(context,null);
    }

    public HomeNewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public HomeNewProgressBar(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // createFromAsset throws if the font asset is missing, so construction fails without it.
        typeface = Typeface.createFromAsset(mContext.getAssets(),"din_text_type.ttf");
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.HomeProgressBar,
                defStyleAttr, 0);
        int n = a.getIndexCount();

        // Attributes missing from XML leave their field at 0; for example, mLoadSpeed then makes
        // the pulse duration 0.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.HomeProgressBar_endColor://完成色
                    mEndColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.HomeProgressBar_bgColor://背景色
                    mBgColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.HomeProgressBar_startColor://进度栏传来得颜色
                    mStartColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.HomeProgressBar_progressWidth://进度条宽度
                    mProgressWidth = (a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources()
                                    .getDisplayMetrics())));
                    break;
                case R.styleable.HomeProgressBar_pulseSpeed://转速
                    mLoadSpeed = a.getInt(attr, 10);
                    break;
                case R.styleable.HomeProgressBar_radius://圆角
                    mRadius = (a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
                                    .getDisplayMetrics())));
                    break;
                case R.styleable.HomeProgressBar_tipTextColor://字体颜色
                    mTextColor = a.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.HomeProgressBar_tipTextSize://字体大小
                    mTextSize = (a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources()
                                    .getDisplayMetrics())));
                    break;
            }
        }
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);//抗锯齿
        mBounds = new Rect();
        a.recycle();
    }

    /**
     * Sets the data to show and redraws. The Context must be an Activity, because the pulse is
     * started through runOnUiThread on a cast of it. An end above 100 is stored as 100.
     */
    public void init(final int recommgrand, int end, final String m, final String t, boolean hasAnyArchives, String type, int needDetection){
        this.hasAnyArchives = hasAnyArchives;
        this.recommgrand = recommgrand;

        if(needDetection!=1){
            this.tv_data="???";
            this.mContent = "???%";
        }else{
            this.tv_data = m;
            this.mContent = this.end +"%";
        }
        this.type = type;
        this.needDetection = needDetection;
        if(end>=100){
            this.end = 100;
        }else{
            this.end = end;
        }
        Log.e("end",end+"'-");
        invalidate();

        // ""+t turns null into "null", so this block runs for a null t too and only an empty t
        // skips it; a null t then falls back to "???".
        if (!"".equals(""+t)) {
            if(!hasAnyArchives){
                tv_data = "???";
            }else if(needDetection!=1){
                tv_data = "???";
            }else{
                tv_data = t != null ? t : "???";
            }
            if (1 == recommgrand) {
                speed_num = 15;
            } else if( 2 == recommgrand ){
                speed_num = 45;
            }
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (0 == recommgrand) {
                        //Not Animator
                    } else {
                        // Pulse duration: with mLoadSpeed 10 and recommgrand 1 this is 10 * 15 *
                        // 10 = 1500 ms per fade direction; recommgrand 2 gives 4500 ms.
                        startChangeColor(mLoadSpeed * speed_num * 10);

                        mPaint.setColor(change_color);
                    }
                }

            });
            postInvalidate();
        }

    }

    /**
     * Only the first call creates the animator, so the duration is fixed by that first call; later
     * calls just start it again.
     */
    public void startChangeColor(int millisecond) {
        if (anim == null) {
            anim = ValueAnimator.ofFloat(10f/10, 21f/20);
            anim.setRepeatCount(ValueAnimator.INFINITE);//设置循环次数
            anim.setRepeatMode(ValueAnimator.REVERSE);  //循环方式 反转
            anim.setDuration(millisecond);   //设置时间 速度
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Uses the fraction, 0 to 1, rather than the animated value; with REVERSE
                    // repeats the alpha climbs to 255 and falls back to 0.
                    float fraction = anim.getAnimatedFraction();
                    change_color = getColorWithAlpha(fraction, ContextCompat.getColor(mContext, R.color.progress_color));

                    postInvalidate();
                }
            });
        }
        anim.start();
    }

    /**
     * Replaces the alpha byte of baseColor: ratio is scaled to 0..255 and clamped, e.g. ratio 0.5
     * gives alpha 127, so 0xFF336699 becomes 0x7F336699. The mask clears the old alpha, so the
     * addition cannot carry into it.
     */
    public static int getColorWithAlpha(float ratio, int baseColor) {
        int newColor = 0;
        int alpha = Math.min(255, Math.max(0, (int) (ratio * 255)));
        newColor = (alpha << 24) + (0x00ffffff & baseColor);
        return newColor;
    }
    /**
     * Cancelling keeps the animator, so a later startChangeColor starts it again with its original
     * duration.
     */
    public void stopChangeColor() {
        if (anim != null) {
            anim.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景进度条
        mPaint.setColor(mBgColor);
        mPaint.setStyle(Paint.Style.FILL);
        // 绘制起始位置
        RectF rectF = new RectF(ScreenUtils.dipToPx(20,mContext), ScreenUtils.dipToPx(33,mContext), mProgressWidth +ScreenUtils.dipToPx(20,mContext), ScreenUtils.dipToPx(38,mContext));
        canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);
        // 绘制当前进度
        if(needDetection !=1){
            mPaint.setColor(Color.parseColor("#40ffffff"));
        }else{
            if (0 != recommgrand) {
                mPaint.setColor(change_color);
            }else{
                mPaint.setColor(Color.WHITE);
            }
        }
        // 当前进度
        int currentProgress = (int) (end * mProgressWidth * 0.01);
        // At 0 the fill ends 5dp past the track start instead of at it, so a short stub stays
        // visible.
        if(end<=0){
            RectF cProgress = new RectF(ScreenUtils.dipToPx(20,mContext),ScreenUtils.dipToPx(33,mContext),ScreenUtils.dipToPx(25,mContext) + currentProgress,ScreenUtils.dipToPx(38,mContext));
            canvas.drawRoundRect(cProgress, mRadius, mRadius, mPaint);
        }else{
            RectF cProgress = new RectF(ScreenUtils.dipToPx(20,mContext),ScreenUtils.dipToPx(33,mContext),ScreenUtils.dipToPx(20,mContext) + currentProgress,ScreenUtils.dipToPx(38,mContext));
            canvas.drawRoundRect(cProgress, mRadius, mRadius, mPaint);
        }
        // 绘制中央文字
        mPaint.reset();
        mPaint.setAntiAlias(true);
        if(needDetection!=1){
            mPaint.setColor(Color.parseColor("#40ffffff"));
        }else{
            mPaint.setColor(mStartColor);
        }
        mPaint.setTextSize(mTextSize);
        mPaint.setTypeface(typeface);

        // Recomputed on every draw, so the label follows end whatever init put in mContent.
        if(needDetection!=1){
            mContent = "???%";
        }else{
            mContent = end + "%";
        }
        mPaint.getTextBounds(mContent,0,mContent.length(),mBounds);
        Log.e("mContente",mContent+"--");
        // For a positive percent the label is centered over the fill's right end; at 0 it starts
        // at the track start. The baseline sits at the text height plus 8dp from the top.
        if(end>0){
            canvas.drawText(mContent,currentProgress - (mBounds.width() /2) + ScreenUtils.dipToPx(20,mContext), mBounds.height() + ScreenUtils.dipToPx(8,mContext), mPaint);
        }else{
            canvas.drawText(mContent,currentProgress + ScreenUtils.dipToPx(20,mContext), mBounds.height()+ ScreenUtils.dipToPx(8,mContext), mPaint);
        }
        // MILE switches the suffix to km and TIME to the months suffix; other types keep the
        // previous suffix.
        if(!"".equals(type) && type != null){
            if(type.equals("MILE")){
                data = "km";
            }else if(type.equals("TIME")){
                data = "个月后";
            }
        }
        // Both branches draw the joined label right-aligned, 18dp from the view's right edge, with
        // its baseline at the track bottom.
        if(!hasAnyArchives){
            mPaint.getTextBounds(tv_data + data,0,tv_data.length() + data.length(),mBounds);
            canvas.drawText(tv_data + data,getWidth() - (mBounds.width()) - ScreenUtils.dipToPx(18,mContext),ScreenUtils.dipToPx(38,mContext), mPaint);
        }else{
            mPaint.getTextBounds(tv_data + data,0,tv_data.length() + data.length() ,mBounds);
            canvas.drawText(tv_data + data,getWidth() - (mBounds.width())- ScreenUtils.dipToPx(18,mContext),ScreenUtils.dipToPx(38,mContext), mPaint);

        }
    }

}
