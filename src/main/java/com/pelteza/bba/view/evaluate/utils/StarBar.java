/*
 * Custom rating view that draws a row of starCount stars at a fixed pixel size and fills them up
 * to the current mark. In init, layout attributes set the size, gap, count and the empty and
 * filled images. The filled image is rendered to a square bitmap and used as a paint shader, so a
 * rectangle narrower than a star shows only part of it. onTouchEvent turns the release position
 * into a mark, either a whole number or one decimal place, stores it through setStarMark, which
 * redraws, and reports it to the listener.
 */
package com.pelteza.bba.view.evaluate.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelteza.bba.R;

/**
 * 可控制星星图片宽高
 */
public class StarBar extends View {

    private Paint paint;
    private Drawable starEmptyDrawable; // 空数据星星
    private Bitmap starFillBitmap; // 满数据星星
    private int starDistance = 0; // 星星之间的距离
    private int starSize; // 星星的大小
    private int starCount = 5; // 一共的星星个数
    private float starMark = 0; // 当前评分
    private boolean integerMark = true;//刻度是否只要整数
    private Context mContext;

    /**
     * Called only from onTouchEvent, never from setStarMark, so marks set from code are not
     * reported.
     */
    private OnStarChangeListener onStarChangeListener;

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    /**
     * The value is not clamped or rounded here, so onDraw receives exactly what the caller passes.
     */
    public void setStarMark(float starMark) {
        this.starMark = starMark;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public interface OnStarChangeListener {
        public void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public StarBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    /**
     * 初始化一些操作
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Making the view clickable lets View.onTouchEvent claim the gesture, so the ACTION_UP
        // that sets the mark is delivered.
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starDistance = (int) a.getDimension(R.styleable.RatingBar_starDistance, 0);
        // The default of 20 is a raw pixel value, not dp.
        starSize = (int) a.getDimension(R.styleable.RatingBar_starSize, 20);
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        // starSize must already be read, because drawableToBitmap sizes the bitmap from it.
        starFillBitmap = drawableToBitmap(a.getDrawable(R.styleable.RatingBar_starFill));
        a.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        // Without a filled image no shader is set, and onDraw then draws nothing at all.
        if (starFillBitmap != null) {
            BitmapShader shader = new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the stars plus the gaps between them; for example, size 20, count 5 and gap 4
        // give 100 + 16 = 116 by 20.
        setMeasuredDimension(starSize * starCount + starDistance * (starCount - 1), starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starFillBitmap == null)
            return;
        if (starEmptyDrawable == null)
            return;
        // 画空星
        for (int i = 0; i < starCount; i++) {
            // Star i starts at i × (gap + size), matching the width used in onMeasure.
            starEmptyDrawable.setBounds(i * (starDistance + starSize), 0, i * (starDistance + starSize) + starSize,
                    starSize);
            starEmptyDrawable.draw(canvas);
        }
        // 画实心星
        if (starMark > 1) {
            //先画第一个星星
            canvas.drawRect(0, 0, starSize, starSize, paint);
            // A whole mark such as 3.0 fills the first star and then loops for i = 1 and 2, giving
            // three full stars.
            if (starMark - (int) starMark == 0) {//判断是否是小数
                //如果是整数，画剩下的星星
                for (int i = 1; i < starMark; i++) {
                    // Translating the canvas also moves the shader, so the bitmap lines up with
                    // each star instead of staying at the origin.
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else {
                //如果是小数，画剩下的星星
                for (int i = 1; i < starMark - 1; i++) {
                    // For 3.5 the loop runs for i = 1 and 2 while i < 2.5, so three stars are full
                    // before the partial one.
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                //画最后个星星
                canvas.translate(starDistance + starSize, 0);
                // The fraction is rounded to tenths: 3.46 gives round(4.6) = 5, so the last star
                // is drawn at 0.5 × starSize wide.
                canvas.drawRect(0, 0, Math.round((starMark - (int) starMark) * 10) * 1f / 10 * starSize, starSize, paint);
            }
        } else {
            // Marks up to 1 fill part of the first star, and a mark of exactly 1 fills it
            // completely.
            canvas.drawRect(0, 0, starMark * starSize, starSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        // x is clamped to the measured width so the mark stays between 0 and starCount.
        if (x < 0)
            x = 0;
        if (x > getMeasuredWidth())
            x = getMeasuredWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                if (integerMark) {
                    // Each star owns width / count pixels; with width 116 and count 5, x = 50
                    // gives 2.16, which rounds up to 3.
                    starMark = (int) Math.ceil(x * 1f / (getMeasuredWidth() * 1f / starCount));
                } else {
                    // Same ratio rounded to one decimal place, so x = 50 gives round(21.6) / 10 =
                    // 2.2.
                    starMark = Math.round(x * 1f / (getMeasuredWidth() * 1f / starCount) * 10) * 1f / 10;
                }
                setStarMark(starMark);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(starMark);
                }
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }


    //把drawable 转成bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // ARGB_8888 keeps the drawable's transparency, so the shader leaves the star's outline
        // shape intact.
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 绑定了drawable的边框
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }
}
