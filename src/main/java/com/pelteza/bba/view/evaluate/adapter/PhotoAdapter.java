/*
 * Lets the user pick up to maxCount photos or videos from a grid, numbering each pick in the order
 * it was made. The selection lives in two parallel lists, the chosen Photobeans and their grid
 * positions, and these are the same list objects the caller passes in. Each item's select field
 * holds its 1-based pick number, or 0 when it is not picked. A tap toggles an item, and removing a
 * pick renumbers the later picks and refreshes them through "CHANGE" payload binds. After each tap
 * that changes the selection, the listener gets the live selection list and the position of the
 * first tap.
 */
package com.pelteza.bba.view.evaluate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.view.evaluate.bean.Photobean;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.MyViewHolder> {

    protected ArrayList<String> mVideoList;
    private int maxCount;
    private LayoutInflater mInflater;
    protected List<Photobean> mPicList;
    public ArrayList<Photobean> mSelectedImage;
    protected Context mContext;
    private GlideUtils glideUtils;
    /**
     * Set by the first tap on any item; after that, current keeps that first position, as nothing
     * in this class resets the flag.
     */
    private boolean isFristClcik = false;
    private PhotoAdapter adapter;
    /**
     * Position of the first item tapped, sent with every selection callback.
     */
    private int current;

    public List<Photobean> getmSelectedImage() {
        return mSelectedImage;
    }

    /**
     * Rebuilds the selection by matching paths against mPicList, numbering picks in grid order,
     * not in the given order, and dropping entries whose path is not in the grid. E.g. given [b,
     * a] with grid [a, b, c], a becomes 1, b becomes 2 and the selection becomes [a, b]. With a
     * null or empty grid, the selection is just replaced by the given items and the positions are
     * left as they were.
     */
    public void setmSelectedImage(List<Photobean> mSelectedImage) {
        // copy first: the argument may be this.mSelectedImage itself, which is cleared below
        List<Photobean> selected = new ArrayList<>(mSelectedImage);
        this.mSelectedImage.clear();
        this.mSelectedImage.addAll(selected);
        if (mPicList != null && mPicList.size() > 0) {
            mSelectedImagePosition.clear();
            this.mSelectedImage.clear();
            for (Photobean item : mPicList) {
                item.setSelect(0);
            }
            for (int i = 0; i < mPicList.size(); i++) {
                for (int j = 0; j < selected.size(); j++) {
                    if (selected.get(j).getPath().equals(mPicList.get(i).getPath())) {
                        this.mSelectedImage.add(mPicList.get(i));
                        mSelectedImagePosition.add(i); //添加已选照片位置，以便删除和插入
                        mPicList.get(i).setSelect(mSelectedImagePosition.size());
                    }

                    // Stops as soon as every given entry has found a position, skipping the rest
                    // of the grid.
                    if (selected.size() == mSelectedImagePosition.size()) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Grid positions of the picks, in the same order as mSelectedImage, so entry i of both lists
     * refers to the same item.
     */
    private ArrayList<Integer> mSelectedImagePosition;


    public PhotoAdapter(final Context context, final int maxCount, ArrayList<Photobean> mSelectedImage, ArrayList<Integer> mSelectedImagePosition, List<Photobean> list) {
        this.mContext = context;
        this.maxCount = maxCount;
        mInflater = LayoutInflater.from(context);
        this.mSelectedImage = mSelectedImage;
        this.mSelectedImagePosition = mSelectedImagePosition;
        this.mPicList = list;
        // Passes the caller's list back in, so pick numbers in the grid are set from it before the
        // first bind.
        setmSelectedImage(mSelectedImage);
        glideUtils = new GlideUtils();
        // Lets the click listener, an inner anonymous class, reach this adapter for its notify
        // calls.
        adapter = this;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.photo_item_view, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // A partial bind with no payload falls back to a full bind; otherwise only the first
        // payload is read, as a Bundle whose keys name the update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle b = (Bundle) payloads.get(0);
            Photobean localPhotoItem = mPicList.get(position);
            for (String key : b.keySet()) {
                switch (key) {
                    // Redraws either state from the select field and reloads the thumbnail.
                    case "SELECT":
                        if (localPhotoItem.getSelect() == 0) {  //未选中
                            holder.iv_img.setColorFilter(null);
                            holder.tv_num.setBackgroundResource(R.mipmap.iv_num);
                            holder.tv_num.setText("");
                        } else {   //又选中了
                            // A half-transparent black filter dims selected thumbnails.
                            holder.iv_img.setColorFilter(Color.argb(0x80, 0, 0, 0));
                            holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                            holder.tv_num.setText(mPicList.get(position).getSelect() + "");
                        }
                        glideUtils.getInstance().LoadContextThumbBitmap(mContext, mPicList.get(position).getPath(), holder.iv_img, R.mipmap.car_img_bg);
                        break;
                    case "PATH":

                        break;
                    // Draws only the selected look with the updated number; it is sent after a
                    // deselect shifts this item's number down.
                    case "CHANGE":
                        if (mPicList.get(position).getSelect() > 0) {
                            holder.iv_img.setColorFilter(Color.argb(0x80, 0, 0, 0));
                            holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                            holder.tv_num.setText(mPicList.get(position).getSelect() + "");
                        }
                        break;
                }
            }

        }
    }

    public void bindItemView(final MyViewHolder holder, final int position) {
        final String path = mPicList.get(position).getPath();
        // A path ending in "mp4" counts as video. Duration shows as MM:SS, e.g. 7 gives "00:07"
        // and 42 gives "00:42".
        if (path.endsWith("mp4")) { //判断是否是视频
            holder.tv_video.setVisibility(View.VISIBLE);
            int duration = mPicList.get(position).getDuration();
            int minutes = duration / 60;
            int seconds = duration % 60;
            holder.tv_video.setText("" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));
        } else {
            holder.tv_video.setVisibility(View.GONE);
        }
        glideUtils.getInstance().LoadContextThumbBitmap(mContext, path, holder.iv_img, R.mipmap.car_img_bg);
        // Selected items get the dim filter and their pick number, and others are cleared, which
        // matters because the holder may come from a selected item.
        if (mPicList.get(position).getSelect() > 0) {
            holder.iv_img.setColorFilter(Color.argb(0x80, 0, 0, 0));
            holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
            holder.tv_num.setText(mPicList.get(position).getSelect() + "");
        } else {
            holder.iv_img.setColorFilter(null);
            holder.tv_num.setBackgroundResource(R.mipmap.iv_num);
            holder.tv_num.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is read from the model at tap time, not from the view.
                boolean isSelect = mPicList.get(position).getSelect() > 0 ? true : false;
                if (!isFristClcik) {
                    current = position;
                    isFristClcik=true;
                }
                if (isSelect) {
                    holder.iv_img.setColorFilter(null);
                    holder.tv_num.setBackgroundResource(R.mipmap.iv_num);
                    holder.tv_num.setText("");
                    // Finds where this item sits in the pick order by matching its path; it stays
                    // -1 if no pick matches.
                    int currentIndex = -1;
                    for (int i = 0; i < mSelectedImage.size(); i++) {
                        if (mSelectedImage.get(i).getPath().equals(mPicList.get(position).getPath())) {
                            currentIndex = i;
                        }
                    }
                    mPicList.get(position).setSelect(0);
                    // When the removed pick is the last one, no other numbers change. Otherwise
                    // each later pick at index i is renumbered to i, one less than before, and
                    // rebound with a "CHANGE" payload; e.g. with picks A=1, B=2, C=3, removing B
                    // gives C the number 2.
                    if (currentIndex == mSelectedImage.size() - 1) {
                        if (currentIndex >= 0) {
                            mPicList.get(mSelectedImagePosition.get(currentIndex)).setSelect(0);
                            mSelectedImage.remove(mPicList.get(position));
                            // Boxing the position makes List.remove(Object) run, removing that
                            // value rather than the entry at that index.
                            mSelectedImagePosition.remove(new Integer(position));
                        }
                    } else {
                        for (int i = currentIndex + 1; i < mSelectedImage.size(); i++) {
                            mPicList.get(mSelectedImagePosition.get(i)).setSelect(i);
                            Bundle b = new Bundle();
                            b.putInt("CHANGE", mSelectedImagePosition.get(i));
                            adapter.notifyItemChanged(mSelectedImagePosition.get(i), b);

                        }
                        mSelectedImage.remove(mPicList.get(position));
                        mSelectedImagePosition.remove(new Integer(position));
                    }

                } else {
                    // Adding past the limit shows a toast naming maxCount and returns before the
                    // listener is called; e.g. with maxCount 9 and nine picks, a tenth tap changes
                    // nothing.
                    if (mSelectedImage.size() >= maxCount) {
                        Toast.makeText(mContext.getApplicationContext(), "不能超过" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mSelectedImage.add(mPicList.get(position));
                    mSelectedImagePosition.add(position);
                    // A new pick is numbered by the new selection size, e.g. the third pick shows
                    // 3.
                    mPicList.get(position).setSelect(mSelectedImage.size());
                    holder.tv_num.setBackgroundResource(R.mipmap.iv_num_yes);
                    holder.tv_num.setText(mPicList.get(position).getSelect() + "");
                    holder.iv_img.setColorFilter(Color.argb(0x80, 0, 0, 0));

                }
                // The listener gets the live selection list, not a copy.
                if (iOnClickImage != null) {
                    iOnClickImage.iOnClickGetImage(mSelectedImage, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPicList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_video, tv_num;

        public MyViewHolder(View view) {
            super(view);
            tv_video = view.findViewById(R.id.tv_video);
            tv_num = view.findViewById(R.id.tv_num);
            iv_img = view.findViewById(R.id.iv_img);
        }
    }

    /**
     * While this is null, taps only update the local selection.
     */
    IOnClickImage iOnClickImage;

    public void setiOnClickImage(IOnClickImage iOnClickImage) {
        this.iOnClickImage = iOnClickImage;
    }

    public interface IOnClickImage {
        void iOnClickGetImage(List<Photobean> mSelectedImage, int current);
    }

}
