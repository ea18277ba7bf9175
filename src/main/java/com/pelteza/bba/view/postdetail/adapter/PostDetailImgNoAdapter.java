/*
 * Shows the images or videos attached to a post or work step as a RecyclerView grid of thumbnails.
 * showAllType turns any of five resource bean list types into the single string list mList by
 * checking the runtime class of the first element. Every row then reads only mList. The type value
 * from the constructor or changePostDetailImageNo picks the holder class and layout for every row,
 * because onCreateViewHolder ignores viewType. A tap on a thumbnail passes its position and the
 * whole URL list to iOnClickPhoto.
 */
package com.pelteza.bba.view.postdetail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.material.bean.MateriPostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴详情 -> 图片适配器
 */
public class PostDetailImgNoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Kept only for getItemCount, so the row count is the size of the raw resource list, not of
     * mList.
     */
    private List<T> resourceList;
    /**
     * 0 selects the one-image layout; 1 and 2 select the two-image layout with different holder
     * classes.
     */
    private int type = 0;
    private GlideUtils glideUtils;

    /**
     * Image URLs in the same order as the resource list, rebuilt by showAllType on each data
     * change.
     */
    List<String> mList;
    /**
     * This field and the next four hold the cast list of whichever bean type last matched; they
     * are only read inside showAllType.
     */
    private List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> rList;
    private List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> eList;
    private List<MateriPostBean.PostsListBean.ResourceListBean> iList;
    private List<MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> jList;
    private List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> kList;


    public PostDetailImgNoAdapter(Context mContext, List<T> resourceList, int type) {
        this.mContext = mContext;
        this.resourceList = resourceList;
        this.type = type;
        glideUtils = new GlideUtils();

        // mList must exist before showAllType runs, because that method clears it first.
        mList = new ArrayList<>();
        showAllType(resourceList);
    }

    /**
     * The new type is stored before notifyDataSetChanged, so the rebind triggered there uses the
     * new layout choice.
     */
    public void changePostDetailImageNo(List<T> objectList, int type) {
        this.resourceList = objectList;
        showAllType(objectList);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * A null list just leaves mList empty. If the first element matches none of the five bean
     * classes, mList also stays empty. Each matching branch casts the whole list to that bean
     * type, then adds StringUtils.getImageUrl of every element's download URL.
     */
    public void showAllType(List<T> objectList) {
        mList.clear();
        if (objectList != null) {
            // Only the first element is checked; the cast assumes every other element has the same
            // class.
            if (objectList.get(0) instanceof PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean) {
                rList = (List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>) objectList;
                for (int i = 0; i < objectList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(rList.get(i).getDownloadUrl()));
                }
            } else if (objectList.get(0) instanceof PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean) {
                eList = (List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean>) objectList;
                for (int i = 0; i < objectList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(eList.get(i).getDownloadUrl()));
                }
            } else if (objectList.get(0) instanceof MateriPostBean.PostsListBean.ResourceListBean) {
                iList = (List<MateriPostBean.PostsListBean.ResourceListBean>) objectList;
                for (int i = 0; i < objectList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(iList.get(i).getDownloadUrl()));
                }
            } else if (objectList.get(0) instanceof MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean) {
                jList = (List<MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean>) objectList;
                for (int i = 0; i < objectList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(jList.get(i).getDownloadUrl()));
                }
            } else if (objectList.get(0) instanceof MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean) {
                kList = (List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean>) objectList;
                for (int i = 0; i < objectList.size(); i++) {
                    mList.add(StringUtils.getImageUrl(kList.get(i).getDownloadUrl()));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder class follows the type field, not viewType, so all rows share one layout and
        // one holder class.
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case 0:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.post_detail_one_img, parent, false);
                holder = new PostDetailOneImgHolder(view1);
                break;
            case 1:
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailTwoImgHolder(view2);
                break;
            case 2:
                // Type 2 inflates the same two-image layout as type 1 but wraps it in
                // PostDetailThreeImgHolder; the column count comes from the parent's layout
                // manager.
                View view3 = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailThreeImgHolder(view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                PostDetailOneImgHolder oneImgHolder = (PostDetailOneImgHolder) holder;
                // An empty URL hides the row's view, but the row still counts in getItemCount, so
                // it takes a slot in the list.
                if (TextUtils.isEmpty(mList.get(position))) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // A URL ending in "mp4" only turns on the play overlay. The same thumbnail
                    // loader is called either way, again through StringUtils.getImageUrl, and is
                    // passed car_img_bg.
                    if (mList.get(position).endsWith("mp4")) {
                        oneImgHolder.iv_play.setVisibility(View.VISIBLE);
                        // Type 0 uses the one-image loader method; types 1 and 2 use
                        // LoadContextThumbBitmap.
                        glideUtils.getInstance().LoadContextMechanicThumbOneBitmap(mContext,
                                StringUtils.getImageUrl(mList.get(position)), oneImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        oneImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextMechanicThumbOneBitmap(mContext,
                                StringUtils.getImageUrl(mList.get(position)), oneImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    // The listener hands over the shared mList itself together with the bind-time
                    // position, so the receiver can page through all items starting at the tapped
                    // one.
                    oneImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnClickPhoto != null) {
                                iOnClickPhoto.iOnClickPhotoShow(position, mList, oneImgHolder.iv_img, R.id.iv_img, mContext);
                            }
                        }
                    });
                }
                break;
            case 1:
                PostDetailTwoImgHolder twoImgHolder = (PostDetailTwoImgHolder) holder;
                if (TextUtils.isEmpty(mList.get(position))) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (mList.get(position).endsWith("mp4")) {
                        twoImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext,
                                StringUtils.getImageUrl(mList.get(position)), twoImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        twoImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext,
                                StringUtils.getImageUrl(mList.get(position)), twoImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    twoImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnClickPhoto != null) {
                                iOnClickPhoto.iOnClickPhotoShow(position, mList, twoImgHolder.iv_img, R.id.iv_img, mContext);
                            }
                        }
                    });
                }
                break;
            case 2:
                PostDetailThreeImgHolder threeImgHolder = (PostDetailThreeImgHolder) holder;
                if (TextUtils.isEmpty(mList.get(position))) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (mList.get(position).endsWith("mp4")) {
                        threeImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext,
                                StringUtils.getImageUrl(mList.get(position)), threeImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        threeImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext,
                                StringUtils.getImageUrl(mList.get(position)), threeImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    threeImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iOnClickPhoto != null) {
                                iOnClickPhoto.iOnClickPhotoShow(position, mList, threeImgHolder.iv_img, R.id.iv_img, mContext);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * The count comes from resourceList, so callers must pass a list that agrees with the entries
     * in mList.
     */
    @Override
    public int getItemCount() {
        return resourceList.size();
    }

    class PostDetailOneImgHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        ImageView iv_play;

        public PostDetailOneImgHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    class PostDetailTwoImgHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        ImageView iv_play;

        public PostDetailTwoImgHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    class PostDetailThreeImgHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        ImageView iv_play;

        public PostDetailThreeImgHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Null until setiOnClickPhoto is called; each click checks it at tap time.
     */
    IOnClickPhoto iOnClickPhoto;

    public interface IOnClickPhoto {
        /**
         * Receives the tapped index, the full URL list, the tapped image view, its layout id and
         * the adapter's context.
         */
        void iOnClickPhotoShow(int pos, List<String> list, ImageView view, int id, Context context);
    }

    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }
}
