/*
 * Binds a list of CarPicBean2 groups to rows, each showing the group name and a NineGridlayout of
 * its photos. Photo paths are turned into full image URLs with StringUtils.getImageUrl. The URL
 * list built in onBindViewHolder is the grid's data, and the click callback captures the same list
 * and hands it to PreviewShowActivity together with the tapped index.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.CarPicBean2;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.group.utils.NineGridlayout;
import com.pelteza.bba.view.preview.PreviewShowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Car photos of a designated-driver order, one row per group (its name over a grid of its
 * photos). Tapping a photo opens the full-screen preview of that group at the tapped photo.
 */
public class CarPicOneLeveAdapter extends RecyclerView.Adapter<CarPicOneLeveAdapter.CarPicOneHolder> {

    private Context mContext;
    private List<CarPicBean2> mList;

    public CarPicOneLeveAdapter(Context context, List<CarPicBean2> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public CarPicOneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.car_pic_one_item, parent, false);
        return new CarPicOneHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarPicOneHolder holder, int position) {
        CarPicBean2 bean = mList.get(position);
        // A null name becomes empty text, so a recycled row never keeps the previous group's
        // title.
        holder.tv_title.setText(bean.getName() == null ? "" : bean.getName());
        // A new list on every bind: the click callback captures it, so each row's preview gets
        // only its own group's photos. A null photo list leaves it empty.
        final List<String> photos = new ArrayList<>();
        if (bean.getPhotoList() != null) {
            for (String url : bean.getPhotoList()) {
                photos.add(StringUtils.getImageUrl(url));
            }
        }
        holder.nl_img.setImagesData(photos);
        holder.nl_img.setiOnClickImage(new NineGridlayout.IOnClickImage() {
            @Override
            public void iOnClickImage(int index) {
                Intent intent = new Intent(mContext, PreviewShowActivity.class);
                intent.putExtra("index", index);
                // The cast works because photos is an ArrayList, which is Serializable, so it can
                // travel as an Intent extra.
                intent.putExtra("imgList", (Serializable) photos);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class CarPicOneHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        NineGridlayout nl_img;

        public CarPicOneHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            nl_img = itemView.findViewById(R.id.nl_img);
        }
    }
}
