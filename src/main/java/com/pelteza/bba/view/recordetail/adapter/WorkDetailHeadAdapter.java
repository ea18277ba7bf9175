/*
 * Shows one row per staff member of a service detail, with the staff name and a circular portrait.
 * The portrait goes through the project's GlideCircleTransform with colour #0077ff and the value
 * 3. The constructor also loads a font from the app assets into typefacePing when the context is
 * not null. The list is held by reference, and getItemCount logs its size on every call.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.GlideManager.GlideCircleTransform;
import com.pelteza.bba.utlis.StringUtils;

import java.util.List;

public class WorkDetailHeadAdapter extends RecyclerView.Adapter<WorkDetailHeadAdapter.WorkDetailHeadHolder> {


    private Context mContext;
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean.StaffBaseEntityListBean> listBeanList;
    private Typeface typefacePing;

    public WorkDetailHeadAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.StaffBaseEntityListBean> listBeanList) {
        this.mContext = context;
        this.listBeanList = listBeanList;

        // Skipping the font load on a null context lets the adapter be built without one.
        // Typeface.createFromAsset throws a RuntimeException if the asset font cannot be found.
        if (context != null) {
            typefacePing = Typeface.createFromAsset(context.getAssets(), "din_text_type.ttf");
        }

    }

    @NonNull
    @Override
    public WorkDetailHeadHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.task_detail_head_adapter, viewGroup, false);
        WorkDetailHeadHolder w = new WorkDetailHeadHolder(v);
        return w;
    }

    @Override
    public void onBindViewHolder(@NonNull WorkDetailHeadHolder workDetailHeadHolder, int i) {

        // The name is set as given, so a null name clears the text.
        workDetailHeadHolder.tv_task_name.setText(listBeanList.get(i).getStaffBaseName());
        Log.e("headUrl", listBeanList.get(i).getStaffBasePortrait() + "-");
        // Only null is checked here. An empty path still goes to the URL load, where the error
        // drawable icon_default covers a failed request.
        if (listBeanList.get(i).getStaffBasePortrait() != null) {
            // The placeholder and error drawables are both icon_default, so a slow or failed load
            // still shows the default head in the same circular style.
            Glide.with(mContext).load(StringUtils.getImageUrl(listBeanList.get(i).getStaffBasePortrait())).apply(new RequestOptions().placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).transforms(new GlideCircleTransform(mContext, Color.parseColor("#0077ff"), 3))).into(workDetailHeadHolder.cir_head);
        } else {
            // With no portrait, the default icon itself is loaded through the same transform, so
            // both branches produce the same shape and border.
            Glide.with(mContext).load(R.mipmap.icon_default).apply(new RequestOptions().placeholder(R.mipmap.icon_default).transforms(new GlideCircleTransform(mContext, Color.parseColor("#0077ff"), 3))).into(workDetailHeadHolder.cir_head);
        }


    }

    @Override
    public int getItemCount() {
        Log.e("getItemCount", listBeanList.size() + "--");
        return listBeanList.size();
    }


    /**
     * Caches the name text and portrait image of one row.
     */
    class WorkDetailHeadHolder extends RecyclerView.ViewHolder {
        private TextView tv_task_name;
        private ImageView cir_head;

        public WorkDetailHeadHolder(@NonNull View itemView) {
            super(itemView);
            tv_task_name = itemView.findViewById(R.id.tv_task_name);
            cir_head = itemView.findViewById(R.id.cir_head);
        }
    }
}
