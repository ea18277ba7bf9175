/*
 * Rebuilds the grid each time a list of image URLs is set, then sizes and places its children as
 * square cells. The fields columns and rows are shared state: setImagesData sets them from the
 * image count, and onMeasure and onLayout read them, so a new list must go through setImagesData
 * before the next layout pass. The tap listener is read only when a tap happens, so it can be set
 * before or after the data.
 */
package com.pelteza.bba.view.group.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;

import java.util.List;

/**
 * Grid of up to nine square images for a post step: one image alone is shown larger, four are
 * laid out 2x2, anything else in rows of three. Child i is the ImageView of image i; a tap reports
 * its index to IOnClickImage.
 */
public class NineGridlayout extends ViewGroup {

    /**
     * Images past the ninth get no view, but listData still keeps the whole list.
     */
    private static final int MAX_COUNT = 9;

    /**
     * Space in pixels between cells, used both across and down.
     */
    private int gap;
    /**
     * Stays 0 until the first non-empty list; onLayout returns before dividing by it because no
     * children exist then.
     */
    private int columns;
    private int rows;
    private List<String> listData;
    private GlideUtils glideUtils;
    private IOnClickImage iOnClickImage;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = ScreenUtils.dipToPx(4, context);
        glideUtils = new GlideUtils();
    }

    public void setiOnClickImage(IOnClickImage iOnClickImage) {
        this.iOnClickImage = iOnClickImage;
    }

    public void setImagesData(List<String> lists) {
        listData = lists;
        // Old images are removed before the empty check, so an empty or null list also clears what
        // was shown before.
        removeAllViews();
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(lists.size(), MAX_COUNT);
        if (count == 1) {
            columns = 1;
        } else if (count == 4) {
            columns = 2;
        } else {
            columns = 3;
        }
        // Ceiling division: five images in three columns give (5 + 2) / 3 = 2 rows, and four
        // images in two columns give 2 rows.
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            // The loop variable is copied so that each listener keeps its own index.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickImage != null) {
                        iOnClickImage.iOnClickImage(index);
                    }
                }
            });
            addView(imageView);
            glideUtils.getInstance().LoadContextNineThumbOneBitmap(getContext(), StringUtils.getImageUrl(lists.get(i)),
                    imageView, R.mipmap.car_img_bg);
        }
        // Asks for a new measure pass, because the row count and cell size may have changed.
        requestLayout();
    }

    /**
     * A cell is a third of the width left after two gaps, so a width of 320 with a gap of 8 gives
     * (320 - 16) / 3 = 101. A single image gets 304 * 2 / 3 = 202. The 2x2 case uses third-width
     * cells as well.
     */
    private int getCellSize(int totalWidth) {
        if (columns == 1) {
            // A single image takes two thirds of the width.
            return (totalWidth - gap * 2) * 2 / 3;
        }
        return (totalWidth - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (getChildCount() > 0) {
            int cell = getCellSize(contentWidth);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
            // Two rows of 101 with a gap of 8 give 2 * 101 + 8 = 210, plus padding. A grid with no
            // children measures 0 high.
            height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        // The cell size is worked out again from the actual laid-out width, so it matches
        // onMeasure when the final width equals the measured one.
        int cell = getCellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // Children fill the grid row by row: in three columns, index 4 goes to row 1, column
            // 1.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface IOnClickImage {
        void iOnClickImage(int position);
    }
}
