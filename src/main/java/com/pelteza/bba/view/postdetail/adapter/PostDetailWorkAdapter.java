/*
 * Shows a numbered list of work steps, each with a title and a nine-cell image grid built from the
 * step's resource URLs. The activity supplies the step list through the constructor and can swap
 * it later with changePostDetail. A tap on any grid image is sent to the registered IOnClickPhoto
 * with the whole step list, the step's row and the image index, so the receiver can open a full
 * preview.
 */
package com.pelteza.bba.view.postdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.group.utils.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class PostDetailWorkAdapter extends RecyclerView.Adapter<PostDetailWorkAdapter.PostDetailWorkHolder> {
    private Context mContext;
    /**
     * Must be non-null, because getItemCount reads its size directly; changePostDetail replaces it
     * as a whole.
     */
    List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList;
    private PostDetailImgNoAdapter<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> noAdapter;

    public PostDetailWorkAdapter(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, Context mContext) {
        this.workProcedureStepList = workProcedureStepList;
        this.mContext = mContext;

    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row, so the new steps
     * take effect on the next bind.
     */
    public void changePostDetail(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList) {
        this.workProcedureStepList = workProcedureStepList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public PostDetailWorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_work_item, parent, false);
        return new PostDetailWorkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailWorkHolder holder, final int position) {
        // Rows are numbered from one, so position 0 with step name "Prep" shows "1. Prep".
        holder.tv_title.setText((position + 1) + ". " + workProcedureStepList.get(position).getProcedureTempletName());
        List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> resourceEntityList = workProcedureStepList.get(position).getResourceEntityList();
        // A null resource list hides the grid entirely, while an empty non-null list leaves it
        // visible with no images.
        if (resourceEntityList != null) {
            holder.nl_img.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList<>();
            for (PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean bean : resourceEntityList
            ) {
                // String concatenation turns each URL into text, so a null URL becomes the literal
                // "null" rather than a null entry.
                imgList.add(bean.getDownloadUrl() + "");
            }
            holder.nl_img.setImagesData(imgList);
            // The listener is replaced on every bind, so a recycled holder always reports the row
            // it currently shows, and the callback field is read at tap time so it can be set
            // after binding.
            holder.nl_img.setiOnClickImage(new NineGridlayout.IOnClickImage() {
                @Override
                public void iOnClickImage(int picnum) {
                    if (iOnClickPhoto != null) {
                        iOnClickPhoto.iOnClickItemPreview(workProcedureStepList, position, picnum);
                    }
                }
            });

        } else {
            holder.nl_img.setVisibility(View.GONE);
        }

    }

    /**
     * Optional; while it is null, image taps are ignored.
     */
    IOnClickPhoto iOnClickPhoto;

    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    @Override
    public int getItemCount() {
        return workProcedureStepList.size();
    }

    class PostDetailWorkHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        NineGridlayout nl_img;

        public PostDetailWorkHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            nl_img = (NineGridlayout) view.findViewById(R.id.nl_img);
        }
    }

    public interface IOnClickPhoto {
        /**
         * itemPosition is the step's row and position is the tapped image's index inside that
         * step's grid.
         */
        public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workStep, int itemPosition, int position);
    }
}
