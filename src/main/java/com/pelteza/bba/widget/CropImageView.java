/*
 * Shows an image with a square frame centred over it and dims everything outside the frame.
 * onSizeChanged recomputes the frame on each resize, and onDraw paints the shadow and border on
 * top of the normal image drawing. getCroppedImage draws the view into an offscreen bitmap with
 * the frame turned off, then cuts out the frame area.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view with a centred square crop frame over it; the area outside the frame is dimmed.
 * getCroppedImage returns what is shown inside the frame.
 */
public class CropImageView extends ImageView {

    private Paint mShadowPaint;
    private Paint mFramePaint;
    private RectF mFrame = new RectF();
    private boolean mDrawFrame = true;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.argb(153, 0, 0, 0));
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame side is the shorter edge less a small margin on each side.
        float side = Math.min(w, h) * 0.9f;
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        mFrame.set(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mDrawFrame || mFrame.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The inner rectangle winds the other way, so the default non-zero fill leaves a hole and
        // only the outside is darkened.
        path.addRect(mFrame, Path.Direction.CCW);
        canvas.drawPath(path, mShadowPaint);
        canvas.drawRect(mFrame, mFramePaint);
    }

    public Bitmap getCroppedImage() {
        if (getWidth() <= 0 || getHeight() <= 0 || mFrame.isEmpty()) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        // Turning off the overlay while drawing into the bitmap keeps the shadow and white border
        // out of the captured pixels. It is turned back on so the screen still shows them.
        mDrawFrame = false;
        draw(canvas);
        mDrawFrame = true;
        // The frame's float edges are cast to int, which drops fractions, so the crop can be up to
        // a pixel smaller.
        Bitmap cropped = Bitmap.createBitmap(whole, (int) mFrame.left, (int) mFrame.top,
                (int) mFrame.width(), (int) mFrame.height());
        // createBitmap can hand back the source bitmap itself, so the full bitmap is recycled only
        // when a separate copy was made.
        if (cropped != whole) {
            whole.recycle();
        }
        return cropped;
    }
}
