/*
 * Lists one day's archive details as rows, each with a name and a set button. A button click hands
 * the row's bean and index to the optional IOnClickSet callback. HomeDayNoticeAdapter nests this
 * adapter and passes that call upward.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.HomeCarShowTypeBean;

import java.util.List;

public class HomeDayDetailAdapter extends RecyclerView.Adapter<HomeDayDetailAdapter.HomeDayDetailHolder> {
    private Context mContext;
    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> mList;

    /**
     * Keeps the caller's list as it is; getItemCount reads it on every call, so it must not be
     * null.
     */
    public HomeDayDetailAdapter(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public HomeDayDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeDayDetailHolder(LayoutInflater.from(mContext).inflate(R.layout.home_day_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDayDetailHolder holder, int position) {
        // The empty-string prefix turns the name into text, so a null name shows as "null".
        holder.tv_name.setText(""+mList.get(position).getCycleVariantName());
        // The click reads mList at the index captured at bind time, and it does nothing while no
        // callback is set.
        holder.tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iOnClickSet!=null){
                    iOnClickSet.iOnClickToSet(mList.get(position),position);
                }
            }
        });
    }

    IOnClickSet iOnClickSet;

    public interface IOnClickSet {
        void iOnClickToSet(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean, int position);
    }

    public void setiOnClickSet(IOnClickSet iOnClickSet) {
        this.iOnClickSet = iOnClickSet;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class HomeDayDetailHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_set;

        public HomeDayDetailHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_set = itemView.findViewById(R.id.tv_set);
        }
    }
}
