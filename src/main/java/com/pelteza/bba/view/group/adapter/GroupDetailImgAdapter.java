/*
 * Shows the photos and videos of a post in a RecyclerView, one row per resource, in one of three
 * layouts picked by the type given to the constructor. The constructor also turns every download
 * URL into a display URL and keeps these in mList in row order. A tap on a row's image hands its
 * position, that list, the tapped ImageView and the type to the IOnClickPhoto callback set through
 * setiOnClickPhoto. Rows whose URL is empty are hidden but still counted, and URLs ending in "mp4"
 * get a play mark over their thumbnail.
 */
package com.pelteza.bba.view.group.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class GroupDetailImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PostBean.ListBean.ResourceListBean> resourceList;
    /**
     * Layout type 0, 1 or 2. It is fixed at construction and used for every row, so
     * onCreateViewHolder ignores viewType.
     */
    private int type = 0;
    private GlideUtils glideUtils;
    /**
     * Display URLs, one per resource in the same order, so mList.get(position) belongs to row
     * position even when some rows are hidden.
     */
    List<String>mList;
    IOnClickPhoto iOnClickPhoto;

    /**
     * resourceList must not be null, since its size is read at once. It is kept, not copied, so
     * getItemCount follows its current size.
     */
    public GroupDetailImgAdapter(Context context, List<PostBean.ListBean.ResourceListBean> resourceList, int type) {
        this.mContext = context;
        this.resourceList = resourceList;
        this.type = type;
        glideUtils = new GlideUtils();
        mList=new ArrayList<>();
        // mList gets an entry for every resource, empty URLs included, so its indexes line up with
        // rows. It is filled once here, and later changes to resourceList do not reach it.
        for (int i = 0; i < resourceList.size(); i++) {
            String downloadUrl = resourceList.get(i).getDownloadUrl();
            mList.add(StringUtils.getImageUrl(downloadUrl));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Every row of one adapter gets the same holder class. Types 1 and 2 inflate the same
        // post_detail_two_img layout and differ only in holder class.
        switch (type) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_one_img, parent, false);
                holder = new PostDetailOneImgHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailTwoImgHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.post_detail_two_img, parent, false);
                holder = new PostDetailThreeImgHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch sets the row's visibility and the play mark both ways, because a recycled
        // holder may still show the state of the row it held before.
        switch (type) {
            case 0:
                PostDetailOneImgHolder oneImgHolder = (PostDetailOneImgHolder) holder;
                String img_biglUrl = resourceList.get(position).getDownloadUrl();
                // Example: resources ["a.jpg", "", "b.mp4"] give three rows. Row 1 is set GONE yet
                // still counts in getItemCount, and row 2 shows the play mark.
                if (!TextUtils.isEmpty(img_biglUrl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // Only the URL's ending decides video: any URL ending in "mp4" gets the play
                    // mark, whatever the rest of it is.
                    if (img_biglUrl.endsWith("mp4")) {
                        oneImgHolder.iv_play.setVisibility(View.VISIBLE);
                        // Type 0 loads through LoadContextThumbOneBitmap and types 1 and 2 through
                        // LoadContextThumbBitmap, with the same call for a video as for a photo.
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(img_biglUrl), oneImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        oneImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbOneBitmap(mContext, StringUtils.getImageUrl(img_biglUrl), oneImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    // The listener is set only when the row has a URL, and it captures the
                    // position from this bind.
                    oneImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iOnClickPhoto!=null){
                                // The callback gets the row's position, all display URLs and this
                                // ImageView, so the receiver finds this row's URL as
                                // lst.get(positions).
                                iOnClickPhoto.iOnClickPhotoShow(position,mList,oneImgHolder.iv_img,type);
                            }
                        }
                    });
                }else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            case 1:
                PostDetailTwoImgHolder twoImgHolder = (PostDetailTwoImgHolder) holder;
                String img_medUrl = resourceList.get(position).getDownloadUrl();
                if (!TextUtils.isEmpty(img_medUrl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (img_medUrl.endsWith("mp4")) {
                        twoImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(img_medUrl), twoImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        twoImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(img_medUrl), twoImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    twoImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iOnClickPhoto!=null){
                                iOnClickPhoto.iOnClickPhotoShow(position,mList,twoImgHolder.iv_img,type);
                            }
                        }
                    });
                }else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
            // Type 2 binds exactly like type 1, only through PostDetailThreeImgHolder.
            case 2:
                PostDetailThreeImgHolder threeImgHolder = (PostDetailThreeImgHolder) holder;
                String img_litUrl = resourceList.get(position).getDownloadUrl();
                if (!TextUtils.isEmpty(img_litUrl)) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (img_litUrl.endsWith("mp4")) {
                        threeImgHolder.iv_play.setVisibility(View.VISIBLE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(img_litUrl), threeImgHolder.iv_img, R.mipmap.car_img_bg);
                    } else {
                        threeImgHolder.iv_play.setVisibility(View.GONE);
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(img_litUrl), threeImgHolder.iv_img, R.mipmap.car_img_bg);
                    }
                    threeImgHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (iOnClickPhoto!=null){
                                iOnClickPhoto.iOnClickPhotoShow(position,mList,threeImgHolder.iv_img,type);
                            }
                        }
                    });
                }else {
                    holder.itemView.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Counts every resource, hidden rows too.
        return resourceList.size();
    }

    /**
     * The three holder classes are alike: each finds iv_img and iv_play in its item view, so the
     * layout inflated for the type must contain both ids.
     */
    class PostDetailOneImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailOneImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
        }
    }

    class PostDetailTwoImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailTwoImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);

        }
    }

    class PostDetailThreeImgHolder extends RecyclerView.ViewHolder {
        ImageView iv_img, iv_play;

        public PostDetailThreeImgHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_play = (ImageView) itemView.findViewById(R.id.iv_play);

        }
    }
    /**
     * Optional: until it is set, taps on images do nothing.
     */
    public void setiOnClickPhoto(IOnClickPhoto iOnClickPhoto){
        this.iOnClickPhoto=iOnClickPhoto;
    }
    /**
     * `positions` is the tapped row and `lst` holds every resource URL in row order. `type` is the
     * layout type given to the constructor.
     */
    public  interface IOnClickPhoto{
        void iOnClickPhotoShow(int positions, List<String> lst, ImageView iv, int type);
    }
}
