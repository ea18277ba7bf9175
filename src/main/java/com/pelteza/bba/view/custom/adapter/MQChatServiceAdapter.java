/*
 * Shows a list of strings in a RecyclerView, one row per string, and passes the tapped row's
 * string to the OnClickItem set through setOnClickItem. The adapter keeps the list given to the
 * constructor by reference, and binding and getItemCount read it directly.
 */
package com.pelteza.bba.view.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;

import java.util.List;

public class MQChatServiceAdapter extends RecyclerView.Adapter<MQChatServiceAdapter.MQChatServiceHolder> {

    private Context mContext;
    private List<String> list;

    OnClickItem onClickItem;

    public OnClickItem getOnClickItem() {
        return onClickItem;
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public MQChatServiceAdapter(Context mContext, List<String> list){
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MQChatServiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_pager_more_adapter, viewGroup, false);
        return new MQChatServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MQChatServiceHolder holder, final int position) {

        holder.text.setText(list.get(position));

        // Taps are taken on the row's ll_more container, which reads the string at the position
        // captured at bind time. onClickItem is called without a null check, so a listener has to
        // be set before any row is tapped.
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItem.itemClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's clickable container and its text view, found once when the row is created.
     */
    class MQChatServiceHolder extends RecyclerView.ViewHolder{

        private LinearLayout ll_more;
        private TextView text;

        public MQChatServiceHolder(View view){
            super(view);

            ll_more = view.findViewById(R.id.ll_more);
            text = view.findViewById(R.id.text);
        }

    }

    /**
     * Callback that receives the text of the tapped row.
     */
    public interface OnClickItem{
        void itemClick(String text);
    }

}
