/*
 * Shows a strip of picked photos and videos and marks the one whose path equals the current path
 * by showing its border overlay. Binding reads each Photobean path. A path ending in "mp4" gets a
 * duration label and a thumbnail made from the file itself, and any other path is loaded as a
 * rounded image through GlideUtils. A tap on a row first reports its position to the registered
 * listener. It then makes that row's path the current one and rebinds every row, so the border
 * moves to the tapped item.
 */
package com.pelteza.bba.view.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.view.evaluate.bean.Photobean;

import java.util.List;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.SelectImageHolder> {

    private Context mContext;
    private final GlideUtils glideUtils;
    private List<Photobean> selectList;
    IOnSelectImage iOnSelectImage;
    /**
     * Path of the item that carries the border. It is compared with equals in onBindViewHolder, so
     * it must not be null once rows are bound.
     */
    private String current;

    public SelectImageAdapter(List<Photobean> selectList, Context mContext, String current) {
        this.selectList = selectList;
        this.mContext = mContext;
        this.current = current;
        glideUtils=new GlideUtils();
    }

    /**
     * Replaces the marked path and rebinds all rows, because the old and the new bordered item can
     * sit anywhere in the list. A path that matches no item leaves every border hidden.
     */
    public void setBorderList(String ss){
        this.current = ss;
        notifyDataSetChanged();
    }



    @NonNull
    @Override
    public SelectImageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.select_image_item, viewGroup, false);
        return new SelectImageHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectImageHolder holder, final int position) {
        final String path  = selectList.get(position).getPath();
        if(path.endsWith("mp4")){
            holder.tv_video.setVisibility(View.VISIBLE);
            int duration = selectList.get(position).getDuration();
            // Duration is shown as minutes and seconds, each padded to two digits: 7 gives "00:07",
            // 72 gives "01:12".
            int minutes = duration / 60;
            int seconds = duration % 60;
            holder.tv_video.setText((minutes<10?"0"+minutes:""+minutes)+":"+(seconds<10?"0"+seconds:seconds));
            // The thumbnail is produced here from the path on every bind of a video row, rather
            // than going through GlideUtils as images do.
            holder.iv_img.setImageBitmap(PictureVideoUtils.getVideoThumbnail(path));
        }else {
            holder.tv_video.setVisibility(View.GONE);
            glideUtils.getInstance().LoadContextRoundBitmap(mContext,path, holder.iv_img, ScreenUtils.dipToPx(1,mContext));

        }
        if (current.equals(selectList.get(position).getPath())) {
            holder.iv_shape.setVisibility(View.VISIBLE);
        } else {
            holder.iv_shape.setVisibility(View.INVISIBLE);
        }
        // The click handler keeps the position and path of this bind. The listener is told first,
        // so it sees the tap before the border moves.
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnSelectImage != null) {
                    iOnSelectImage.iOnSelect(position);
                }
                setBorderList(path);
            }
        });
    }

    /**
     * May be left unset; taps then only move the border.
     */
    public void setiOnSelectImage(IOnSelectImage iOnSelectImage) {
        this.iOnSelectImage = iOnSelectImage;
    }

    @Override
    public int getItemCount() {
        return selectList.size();
    }

    class SelectImageHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        ImageView iv_shape;
        TextView tv_video;

        public SelectImageHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_shape = itemView.findViewById(R.id.iv_shape);
            tv_video = itemView.findViewById(R.id.tv_video);
        }
    }

    public interface IOnSelectImage {
        void iOnSelect(int position);
    }
}
