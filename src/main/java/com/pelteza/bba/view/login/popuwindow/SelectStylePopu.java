/*
 * A drop-down popup that lists car styles in a vertical RecyclerView and reports the tapped
 * entry's label and value to an OnItemClick listener. The constructor inflates the layout, wires
 * the adapter and configures the window, and showPopupWindow then toggles it below an anchor view.
 * The listener must be set through setmOnItemClick before any row is tapped.
 */
package com.pelteza.bba.view.login.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.CarStyleBean;
import com.pelteza.bba.view.login.adapter.SelectStyleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectStylePopu extends PopupWindow {

    private View contentView;

    private OnItemClick mOnItemClick;

    public String getItemStyle() {
        return itemStyle;
    }

    private String itemStyle;

    public OnItemClick getmOnItemClick() {
        return mOnItemClick;
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    /**
     * The adapter's tap positions index back into this same list on each tap, so the list must
     * keep the entries the adapter was built with.
     */
    public SelectStylePopu(Context mContext, final List<CarStyleBean> carStyleBeans) {
        //设置视图
        this.contentView = LayoutInflater.from(mContext).inflate(R.layout.select_style_popu, null);

        recyclerView = contentView.findViewById(R.id.rlv);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SelectStyleAdapter adapter = new SelectStyleAdapter(carStyleBeans, mContext);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(new SelectStyleAdapter.OnClickItemListener() {
            @Override
            public void itemClick(int position) {
                // Calls the listener without a null check, so tapping a row before setmOnItemClick
                // has run throws a NullPointerException.
                mOnItemClick.onClicks(carStyleBeans.get(position).getLabel(), carStyleBeans.get(position).getValue());
            }
        });


        this.setContentView(contentView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, this lets a tap outside the window dismiss it.
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationTopFade);


    }

    private RecyclerView recyclerView;

    //显示popupWindow
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is shown dismisses it instead of showing
        // it again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    private void setItem() {


    }

    private List<String> list = new ArrayList<>();

    public interface OnItemClick {
        void onClicks(String itemStyle, String itemStyleId);
    }
}
