/*
 * Shows a list of map points of interest as RecyclerView rows of titles and reports the title of a
 * tapped row through IOnClickTitle. The list passed to the constructor or to setPoiAdapter is read
 * directly by getItemCount and onBindViewHolder, so it must not be null, and any change to it
 * needs setPoiAdapter or a notify call before the rows show it.
 */
package com.pelteza.bba.view.location.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.pelteza.bba.R;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {
    private Context      mContext;
    List<PoiItem>        pois;
    IOnClickTitle        iOnClickTitle;
    
    /**
     * Replaces the list and redraws every row; passing the same list again after changing it also
     * refreshes.
     */
    public void setPoiAdapter(List<PoiItem> pois){
        this.pois = pois;
        notifyDataSetChanged();
    }
    
    public LocationAdapter(Context mContext, List<PoiItem> pois){
        this.mContext = mContext;
        this.pois = pois;
    }
    
    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // 创建ViewHolder实例，返回对应的item——view
        View view = LayoutInflater.from(mContext).inflate(R.layout.location_item_view, parent, false);
        return new LocationHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position){
        // 将数据和控件绑定起来
        final int p = position;
        // Appending an empty string shows a null title as the text "null" instead of passing null
        // to setText.
        holder.tv_title.setText(pois.get(p).getTitle() + "");
        Log.e("title",pois.get(p).getTitle() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps;
                // with none set, a tap does nothing.
                if (iOnClickTitle != null) {
                    iOnClickTitle.iOnClickTitleListener(pois.get(p).getTitle());
                }
            }
        });
    }
    
    @Override
    public int getItemCount(){
        return pois.size();
        
    }
    
   public void setiOnClickTitle(IOnClickTitle iOnClickTitle){
        this.iOnClickTitle = iOnClickTitle;
    }
    
    class LocationHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        
        public LocationHolder(View view){
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
    
  public interface IOnClickTitle {
         void iOnClickTitleListener(String name);
    }
}
