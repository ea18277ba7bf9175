/*
 * Pull-to-refresh header built entirely in code, with no layout file: a horizontal row, centred in
 * both directions, holding an 18dp spinner and a grey 13sp label. It supplies itself through
 * getView so the refresh layout can place it.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Plain pull-to-refresh header for the material page: a small spinner beside a one-line title.
 */
public class ClassicsMateHeader extends LinearLayout implements RefreshHeader {

    public ClassicsMateHeader(Context context) {
        this(context, null);
    }

    public ClassicsMateHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The same 15dp padding above and below sets how much room the header takes once pulled
        // open.
        int padding = ScreenUtils.dipToPx(15, context);
        setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(context);
        int size = ScreenUtils.dipToPx(18, context);
        LayoutParams params = new LayoutParams(size, size);
        // The right margin keeps an 8dp gap between the spinner and the label.
        params.rightMargin = ScreenUtils.dipToPx(8, context);
        addView(progressBar, params);
        TextView title = new TextView(context);
        // The label text is fixed and does not change with the refresh state.
        title.setText("正在刷新...");
        title.setTextColor(Color.parseColor("#999999"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(title);
    }

    @Override
    public View getView() {
        // The header is its own view, so the refresh layout adds this layout directly.
        return this;
    }
}
