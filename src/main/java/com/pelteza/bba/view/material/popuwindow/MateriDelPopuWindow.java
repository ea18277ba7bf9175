/*
 * Builds a popup whose whole content is one styled text view. A tap hands the position and post id
 * given at construction to the listener set by setmOnItemClick. With no listener set, a tap does
 * nothing, and the popup never dismisses itself after a tap.
 */
package com.pelteza.bba.view.material.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelteza.bba.utlis.ScreenUtils;

/**
 * Small "删除" popup shown by a post's delete icon. Tapping it reports the post's list position and
 * id to OnItemClick; the caller then asks for confirmation and closes the popup.
 */
public class MateriDelPopuWindow extends PopupWindow {

    private int position;
    private int postId;
    private OnItemClick mOnItemClick;

    public MateriDelPopuWindow(Context context, int position, int postId) {
        super(context);
        this.position = position;
        this.postId = postId;
        TextView tv_delete = new TextView(context);
        tv_delete.setText("删除");
        tv_delete.setGravity(Gravity.CENTER);
        tv_delete.setTextColor(Color.parseColor("#333333"));
        tv_delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 12 dp converted to pixels, with the horizontal padding doubled: at density 2 the text
        // gets 48 px on the left and right and 24 px on the top and bottom.
        int padding = ScreenUtils.dipToPx(12, context);
        tv_delete.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ScreenUtils.dipToPx(4, context));
        tv_delete.setBackground(background);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onClicks(MateriDelPopuWindow.this.position, MateriDelPopuWindow.this.postId);
                }
            }
        });
        setContentView(tv_delete);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, together with the background drawable set below, lets
        // a touch outside the popup or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent window background leaves the rounded white shape of the text view as the
        // only visible surface.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setmOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClicks(int position, int postId);
    }
}
