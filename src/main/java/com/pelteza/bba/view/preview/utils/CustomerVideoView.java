/*
 * A VideoView that measures itself to the full size its parent offers, ignoring the size of the
 * video it plays.
 */
package com.pelteza.bba.view.preview.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomerVideoView extends VideoView {

    public CustomerVideoView(Context context) {
        super(context);
    }

    public CustomerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fill the space offered by the parent instead of keeping the video's aspect ratio
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // getDefaultSize with 0 gives the spec size for EXACTLY and AT_MOST specs and 0 for
        // UNSPECIFIED, so an unbounded axis measures as zero.
        setMeasuredDimension(width, height);
    }

}
