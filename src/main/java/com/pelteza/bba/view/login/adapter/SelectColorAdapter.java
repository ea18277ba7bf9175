/*
 * Shows car colors as tiles whose background, text color and check-mark image depend on the
 * color's value, with at most one tile marked. selectList holds one flag per position, and all
 * flags start false, so nothing is marked until a tap. A tap rewrites every flag so that only the
 * tapped position is true, informs the listener if one is set, and redraws the list.
 * onBindViewHolder then shows or hides each check mark from those flags.
 */
package com.pelteza.bba.view.login.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectColorAdapter extends RecyclerView.Adapter<SelectColorAdapter.MyViewHolder> {

    private List<CarColorBean> tvList;
    /**
     * Runs parallel to tvList: same length, fixed at construction, one selected flag per position.
     */
    private List<Boolean> selectList;
    private Context context;

    public SelectColorAdapter(Context context, List<CarColorBean> colorBeans) {
        this.tvList = colorBeans;
        this.context = context;
        selectList= new ArrayList<>();
        for (int i = 0; i < colorBeans.size(); i++) {
            selectList.add(false);
        }
    }

    private OnItemClick mOnItemClick;

    @NonNull
    @Override
    public SelectColorAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_select_color, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final SelectColorAdapter.MyViewHolder holder, final int position) {
        // GONE rather than INVISIBLE, so an unselected tile reserves no space for the check mark.
        if(selectList.get(position)){
            holder.iv_select.setVisibility(View.VISIBLE);
        }else{
            holder.iv_select.setVisibility(View.GONE);

        }
        String color = tvList.get(position).getValue();
        // Three named values get prepared background drawables. Only WHITE uses its own check
        // image and a text color different from the other branches.
        if("WHITE".equals(color)){
            holder.iv_select.setImageResource(R.mipmap.home_white_select);
            // 设置Drawable 实际上调用的是setBackgroundDrawable()
            holder.rl_parent.setBackground(ContextCompat.getDrawable(context, R.drawable.home_white_bg));
            holder.tv_color.setTextColor(Color.parseColor("#333333"));
            holder.tv_color.setText(tvList.get(position).getLabel() + "");
        }
        else if("SILVERY".equals(color)){
            holder.iv_select.setImageResource(R.mipmap.home_color_select);
            // 设置Drawable 实际上调用的是setBackgroundDrawable()
            holder.rl_parent.setBackground(ContextCompat.getDrawable(context, R.drawable.home_yin_bg));
            holder.tv_color.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_color.setText(tvList.get(position).getLabel() + "");
        }
        else if("GOLD".equals(color)){
            holder.iv_select.setImageResource(R.mipmap.home_color_select);
            // 设置Drawable 实际上调用的是setBackgroundDrawable()
            holder.rl_parent.setBackground(ContextCompat.getDrawable(context, R.drawable.home_gold_bg));
            holder.tv_color.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_color.setText(tvList.get(position).getLabel() + "");
        }
        else {
            // Any other value builds a rounded background at runtime, with 4 dp corners converted
            // to pixels for this screen.
            holder.iv_select.setImageResource(R.mipmap.home_color_select);
            // rgb 有值时才设置背景色
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(ScreenUtils.dipToPx(4, context));
            // An empty rgb leaves the drawable without a fill color. A non-empty one must be in a
            // format Color.parseColor accepts, such as #RRGGBB, or it throws
            // IllegalArgumentException.
            String rgb = tvList.get(position).getKwParam().getRgb();
            if (!StringUtils.isEmpty(rgb)) {
                drawable.setColor(Color.parseColor(rgb));
            }
            // 设置Drawable 实际上调用的是setBackgroundDrawable()
            holder.rl_parent.setBackground(drawable);
            holder.tv_color.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_color.setText(tvList.get(position).getLabel() + "");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing index i and reinserting at i keeps the list's size and order, so each
                // slot is simply replaced. For example, with three tiles and position 1 the flags
                // become false, true, false.
                for (int i = 0; i < selectList.size(); i++) {
                    selectList.remove(i);
                    if(i==position){
                        selectList.add(i,true);
                    }else{
                        selectList.add(i,false);
                    }

                }
                // The listener is optional here; without one the tap still updates the selection.
                if(null != mOnItemClick){
                    mOnItemClick.onClicks(position);
                }
                // Redraws every tile, because the previously selected tile, wherever it is, must
                // hide its check mark.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tvList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_color;
        ImageView iv_select;
        RelativeLayout rl_parent;


        public MyViewHolder(View itemView) {
            super(itemView);
            rl_parent = itemView.findViewById(R.id.rl_parent);
            tv_color = itemView.findViewById(R.id.tv_color);
            iv_select = itemView.findViewById(R.id.iv_select);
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
