/*
 * Lists car brands as rows, each with a name, a brand icon and a radio button, and keeps exactly
 * one row checked at a time. The constructor seeds a position-to-Boolean map with the first row
 * checked. onBindViewHolder reads that map for each radio button and picks the icon by matching
 * the label text. A tap on a row or on its radio button goes through singleSelect, which redraws
 * the list, and then the position is handed to the listener set through setmOnItemClick.
 */
package com.pelteza.bba.view.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.selectbrand.bean.CarBrandBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectBrandAdapter extends RecyclerView.Adapter<SelectBrandAdapter.MyViewHolder> {
    private List<CarBrandBean> tvList;
    private int[] ivList;
    /**
     * Checked state per row position. It is filled once in the constructor, so rows added to
     * tvList afterwards have no entry, and binding them would unbox null.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    private OnItemClick mOnItemClick;
    private Context context;
    public SelectBrandAdapter(int[] ivList , List<CarBrandBean> tvList) {
        this.ivList = ivList;
        this.tvList = tvList;
        for (int i = 0; i < this.tvList.size(); i++) {
            map.put(i, false);
        }
        // Row 0 starts checked. With an empty list this still adds a single entry for position 0.
        map.put(0, true);
    }

    /**
     * Clears every entry and then marks only position, so at most one row is checked. For example,
     * with four rows and position 2 the map becomes false, false, true, false before the whole
     * list redraws.
     */
    public void singleSelect(int position) {
        Set<Map.Entry<Integer, Boolean>> entrySet = map.entrySet();
        for (Map.Entry<Integer, Boolean> stringBooleanEntry : entrySet) {
            Map.Entry<Integer, Boolean> next = stringBooleanEntry;
            next.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectBrandAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_brand, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectBrandAdapter.MyViewHolder holder, final int position) {
        holder.tv_brand.setText(tvList.get(position).getLabel());
        holder.rb.setChecked(map.get(position));

        // 根据品牌名称显示对应图标
        if("宝马".equals(tvList.get(position).getLabel())){
            holder.img_brand.setImageResource(R.mipmap.iv_brand_bm);

        }else if("奔驰".equals(tvList.get(position).getLabel())){
            holder.img_brand.setImageResource(R.mipmap.iv_brand_bc);

        }else if("大众".equals(tvList.get(position).getLabel())){
            holder.img_brand.setImageResource(R.mipmap.iv_brand_dz);

        }else if("奥迪".equals(tvList.get(position).getLabel())){
            holder.img_brand.setImageResource(R.mipmap.iv_brand_ad);

        }else if("保时捷".equals(tvList.get(position).getLabel())){
            holder.img_brand.setImageResource(R.mipmap.iv_brand_flal);
        }else if("MINI".equals(tvList.get(position).getLabel())){
            holder.img_brand.setImageResource(R.mipmap.iv_mini_icon);
        }
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // singleSelect overwrites this toggle, so a tap always leaves this row checked,
                // even if it was checked already. The listener must be set before the first tap
                // because it is called without a null check.
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                singleSelect(position);
                mOnItemClick.onClicks(position);
            }
        });
        // This is the same handler as the row's, so a tap on the radio button is also settled
        // through the map and the rebind that follows.
        holder.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                singleSelect(position);
                mOnItemClick.onClicks(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tvList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        private TextView tv_brand;
        private ImageView img_brand;
        private RadioButton rb;
        private LinearLayout ll_parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_brand = itemView.findViewById(R.id.tv_brand);
            rb = itemView.findViewById(R.id.rb);
            img_brand = itemView.findViewById(R.id.iv_brand);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    public interface OnItemClick {
        void onClicks(int position);
    }

    public OnItemClick getmOnItemClick() {
        return mOnItemClick;
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }
}
