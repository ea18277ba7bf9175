/*
 * Pull-down reveal container. After inflation it picks the header, optional footer and content
 * from its children. On each resize it sets negative padding so the header and footer sit outside
 * the visible area. Touches go through onInterceptTouchEvent, which decides whether to take the
 * gesture, and then onTouchEvent, which scrolls the layout by half the finger's travel. While the
 * drag moves and while the release animation runs, updateHeaderState maps the revealed height to a
 * header state. The header and footer heights are valid only once a size change has run.
 */
package com.pelteza.bba.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first ExtendLayout child is a header hidden above the top (and whose last
 * ExtendLayout child, if any, is a footer hidden below). Pulling down while the content is at its
 * top reveals the header; released past the header's content size it opens to the header's list
 * size, otherwise it closes again. A pull up on an open header closes it.
 */
public class PullExtendLayout extends LinearLayout implements IPullToExtend {

    // The layout moves by this fraction of the finger's travel.
    private static final float OFFSET_RADIO = 0.5f;
    /**
     * Duration of the open and close animation after release, in milliseconds.
     */
    private static final long SCROLL_DURATION = 250;

    private ExtendLayout mHeaderLayout;
    private ExtendLayout mFooterLayout;
    private View mRefreshableView;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * Stays true from the move that crosses the slop until UP or CANCEL, so the rest of the
     * gesture goes to this layout instead of the content.
     */
    private boolean mIsHandledTouchEvent = false;
    private float mLastMotionY = -1;
    private float mTouchSlop;
    private ValueAnimator mAnimator;

    public PullExtendLayout(Context context) {
        this(context, null);
    }

    public PullExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child at index 0 of type ExtendLayout becomes the header, any later ExtendLayout
        // becomes the footer (the last one wins), and the first other child is the content whose
        // scroll position is checked.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ExtendLayout) {
                if (i == 0) {
                    mHeaderLayout = (ExtendLayout) child;
                } else {
                    mFooterLayout = (ExtendLayout) child;
                }
            } else if (mRefreshableView == null) {
                mRefreshableView = child;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
    }

    private void refreshLoadingViewsSize() {
        mHeaderHeight = mHeaderLayout == null ? 0 : mHeaderLayout.getMeasuredHeight();
        mFooterHeight = mFooterLayout == null ? 0 : mFooterLayout.getMeasuredHeight();
        // The header and footer sit outside the padding box, so only the content shows at rest.
        setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), -mFooterHeight);
    }

    @Override
    public ExtendLayout getHeaderExtendLayout() {
        return mHeaderLayout;
    }

    @Override
    public ExtendLayout getFooterExtendLayout() {
        return mFooterLayout;
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    @Override
    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    @Override
    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled && mFooterLayout != null;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled && mHeaderLayout != null;
    }

    private boolean isReadyForPullDown() {
        // canScrollVertically(-1) is false when the content can't scroll further up, so a
        // pull-down may start; with no content view this is always allowed.
        return mRefreshableView == null || !mRefreshableView.canScrollVertically(-1);
    }

    private boolean isHeaderOpen() {
        // A negative scroll means the view has moved down, so part of the header is showing.
        return getScrollY() < 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A disabled pull, or a missing header, lets every touch go to the children.
        if (!isPullRefreshEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        // Once the gesture is taken, every later event is intercepted without checking again.
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - mLastMotionY;
                if (Math.abs(deltaY) > mTouchSlop) {
                    // When the header is already showing, movement either way is taken, so a push
                    // up can close it. When the header is closed, only a downward move with the
                    // content at its top is taken.
                    if (isHeaderOpen()) {
                        mIsHandledTouchEvent = true;
                    } else if (deltaY > 0 && isReadyForPullDown()) {
                        mIsHandledTouchEvent = true;
                    }
                    // The start point moves only after the slop is crossed, so small jitters add
                    // up until they reach it.
                    mLastMotionY = event.getY();
                }
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                // Claiming DOWN when no child took it makes sure the later moves arrive here.
                return isPullRefreshEnabled();
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                if (isPullRefreshEnabled()) {
                    // A 40px drag down becomes a 20px scroll, so the header opens at half the
                    // finger's speed.
                    pullHeaderLayout(deltaY * OFFSET_RADIO);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release runs if the gesture was taken or the header is partly open, so the
                // layout always settles either open or closed.
                if (mIsHandledTouchEvent || isHeaderOpen()) {
                    mIsHandledTouchEvent = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return false;
    }

    private void pullHeaderLayout(float delta) {
        int oldScrollY = getScrollY();
        // Never below the top and never past the header's height or the list's size, whichever is larger.
        int newScrollY = (int) Math.max(-Math.max(mHeaderHeight, mHeaderLayout.getListSize()), Math.min(0, oldScrollY - delta));
        scrollTo(0, newScrollY);
        updateHeaderState(-newScrollY);
    }

    /**
     * The order of the checks matters because list size is tested before content size. With
     * content 80 and list 300, an offset of 50 is startShowList, 120 is beyondListHeight and 300
     * or more is arrivedListHeight. setState only reacts to an actual change, so repeating the
     * same state each frame is harmless.
     */
    private void updateHeaderState(int offset) {
        mHeaderLayout.onPull(offset);
        if (offset <= 0) {
            mHeaderLayout.setState(IExtendLayout.State.RESET);
        } else if (offset >= mHeaderLayout.getListSize()) {
            mHeaderLayout.setState(IExtendLayout.State.arrivedListHeight);
        } else if (offset >= mHeaderLayout.getContentSize()) {
            mHeaderLayout.setState(IExtendLayout.State.beyondListHeight);
        } else {
            mHeaderLayout.setState(IExtendLayout.State.startShowList);
        }
    }

    private void onRelease() {
        int offset = -getScrollY();
        // With content 80 and list 300, releasing at 120 animates open to 300, while releasing at
        // 50 closes to 0.
        if (offset >= mHeaderLayout.getContentSize()) {
            smoothScrollTo(-mHeaderLayout.getListSize());
        } else {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int newScrollY) {
        if (mAnimator != null) {
            // Cancelling the running animation stops two animators from fighting over the scroll
            // position.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getScrollY(), newScrollY);
        mAnimator.setDuration(SCROLL_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                scrollTo(0, value);
                // States keep updating during the animation, so a close ends in RESET and an open
                // ends in arrivedListHeight.
                updateHeaderState(-value);
            }
        });
        mAnimator.start();
    }
}
