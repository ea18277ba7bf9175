/*
 * Shows one archive-change card in a RecyclerView: a title naming the changed items and the car
 * number, above a nested vertical list of change records. Each constructor stores one of three
 * change beans together with a type string, and onBindViewHolder picks the bean by that string.
 * The record list goes to CarArchivesContextAdapter, which this adapter builds afresh on every
 * bind.
 */
package com.pelteza.bba.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;

import java.util.List;

public class CarArchivesServiceAdapter extends RecyclerView.Adapter<CarArchivesServiceAdapter.MyViewHolder> {
    private Context context;
    private CarArchivesChangeBean.DetectionChangeListBean detectionChangeListBeans;
    private CarArchivesChangeBean.StaffChangeListBean staffChangeListBean;
    private CarArchivesChangeBean.ServiceChangeListBean serviceChangeListBean;
    // DETECTION_CHANGE, STAFF_CHANGE or SERVICE_CHANGE
    private String type;
    private int total = 0;

    /**
     * Each constructor fills only its own bean field and leaves the other two null, so type has to
     * name the bean given here, since onBindViewHolder reads only the field its type selects.
     */
    public CarArchivesServiceAdapter(Context context, CarArchivesChangeBean.DetectionChangeListBean detectionChangeListBean,String type) {
        this.context = context;
        this.detectionChangeListBeans = detectionChangeListBean;
        this.type = type;
    }

    public CarArchivesServiceAdapter(Context context, CarArchivesChangeBean.StaffChangeListBean staffChangeListBean,String type) {
        this.context = context;
        this.staffChangeListBean = staffChangeListBean;
        this.type = type;
    }
    public CarArchivesServiceAdapter(Context context, CarArchivesChangeBean.ServiceChangeListBean serviceChangeListBean,String type) {
        this.context = context;
        this.serviceChangeListBean = serviceChangeListBean;
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so RecyclerView can add the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.maintenence_remain_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any type string other than the three handled ones leaves the row unbound, with the
        // layout's default text and no nested adapter.
        if ("DETECTION_CHANGE".equals(type)) {
            List<String> serviceBaseNameSet = detectionChangeListBeans.getServiceBaseNameSet();
            // A null or one-element name set gives the plain form, with the single name (or
            // nothing) inside 「」; two or more names show only the first plus a count, so names A,
            // B, C give 「A」等3项.
            if (serviceBaseNameSet == null || serviceBaseNameSet.size() <= 1) {
                holder.tv_title.setText(context.getString(R.string.archives_change_maintain) + "「" + (serviceBaseNameSet == null || serviceBaseNameSet.isEmpty() ? "" : serviceBaseNameSet.get(0)) + "」," + context.getString(R.string.archives_change_maintain_middle) + "「" + detectionChangeListBeans.getCarNum() + "」" + context.getString(R.string.archives_change_title_tip));
            } else {
                holder.tv_title.setText(context.getString(R.string.archives_change_maintain) + "「" + serviceBaseNameSet.get(0) + "」等" + serviceBaseNameSet.size() + "项," + context.getString(R.string.archives_change_maintain_middle) + "「" + detectionChangeListBeans.getCarNum() + "」" + context.getString(R.string.archives_change_title_tip));
            }
            // A new LinearLayoutManager and child adapter are set on each bind, so a recycled
            // holder never keeps the previous bean's records.
            holder.rlv_remain.setLayoutManager(new LinearLayoutManager(context));
            // Each type uses a different CarArchivesContextAdapter constructor overload, each with
            // its own extra argument or none, and each passes the type through.
            CarArchivesContextAdapter carMaintainceAdapter = new CarArchivesContextAdapter(context, detectionChangeListBeans.getChangeRecordList(), type,"");
            holder.rlv_remain.setAdapter(carMaintainceAdapter);
        } else if ("STAFF_CHANGE".equals(type)) {
            // Staff changes have no name set, so the title carries only the car number.
            holder.tv_title.setText(context.getString(R.string.archives_change_maintan_staff) + "「" + staffChangeListBean.getCarNum() + "」" + context.getString(R.string.archives_change_title_tip));
            holder.rlv_remain.setLayoutManager(new LinearLayoutManager(context));
            CarArchivesContextAdapter carMaintainceAdapter = new CarArchivesContextAdapter(context, staffChangeListBean.getChangeRecordList(), type,1);
            holder.rlv_remain.setAdapter(carMaintainceAdapter);
        } else if ("SERVICE_CHANGE".equals(type)) {
            // Same title rules as the detection branch, read from the service bean.
            List<String> serviceBaseNameSet = serviceChangeListBean.getServiceBaseNameSet();
            if (serviceBaseNameSet == null || serviceBaseNameSet.size() <= 1) {
                holder.tv_title.setText(context.getString(R.string.archives_change_maintain) + "「" + (serviceBaseNameSet == null || serviceBaseNameSet.isEmpty() ? "" : serviceBaseNameSet.get(0)) + "」," + context.getString(R.string.archives_change_maintain_middle) + "「" + serviceChangeListBean.getCarNum() + "」" + context.getString(R.string.archives_change_title_tip));
            } else {
                holder.tv_title.setText(context.getString(R.string.archives_change_maintain) + "「" + serviceBaseNameSet.get(0) + "」等" + serviceBaseNameSet.size() + "项," + context.getString(R.string.archives_change_maintain_middle) + "「" + serviceChangeListBean.getCarNum() + "」" + context.getString(R.string.archives_change_title_tip));
            }
            holder.rlv_remain.setLayoutManager(new LinearLayoutManager(context));
            CarArchivesContextAdapter carMaintainceAdapter = new CarArchivesContextAdapter(context, serviceChangeListBean.getChangeRecordList(), type);
            holder.rlv_remain.setAdapter(carMaintainceAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row: the whole card is a single item, whichever bean was given.
        return 1;
    }

    /**
     * Caches the title view and the nested list so that binding does not repeat the findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RecyclerView rlv_remain;
        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            rlv_remain = (RecyclerView) view.findViewById(R.id.rlv_remain);
        }
    }
}
