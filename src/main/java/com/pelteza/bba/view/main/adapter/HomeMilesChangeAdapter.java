/*
 * Shows two lists of mileage items in one RecyclerView, with the due items first and the
 * returned-to-normal items after them. Each row is an HTML-styled line with the item's name and
 * its miles.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.ChangeMilesBean;

import java.util.List;

public class HomeMilesChangeAdapter extends RecyclerView.Adapter<HomeMilesChangeAdapter.HomeMilesChangeHolder> {
    List<ChangeMilesBean.BecomeDueBean> becomeDue;
    List<ChangeMilesBean.BecomeDueBean> returnToNormal;
    private Context mContext;

    public HomeMilesChangeAdapter(List<ChangeMilesBean.BecomeDueBean> becomeDue, List<ChangeMilesBean.BecomeDueBean> returnToNormal, Context mContext) {
        this.becomeDue = becomeDue;
        this.returnToNormal = returnToNormal;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public HomeMilesChangeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeMilesChangeHolder(LayoutInflater.from(mContext).inflate(R.layout.home_miles_change, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMilesChangeHolder holder, int position) {
        String s = "";
        // Positions below becomeDue.size() index into becomeDue; later positions are shifted down
        // by that size, so with 2 due and 3 normal items, position 3 reads returnToNormal.get(1).
        if (position < becomeDue.size()) {
            s = becomeDue.get(position).getCycleVariantName() + " " + "<font color='#D0021B'>" + "已超出" + becomeDue.get(position).getMiles() + "km" + "</font>";
        } else {
            s = returnToNormal.get(position - becomeDue.size()).getCycleVariantName() + " " + "<font color='#0077FF'>" + "已恢复正常" + returnToNormal.get(position - becomeDue.size()).getMiles() + "km" + "</font>";
        }
        // Html.fromHtml renders the font tags, so the status text gets one font colour for due
        // items and another for normal ones.
        holder.tv_title.setText(Html.fromHtml(s));
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null; the row count is their sum, 5 in the example above.
        return becomeDue.size() + returnToNormal.size();
    }

    class HomeMilesChangeHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public HomeMilesChangeHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
