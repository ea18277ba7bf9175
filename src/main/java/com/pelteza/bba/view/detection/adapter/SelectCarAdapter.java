/*
 * Lists car choices as selectable text rows and tracks which ones are selected in a map from row
 * index to flag. The constructor fills that map with false for each item. On bind, each row's
 * selected state is read from the map, so every method that changes the map then calls
 * notifyDataSetChanged. A row click selects that row alone, records it in adapterValue and
 * notifies OnItemClick if one is set. selectAll, neverAll and resetItem change many rows at once
 * for the caller.
 */
package com.pelteza.bba.view.detection.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectCarAdapter extends RecyclerView.Adapter<SelectCarAdapter.MyViewHolder> {

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView context;
        private ImageView img_select;
        private View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Only the text view with id cb is looked up; selection is shown through that view's
            // selected state.
            context = itemView.findViewById(R.id.cb);

        }
    }

    public boolean flag;
    private final HashMap<Integer, Boolean> map = new HashMap<>();
    private final List<String> list;
    private Context mActivity;

    public SelectCarAdapter(Activity mActivity, List list) {
        this.list = list;
        this.mActivity = mActivity;
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }

    }

    /**
     * Works all-or-nothing: if every flag is true, all become false; otherwise all become true, so
     * {true,false} becomes {true,true}. With no items, v stays true and nothing changes.
     */
    public void selectAll() {
        Set set = map.entrySet();
        boolean v = true;
        for (Object aSet : set) {
            Map.Entry entry = (Map.Entry) aSet;
            if (!((Boolean) entry.getValue())) {
                v = false;
                break;
            }
        }
        Iterator iter1 = map.entrySet().iterator();
        while (iter1.hasNext()) {
            Map.Entry entry = (Map.Entry) iter1.next();
            entry.setValue(!v);
        }
        notifyDataSetChanged();
    }

    /**
     * Inverts each flag on its own, so {true,false} becomes {false,true}.
     */
    public void neverAll() {
        Iterator iter1 = map.entrySet().iterator();
        while (iter1.hasNext()) {
            Map.Entry entry = (Map.Entry) iter1.next();
            entry.setValue(!(Boolean) entry.getValue());
        }
        notifyDataSetChanged();
    }

    public void singleSelect(int position) {
        Iterator iter = map.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            entry.setValue(false);
        }

        map.put(position, true);
        notifyDataSetChanged();

    }

    /**
     * Index of the last clicked row, or -1 if no row has been clicked since construction or since
     * resetItem; singleSelect and the bulk methods leave it unchanged.
     */
    private int adapterValue = -1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_select_car, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {

        myViewHolder.context.setText(list.get(position));
        // The highlight appears only through whatever the row's drawables do in the selected
        // state.
        myViewHolder.context.setSelected(map.get(position).booleanValue());
        myViewHolder.context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterValue = position;
                // singleSelect overwrites this toggle just after, so the clicked row always ends
                // up selected.
                map.put(position, !map.get(position));
                notifyDataSetChanged();
                singleSelect(position);
                if (mOnItemClick != null) {
                    mOnItemClick.onClicks(position);
                }
            }
        });
    }

    public int getAdapterValue() {
        return adapterValue;
    }

    /**
     * Clears the recorded click but marks row 0 as selected, giving a default choice; on an empty
     * list, key 0 is still added, but no row reads it because getItemCount is 0.
     */
    public void resetItem() {
        adapterValue = -1;
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);

        }
        map.put(0, true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    private OnItemClick mOnItemClick;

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
