/*
 * Shows a list of AMap search Tip entries in a RecyclerView, one row per tip with its name and
 * district, and passes a tapped row's Tip to a listener set through setiOnClickTitle. The adapter
 * keeps the list from the constructor or setPoiAdapter by reference, and getItemCount and binding
 * read it directly.
 */
package com.pelteza.bba.view.chatlocation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.pelteza.bba.R;

import java.util.List;

public class ChatLocationAdapter extends RecyclerView.Adapter<ChatLocationAdapter.LocationHolder> {

    private Context mContext;
    List<Tip> pois;

    IOnClickTitle iOnClickTitle;

    public ChatLocationAdapter(Context mContext, List<Tip> pois){
        this.mContext = mContext;
        this.pois = pois;
    }

    /**
     * Replaces the held list and redraws every row; the list must not be null, since getItemCount
     * calls size on it.
     */
    public void setPoiAdapter(List<Tip> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_location_item_view, viewGroup, false);
        return new LocationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, final int position) {

        holder.tv_address.setText(pois.get(position).getName());
        holder.tv_address_detail.setText(pois.get(position).getDistrict());
        // The click reads the tip at the position captured when the row was bound; with no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iOnClickTitle != null){
                    iOnClickTitle.iOnClickTitleListener(pois.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    public void setiOnClickTitle(IOnClickTitle iOnClickTitle) {
        this.iOnClickTitle = iOnClickTitle;
    }

    public interface  IOnClickTitle{
        void iOnClickTitleListener(Tip tip);
    }

    /**
     * Keeps the two text views found in the row layout, so binding does not search the view tree
     * again.
     */
    class LocationHolder extends RecyclerView.ViewHolder {

        TextView tv_address;
        TextView tv_address_detail;

        public LocationHolder(View view){
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_address_detail = view.findViewById(R.id.tv_address_detail);
        }

    }

}
