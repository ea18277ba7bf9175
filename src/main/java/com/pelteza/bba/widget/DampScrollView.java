/*
 * Adds a rubber-band effect to a vertical scroll view. When its first child cannot scroll further
 * in the drag direction, dispatchTouchEvent shifts the child's layout by a damped share of the
 * finger movement. On release it animates the child back to the bounds saved at ACTION_DOWN. Touch
 * state (startY, previousY, moveHeight, topRect) is filled on DOWN, read on MOVE and cleared on UP
 * or CANCEL, so a gesture must begin with DOWN for the offset to apply. A drag listener gets the
 * total vertical drag on release, and a scroll listener relays onScrollChanged.
 */
package com.pelteza.bba.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class DampScrollView extends ScrollView {
    private Context mContext;
    private View childView;
    // 点下Y
    private int startY = 0,previousY = 0;
    private int deltaY = 0;
    private int currentY = 0;
    private Rect topRect = new Rect();
    /**
     * Sum of the damped per-event steps since ACTION_DOWN; it is added to the saved top and bottom
     * to place the child.
     */
    private float moveHeight;
    OnScrollView onScrollView;


    public DampScrollView(Context contxet) {
        this(contxet,null);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DampScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext=context;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is moved; with no child, childView stays null and
            // dispatchTouchEvent passes every event straight through.
            childView = getChildAt(0);
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (childView == null) return super.dispatchTouchEvent(ev);
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL :
                if (!topRect.isEmpty()){
                    // The animation's start offset is read from the child's current top, so it has
                    // to be built before the layout call below puts the child back at topRect.
                    upDownMoveAnimation(); // 回弹
                    childView.layout(topRect.left, topRect.top, topRect.right, topRect.bottom);
                }
                currentY = (int) ev.getY();
                if (onScrollView!=null && ev.getAction() == MotionEvent.ACTION_UP)
                    onScrollView.onScrollViewListener(currentY - startY);
                startY = 0;
                currentY = 0;
                topRect.setEmpty();
                break;
            case MotionEvent.ACTION_MOVE :
                currentY = (int) ev.getY();
                // deltaY is the step since the previous event, while the branch test uses the
                // total drag from startY, so moving back toward the start point shrinks
                // moveHeight.
                deltaY = currentY - previousY;
                previousY = currentY;
                // True when pulled down while the child can't scroll up, or pushed up while it
                // can't scroll down.
                if (!childView.canScrollVertically(-1) && currentY - startY > 0 || !childView.canScrollVertically(1) && currentY - startY < 0){
                    float offset = currentY - startY;
                    if (offset < 0) {
                        offset *= -1;
                    }
                    // 剩余距离和控件高度的比例，越界为0，高度为0时取0.5
                    float ratio = 0;
                    float height = getHeight();
                    if (height != 0) {
                        if (!(offset > height)) {
                            ratio = (height - offset) / height;
                        }
                    } else {
                        ratio = 0.5f;
                    }
                    if (currentY - startY < 0) ratio = 1 - ratio;
                    // Each step is scaled by a factor between 0.25 and 0.5. Example: with height
                    // 1000 and a 200 px downward drag, ratio is 0.8 and the factor is 0.45, so a
                    // 10 px step moves 4.5 px; with a 200 px upward drag, ratio becomes 0.2 and
                    // the factor is 0.3.
                    moveHeight += deltaY * (0.25f + ratio * 0.25f);
                    childView.layout(topRect.left,(int)( topRect.top + moveHeight),topRect.right,(int)( topRect.bottom + moveHeight));
                }
                break;
            case MotionEvent.ACTION_DOWN :
                startY = (int) ev.getY();
                previousY = startY;
                // Snapshot of the child's resting bounds, used as the base for every MOVE and as
                // the target on release.
                topRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                moveHeight = 0;
        }
        // Every event still reaches ScrollView, so normal scrolling and child touches keep working
        // alongside the offset.
        return super.dispatchTouchEvent(ev);
    }


    public void setOnScrollView(OnScrollView onScrollView){
        this.onScrollView = onScrollView;
    }

    public interface OnScrollView {
        void onScrollViewListener(float y);//下拉中
    }

    private void upDownMoveAnimation() {
        // Slides from the current offset (child top minus saved top) back to zero over 600 ms;
        // fillAfter keeps the end state.
        TranslateAnimation trans = new TranslateAnimation(0, 0,
                childView.getTop() - topRect.top, 0);
        trans.setDuration(600);
        trans.setFillAfter(true);
        trans.setInterpolator(new DampInterpolator());
        childView.setAnimation(trans);
    }

    public class DampInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            // Computes 1 + (t-1)^5, which is 0 at t=0, 1 at t=1 and about 0.97 at t=0.5, so most
            // of the return happens early and the end eases out.
            return 1.0f + t * t * t * t * t;
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Forwards every scroll position change to the listener set with setOnScrollListener, if
        // any.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null){
            onScrollListener.onScroll(l,t,oldl,oldt);
        }
    }


    private OnScrollListener onScrollListener;
    public void setOnScrollListener(OnScrollListener onScrollListener){
        this.onScrollListener = onScrollListener;
    }
}
