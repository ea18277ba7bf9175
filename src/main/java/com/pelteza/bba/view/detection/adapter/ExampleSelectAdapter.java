/*
 * Lists a question's answer options in a RecyclerView and keeps at most one of them highlighted.
 * The constructor fills a map from row index to a selected flag with false for every option.
 * onBindViewHolder paints each row from that map. A row click marks that row alone through
 * singleSelect and then reports its index to the OnItemClick set by the caller.
 */
package com.pelteza.bba.view.detection.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExampleSelectAdapter extends RecyclerView.Adapter<ExampleSelectAdapter.MyViewHolder> {
    /**
     * The constructor fixes the keys to 0..size-1; onBindViewHolder unboxes map.get(i), so any row
     * index outside that range would throw.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    private Context context;
    private OnItemClick mOnItemClick;

    class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private TextView tv_context;
        private LinearLayout ll_parent;
        private View view_line;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_context = (TextView) itemView.findViewById(R.id.tv_context);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    public ExampleSelectAdapter(Context context, List tvList) {
        this.tvList = tvList;
        this.context = context;
        for (int i = 0; i < tvList.size(); i++) {
            map.put(i, false);
        }
    }

    /**
     * Set from a raw List in the constructor, so it must hold only strings or the get in
     * onBindViewHolder fails on the cast.
     */
    private List<String> tvList;

    /**
     * Clears every flag and then sets one, so after the rebind only position is selected; for
     * example, clicking row 2 while row 0 is selected leaves {0:false, 1:false, 2:true}.
     */
    public void singleSelect(int position) {
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            entry.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_example_select, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        SpannableString content = new SpannableString(tvList.get(i));
        // Colours the first character with the transparents colour resource; each option needs at
        // least one character, or setSpan throws.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.transparents)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myViewHolder.tv_context.setText(content);
        if (map.get(i)) {
            myViewHolder.ll_parent.setBackground(context.getResources().getDrawable(R.color.cE5F1FF));
            myViewHolder.tv_context.setTextColor(Color.parseColor("#0060FF"));
        } else {
            myViewHolder.ll_parent.setBackground(null);
            myViewHolder.tv_context.setTextColor(Color.parseColor("#1a173b"));
        }
        myViewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // singleSelect overwrites this toggle straight away, so clicking a row that is
                // already selected leaves it selected.
                map.put(i, !map.get(i));
                notifyDataSetChanged();

                singleSelect(i);
                // mOnItemClick must be set before the first click; the index i, captured at bind
                // time, stays correct because every change rebinds all rows.
                mOnItemClick.onClicks(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tvList.size();
    }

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
