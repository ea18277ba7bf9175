package com.pelteza.bba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the pull-down header that PullExtendLayout reveals. It holds the view made by
 * createLoadingView and turns each state change into one of the on* calls.
 */
public abstract class ExtendLayout extends FrameLayout implements IExtendLayout {

    private View mContainer;
    private State mCurState = State.NONE;
    private State mPreState = State.NONE;

    public ExtendLayout(Context context) {
        this(context, null);
    }

    public ExtendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        mContainer = createLoadingView(context, attrs);
        if (mContainer == null) {
            throw new NullPointerException("Loading view can not be null.");
        }
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bindView(mContainer);
    }

    @Override
    public void setState(State state) {
        if (mCurState != state) {
            mPreState = mCurState;
            mCurState = state;
            onStateChanged(state, mPreState);
        }
    }

    @Override
    public State getState() {
        return mCurState;
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case startShowList:
                onPullToRefresh();
                break;
            case beyondListHeight:
                onReleaseToRefresh();
                break;
            case arrivedListHeight:
                onArrivedListHeight();
                onRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * Full height of what the header reveals; PullExtendLayout stops a released pull there.
     */
    public abstract int getListSize();

    protected abstract void bindView(View contentView);

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /**
     * Back to the closed state.
     */
    protected abstract void onReset();

    /**
     * The pull has started to show the header.
     */
    protected abstract void onPullToRefresh();

    /**
     * The pull has passed getContentSize; a release now opens the header fully.
     */
    protected abstract void onReleaseToRefresh();

    /**
     * The header is open to getListSize.
     */
    protected abstract void onArrivedListHeight();

    /**
     * Called right after onArrivedListHeight, while the header stays open.
     */
    protected abstract void onRefreshing();
}
