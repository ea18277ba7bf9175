/*
 * An ImageView that clips its drawn image to a custom outline built from four arcs. onMeasure
 * stores the view size, taking the exact spec size or defaults of 62 by 44 dip. onDraw builds the
 * outline from that size on every frame and draws the image inside it.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelteza.bba.utlis.ScreenUtils;

@SuppressLint("AppCompatCustomView")
public class GroupHeaderView extends ImageView {

    /**
     * One path is reused and reset on every draw.
     */
    private Path mPath;
    private int mWidth;
    private int mHeight;
    private Context mContext;

    public GroupHeaderView(Context context) {
        this(context, null);
    }

    public GroupHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Must run before any drawing. On API 11–17 hardware canvases reject clipPath, so a
        // software layer is used there.
        fixClipPathUnsupportedOperationException(this);
        mPath = new Path();
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.moveTo(0,0);
        // The first arc, in a 10-dip box at the origin, sweeps 90 degrees from 180 and rounds the
        // top-left corner.
        mPath.arcTo(new RectF(0,0,ScreenUtils.dipToPx(10,mContext), ScreenUtils.dipToPx(10,mContext)),180,90);
        // This box ends at three quarters of the width (integer math: 186 px gives 139). The
        // 30-degree sweep from 270 makes the top edge start to bend downward there.
        mPath.arcTo(new RectF(mWidth*3/4-ScreenUtils.dipToPx(10,mContext),0,mWidth*3/4, ScreenUtils.dipToPx(10,mContext)),270,30);
        // The arcTo call first draws a line from the previous point to the arc start, giving a
        // slanted edge down to the bottom-right corner. The arc then sweeps 140 degrees from 320
        // around that corner.
        mPath.arcTo(new RectF(mWidth-ScreenUtils.dipToPx(10,mContext),mHeight-ScreenUtils.dipToPx(10,mContext),mWidth,mHeight),320,140);
        // The bottom-left corner sweeps 90 degrees from 90, and close() joins it back to the
        // start.
        mPath.arcTo(new RectF(0,mHeight-ScreenUtils.dipToPx(10,mContext), ScreenUtils.dipToPx(10,mContext),mHeight),90,90);
        mPath.close();
        // Save and restore confine the clip to the image drawn by super.onDraw.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpeMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpeSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpeMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpeSize = MeasureSpec.getSize(heightMeasureSpec);
        // Both AT_MOST and UNSPECIFIED fall to the defaults, so wrap_content always yields 62 by
        // 44 dip.
        if (widthSpeMode == MeasureSpec.EXACTLY){
            mWidth = widthSpeSize;
        }else{
            mWidth = ScreenUtils.dipToPx(62,mContext);
        }
        if (heightSpeMode == MeasureSpec.EXACTLY){
            mHeight = heightSpeSize;
        }else{
            mHeight = ScreenUtils.dipToPx(44,mContext);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    public static void fixClipPathUnsupportedOperationException(View paramView) {
        // This condition is true only for API 11 through 17.
        if(!(Build.VERSION.SDK_INT >= 18 || Build.VERSION.SDK_INT < 11)) {
            paramView.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }
}
