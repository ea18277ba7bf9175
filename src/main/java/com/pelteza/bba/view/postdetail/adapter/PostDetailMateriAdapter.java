/*
 * Lists the numbered steps of a work procedure, each with a title and a nested grid of its images
 * or videos. For each bound step, onBindViewHolder builds a new PostDetailImgNoAdapter. It picks
 * the layout manager and image layout from how many resources the step has. Photo taps from that
 * inner adapter are forwarded to this adapter's IOnClickPhoto. The forwarded call adds the nested
 * RecyclerView and then reports the whole step list.
 */
package com.pelteza.bba.view.postdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.material.bean.MateriPostBean;

import java.util.List;

/**
 * 贴详情 -> 作业项目步骤适配器
 */
public class PostDetailMateriAdapter extends RecyclerView.Adapter<PostDetailMateriAdapter.PostDetailWorkHolder> {

    private Context mContext;
    /**
     * Reassigned on every bind, so it only ever refers to the inner adapter of the most recently
     * bound step.
     */
    private PostDetailImgNoAdapter<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> noAdapter;
    List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList;

    public PostDetailMateriAdapter(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList, Context mContext) {
        this.workProcedureStepList = workProcedureStepList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PostDetailWorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_work_item, parent, false);
        return new PostDetailWorkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailWorkHolder holder, int position) {
        // Numbering starts at 1, e.g. position 0 with step name "Wash" shows "1. Wash".
        holder.tv_title.setText((position + 1) + ". " + "" + workProcedureStepList.get(position).getProcedureTempletName());

        // A raw List is used so the step's resource beans can be handed to the generic image
        // adapter, whose showAllType works out the bean class at runtime.
        List resourceEntityList = workProcedureStepList.get(position).getResourceEntityList();

        if (resourceEntityList != null && resourceEntityList.size() > 0) {
            holder.rlv_img.setVisibility(View.VISIBLE);
            // One resource gives a full-width single image (type 0). Exactly 2 or 4 give a
            // 2-column grid (type 1). Any other count, such as 3, 5 or 6, gives a 3-column grid
            // (type 2).
            if (resourceEntityList.size() == 1) {
                holder.rlv_img.setLayoutManager(new LinearLayoutManager(mContext));
                noAdapter = new PostDetailImgNoAdapter<>(mContext, resourceEntityList, 0);
                holder.rlv_img.setAdapter(noAdapter);
            } else if (resourceEntityList.size() % 2 == 0 && resourceEntityList.size() <= 4) {
                holder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 2));
                noAdapter = new PostDetailImgNoAdapter<>(mContext, resourceEntityList, 1);
                holder.rlv_img.setAdapter(noAdapter);
            } else {
                holder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                noAdapter = new PostDetailImgNoAdapter<>(mContext, resourceEntityList, 2);
                holder.rlv_img.setAdapter(noAdapter);
            }

            // The listener is attached after setAdapter and captures this holder's nested
            // RecyclerView, so the host gets the list the tapped image belongs to.
            noAdapter.setiOnClickPhoto(new PostDetailImgNoAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int pos, List<String> list, ImageView view, int id, Context context) {
                    if (iOnClickPhoto != null) {
                        iOnClickPhoto.iOnClickPhotoShow(pos, list, view, id, context, holder.rlv_img);
                        // Sent right after the photo callback on every tap, carrying the full step
                        // list rather than only the tapped step.
                        iOnClickPhoto.iOnClickItemPreview(workProcedureStepList);
                    }
                }
            });

        } else {
            // Hiding the nested list matters because holders are recycled and may still hold an
            // earlier step's images.
            holder.rlv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Null until setiOnClickPhoto is called; it is checked when a tap arrives, not when the inner
     * adapter is built.
     */
    IOnClickPhoto iOnClickPhoto;

    public interface IOnClickPhoto {
        void iOnClickPhotoShow(int pos, List<String> list, ImageView view, int id, Context context, RecyclerView recyclerView);

        void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList);
    }

    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    @Override
    public int getItemCount() {
        return workProcedureStepList.size();
    }

    class PostDetailWorkHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        RecyclerView rlv_img;

        public PostDetailWorkHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rlv_img = itemView.findViewById(R.id.rlv_img);
        }
    }
}
