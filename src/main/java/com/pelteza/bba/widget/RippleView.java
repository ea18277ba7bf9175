/*
 * Draws a round avatar and, while running, three filled circles that grow from the avatar's edge
 * to the view's edge and fade as they grow, each a third of a cycle behind the previous one.
 * setHeader either decodes the bundled icon or starts a Glide load into a new target, and only
 * that latest target may set the bitmap. onDraw keeps the rings moving by asking for another frame
 * each time it draws them.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelteza.bba.R;

/**
 * Round staff avatar with rings that spread out from it while the circle effect runs. setHeader
 * takes an image URL; anything that is not an http(s) URL shows the default avatar.
 */
public class RippleView extends View {

    private static final int RING_COUNT = 3;
    private static final long RING_DURATION = 2000;

    private Paint mRingPaint;
    private Paint mHeaderPaint;
    private Bitmap mHeader;
    /**
     * Latest Glide target; results from an older target, or any result after this is set to null,
     * are dropped.
     */
    private CustomTarget<Bitmap> mHeaderTarget;
    private boolean isRunning = false;
    private long mStartTime;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setColor(Color.parseColor("#0077FF"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setHeader(String url) {
        // Null, or text that does not start with "http", shows the bundled icon at once and drops
        // any pending load.
        if (url == null || !url.startsWith("http")) {
            mHeaderTarget = null;
            mHeader = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
            invalidate();
            return;
        }
        Glide.with(getContext()).asBitmap().load(url).into(mHeaderTarget = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (mHeaderTarget != this) {
                    return;
                }
                mHeader = resource;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (mHeaderTarget != this) {
                    return;
                }
                mHeader = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
                invalidate();
            }
        });
    }

    /**
     * Starts the spreading rings. restart begins a new cycle even when the rings are already
     * running.
     */
    public void startCircle(boolean restart) {
        if (isRunning && !restart) {
            return;
        }
        isRunning = true;
        // Resetting the start time puts the first ring back at the avatar's edge.
        mStartTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * Stops the rings; clear also drops the avatar.
     */
    public void stopCircle(boolean clear) {
        isRunning = false;
        if (clear) {
            mHeaderTarget = null;
            mHeader = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The avatar takes 60% of the smaller half-size and the rings use the rest. Example: a
        // 200×300 view gives centre (100,150), maxRadius 100 and headerRadius 60.
        float maxRadius = Math.min(cx, cy);
        float headerRadius = maxRadius * 0.6f;
        if (isRunning) {
            long elapsed = System.currentTimeMillis() - mStartTime;
            for (int i = 0; i < RING_COUNT; i++) {
                // Ring offsets are whole milliseconds: i=1 adds 666 and i=2 adds 1333. At elapsed
                // 1000, ring 0 has fraction 0.5, so in the example above it has radius 80 and
                // alpha 60.
                float fraction = ((elapsed + i * RING_DURATION / RING_COUNT) % RING_DURATION) / (float) RING_DURATION;
                float radius = headerRadius + (maxRadius - headerRadius) * fraction;
                mRingPaint.setAlpha((int) (120 * (1 - fraction)));
                canvas.drawCircle(cx, cy, radius, mRingPaint);
            }
            // Asking for the next frame from inside onDraw keeps the animation going until
            // isRunning is cleared.
            postInvalidateOnAnimation();
        }
        if (mHeader != null) {
            BitmapShader shader = new BitmapShader(mHeader, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The shorter side of the bitmap is scaled to the avatar diameter and the bitmap is
            // centred, so the circle shows a centre crop. Example: a 100×200 bitmap with
            // headerRadius 60 scales by 1.2 to 120×240.
            float scale = headerRadius * 2 / Math.min(mHeader.getWidth(), mHeader.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - mHeader.getWidth() * scale / 2f, cy - mHeader.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
            mHeaderPaint.setShader(shader);
            canvas.drawCircle(cx, cy, headerRadius, mHeaderPaint);
        }
    }
}
