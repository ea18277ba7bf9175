/*
 * Paints a layout background: two white curved shapes, one growing from the left edge and one from
 * the bottom-right corner, over a vertical color gradient. mProcess and tProcess, the
 * control-point x positions of the two curves, are driven by animator sets in startAnim (a full
 * sweep) and changeAnim (a short wobble). onDraw rebuilds both paths from these values on each
 * frame. changeColor, called at the start of both animations, maps a color name to a faint
 * top-to-bottom gradient background.
 */
package com.pelteza.bba.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelteza.bba.utlis.ScreenUtils;

public class HomeNewView extends RelativeLayout {
    /**
     * Left curve's control x; its ratio to the screen width also scales both shapes' height, so 0
     * collapses them.
     */
    private float mProcess;
    /**
     * Right curve's control x; it starts at the screen width to match the start of startAnim.
     */
    private float tProcess;
    private Paint mPaint;
    private Path mPath;
    private Path tPath;
    /**
     * Only colors[0] is used, as the initial solid background.
     */
    private int[] colors = {Color.parseColor("#F2F6F8"), Color.parseColor("#F7F6F0"), Color.parseColor("#F2F0F7")};
    int colorIndex = 0;
    private int startColor;
    private int endColor;
    private Context mContext;

    public HomeNewView(Context context) {
        this(context,null);
    }

    public HomeNewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        mPath = new Path();
        mPath.setFillType(Path.FillType.WINDING);

        tPath = new Path();
        tPath.setFillType(Path.FillType.WINDING);
        tProcess = ScreenUtils.getScreenWidth(mContext);

        // A non-null background also clears the will-not-draw flag a ViewGroup sets by default, so
        // onDraw below runs.
        setBackgroundColor(colors[colorIndex]);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Scale factor from 0 to 1 derived from mProcess; e.g. mProcess at half the screen width
        // gives 0.5, so the left shape spans from -H/4 to H/4 + 25dp vertically, with H the screen
        // height.
        float precent = mProcess / ScreenUtils.getScreenWidth(mContext);
        mPath.reset();
        // Left shape: a quadratic curve from above the top edge, bulging right toward mProcess and
        // returning to the left edge, closed along x = 0.
        mPath.moveTo(0, -ScreenUtils.getScreenHeight(mContext)/2 *precent);
        mPath.quadTo(mProcess,ScreenUtils.dipToPx(100,mContext) *precent,0,( ScreenUtils.getScreenHeight(mContext)/2 +ScreenUtils.dipToPx(50,mContext)) *precent);
        mPath.close();


