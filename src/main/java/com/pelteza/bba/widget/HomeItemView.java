/*
 * A compound row that inflates home_item_view into itself and sets its title from the itemTitle
 * attribute. setCurrentDate then fills in the grade text, sets the grade and notice colours, and
 * shows or hides the tip view.
 */
package com.pelteza.bba.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteza.bba.R;

public class HomeItemView extends RelativeLayout {

    private String textTitle;
    private Context mContext;
    /**
     * These views are public so callers can reach them directly.
     */
    public TextView tv_grand;
    public TextView tv_notice;
    public View view_tip;
    private View view;

    public HomeItemView(Context context) {
        this(context, null);
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView tv_title;

    public HomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // With this passed as the root, the layout's children are attached here and the return
        // value is this view itself.
        this.view = inflate(mContext, R.layout.home_item_view, this);
        Log.e("111111","111111");
        tv_grand = (TextView) view.findViewById(R.id.tv_grade);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        view_tip = view.findViewById(R.id.view_tip);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(
                attrs, R.styleable.homeItemView, defStyleAttr, 0);
        // If itemTitle is unset, the title shows empty.
        textTitle = typedArray.getString(R.styleable.homeItemView_itemTitle);
        tv_title.setText(textTitle);
        typedArray.recycle();
    }

    /**
     * This method only sets the notice's colour; its text comes from the layout.
     */
    public void setCurrentDate(String grand, int color,int color_notice, boolean isShow) {
        tv_grand.setText(grand);
        tv_grand.setTextColor(color);
        tv_notice.setTextColor(color_notice);
        if (isShow) {
            view_tip.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the tip from layout entirely, rather than leaving an empty space.
            view_tip.setVisibility(View.GONE);
        }
    }

}
