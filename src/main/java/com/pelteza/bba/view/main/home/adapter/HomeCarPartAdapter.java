/*
 * Fills a RecyclerView with one card per vehicle part, taking the part key, remaining days and
 * safe-mileage value from each ShowTypeTotalVOListBean. Each bind turns a known part key into a
 * fixed label and icon, then picks a status chip from the mileage and day values.
 * changeHomeCarPart swaps the list and redraws every row. A tap forwards the raw part key and the
 * position to the IOnClick listener, if one has been set through setiOnClick.
 */
package com.pelteza.bba.view.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.utlis.ScreenUtils;

import java.util.List;

public class HomeCarPartAdapter extends RecyclerView.Adapter<HomeCarPartAdapter.HomeCarPartHolder> {

    IOnClick iOnClick;
    private List<HomeCarBean.ShowTypeTotalVOListBean> bList;
    private Context mContext;

    public HomeCarPartAdapter(Context mContext, List<HomeCarBean.ShowTypeTotalVOListBean> bList) {
        this.mContext = mContext;
        this.bList = bList;
    }

    public void changeHomeCarPart(List<HomeCarBean.ShowTypeTotalVOListBean> bList){
        this.bList = bList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeCarPartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_car_part_view, parent, false);
        return new HomeCarPartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeCarPartHolder holder, final int position) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Holders are recycled, so the margin is set on every bind: the first item gets 2dp and
        // any other item gets the margin its layout had when the holder was built; without the
        // reset, a holder last used at position 0 would keep 2dp elsewhere.
        layoutParams.leftMargin = position == 0 ? ScreenUtils.dipToPx(2, mContext) : holder.defaultLeftMargin;
        holder.itemView.setLayoutParams(layoutParams);
        final String title = bList.get(position).getShowType();
        // The raw key is shown first so an unrecognised key still appears as text; the branches
        // below overwrite it with a fixed label for the six known keys.
        holder.tv_name.setText(""+title);

        if ("APPEARANCE".equals(title)){//外观
            holder.iv_icon.setBackgroundResource(R.mipmap.iv_car);
            holder.tv_name.setText("外观/内饰");
        }else if ("BRAKE".equals(title)){//刹车
            holder.tv_name.setText("刹车");
            holder.iv_icon.setBackgroundResource(R.mipmap.iv_brake_icon);
        }else if ("ENGINE".equals(title)){//发动机
            holder.tv_name.setText("发动机");
            holder.iv_icon.setBackgroundResource(R.mipmap.iv_engine);
        }else if ("GEAR_BOX".equals(title)){//变速箱
            holder.tv_name.setText("变速箱");
            holder.iv_icon.setBackgroundResource(R.mipmap.iv_speed);
        }else if ("CHASSIS".equals(title)){//底盘
            holder.tv_name.setText("底盘/轮胎");
            holder.iv_icon.setBackgroundResource(R.mipmap.iv_chassis);
        }else if ("ELECTRICAL_EQUIPMENT".equals(title)){//电器
            holder.tv_name.setText("电气/空调");
            holder.iv_icon.setBackgroundResource(R.mipmap.iv_ele);
        }
        int restSafeDays = bList.get(position).getRestSafeDays();
        Object safeMiles = bList.get(position).getSafeMiles();
        // A null safe-mileage value takes priority over the day count: the chip shows the not-set
        // text whatever restSafeDays holds.
        if (safeMiles == null){
            holder.tv_notice.setBackground(ContextCompat.getDrawable(mContext,R.drawable.evaluate_tiezi_unselect));
            holder.tv_notice.setText("未设置");
        }else if (restSafeDays < 0) {
            holder.tv_notice.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_bottom_error_text));
            holder.tv_notice.setText("已超时"+Math.abs(restSafeDays)+"天");
        }else if (restSafeDays == 0){
            holder.tv_notice.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_bottom_error_text));
            holder.tv_notice.setText("今天");
        }else{
            // Positive days, for example 3, get the normal background and a text giving the number
            // of days remaining.
            holder.tv_notice.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_bottom_text));
            holder.tv_notice.setText(restSafeDays+"天后");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw key such as "BRAKE", not the displayed label, together with the
                // position captured at bind time.
                startScale(holder.itemView, title,position);
            }
        });
    }

    private void startScale(View itemView, String title,int position) {

        // With no listener set, a tap does nothing.
        if (iOnClick!=null){
            iOnClick.iOnClickModelMove(title,position);
        }
    }

    public void setiOnClick(IOnClick iOnClick){
        this.iOnClick = iOnClick;
    }

    public interface IOnClick{
        void iOnClickModelMove(String title,int position);
    }

    @Override
    public int getItemCount() {
        return bList.size();
    }

    class HomeCarPartHolder extends RecyclerView.ViewHolder {

        TextView tv_name,tv_notice;
        ImageView iv_icon;
        int defaultLeftMargin;

        public HomeCarPartHolder(View view) {
            super(view);
            // The left margin is read once from the inflated layout params so onBindViewHolder can
            // restore it after position 0 has overridden it; the cast works because inflating with
            // the parent gives the view margin-capable params.
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
            tv_name = view.findViewById(R.id.tv_name);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_notice = view.findViewById(R.id.tv_notice);
        }
    }
    private String type;
}
