/*
 * Draws a popup menu of text items as one rounded bar with an arrow, placed over the whole root
 * view of the given container. The Builder collects the items, the screen point and the listener,
 * and create() attaches the view at once. onDraw turns the screen point into view coordinates,
 * centres the bar on it within the view's width and puts it below the point or above it. onDraw
 * also stores the bar's bounds, which onTouchEvent then uses to find the tapped item. The view
 * takes every touch while shown and removes itself on the first ACTION_UP.
 */
package com.pelteza.bba.view.chat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelteza.bba.utlis.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dark bubble menu of a few words (copy, delete, ...) shown under a long-pressed chat message
 * (over it near the bottom of the screen), its arrow pointing at the given screen point. A tap on
 * an item reports its title and index; any tap closes the menu and calls dismiss on the listener.
 */
public class TipView extends View {

    private List<TipItem> mItemList;
    private OnItemClickListener mListener;
    private ViewGroup mContainer;
    /**
     * mX and mY are screen coordinates; onDraw converts them to view coordinates.
     */
    private int mX;
    private int mY;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private Paint mLinePaint;
    /**
     * Every item gets the same 56dp width, whatever its text length, so long titles can spill into
     * their neighbours.
     */
    private float mItemWidth;
    private float mItemHeight;
    private float mArrowHeight;
    /**
     * Set in each onDraw and read by onTouchEvent; before the first draw it is empty, so a tap
     * then selects nothing.
     */
    private RectF mBubble = new RectF();

    /**
     * Private: menus are made only through Builder.create, which also attaches them.
     */
    private TipView(Context context, ViewGroup container, int x, int y, List<TipItem> items, OnItemClickListener listener) {
        super(context);
        mContainer = container;
        mX = x;
        mY = y;
        mItemList = items;
        mListener = listener;
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#E6333333"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(ScreenUtils.dipToPx(14, context));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#66FFFFFF"));
        mItemWidth = ScreenUtils.dipToPx(56, context);
        mItemHeight = ScreenUtils.dipToPx(38, context);
        mArrowHeight = ScreenUtils.dipToPx(6, context);
    }

    private void show() {
        // Filling the whole container lets the menu catch taps anywhere, so a tap outside the bar
        // also closes it.
        mContainer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The listener's dismiss runs on every close, after an item tap as well as on a tap outside
     * the bar.
     */
    private void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting the view's own screen position gives the point in this view's coordinates.
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = mX - location[0];
        float y = mY - location[1];
        float width = mItemWidth * mItemList.size();
        // The bar is centred on x and then kept inside the view. For example, with 3 items of
        // 168px (504px) in a 1080px view, x=100 gives -152, clamped to 0; x=1000 gives 748,
        // clamped to 576. A bar wider than the view starts at 0.
        float left = Math.max(0, Math.min(x - width / 2, getWidth() - width));
        // Below the point when there is room, otherwise above it.
        boolean above = y + mArrowHeight + mItemHeight > getHeight();
        // For example, with a 2000px-tall view, y=1950, an 18px arrow and a 114px bar,
        // 1950+18+114=2082 > 2000, so the bar goes above at top=1818.
        float top = above ? y - mArrowHeight - mItemHeight : y + mArrowHeight;
        mBubble.set(left, top, left + width, top + mItemHeight);
        float radius = ScreenUtils.dipToPx(4, getContext());
        canvas.drawRoundRect(mBubble, radius, radius, mBgPaint);
        Path arrow = new Path();
        // The arrow's tip is at x and its base is two arrow heights wide. It follows x itself, not
        // the clamped bar, so near an edge it can sit outside the bar.
        if (above) {
            arrow.moveTo(x - mArrowHeight, mBubble.bottom);
            arrow.lineTo(x + mArrowHeight, mBubble.bottom);
            arrow.lineTo(x, mBubble.bottom + mArrowHeight);
        } else {
            arrow.moveTo(x - mArrowHeight, mBubble.top);
            arrow.lineTo(x + mArrowHeight, mBubble.top);
            arrow.lineTo(x, mBubble.top - mArrowHeight);
        }
        arrow.close();
        canvas.drawPath(arrow, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent+descent puts the text's visual middle
        // on the bar's centre line.
        float baseline = mBubble.centerY() - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mItemList.size(); i++) {
            float itemLeft = left + i * mItemWidth;
            canvas.drawText(mItemList.get(i).getTitle(), itemLeft + mItemWidth / 2, baseline, mTextPaint);
            // Each item after the first gets a divider at its left edge, covering the middle half
            // of the bar's height.
            if (i > 0) {
                canvas.drawLine(itemLeft, mBubble.top + mItemHeight / 4, itemLeft, mBubble.bottom - mItemHeight / 4, mLinePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mBubble.contains(event.getX(), event.getY())) {
                // The item is the offset from the bar's left edge divided by the item width. For
                // example, 200px into a bar of 168px items gives index 1, the second item.
                int index = (int) ((event.getX() - mBubble.left) / mItemWidth);
                if (index >= 0 && index < mItemList.size() && mListener != null) {
                    mListener.onItemClick(mItemList.get(index).getTitle(), index);
                }
            }
            dismiss();
        }
        // Returning true for every event keeps all touches from the views below while the menu is
        // shown.
        return true;
    }

    public static class Builder {

        private Context mContext;
        private ViewGroup mContainer;
        private int mX;
        private int mY;
        private List<TipItem> mItemList = new ArrayList<>();
        private OnItemClickListener mListener;

        /**
         * x and y are screen coordinates of the point the arrow touches; the menu is laid over the
         * container's window.
         */
        public Builder(Context context, ViewGroup container, int x, int y) {
            mContext = context;
            mContainer = container;
            mX = x;
            mY = y;
        }

        public Builder addItem(TipItem item) {
            mItemList.add(item);
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Builds the menu and shows it at once.
         */
        public TipView create() {
            // The menu goes onto the container's root view, so the container only picks the window
            // and does not bound the menu.
            ViewGroup root = (ViewGroup) mContainer.getRootView();
            TipView tipView = new TipView(mContext, root, mX, mY, mItemList, mListener);
            tipView.show();
            return tipView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name, int position);

        void dismiss();
    }
}
