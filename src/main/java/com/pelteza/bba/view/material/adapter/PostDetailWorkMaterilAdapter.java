/*
 * Lists the steps of a work procedure, each row showing a numbered step name and a NineGridlayout
 * of that step's resource URLs. When a grid image is tapped, the step list, the step's position
 * and the image's index within the grid go to IOnClickPhoto.iOnClickItemPreview.
 */
package com.pelteza.bba.view.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.group.utils.NineGridlayout;
import com.pelteza.bba.view.material.bean.MateriPostBean;

import java.util.ArrayList;
import java.util.List;

public class PostDetailWorkMaterilAdapter extends RecyclerView.Adapter<PostDetailWorkMaterilAdapter.PostDetailWorkMaterilHolder> {
    List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList;
    IOnClickPhoto iOnClickPhoto;
    private Context mContext;

    public PostDetailWorkMaterilAdapter(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList, Context mContext) {
        this.workProcedureStepList = workProcedureStepList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PostDetailWorkMaterilHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_work_item, parent, false);
        return new PostDetailWorkMaterilHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostDetailWorkMaterilHolder holder, int position) {
        // Evaluated left to right, so position + 1 is integer addition before string
        // concatenation: position 2 gives "3. " followed by the step name.
        holder.tv_title.setText(position + 1 + ". " + workProcedureStepList.get(position).getProcedureTempletName());
        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> resourceEntityList =
                workProcedureStepList.get(position).getResourceEntityList();
        // A null or empty resource list hides the grid instead of giving it an empty data set.
        if (resourceEntityList != null && resourceEntityList.size() > 0) {
            holder.nl_img.setVisibility(View.VISIBLE);
            //处理成view所需要的图片集合
            List<String> imgLists = new ArrayList<>();
            for (MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean resourceEntityListBean : resourceEntityList) {
                // Appending "" turns a null download URL into the text "null" and leaves any other
                // URL unchanged.
                String imgSml = resourceEntityListBean.getDownloadUrl() + "";
                imgLists.add(imgSml);
            }
            // A new list is built and passed on each bind, so a recycled row never shows images
            // from its previous step.
            holder.nl_img.setImagesData(imgLists);
            // Replaced on every bind so the captured position matches the step this row now shows;
            // pos is the tapped image's index within this step's grid.
            holder.nl_img.setiOnClickImage(new NineGridlayout.IOnClickImage() {
                //图片布局的item点击回调
                @Override
                public void iOnClickImage(int pos) {
                    // Checked at tap time, so taps before setiOnClickPhoto is called do nothing.
                    if (iOnClickPhoto != null) {
                        iOnClickPhoto.iOnClickItemPreview(workProcedureStepList,position,pos);
                    }
                }
            });
        } else {
            holder.nl_img.setVisibility(View.GONE);
        }
    }

    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    @Override
    public int getItemCount() {
        // workProcedureStepList must be non-null from construction, as both this count and
        // onBindViewHolder read it directly.
        return workProcedureStepList.size();
    }

    class PostDetailWorkMaterilHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        NineGridlayout nl_img;

        public PostDetailWorkMaterilHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            nl_img = (NineGridlayout) itemView.findViewById(R.id.nl_img);
        }
    }

    public interface IOnClickPhoto {
        void iOnClickPhotoShow(int position, List<String> list, ImageView imageView, int i, Context context,RecyclerView rcv);

        /**
         * position selects the step in workProcedureStepList and index the image within that
         * step's resource list, in the order it was passed to the grid.
         */
        void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList, int position, int index);
    }
}
