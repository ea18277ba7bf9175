/*
 * Binds each service of a work order to a row: its 1-based number, its name, a status chosen from
 * its completion and start times, and up to two staff portraits loaded as circles. The type string
 * given at construction switches the whole row between two color schemes and decides whether the
 * status text shows. A single GlideUtils created in the constructor serves every portrait load.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;

import java.util.List;

/**
 * Lists the services of one work order on its detail page: number, service name, progress (done
 * once it has a completion time, running once it has a start time) and up to two staff avatars.
 * type "detail" uses the light-on-dark style of the detail header; any other value the list style.
 */
public class WorkAlreadyAdapter extends RecyclerView.Adapter<WorkAlreadyAdapter.WorkAlreadyHolder> {

    private Context mContext;
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean> mList;
    private String type;
    private GlideUtils glideUtils;

    public WorkAlreadyAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean> list, String type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public WorkAlreadyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.work_already_item, viewGroup, false);
        return new WorkAlreadyHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkAlreadyHolder holder, int i) {
        TaskDetailUpdateBean.ServiceBaseDetailListBean bean = mList.get(i);
        // Position plus one, so the first row shows 1. Concatenating with "" passes a String; an
        // int would be read by setText as a resource id.
        holder.tv_index.setText((i + 1) + "");
        holder.tv_service_name.setText(bean.getServiceBaseName() == null ? "" : bean.getServiceBaseName());
        // Completion time is checked before start time, so a service with both shows as finished,
        // and one with neither shows as waiting. TextUtils.isEmpty treats empty strings the same
        // as null.
        if (!TextUtils.isEmpty(bean.getCompleteTime())) {
            holder.tv_service_status.setText("已完成");
        } else if (!TextUtils.isEmpty(bean.getStartTime())) {
            holder.tv_service_status.setText("进行中");
        } else {
            holder.tv_service_status.setText("待开始");
        }
        List<TaskDetailUpdateBean.ServiceBaseDetailListBean.StaffBaseEntityListBean> staffList = bean.getStaffBaseEntityList();
        // Index 0 fills the left avatar and index 1 the right one; any further staff are not
        // shown.
        bindStaff(holder.civ_left, staffList, 0);
        bindStaff(holder.civ_right, staffList, 1);
        // Each branch sets visibility and the index background itself, so a recycled row never
        // keeps the other style. The list branch leaves the status color unchanged, since the
        // status is hidden there.
        if ("detail".equals(type)) {
            holder.tv_service_status.setVisibility(View.VISIBLE);
            holder.tv_service_name.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_service_status.setTextColor(Color.parseColor("#ffffff"));
            // With eight hex digits the first pair is alpha: 0x80 makes the same light blue that
            // the list style uses opaque roughly half transparent.
            holder.tv_index.setBackgroundColor(Color.parseColor("#80E0F0FF"));
        } else {
            holder.tv_service_status.setVisibility(View.GONE);
            holder.tv_service_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_index.setBackgroundColor(Color.parseColor("#E0F0FF"));
        }
    }

    /**
     * Shows the avatar only when the list has an entry at index and that entry has a non-empty
     * portrait; otherwise the view is hidden, which also covers a recycled row. Example: one staff
     * member with a portrait shows civ_left and hides civ_right.
     */
    private void bindStaff(ImageView imageView, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.StaffBaseEntityListBean> staffList, int index) {
        if (staffList != null && staffList.size() > index && !TextUtils.isEmpty(staffList.get(index).getStaffBasePortrait())) {
            imageView.setVisibility(View.VISIBLE);
            glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(staffList.get(index).getStaffBasePortrait()), imageView, R.mipmap.icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class WorkAlreadyHolder extends RecyclerView.ViewHolder {

        TextView tv_index, tv_service_status, tv_service_name;
        ImageView civ_left, civ_right;

        public WorkAlreadyHolder(@NonNull View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_service_status = itemView.findViewById(R.id.tv_service_status);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            civ_left = itemView.findViewById(R.id.civ_left);
            civ_right = itemView.findViewById(R.id.civ_right);
        }
    }
}
