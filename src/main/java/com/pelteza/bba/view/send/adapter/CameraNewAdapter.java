/*
 * Shows photo or video thumbnails from a list of Photobean items in a RecyclerView, capped at nine
 * rows. Each row has a delete button and a tap callback. A second list, mList, holds the path
 * strings and is kept in step with imgPath: the constructor and setChangeImage rebuild it from the
 * beans, and delete removes the same index from both. Paths ending in "mp4" get a video frame and
 * a play icon; other paths are loaded through GlideUtils.
 */
package com.pelteza.bba.view.send.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.view.evaluate.bean.Photobean;

import java.util.ArrayList;
import java.util.List;

public class CameraNewAdapter extends RecyclerView.Adapter<CameraNewAdapter.CameraNewHolder> {
    private Context mContext;
    private List<Photobean> imgPath;//只装置图片路径数据

    private final GlideUtils glideUtils;
    IOnClickDelete iOnClickDelete;
    /**
     * String copies of the paths, handed to the tap callback; the "" + concatenation turns a null
     * path into the text "null".
     */
    List<String> mList;

    public CameraNewAdapter(Context context, List<Photobean> imgPath) {
        this.imgPath = imgPath;
        this.mContext = context;
        mList = new ArrayList<>();
        // A null list leaves mList empty, but imgPath stays null.
        if (imgPath != null) {
            for (Photobean bean : imgPath) {
                mList.add("" + bean.getPath());
            }
        }
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public CameraNewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.camera_include_item, viewGroup, false);
        CameraNewHolder holder = new CameraNewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CameraNewHolder holder, final int position) {

        final String path = imgPath.get(position).getPath();
        // The suffix check is case-sensitive, so "clip.MP4" takes the image branch and loads
        // through Glide.
        if (path.endsWith("mp4")) {
            holder.iv_play.setVisibility(View.VISIBLE);
            Bitmap videoThumbnail = PictureVideoUtils.getVideoThumbnail(path);
            holder.iv_image.setImageBitmap(videoThumbnail);
        } else {
            holder.iv_play.setVisibility(View.GONE);
            glideUtils.getInstance().LoadContextBitmap(mContext, imgPath.get(position).getPath(), holder.iv_image, R.mipmap.car_img_bg);

        }
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same index is removed from both lists so they stay aligned.
                // notifyDataSetChanged then rebinds every row, which gives each listener its new
                // position.
                imgPath.remove(position);
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickDelete != null) {
                    // The callback gets the bound position and the whole path list, not a single
                    // path.
                    iOnClickDelete.iOnClickShowData(position, mList);
                }
            }
        });
    }

    class CameraNewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        ImageView iv_delete;
        ImageView iv_play;

        public CameraNewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_delete = itemView.findViewById(R.id.image_delete);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    //刷新item需要一次性把当前item全部刷新
    public void setChangeImage(List<Photobean> listItem) {
        // The adapter keeps the caller's list itself, not a copy, so deletes here also remove
        // items from listItem.
        this.imgPath = listItem;
        mList = new ArrayList<>();
        for (int i = 0; i < listItem.size(); i++) {
            mList.add("" + listItem.get(i).getPath());
        }
        notifyDataSetChanged();
    }

    //单个的点击事件回调
    public interface IOnClickDelete {
        void iOnClickShowData(int p, List<String> list);
    }

    //set传入一个回调的实例
    public void setiOnClickDelete(IOnClickDelete IOnClickDelete) {
        this.iOnClickDelete = IOnClickDelete;
    }

    @Override
    public int getItemCount() {
        // With 12 items only positions 0 to 8 are shown; the list itself is not trimmed.
        return imgPath.size() < 9 ? imgPath.size() : 9;
    }
}
