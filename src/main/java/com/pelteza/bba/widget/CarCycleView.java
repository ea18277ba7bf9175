/*
 * Draws a 15-column bar chart across the full screen width, with a fixed bar height per column. It
 * highlights one column chosen through selectItem and labels the columns 0 to 13 and "14+". Dashed
 * vertical dividers and four stage captions are drawn over the bars. All geometry is recomputed in
 * onDraw from dp conversions, so selectItem is the only state that changes the output.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelteza.bba.utlis.ScreenUtils;

public class CarCycleView extends View {
    private Paint paint;
    private Context mContext;
    /**
     * One fifteenth of the screen width, not of the view's own width; it is recomputed on every
     * draw.
     */
    private int unitWidth;
    private Path path;
    private Paint paintText;
    /**
     * Scratch rectangle that getTextBounds fills, used for label width and caption height.
     */
    private Rect rect;
    private String textData="0";
    private Typeface typeface;


    private Path mPath;
    /**
     * Index of the highlighted column, 0 by default; selectItem caps it at 14.
     */
    private int selectItem;//选择的item

    public CarCycleView(Context context) {
        this(context,null);
    }

    public CarCycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CarCycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;
        initpaint();
    }

    private void initpaint() {
        if (mContext!=null){
            // Font loaded once from the app assets and applied to every label drawn by paintText.
            typeface = Typeface.createFromAsset(mContext.getAssets(), "din_text_type.ttf");
        }
        mPath = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#20FFFFFF"));

        //文字
        paintText = new Paint();
        paintText.setColor(Color.parseColor("#20FFFFFF"));
        paintText.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = ScreenUtils.getScreenWidth(mContext);
        paint.setStyle(Paint.Style.FILL);
        unitWidth = width/15;
        // Top edge y of each bar in px. Every bar reaches down to 246dp, so a smaller value gives
        // a taller bar; 42dp at index 4 makes the tallest bar, 204dp high.
        int[] is = new int[]{
                ScreenUtils.dipToPx(206,mContext),
                ScreenUtils.dipToPx(173,mContext),
                ScreenUtils.dipToPx(135,mContext),
                ScreenUtils.dipToPx(87,mContext),
                ScreenUtils.dipToPx(42,mContext),
                ScreenUtils.dipToPx(87,mContext),
                ScreenUtils.dipToPx(130,mContext),
                ScreenUtils.dipToPx(154,mContext),
                ScreenUtils.dipToPx(115,mContext),
                ScreenUtils.dipToPx(93,mContext),
                ScreenUtils.dipToPx(104,mContext),
                ScreenUtils.dipToPx(151,mContext),
                ScreenUtils.dipToPx(135,mContext),
                ScreenUtils.dipToPx(148,mContext),
                ScreenUtils.dipToPx(124,mContext)
        };

        // Clears the dash effect left from the previous draw, because the same paint is reused for
        // the solid bars.
        paint.setPathEffect(null);

        rect = new Rect();

        for (int i = 0; i < is.length; i++) {
            // Column i spans x from i*unitWidth to (i+1)*unitWidth. For example, on a 1080px-wide
            // screen unitWidth is 72, so column 3 covers 216 to 288.
            Rect rect = new Rect(unitWidth * i, is[i], unitWidth * (i + 1), ScreenUtils.dipToPx(246,mContext));
            // The selected column gets the accent fill and a white label; all others use the faint
            // translucent color for both.
            if (i == selectItem){
                paint.setColor(Color.parseColor("#29F0F8"));
                paintText.setColor(Color.parseColor("#FFFFFF"));
            }else {
                paint.setColor(Color.parseColor("#20FFFFFF"));
                paintText.setColor(Color.parseColor("#20FFFFFF"));
            }
            canvas.drawRect(rect, paint);

            paintText.setTextSize(ScreenUtils.dipToPx(12,mContext));

            // The last column reads "14+"; the others show their index, since 0+i is added as ints
            // before the string concat, so i=5 gives "5".
            if (i == is.length-1){
                textData = "14+";
            }else {
                textData = 0+i+"";
            }
            paintText.getTextBounds(textData,0,textData.length(),this.rect);
            // Centers the label in its column by half the leftover width, with the baseline at
            // 238dp, just above the bars' bottom edge.
            canvas.drawText(textData,0,textData.length(),i*unitWidth+(unitWidth-this.rect.width())/2, ScreenUtils.dipToPx(238,mContext),paintText);

        }

        //虚线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dipToPx(1,mContext));

        paint.setPathEffect(new DashPathEffect(new float[]{ScreenUtils.dipToPx(8,mContext), ScreenUtils.dipToPx(5,mContext)}, 0));
        paint.setColor(Color.parseColor("#20FFFFFF"));

        mPath.reset();
        // Dividers at columns 3, 6 and 10 split the chart into four groups, matching the four
        // captions drawn below.
        mPath.moveTo(3*unitWidth,0);
        mPath.lineTo(3*unitWidth,ScreenUtils.dipToPx(246,mContext));
        canvas.drawPath(mPath, paint);

        mPath.reset();
        mPath.moveTo(6*unitWidth,0);
        mPath.lineTo(6*unitWidth,ScreenUtils.dipToPx(246,mContext));
        canvas.drawPath(mPath, paint);

        mPath.reset();
        mPath.moveTo(10*unitWidth,0);
        mPath.lineTo(10*unitWidth,ScreenUtils.dipToPx(246,mContext));
        canvas.drawPath(mPath, paint);

        paintText.setTextSize(ScreenUtils.dipToPx(10,mContext));
        paintText.setColor(Color.WHITE);
        textData = "磨合期";
        // Only the first caption is measured; its height serves as the baseline y for all four,
        // which puts them at the top edge.
        paintText.getTextBounds(textData,0,textData.length(),rect);
        canvas.drawText(textData,ScreenUtils.dipToPx(8,mContext),rect.height(),paintText);

        textData = "青春期";
        canvas.drawText(textData,ScreenUtils.dipToPx(8,mContext)+3*unitWidth,rect.height(),paintText);

        textData = "成年期";
        canvas.drawText(textData,ScreenUtils.dipToPx(8,mContext)+6*unitWidth,rect.height(),paintText);

        textData = "老年期";
        canvas.drawText(textData,ScreenUtils.dipToPx(8,mContext)+10*unitWidth,rect.height(),paintText);
    }

    /**
     * 选择item
     * @param i
     */
    public void selectItem(int i){
        // Values above 14 clamp to the last column; a negative value is stored as-is, matches no
        // column, and leaves nothing highlighted.
        this.selectItem =i>14?14:i;
        invalidate();
    }
}
