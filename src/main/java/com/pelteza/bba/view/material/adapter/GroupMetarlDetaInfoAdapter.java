/*
 * Shows a post's media resources as a list of thumbnails, with a play icon over entries whose URL
 * ends in mp4. A single type value, fixed at construction, picks the holder, layout and thumbnail
 * loader for every row: 0 uses the single-image layout and loader, while 1 and 2 use the two-image
 * layout and the other loader. Rows with an empty URL are hidden. A tap on a thumbnail reports its
 * position and the list of all resolved URLs to the listener set through setiOnClickPhoto, if one
 * is set.
 */
package com.pelteza.bba.view.material.adapter;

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
import com.pelteza.bba.view.material.bean.MateriPostBean;

import java.util.ArrayList;
import java.util.List;

public class GroupMetarlDetaInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MateriPostBean.PostsListBean.ResourceListBean> resourceList;
    private GlideUtils glideUtils;
    /**
     * Layout mode for every row, expected to be 0, 1 or 2; it does not depend on the viewType
     * RecyclerView passes in.
     */
    private int type = 0;
    IOnClickPhoto iOnClickPhoto;
    /**
     * Holds the resolved URL for each resource, built once in the constructor. Entries exist even
     * for empty URLs, so index i always matches adapter position i. The list is not rebuilt if
     * resourceList changes later.
     */
    List<String> mList;

    public GroupMetarlDetaInfoAdapter(Context context, List<MateriPostBean.PostsListBean.ResourceListBean> resourceList, int type) {
        this.mContext = context;
        this.resourceList = resourceList;
        this.type = type;
        glideUtils = new GlideUtils();
        mList=new ArrayList<>();
        // resourceList must be non-null; with an empty list, mList stays empty and the adapter
        // shows no rows.
        for (int i = 0; i < resourceList.size(); i++) {
            mList.add(StringUtils.getImageUrl(resourceList.get(i).getDownloadUrl()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The switch ignores viewType, so every row gets the same holder class; a holder is only
        // created when type is 0, 1 or 2.
        switch (type) {
            case 0:
                viewHolder = new PostDetailOneImgHolder(LayoutInflater.from(mContext).inflate(R.layout.post_detail_one_img, parent, false));
                break;
            case 1:
                viewHolder = new PostDetailTwoImgHolder(LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false));
                break;
            case 2:
                viewHolder = new PostDetailThreeImgHolder(LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast matches the holder because onCreateViewHolder switched on the same type.
        switch (type) {
            case 0:
                PostDetailOneImgHolder postDetailOneImgHolder = (PostDetailOneImgHolder) holder;
                String url = resourceList.get(position).getDownloadUrl();
                // An empty or null URL hides the row rather than removing it, so getItemCount
                // still counts that row.
                if (!TextUtils.isEmpty(url)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // Only the play icon depends on the suffix, and the check is case-sensitive:
                    // "a/b.mp4" shows the icon, while "a/b.MP4" and "a/b.jpg" hide it. Both
                    // branches load the thumbnail the same way, with car_img_bg as the
                    // placeholder.
                    if (url.endsWith("mp4")) {
                        postDetailOneImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(url), postDetailOneImgHolder.iv_img,R.mipmap.car_img_bg);
                    } else {
                        postDetailOneImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(url), postDetailOneImgHolder.iv_img,R.mipmap.car_img_bg);
                    }
                    // The listener is replaced on each bind and captures the bound position. For
                    // example, a row bound at position 2 reports 2 together with the full mList,
                    // so the callee can read mList.get(2) for that row's URL.
                    postDetailOneImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps do nothing until a listener has been set.
                            if (iOnClickPhoto!=null){
                                iOnClickPhoto.iOnClickPhotoShow(position,mList,postDetailOneImgHolder.iv_img);
                            }

                        }
                    });
                } else {
                    // A recycled holder hidden here is made visible again by the VISIBLE call
                    // above when it is next bound to a row that has a URL.
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case 1:
                PostDetailTwoImgHolder postDetailTwoImgHolder = (PostDetailTwoImgHolder) holder;
                String twourl = resourceList.get(position).getDownloadUrl();
                if (!TextUtils.isEmpty(twourl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // Types 1 and 2 use LoadContextThumbBitmap, whereas type 0 uses
                    // LoadContextThumbOneBitmap; the suffix and hide rules are the same as in type
                    // 0.
                    if (twourl.endsWith("mp4")) {
                        postDetailTwoImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(twourl), postDetailTwoImgHolder.iv_img,R.mipmap.car_img_bg);
                    } else {
                        postDetailTwoImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(twourl), postDetailTwoImgHolder.iv_img,R.mipmap.car_img_bg);
                    }
                    postDetailTwoImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iOnClickPhoto!=null){
                                iOnClickPhoto.iOnClickPhotoShow(position,mList,postDetailTwoImgHolder.iv_img);
                            }
                        }
                    });
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }

                break;
            case 2:
                PostDetailThreeImgHolder postDetailThreeImgHolder = (PostDetailThreeImgHolder) holder;
                String threeurl = resourceList.get(position).getDownloadUrl();
                if (!TextUtils.isEmpty(threeurl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (threeurl.endsWith("mp4")) {
                        postDetailThreeImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(threeurl), postDetailThreeImgHolder.iv_img,R.mipmap.car_img_bg);
                    } else {
                        postDetailThreeImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(threeurl), postDetailThreeImgHolder.iv_img,R.mipmap.car_img_bg);
                    }
                    postDetailThreeImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iOnClickPhoto!=null){
                                iOnClickPhoto.iOnClickPhotoShow(position,mList,postDetailThreeImgHolder.iv_img);
                            }
                        }
                    });
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
        }


    }


    @Override
    public int getItemCount() {
        // Counts every resource, including hidden rows whose URL is empty.
        return resourceList.size();
    }


    /**
     * The three holder classes have the same shape: each looks up iv_img and iv_play in its row
     * view.
     */
    class PostDetailOneImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailOneImgHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_play = view.findViewById(R.id.iv_play);
        }
    }

    class PostDetailTwoImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailTwoImgHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_play = view.findViewById(R.id.iv_play);
        }
    }

    class PostDetailThreeImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailThreeImgHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_play = view.findViewById(R.id.iv_play);
        }
    }

    /**
     * The listener can be set or replaced at any time, because rows read the field when tapped,
     * not when bound.
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto) {
        this.iOnClickPhoto = iOnClickPhoto;
    }

    /**
     * Called on a thumbnail tap with the tapped position, the shared list of resolved URLs and the
     * tapped ImageView.
     */
    public interface IOnClickPhoto{
        void iOnClickPhotoShow(int position, List<String> mList, ImageView imageView);
    }
}
