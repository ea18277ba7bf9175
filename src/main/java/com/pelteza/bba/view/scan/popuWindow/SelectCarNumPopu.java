/*
 * Shows a full-width popup at the bottom of a parent view, holding a grid of the supplied list
 * items and a delete icon. The constructor inflates layout_select_car and picks one of two setups:
 * an 8-column grid with the icon hidden, or a 10-column grid with it shown. It passes the list to
 * a SelectCarAdapter and registers this popup as that adapter's click handler, so item taps reach
 * onClicks. Delete taps go to the OnAdapterItemClick last given to setmOnItemClick.
 */
package com.pelteza.bba.view.scan.popuWindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.detection.adapter.SelectCarAdapter;

import java.util.List;

/**
 * 选择车牌号popu
 */
public class SelectCarNumPopu extends PopupWindow implements SelectCarAdapter.OnItemClick, View.OnClickListener {

    /**
     * Root of the inflated layout; the grid and icon are found inside it, and it becomes the
     * popup's content.
     */
    private View containView;

    private RecyclerView recyclerView;

    private SelectCarAdapter selectCarAdapter;

    /**
     * Public, so callers can reach the delete icon directly; the constructor sets its visibility
     * from isScanCar.
     */
    public ImageView img_delete;

    /**
     * Null until setmOnItemClick is called; delete taps made while it is null do nothing.
     */
    private OnAdapterItemClick onAdapterItemClick;



    public SelectCarNumPopu(Activity context, List mDatas,boolean isScanCar) {
        //Popwindow是一个容器类，需要设置一个内容View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containView = inflater.inflate(R.layout.layout_select_car,null);
        recyclerView = containView.findViewById(R.id.recycle);
        img_delete = containView.findViewById(R.id.img_delete);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set after construction.
                if(onAdapterItemClick!=null){
                    onAdapterItemClick.onAdapterClick();
                }
            }
        });

        GridLayoutManager gridLayoutManager;

        // The column count decides the row count: 20 items take 3 rows at 8 columns (8+8+4) but
        // only 2 rows at 10.
        if(isScanCar){
            gridLayoutManager = new GridLayoutManager(context,8);
            img_delete.setVisibility(View.GONE);
        }else{
            gridLayoutManager = new GridLayoutManager(context,10);
            img_delete.setVisibility(View.VISIBLE);
        }

        selectCarAdapter = new SelectCarAdapter(context,mDatas);
        selectCarAdapter.setmOnItemClick(this);


        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(selectCarAdapter);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_shop_anim);
        this.setContentView(containView);

    }

    @Override
    public void onClick(View v) {

    }

    //显示窗口
    public void showPopu(View parent) {
        // A second call while the popup is open does nothing.
        if (!this.isShowing()) {
            //进行显示位置确定
            this.showAtLocation(parent, Gravity.BOTTOM,0,0);
        }
    }


    public SelectCarAdapter getSelectCarAdapter() {
        return selectCarAdapter;
    }

    /**
     * Shows a short toast of the tapped position followed by two dashes, for example "3--" for
     * position 3.
     */
    @Override
    public void onClicks(int position) {
        ToastUtils.showShort(position+"--");
    }

    public OnAdapterItemClick getmOnItemClick() {
        return onAdapterItemClick;
    }

    public void setmOnItemClick(OnAdapterItemClick onItemClick) {
        this.onAdapterItemClick = onItemClick;
    }



    /**
     * Single callback fired by a delete-icon tap; it carries no item position.
     */
    public interface OnAdapterItemClick{
        void onAdapterClick();
    }

}
