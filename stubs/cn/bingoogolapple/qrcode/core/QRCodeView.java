/* Stand-in for BGA QRCode's QRCodeView: the camera scanner view. There is no camera here: the view draws a dark frame with the scan rect when shown, and keeps the delegate and the spot/rect state its callers set. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    protected Delegate mDelegate;
    protected boolean mSpotting;
    protected boolean mCameraOpened;
    private boolean mRectShown;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable mStartSpotTask = new Runnable() {
        @Override
        public void run() {
            mCameraOpened = true;
            mSpotting = true;
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Starts spotting after delay milliseconds.
     */
    public void startSpotDelay(int delay) {
        // Nothing is opened here. After the delay the task only sets the camera-opened and
        // spotting flags, and this class never calls the delegate. The library's view, by
        // contrast, opens the camera and passes decoded codes to the delegate.
        removeCallbacks(mStartSpotTask);
        postDelayed(mStartSpotTask, delay);
    }

    public void showScanRect() {
        mRectShown = true;
        invalidate();
    }

    public void startSpotAndShowRect() {
        startSpotDelay(0);
        showScanRect();
    }

    public void stopSpot() {
        removeCallbacks(mStartSpotTask);
        mSpotting = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        mRectShown = false;
        invalidate();
    }

    public void stopCamera() {
        stopSpot();
        mCameraOpened = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRectShown) {
            float size = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            canvas.drawRect(left, top, left + size, top + size, mPaint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
