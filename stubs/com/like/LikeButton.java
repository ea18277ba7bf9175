/* Stand-in for LikeButton (com.like): a plain heart-shaped toggle. A click flips the liked state and tells OnLikeListener; setLiked only sets it. */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private boolean isLiked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setLiked(boolean status) {
        isLiked = status;
        invalidate();
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public boolean performClick() {
        isLiked = !isLiked;
        invalidate();
        if (likeListener != null) {
            if (isLiked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * The heart is drawn as a fixed path, filled orange when liked and grey outline otherwise,
     * with no burst animation, unlike the library's button, which shows icon drawables chosen in
     * XML attributes and animates a like.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float s = Math.min(w, h) * 0.8f;
        float left = (w - s) / 2f;
        float top = (h - s) / 2f;
        mHeart.reset();
        mHeart.moveTo(left + s / 2f, top + s);
        mHeart.cubicTo(left - s * 0.1f, top + s * 0.5f, left + s * 0.1f, top, left + s / 2f, top + s * 0.3f);
        mHeart.cubicTo(left + s * 0.9f, top, left + s * 1.1f, top + s * 0.5f, left + s / 2f, top + s);
        mHeart.close();
        mPaint.setStyle(isLiked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(isLiked ? Color.parseColor("#FF9E23") : Color.GRAY);
        canvas.drawPath(mHeart, mPaint);
    }
}
