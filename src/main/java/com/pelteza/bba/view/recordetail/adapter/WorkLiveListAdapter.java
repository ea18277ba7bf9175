/*
 * Lists the execute sections of a task as rows showing video title, station name, time span and up
 * to two staff portraits, with one row marked as selected. Selection lives in a
 * position-to-boolean map filled in the constructor; binding reads it to pick the selected or
 * unselected indicator and to hide or show iv_tip. A row tap moves the selection through
 * singleSelect, which rebinds every row, and then reports the tapped position to the
 * ItemClickListener.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkLiveListAdapter extends RecyclerView.Adapter<WorkLiveListAdapter.WorkLiveHolder> {
    private Context mContext;
    private List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean> sectionListBeans;
    /**
     * Selection state keyed by adapter position. Keys exist only for positions present at
     * construction, and onBindViewHolder unboxes map.get(position), so the list must not grow
     * afterwards.
     */
    private HashMap<Integer, Boolean> map;
    private ItemClickListener itemClickListener;
    private GlideUtils glideUtils;

    public WorkLiveListAdapter(Context mContext, List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean> sectionListBeans) {
        this.mContext = mContext;
        this.sectionListBeans = sectionListBeans;
        map = new HashMap<>();
        // Every position starts unselected, then position 0 is forced on; with three sections the
        // map begins as {0: true, 1: false, 2: false}. Key 0 is written even when the list is
        // empty.
        for (int i = 0; i < sectionListBeans.size(); i++) {
            map.put(i, false);
        }
        map.put(0, true);
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public WorkLiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.work_live_list_adapter, parent, false);
        WorkLiveHolder workLiveHolder = new WorkLiveHolder(view);
        return workLiveHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WorkLiveHolder holder, int position) {
        holder.tv_service_name.setText(sectionListBeans.get(position).getVideoTitle());
        holder.tv_service_num.setText(sectionListBeans.get(position).getStationBaseName());
        holder.tv_time.setText(sectionListBeans.get(position).getBetweenTime());
        List<TaskDetailUpdateBean.ServiceBaseExecuteSectionListBean.StaffBaseEntityListBean> staffBaseEntityList = sectionListBeans.get(position).getStaffBaseEntityList();
        // Portraits load only for exactly one or two staff. clv_one and clv_two are cleared first,
        // along with any load still running into them, so any other size shows no portraits. The
        // one-staff case checks the portrait string, while the two-staff case checks the entries
        // themselves.
        Glide.with(mContext).clear(holder.clv_one);
        Glide.with(mContext).clear(holder.clv_two);
        if (staffBaseEntityList.size() == 1) {
            if (staffBaseEntityList.get(0).getStaffBasePortrait() != null) {
                glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(staffBaseEntityList.get(0).getStaffBasePortrait()), holder.clv_one, R.mipmap.icon);
            }
        }

        if (staffBaseEntityList.size() == 2) {
            if (staffBaseEntityList.get(0) != null) {
                glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(staffBaseEntityList.get(0).getStaffBasePortrait()), holder.clv_one, R.mipmap.icon);
            }
            if (staffBaseEntityList.get(1) != null) {
                glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(staffBaseEntityList.get(1).getStaffBasePortrait()), holder.clv_two, R.mipmap.icon);
            }
        }
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is overridden by singleSelect, which sets every entry false and the
                // tapped one true, so a tap always leaves that row selected: from {0: true, 1:
                // false, 2: false}, tapping row 2 gives {0: false, 1: false, 2: true}, and tapping
                // row 2 again keeps it true. The position used is the one captured at bind time.
                map.put(position, !(map.get(position)));
                notifyDataSetChanged();
                singleSelect(position);
                // The listener is called without a null check, so setItemClickListener must be
                // called before any row can be tapped.
                itemClickListener.clickCurrentItem(position);
            }
        });
        // Both branches set the indicator image and iv_tip visibility, so a recycled holder never
        // keeps a previous row's selection look: selected rows show work_live_default_select and
        // hide iv_tip, unselected rows show work_live_no_select and show iv_tip.
        if (map.get(position)) {
            holder.iv_default.setImageResource(R.mipmap.work_live_default_select);
            holder.iv_tip.setVisibility(View.GONE);
        } else {
            holder.iv_default.setImageResource(R.mipmap.work_live_no_select);
            holder.iv_tip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears every entry in place through the entry set, marks position as the only true key and
     * rebinds all rows; called from outside, it moves the selection without notifying
     * itemClickListener.
     */
    public void singleSelect(int position) {
        Iterator<Map.Entry<Integer, Boolean>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> next = iterator.next();
            next.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sectionListBeans.size();
    }

    /**
     * Caches the row's child views, looked up once per inflated view, so binding does not repeat
     * findViewById.
     */
    class WorkLiveHolder extends RecyclerView.ViewHolder {

        private TextView tv_service_name;
        private TextView tv_service_num;
        private RelativeLayout rl_parent;
        private ImageView iv_default;
        private TextView tv_time;
        private ImageView clv_one;
        private ImageView clv_two;
        private ImageView iv_tip;

        public WorkLiveHolder(View view) {
            super(view);
            tv_service_name = (TextView) view.findViewById(R.id.tv_service_name);
            tv_service_num = (TextView) view.findViewById(R.id.tv_service_num);
            rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
            iv_default = (ImageView) view.findViewById(R.id.iv_default);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            clv_one = (ImageView) view.findViewById(R.id.clv_one);
            clv_two = (ImageView) view.findViewById(R.id.clv_two);
            iv_tip = (ImageView) view.findViewById(R.id.iv_tip);
        }
    }

    public interface ItemClickListener {
        void clickCurrentItem(int position);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