        tPath.reset();
        // The right shape mirrors the left one about the bottom-right corner, starting below the
        // screen and bending left toward tProcess.
        tPath.moveTo(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getScreenHeight(mContext)/2*precent);
        tPath.quadTo(tProcess, ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dipToPx(100,mContext) *precent, ScreenUtils.getScreenWidth(mContext),ScreenUtils.getScreenHeight(mContext) - ( ScreenUtils.getScreenHeight(mContext)/2 +ScreenUtils.dipToPx(50,mContext)) *precent);
        tPath.close();


        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(tPath, mPaint);
    }


    /**
     * 动画
     * mProcess 0-->w, tProcess w-->0
     */
    public void startAnim(final String colorHex) {
        changeColor(colorHex);

        // Both animators run together; only the mProcess listener invalidates, and each redraw
        // picks up the latest tProcess as well.
        ValueAnimator pAnimator = ValueAnimator.ofFloat(0, ScreenUtils.getScreenWidth(mContext));
        ValueAnimator tAnimator = ValueAnimator.ofFloat(ScreenUtils.getScreenWidth(mContext), 0f);
        pAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProcess = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        tAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tProcess = (float) animation.getAnimatedValue();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(pAnimator, tAnimator);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500L);
        // The later setDuration wins, so the sweep lasts 2000 ms.
        set.setDuration(2000L);
        set.start();

    }

    /**
     * 动画
     * mProcess w-->w-20dp-->w, tProcess 0-->20dp-->0
     */
    public void changeAnim(String colorHex) {
        changeColor(colorHex);
        // Three keyframes: mProcess goes in by 20dp and back while tProcess goes out 20dp and
        // back, giving a 500 ms pulse of both curves.
        ValueAnimator pAnimator = ValueAnimator.ofFloat(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dipToPx(20,mContext), ScreenUtils.getScreenWidth(mContext));
        ValueAnimator tAnimator = ValueAnimator.ofFloat(0f, ScreenUtils.dipToPx(20,mContext), 0f);
        pAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProcess = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        tAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tProcess = (float) animation.getAnimatedValue();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(pAnimator, tAnimator);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500L);
        set.start();
    }

    /**
     * Names that do not match, null included, take the last pair. Every case uses alpha 0x20 at
     * the top, fading to 0x01 at the bottom, over the same RGB.
     */
    public void changeColor(String colorHex) {
        if ("BLACK".equals(colorHex)) {
            startColor = Color.parseColor("#202F2F2F");
            endColor = Color.parseColor("#012F2F2F");
        }else if ("RED".equals(colorHex)) {
            startColor = Color.parseColor("#20FF0000");
            endColor = Color.parseColor("#01FF0000");
        }else if ("BLUE".equals(colorHex)) {
            startColor = Color.parseColor("#200053FF");
            endColor = Color.parseColor("#010053FF");
        }else if ("GOLD".equals(colorHex)) {
            startColor = Color.parseColor("#20EAB45A");
            endColor = Color.parseColor("#01EAB45A");
        }else if ("PURPLE".equals(colorHex)) {
            startColor = Color.parseColor("#20942CCD");
            endColor = Color.parseColor("#01942CCD");
        }else if ("BROWN".equals(colorHex)) {
            startColor = Color.parseColor("#20982121");
            endColor = Color.parseColor("#01982121");
        }else if ("GRAY".equals(colorHex)) {
            startColor = Color.parseColor("#20C6C6C6");
            endColor = Color.parseColor("#01C6C6C6");
        }else if ("YELLOW".equals(colorHex)) {
            startColor = Color.parseColor("#20FFE900");
            endColor = Color.parseColor("#01FFE900");
        }else if ("GREEN".equals(colorHex)) {
            startColor = Color.parseColor("#2000FFE0");
            endColor = Color.parseColor("#0100FFE0");
        }else if ("ORANGE".equals(colorHex)) {
            startColor = Color.parseColor("#20FF6D00");
            endColor = Color.parseColor("#01FF6D00");
        }else if ("PINK".equals(colorHex)) {
            startColor = Color.parseColor("#20FFBAFF");
            endColor = Color.parseColor("#01FFBAFF");
        }
        else{
            startColor = Color.parseColor("#2089BADE");
            endColor = Color.parseColor("#0189BADE");
        }
        //1.渐变方向
        GradientDrawable.Orientation mOritetation = GradientDrawable.Orientation.TOP_BOTTOM;
        //2.渐变颜色
        int [] mColors=new int[]{startColor,endColor};
        //3.创建 GradientDrawable 对象
        GradientDrawable gradientDrawable=new GradientDrawable(mOritetation,mColors);
        // Replaces whatever background was set before, including the solid color from initView.
        setBackground(gradientDrawable);
    }


    /**
     * Interpolates each ARGB channel linearly, adding 0.5 to round; e.g. red going from 0 to 255
     * at process 0.5 gives (int)(127.5 + 0.5) = 128.
     */
    private int getColorFrom(int startColor, int endColor, float process) {
        int startR = Color.red(startColor);
        int startB = Color.blue(startColor);
        int startG = Color.green(startColor);
        int startA = Color.alpha(startColor);

        int endR = Color.red(endColor);
        int endB = Color.blue(endColor);
        int endG = Color.green(endColor);
        int endA = Color.alpha(endColor);


        int offsetR = (int) (startR + process * (endR - startR) + 0.5);//+0.5为了四舍五入
        int offsetB = (int) (startB + process * (endB - startB) + 0.5);
        int offsetG = (int) (startG + process * (endG - startG) + 0.5);
        int offsetA = (int) (startA + process * (endA - startA) + 0.5);

        return Color.argb(offsetA, offsetR, offsetG, offsetB);
    }

}
