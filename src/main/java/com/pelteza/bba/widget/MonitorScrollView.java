/*
 * Forwards every scroll-position change of a ScrollView, with the new and old offsets, to one
 * registered listener after the ScrollView has handled it.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听自身滚动事件ScrollView
 */
public class MonitorScrollView extends ScrollView {
    private TranslucenListener mOnScrollListener;

    public MonitorScrollView(Context context) {
        super(context);
    }

    public MonitorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Nothing is reported until setListener is called; a later call replaces the earlier
        // listener, and null stops reporting.
        if (mOnScrollListener != null){
            mOnScrollListener.onTranlucent(this,l,t,oldl,oldt);
        }
    }
    public interface TranslucenListener{
        void onTranlucent(ScrollView view,int l, int t, int oldl, int oldt);
    }
    public void setListener(TranslucenListener listener){
        mOnScrollListener = listener;
    }
}
