/*
 * The constructor cuts the emoji list into fixed pages once. instantiateItem then builds a
 * GridView for each page over the inner EmojiGridAdapter. setupWithPagerPoint keeps a row of dot
 * views in step with the pager through a page-change listener. Every cell reports through the
 * single mEmojiClickListener, read when an event fires, so it may be set after the pages exist.
 * Blank padding cells carry no listeners and report nothing.
 */
package com.pelteza.bba.view.emojicon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.utlis.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of emoji for the input bars: 3 rows of 7 cells per page, the last cell of each page being
 * the "del" key. Taps, long presses and the finger lifting are passed to iOnItemClickListener
 * with the emoji text ("del" for the delete key).
 */
public class EmojiVpAdapter extends PagerAdapter {

    /**
     * Listeners receive this exact text for the delete cell and compare against it to tell
     * deleting from inserting.
     */
    public static final String DEL = "del";
    private static final int COLUMNS = 7;
    /**
     * 20 emoji per page, leaving the 21st cell of the 7 by 3 grid for DEL.
     */
    private static final int PAGE_SIZE = COLUMNS * 3 - 1;

    private Context mContext;
    private List<List<String>> mPages = new ArrayList<>();
    private iOnItemClickListener mEmojiClickListener;

    public EmojiVpAdapter(Context context, List<String> emojiList) {
        this.mContext = context;
        List<String> all = emojiList == null ? new ArrayList<String>() : emojiList;
        // For example, 45 emoji give pages starting at 0, 20 and 40. The last page holds 5 emoji
        // padded with 15 blank cells, so every page has exactly 21 cells with DEL last. A null or
        // empty list gives no pages and therefore no dots.
        for (int start = 0; start < all.size(); start += PAGE_SIZE) {
            // The slice is copied because subList is a view of the caller's list, and padding that
            // view would write blanks into it.
            List<String> page = new ArrayList<>(all.subList(start, Math.min(start + PAGE_SIZE, all.size())));
            while (page.size() < PAGE_SIZE) {
                page.add("");
            }
            page.add(DEL);
            mPages.add(page);
        }
    }

    public void setmEmojiClickListener(iOnItemClickListener listener) {
        this.mEmojiClickListener = listener;
    }

    /**
     * Fills pointLayout with one dot per page and keeps the current page's dot highlighted.
     */
    public void setupWithPagerPoint(ViewPager viewPager, final LinearLayout pointLayout) {
        // Cleared first so that calling this again does not duplicate the dots.
        pointLayout.removeAllViews();
        pointLayout.setGravity(Gravity.CENTER);
        int size = ScreenUtils.dipToPx(6, mContext);
        int margin = ScreenUtils.dipToPx(4, mContext);
        for (int i = 0; i < mPages.size(); i++) {
            View point = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            pointLayout.addView(point, params);
        }
        // onPageSelected fires only on later changes, so the page shown now is highlighted by
        // hand.
        selectPoint(pointLayout, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(pointLayout, position);
            }
        });
    }

    /**
     * Each call builds a fresh oval for every dot: the dot at position gets the first color and
     * all others the second. A position past the last dot leaves every dot unhighlighted.
     */
    private void selectPoint(LinearLayout pointLayout, int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#0077FF") : Color.parseColor("#C2CAD2"));
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Three rows of 48dp cells take 144dp, which fits inside the 150dp pager height set by
        // EmojiconsFragment.
        GridView gridView = new GridView(mContext);
        gridView.setNumColumns(COLUMNS);
        // Replaces the grid's default pressed and focus selector with a bare drawable that has no
        // color set.
        gridView.setSelector(new GradientDrawable());
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(new EmojiGridAdapter(mPages.get(position)));
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private class EmojiGridAdapter extends BaseAdapter {

        private List<String> emojis;

        EmojiGridAdapter(List<String> emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            return emojis.size();
        }

        @Override
        public Object getItem(int position) {
            return emojis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its old state, so text, size and listeners are set again on
            // every call.
            TextView cell = convertView == null ? new TextView(mContext) : (TextView) convertView;
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dipToPx(48, mContext)));
            cell.setGravity(Gravity.CENTER);
            final String emoji = emojis.get(position);
            // The delete cell shows a fixed glyph in place of its "del" text, with its own size
            // and color.
            if (DEL.equals(emoji)) {
                cell.setText("\u232B");
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                cell.setTextColor(Color.parseColor("#666666"));
            } else {
                cell.setText(emoji);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            }
            // Blank padding cells, and any empty entry in the source list, lose the listeners left
            // from recycling and report nothing.
            if (emoji.length() == 0) {
                cell.setOnClickListener(null);
                cell.setOnLongClickListener(null);
                cell.setOnTouchListener(null);
                return cell;
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEmojiClickListener != null) {
                        mEmojiClickListener.itemClick(emoji);
                    }
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mEmojiClickListener != null) {
                        mEmojiClickListener.itemLongClick(emoji);
                    }
                    // Returning true consumes the long press, so no click is also reported when
                    // the finger lifts.
                    return true;
                }
            });
            cell.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reacts to cancel as well as lift, so the listener learns the press ended
                    // even when the touch is taken away from the cell.
                    if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                            && mEmojiClickListener != null) {
                        mEmojiClickListener.itemTouchUp();
                    }
                    // Returns false so the click and long-click handling above still receives the
                    // events.
                    return false;
                }
            });
            return cell;
        }
    }

    public interface iOnItemClickListener {
        void itemClick(String emoji);

        void itemLongClick(String emoji);

        void itemTouchUp();
    }
}
