/*
 * Draws a score card: a white rounded background, a filled wave whose top sits higher for a higher
 * score, and centred text for the score, a suffix, a rank line with a small triangle, and a bottom
 * label. setProgress stores the score, the rank and a data-ready flag, derives the wave height,
 * picks blue or red paints, then invalidates. startAnim runs an endless animator that moves the
 * wave sideways through dx and redraws on every frame. Attaching and detaching restart and cancel
 * that animator.
 */
package com.pelteza.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelteza.bba.utlis.ScreenUtils;

public class MyWaveView extends View {
    private Typeface typeface=null;
    private final Paint regularPaint;
    private final Paint tPaint;
    private final Paint mPaint;
    private final Paint textpaint;
    private final Paint middlePaint;
    private final Paint bottomPaint;
    private final Paint tipPaint;
    /**
     * Pixel length of one full wave period. It is also the animator's range, so each cycle shifts
     * the wave by exactly one period and the loop shows no jump.
     */
    private int mItemWaveLength=600;
    private Context context;
    private Path mPath;
    private float rotation=0f ;
    private int dx,dy;
    private RectF rectF,rectF2;
    private int rankList;
    private String total;
    private Path regulrPath;
    private int progress;
    /**
     * False means no real data yet: the text shows placeholders and the wave top stays at 20
     * pixels.
     */
    private boolean flag;
    /**
     * Wave top as a percentage of view height, measured from the top and set in setProgress.
     */
    private int degrees;
    private ValueAnimator waveAnim;

    public MyWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        mPath=new Path();
        mPaint=new Paint();
        mPaint.setColor(Color.parseColor("#0077FF"));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        regulrPath=new Path();

        tPaint=new Paint();
        tPaint.setAntiAlias(true);
        tPaint.setColor(Color.parseColor("#ffffff"));
        tPaint.setStyle(Paint.Style.FILL);


        textpaint=new Paint();
        textpaint.setAntiAlias(true);
        textpaint.setTextSize(80);
        textpaint.setColor(Color.WHITE);
        textpaint.setStyle(Paint.Style.FILL_AND_STROKE);
        middlePaint=new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setTextSize(30);
        middlePaint.setColor(Color.parseColor("#E3E3E3"));
        bottomPaint=new Paint();
        bottomPaint.setAntiAlias(true);
        bottomPaint.setTextSize(40);
        bottomPaint.setColor(Color.parseColor("#E3E3E3"));
        tipPaint=new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setTextSize(40);
        tipPaint.setStyle(Paint.Style.FILL);
        tipPaint.setColor(Color.WHITE);

        regularPaint=new Paint();
        regularPaint.setAntiAlias(true);
        regularPaint.setStrokeWidth(2);
        regularPaint.setStyle(Paint.Style.FILL);
        regularPaint.setColor(Color.parseColor("#E3E3E3"));

