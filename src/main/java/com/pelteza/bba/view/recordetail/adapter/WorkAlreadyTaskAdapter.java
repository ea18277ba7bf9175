/*
 * Shows one row per service-and-staff entry, with a 1-based index, the service name and up to two
 * staff portraits drawn as circles. The type string given at construction picks the row style.
 * "list" gives dark text and shows the avatars that have a portrait while hiding the status label.
 * Any other value gives white text, hides both avatars and shows the status label. Tapping any row
 * opens WorkDetailActivity for the single receiceId given to the constructor, not for an id taken
 * from the row. The list is held by reference, so later changes to it show only after a notify
 * call.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskListBean;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.recordetail.WorkDetailActivity;

import java.util.List;

public class WorkAlreadyTaskAdapter extends RecyclerView.Adapter<WorkAlreadyTaskAdapter.WorkAlreadyHolder> {

    private Context mContext;
    private List<TaskListBean.ListBean.ServiceAndStaffListBean> stringList;
    private String type;

    private int receiceId;
    GlideUtils glideUtils;

    public WorkAlreadyTaskAdapter(Context context, List<TaskListBean.ListBean.ServiceAndStaffListBean> list, String type, int receiceId) {
        this.mContext = context;
        this.stringList = list;
        this.type = type;
        this.receiceId = receiceId;
        // A single GlideUtils is created per adapter, and every portrait load in onBindViewHolder
        // goes through its getInstance().
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public WorkAlreadyTaskAdapter.WorkAlreadyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.work_already_item, viewGroup, false);
        WorkAlreadyHolder w = new WorkAlreadyHolder(v);
        return w;
    }

    @Override
    public void onBindViewHolder(@NonNull WorkAlreadyHolder workAlreadyHolder, int i) {


        // The index is the position plus one, so position 0 shows "1" and position 4 shows "5".
        workAlreadyHolder.tv_index.setText((i + 1) + "");
        // A null name leaves the text unchanged, so a reused holder keeps whatever name it showed
        // before.
        if (stringList.get(i).getServiceBaseName() != null) {
            workAlreadyHolder.tv_service_name.setText(stringList.get(i).getServiceBaseName());
        }
        // Visibility set in these two branches does not last: the type branch below sets both
        // avatars in every case, showing in the list style only those that have a portrait.
        if (stringList.get(i).getStaffBasePortrait1() != null && !"".equals(stringList.get(i).getStaffBasePortrait1())) {
            // The stored portrait path is turned into a full address by StringUtils.getImageUrl
            // before loading, and R.mipmap.icon is passed along with it.
            glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(stringList.get(i).getStaffBasePortrait1()), workAlreadyHolder.civ_left, R.mipmap.icon);
        } else {
            workAlreadyHolder.civ_left.setVisibility(View.GONE);
        }
        if (stringList.get(i).getStaffBasePortrait2() != null && !"".equals(stringList.get(i).getStaffBasePortrait2())) {
            glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(stringList.get(i).getStaffBasePortrait2()), workAlreadyHolder.civ_right, R.mipmap.icon);

        } else {
            workAlreadyHolder.civ_right.setVisibility(View.GONE);
        }


        // Putting the constant first means a null type does not throw and simply falls into the
        // else style.
        if ("list".equals(type)) {
            workAlreadyHolder.tv_service_status.setVisibility(View.GONE);
            workAlreadyHolder.tv_service_name.setTextColor(Color.parseColor("#333333"));
            workAlreadyHolder.tv_index.setBackgroundColor(Color.parseColor(("#E0F0FF")));
            // Both avatars are set to GONE or VISIBLE in both directions, because a reused holder
            // may have hidden an avatar for an earlier row.
            workAlreadyHolder.civ_left.setVisibility(StringUtils.isEmpty(stringList.get(i).getStaffBasePortrait1()) ? View.GONE : View.VISIBLE);
            workAlreadyHolder.civ_right.setVisibility(StringUtils.isEmpty(stringList.get(i).getStaffBasePortrait2()) ? View.GONE : View.VISIBLE);
        } else {
            workAlreadyHolder.tv_service_status.setVisibility(View.VISIBLE);
            workAlreadyHolder.tv_service_name.setTextColor(Color.parseColor("#ffffff"));
            // This is the ARGB form of the list-style background, with alpha 0x80 making the same
            // colour about half transparent.
            workAlreadyHolder.tv_index.setBackgroundColor(Color.parseColor(("#80E0F0FF")));
            workAlreadyHolder.civ_left.setVisibility(View.GONE);
            workAlreadyHolder.civ_right.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind. The extra "carId" is receiceId turned into a
        // string, so every row passes the same value.
        workAlreadyHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkDetailActivity.class);
                intent.putExtra("carId", receiceId + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    /**
     * Looks up the row's five views once per inflated layout so that binding does not search the
     * tree again.
     */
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
