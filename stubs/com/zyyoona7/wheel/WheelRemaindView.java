/* Stand-in for the WheelRemaindView of the zyyoona7 wheel package: the plain text wheel of WheelView over any items, whose OnItemSelectedListener takes the item as an Object. */
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelRemaindView extends WheelView<Object> {

    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelRemaindView(Context context) {
        this(context, null);
    }

    public WheelRemaindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void notifySelected(Object data, int position) {
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(this, data, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelRemaindView wheelView, Object data, int position);
    }
}
