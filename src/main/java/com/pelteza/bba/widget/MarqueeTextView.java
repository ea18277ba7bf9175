/*
 * Lets a TextView scroll its text as a marquee without holding real focus. setMarqueEnable
 * switches ellipsize between MARQUEE and END, and isFocused reports the flag, which TextView
 * checks before running a marquee.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    // 文字是否滚动
    private boolean isMarqueEnable = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A repeated value returns early; calling onWindowFocusChanged with true lets TextView start
     * the marquee, while false is dropped below.
     */
    public void setMarqueEnable(boolean enable){
        if (isMarqueEnable == enable)
            return;
        isMarqueEnable = enable;
        if (isMarqueEnable){
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else{
            setEllipsize(TextUtils.TruncateAt.END);
        }
        onWindowFocusChanged(isMarqueEnable);
    }

    public boolean isMarqueeEnable(){
        return isMarqueEnable;
    }



    @Override
    public boolean isFocused() {
        return isMarqueEnable; //返回具备滚动属性
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus loss is not passed on, so losing focus does not stop the marquee.
        if (focused){
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus){
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
