/*
 * Lists car styles as plain text rows and forwards the tapped row's position to an
 * OnClickItemListener. It keeps no selection state, so any highlighting is left to whoever owns
 * the listener.
 */
package com.pelteza.bba.view.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.CarStyleBean;

import java.util.List;

public class SelectStyleAdapter extends RecyclerView.Adapter<SelectStyleAdapter.StyleViewHolder> {

    OnClickItemListener onClickItemListener;

    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    /**
     * Must be called before the first tap, since the click handler calls the listener without a
     * null check.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    List<CarStyleBean> carStyleBeans;
    private Context context;
    public SelectStyleAdapter(List<CarStyleBean> carStyleBeans,Context context){
        this.carStyleBeans = carStyleBeans;
        this.context = context;
    }
    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 首先将view获得，然后返回VH
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_style, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, final int position) {
        holder.tv_context.setText(carStyleBeans.get(position).getLabel());
        // The position is captured when the row is bound, so the listener receives the adapter
        // position as of that bind.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItemListener.itemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return carStyleBeans.size();
    }

    class StyleViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_context;
        private LinearLayout ll_parent;
        public StyleViewHolder(View view){
            super(view);
            tv_context = view.findViewById(R.id.tv_context);
            ll_parent = view.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Receives the index into the list passed to the constructor, which the caller can use to look
     * up the chosen CarStyleBean.
     */
    public interface OnClickItemListener{
        void itemClick(int position);
    }
}
