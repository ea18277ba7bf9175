/*
 * Shows notice groups, each a time label above a nested HomeDayDetailAdapter that lists the
 * group's archive details. changeShow swaps in a new list and refreshes the view; until it is
 * called the list is empty and no rows appear. A set click inside a nested list goes up through
 * IOnClickShow with both the group index and the row index, and then every group is rebound.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.view.main.bean.HomeShowNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class HomeDayNoticeAdapter extends RecyclerView.Adapter<HomeDayNoticeAdapter.HomeDayNoticeHolder> {
    private Context mContext;
    private List<HomeShowNoticeBean> mList;
    public HomeDayNoticeAdapter(Context mContext) {
        this.mContext = mContext;
        mList=new ArrayList<>();
    }

    /**
     * Stores the caller's list rather than a copy and rebinds every row; passing null would fail
     * in getItemCount.
     */
    public void changeShow(List<HomeShowNoticeBean> mList){
        this.mList=mList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public HomeDayNoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeDayNoticeHolder(LayoutInflater.from(mContext).inflate(R.layout.home_day_notice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDayNoticeHolder holder, int position) {
        holder.tv_time.setText(""+mList.get(position).getTime());
        // A fresh layout manager and child adapter on each bind keep a recycled holder from
        // showing the previous group's details.
        holder.rlv_time.setLayoutManager(new LinearLayoutManager(mContext));
        HomeDayDetailAdapter homeDayDetailAdapter = new HomeDayDetailAdapter(mList.get(position).getArchivesDetailsVOListBeans(), mContext);
        holder.rlv_time.setAdapter(homeDayDetailAdapter);
        homeDayDetailAdapter.setiOnClickSet(new HomeDayDetailAdapter.IOnClickSet() {
            @Override
            public void iOnClickToSet(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean, int positions) {
                if(iOnClickShow!=null){
                    // position is the outer group index captured at bind, and positions is the
                    // inner row index; the second detail of the first group arrives as group 0,
                    // positions 1.
                    iOnClickShow.iOnClickShowSet(bean,position,positions);
                }
                // Runs even when no listener is set, rebuilding all nested adapters so that they
                // show the current bean state.
                notifyDataSetChanged();
            }
        });
    }
    IOnClickShow iOnClickShow;
    public interface IOnClickShow{
        void iOnClickShowSet(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean, int group,int positions);
    }
    public void setiOnClickShow(IOnClickShow iOnClickShow){
        this.iOnClickShow=iOnClickShow;
    }
    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HomeDayNoticeHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        RecyclerView rlv_time;
        public HomeDayNoticeHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            rlv_time = itemView.findViewById(R.id.rlv_time);
        }
    }
}
