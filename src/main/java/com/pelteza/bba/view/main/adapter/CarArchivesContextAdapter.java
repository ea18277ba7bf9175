/*
 * Lists change records for one of three archive change kinds. Each row shows the record's name,
 * its old reminder distance struck through and its new one, both suffixed with km. Each
 * constructor fills a different record list and stores the kind string. getItemCount and
 * onBindViewHolder both pick the list by comparing that string against DETECTION_CHANGE,
 * STAFF_CHANGE and SERVICE_CHANGE.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;

import java.util.List;

public class CarArchivesContextAdapter extends RecyclerView.Adapter<CarArchivesContextAdapter.MyViewHolder> {

    private Context context;
    private List<CarArchivesChangeBean.DetectionChangeListBean.ChangeRecordListBeanXX> carArchivesUpdateBeanList;
    private List<CarArchivesChangeBean.StaffChangeListBean.ChangeRecordListBeanX> changeRecordListBeanXES;
    private List<CarArchivesChangeBean.ServiceChangeListBean.ChangeRecordListBean> changeRecordListBeans;
    private String type;

    /**
     * The list parameters erase to the same type, so the trailing String, the int or the absent
     * fourth parameter keeps the three constructor signatures distinct. That extra value is not
     * stored.
     */
    public CarArchivesContextAdapter(Context context, List<CarArchivesChangeBean.DetectionChangeListBean.ChangeRecordListBeanXX> carArchivesUpdateBeans, String type, String typeString) {
        this.context = context;
        this.type = type;
        this.carArchivesUpdateBeanList = carArchivesUpdateBeans;
    }

    public CarArchivesContextAdapter(Context context, List<CarArchivesChangeBean.StaffChangeListBean.ChangeRecordListBeanX> changeRecordListBeanXES, String type, int index) {
        this.context = context;
        this.type = type;
        this.changeRecordListBeanXES = changeRecordListBeanXES;
    }

    public CarArchivesContextAdapter(Context context, List<CarArchivesChangeBean.ServiceChangeListBean.ChangeRecordListBean> changeRecordListBeans, String s) {
        this.context = context;
        this.type = s;
        this.changeRecordListBeans = changeRecordListBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every kind uses the same row layout, so there is a single view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.archives_item_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Each branch reads only the list its matching constructor filled, so the kind string must
        // agree with the constructor used.
        if ("DETECTION_CHANGE".equals(type)) {
            holder.tv_service.setText(carArchivesUpdateBeanList.get(position).getCycleVariantName());
            //加删除线
            holder.tv_from_remain.getPaint().setFlags(holder.tv_from_remain.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The strike-through flag is ORed in, so other paint flags survive and repeated binds
            // of a recycled holder leave it unchanged.
            holder.tv_from_remain.setText(carArchivesUpdateBeanList.get(position).getFromRemindKm() + "km");
            holder.tv_to_remain.setText(carArchivesUpdateBeanList.get(position).getToRemindKm() + "km");
        } else if ("STAFF_CHANGE".equals(type)) {

            holder.tv_service.setText(changeRecordListBeanXES.get(position).getCycleVariantName());
            //加删除线
            holder.tv_from_remain.getPaint().setFlags(holder.tv_from_remain.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_from_remain.setText(changeRecordListBeanXES.get(position).getFromRemindKm() + "km");
            holder.tv_to_remain.setText(changeRecordListBeanXES.get(position).getToRemindKm() + "km");

        } else if ("SERVICE_CHANGE".equals(type)) {

            holder.tv_service.setText(changeRecordListBeans.get(position).getCycleVariantName());
            //加删除线
            holder.tv_from_remain.getPaint().setFlags(holder.tv_from_remain.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_from_remain.setText(changeRecordListBeans.get(position).getFromRemindKm() + "km");
            holder.tv_to_remain.setText(changeRecordListBeans.get(position).getToRemindKm() + "km");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. A null or unrecognised kind falls through to the
        // service list's size, while onBindViewHolder binds nothing for such a kind.
        if ("DETECTION_CHANGE".equals(type)) {
            return carArchivesUpdateBeanList != null ? carArchivesUpdateBeanList.size() : 0;
        } else if ("STAFF_CHANGE".equals(type)) {
            return changeRecordListBeanXES != null ? changeRecordListBeanXES.size() : 0;
        }
        return changeRecordListBeans != null ? changeRecordListBeans.size() : 0;
    }

    /**
     * Holds the three text views, looked up once per inflated row, so binding does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_service, tv_from_remain, tv_to_remain;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_service = itemView.findViewById(R.id.tv_service);
            tv_from_remain = itemView.findViewById(R.id.tv_from_remain);
            tv_to_remain = itemView.findViewById(R.id.tv_to_remain);
        }
    }
}