        dy=0;
        typeface=Typeface.createFromAsset(context.getAssets(),"din_text_type.ttf");
    }

    public void changeRotate(float rotation){
        this.rotation=rotation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order matters here, since each later call paints over the earlier ones.
        clipRectange(canvas);
        clipWave(canvas);
        drawProcessText(canvas);
        drawProcessTextRight(canvas);
        drawBottomText(canvas);
        drawMiddleText(canvas);
        drawRegular(canvas);
    }

    /**
     * 得到提示
     *
     * @param canvas
     */
    private void drawProcessTextRight(Canvas canvas) {
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //构建绘制区域
        Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());
        //获取正中心位置，并算出偏移位置
        Paint.FontMetricsInt fontMetrics = tipPaint.getFontMetricsInt();
        // This centres the text block vertically, because fontMetrics.top is negative and bottom
        // is positive. With height 300, top -42 and bottom 11, the baseline is (300+42-11)/2 =
        // 165.
        int baseline = (canvasRect.bottom + canvasRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        //让文字居中
        tipPaint.setTextAlign(Paint.Align.CENTER);
        // The suffix sits 50 pixels right of centre and 10 pixels below its own centred baseline,
        // beside the larger score text.
        canvas.drawText("分",canvasRect.centerX()+50,baseline+10,tipPaint);

    }
    /**
     * 得到进度文字
     *
     * @param canvas
     */
    private void drawProcessText(Canvas canvas) {
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //构建绘制区域
        Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());
        //获取正中心位置，并算出偏移位置
        Paint.FontMetricsInt fontMetrics = textpaint.getFontMetricsInt();
        int baseline = (canvasRect.bottom + canvasRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        //让文字居中
        textpaint.setTextAlign(Paint.Align.CENTER);
        if(progress>30){
            // The shadow colour uses the same 30 cut-off as the red paints in setProgress. Its
            // offsets grow with view size: width 400 and baseline 200 give offsets 30 and 0.
            textpaint.setShadowLayer(50,canvasRect.centerX()/2-70,baseline/4-50, Color.parseColor("#0077FF"));
        }
        else {
            textpaint.setShadowLayer(50,canvasRect.centerX()/2-70,baseline/4-50, Color.parseColor("#F3465B"));
        }

        textpaint.setTypeface(typeface);
        if(flag){
            canvas.drawText(progress+"",canvasRect.centerX(),baseline,textpaint);
        }else {
            canvas.drawText("??",canvasRect.centerX()-15,baseline,textpaint);
        }

    }

    private void drawRegular(Canvas canvas){
        regulrPath.reset();
       Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());
        //获取正中心位置，并算出偏移位置
        Paint.FontMetricsInt fontMetrics = middlePaint.getFontMetricsInt();
        int baseline = (canvasRect.bottom + canvasRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        // Draws a triangle with a 20-pixel base on the rank line's baseline and its apex 20 pixels
        // above, to the left of the rank text. It uses the same metrics as drawMiddleText, so both
        // share one baseline.
        regulrPath.moveTo(canvasRect.centerX()-75,baseline+80);
        regulrPath.lineTo(canvasRect.centerX()-55,baseline+80);
        regulrPath.lineTo(canvasRect.centerX()-65,baseline+60);
        regulrPath.close();
        canvas.drawPath(regulrPath, regularPaint);
    };
    /**
     * 排行
     *
     * @param canvas
     */
    private void drawMiddleText(Canvas canvas) {
        //构建绘制区域
        Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());
        //获取正中心位置，并算出偏移位置
        Paint.FontMetricsInt fontMetrics = middlePaint.getFontMetricsInt();
        int baseline = (canvasRect.bottom + canvasRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        //让文字居中
        middlePaint.setTextAlign(Paint.Align.CENTER);
        if(flag){
            // The rank text sits 80 pixels below the centred baseline and 20 pixels right of
            // centre.
            canvas.drawText("排行"+rankList,canvasRect.centerX()+20,baseline+80,middlePaint);
        }else {
            canvas.drawText("排行...",canvasRect.centerX()+20,baseline+80,middlePaint);
        }

    }

    /**
     * 整体车况
     *
     * @param canvas
     */
    private void drawBottomText(Canvas canvas) {
        Rect canvasRect = new Rect(0, 0, getWidth(), getHeight());
        //获取正中心位置，并算出偏移位置
        Paint.FontMetricsInt fontMetrics = tipPaint.getFontMetricsInt();
        // The baseline comes from tipPaint's metrics, which has the same text size 40 as
        // bottomPaint. bottomPaint then draws the label 140 pixels lower.
        int baseline = (canvasRect.bottom + canvasRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

        bottomPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("整体车况",canvasRect.centerX(),baseline+140,bottomPaint);
    }


    /**
     * 画外部的矩形
     *
     * @param canvas
     */
    private void clipRectange(Canvas canvas) {
        // The background fills the whole view in white with 4 dp rounded corners.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), ScreenUtils.dipToPx(4,context), ScreenUtils.dipToPx(4,context), tPaint);
    }

    /**
     * 画波浪
     *
     * @param canvas
     */
    private void clipWave(Canvas canvas) {
        mPath.reset();
        int halfWaveLenth=mItemWaveLength/2;

        mPath.moveTo(24f,getHeight()-24);
        rectF=new RectF(0,getHeight()-48,48,getHeight());
        // addArc starts a new contour, so the next lineTo begins at the arc's end: the left edge,
        // 24 pixels above the bottom.
        mPath.addArc(rectF,90,90);
        if(flag){
            // The wave starts two periods left of the view plus dx. With height 300 and degrees
            // 40, its top is at y 120.
            mPath.lineTo(-mItemWaveLength*2+dx, degrees*getHeight()/100);
        }else {
            mPath.lineTo(-mItemWaveLength*2+dx, 20f);
        }

        // Each pass adds one full period, bowing up toward a control point 8 dp high over the
        // first half and down over the second. Starting at -2L+dx, a width of 900 with L 600 gives
        // four passes ending at 1200+dx. In general the end always lies past the right edge.
        for(int i=-mItemWaveLength;i<=getWidth()+mItemWaveLength;i+=mItemWaveLength){
            mPath.rQuadTo(halfWaveLenth/2,-ScreenUtils.dipToPx(8,getContext()),halfWaveLenth,0);
            mPath.rQuadTo(halfWaveLenth/2,ScreenUtils.dipToPx(8,getContext()),halfWaveLenth,0);
        }
        // Drops from the wave end to near the bottom-right corner. The second arc then starts
        // another contour, from the right edge down to the bottom, whose bottom line runs back to
        // x 24.
        mPath.lineTo(getWidth()-12,getHeight()-12);
        rectF2=new RectF(getWidth()-48,getHeight()-48,getWidth(),getHeight());
        mPath.addArc(rectF2,0, 90);
        mPath.lineTo(24f,getHeight());
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
    public void setProgress(int progress,int rankList,boolean flag){
        this.progress=progress;
        // Example: a score of 60 gives degrees 40, so the wave top sits 40% down the view. A score
        // of 0 or less gives 90, and 95 or more gives 10.
        degrees=100-progress;
        this.rankList=rankList;
        this.flag=flag;
        if(progress<=0){
            degrees=90;
        }
        if(progress>=95){
            degrees=10;
        }

        // A value of 30 or less uses the red colours, matching the red text shadow.
        if(progress>50){
            mPaint.setColor(Color.parseColor("#0077ff"));
            textpaint.setColor(Color.parseColor("#FFFFFF"));
            tipPaint.setColor(Color.parseColor("#FFFFFF"));
        }else if(progress>30&&progress<=50){

            mPaint.setColor(Color.parseColor("#0077ff"));
            textpaint.setColor(Color.parseColor("#FFFFFF"));
            tipPaint.setColor(Color.parseColor("#FFFFFF"));
        }else if(progress<=30){
            mPaint.setColor(Color.parseColor("#F3465B"));
            textpaint.setColor(Color.parseColor("#F3465B"));
            tipPaint.setColor(Color.parseColor("#F3465B"));
        }
        invalidate();
    }

    public void startAnim(){
        if(waveAnim!=null){
            // Cancelling the previous animator keeps a single listener writing dx when startAnim
            // is called again.
            waveAnim.cancel();
        }
        waveAnim=ValueAnimator.ofInt(0,mItemWaveLength);
        // Linear and endless: dx climbs from 0 to 600 every 2 seconds and then restarts at 0. The
        // restart lines up because the wave repeats every 600 pixels.
        waveAnim.setDuration(2000);
        waveAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveAnim.setInterpolator(new LinearInterpolator());
        waveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dx=(int)animation.getAnimatedValue();
                // postInvalidate schedules onDraw, which rebuilds the path from the new dx.
                postInvalidate();
            }
        });
        waveAnim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only an animator that startAnim created and that is not running, such as one
        // cancelled on detach.
        if(waveAnim!=null&&!waveAnim.isStarted()){
            waveAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops redraw requests while the view is off the window.
        if(waveAnim!=null){
            waveAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

}
