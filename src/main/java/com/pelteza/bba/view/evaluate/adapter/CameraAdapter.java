/*
 * Drives a grid from a list the caller owns. getCount adds one camera cell after the photos until
 * nine are picked, and getView inflates or recycles a cell, then fills it either as that camera
 * cell or as a photo or video thumbnail. Taps go to one optional IOnItemCameraClick listener.
 * Delete edits the caller's list in place before telling the listener, so the caller sees the
 * removal in its own list. While the listener is null, taps on the camera cell and on photos do
 * nothing, but delete still removes the item.
 */
package com.pelteza.bba.view.evaluate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;

import java.util.List;

/**
 * Photo grid of one evaluation row: the picked photos and videos, then a camera cell while fewer
 * than nine are picked. The camera cell asks for more, a photo's delete icon removes it, and a
 * tap on a photo asks to preview it.
 */
public class CameraAdapter extends BaseAdapter {

    /**
     * Upper bound on grid cells; once the list reaches it, the camera cell is dropped rather than
     * a tenth cell being added.
     */
    private static final int MAX_COUNT = 9;

    /**
     * Held by reference, not copied, so the caller's list and this adapter change together; delete
     * removes items from it here.
     */
    private List<Photobean> mList;
    private Context mContext;
    // Every local photo and video, as the screen hands them in.
    private List<PictureAndVideoBean> allLocalPhotos;
    private GlideUtils glideUtils;
    private IOnItemCameraClick iOnItemCameraClick;

    public CameraAdapter(List<Photobean> list, Context context, List<PictureAndVideoBean> allLocalPhotos) {
        this.mList = list;
        this.mContext = context;
        this.allLocalPhotos = allLocalPhotos;
        glideUtils = new GlideUtils();
    }

    /**
     * May be set to null, which silences the camera, delete and preview callbacks but not the
     * removal itself.
     */
    public void setiOnItemCameraClick(IOnItemCameraClick iOnItemCameraClick) {
        this.iOnItemCameraClick = iOnItemCameraClick;
    }

    /**
     * The camera cell is the slot right after the last photo and exists only below the cap: with 3
     * photos position 3 is the camera cell, and with 9 photos there is none.
     */
    private boolean isCameraCell(int position) {
        return position == mList.size() && mList.size() < MAX_COUNT;
    }

    @Override
    public int getCount() {
        // With 3 photos this gives 4 cells; with 9 or more it gives 9, so any photos past the
        // ninth are not shown.
        return mList.size() < MAX_COUNT ? mList.size() + 1 : MAX_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the camera cell, which has no Photobean behind it.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CameraHolder holder;
        // A recycled cell keeps its holder in the view tag, so the three findViewById lookups run
        // only when a cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.camera_include_item, parent, false);
            holder = new CameraHolder();
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.iv_delete = convertView.findViewById(R.id.image_delete);
            holder.iv_play = convertView.findViewById(R.id.iv_play);
            convertView.setTag(holder);
        } else {
            holder = (CameraHolder) convertView.getTag();
        }
        if (isCameraCell(position)) {
            holder.iv_image.setImageResource(R.mipmap.new_camera_icon);
            holder.iv_delete.setVisibility(View.GONE);
            holder.iv_play.setVisibility(View.GONE);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnItemCameraClick != null) {
                        iOnItemCameraClick.iOnItemCameraClick();
                    }
                }
            });
            // Returns early so no photo listeners are set. A recycled photo cell that becomes the
            // camera cell keeps its old delete listener, but that icon is hidden, and the image
            // listener was replaced above.
            return convertView;
        }
        String path = mList.get(position).getPath();
        holder.iv_delete.setVisibility(View.VISIBLE);
        // The mp4 test is case-sensitive; a null path or any other suffix is handed to Glide as an
        // image.
        if (path != null && path.endsWith("mp4")) {
            holder.iv_play.setVisibility(View.VISIBLE);
            // The call returns the Bitmap directly, so it runs inside getView on the UI thread.
            Bitmap videoThumbnail = PictureVideoUtils.getVideoThumbnail(path);
            holder.iv_image.setImageBitmap(videoThumbnail);
        } else {
            holder.iv_play.setVisibility(View.GONE);
            glideUtils.getInstance().LoadContextBitmap(mContext, path, holder.iv_image, R.mipmap.car_img_bg);
        }
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes first and then refreshes, so the rebinding gives every cell its new
                // position. The listener is told afterwards, with the index the removed item had.
                mList.remove(position);
                notifyDataSetChanged();
                if (iOnItemCameraClick != null) {
                    iOnItemCameraClick.iOnItemDeleteClick(position);
                }
            }
        });
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemCameraClick != null) {
                    // Passes the adapter's own list object, not a copy.
                    iOnItemCameraClick.iOnItemLookClick(position, mList, position);
                }
            }
        });
        return convertView;
    }

    static class CameraHolder {
        ImageView iv_image;
        ImageView iv_delete;
        ImageView iv_play;
    }

    public interface IOnItemCameraClick {
        void iOnItemCameraClick();

        void iOnItemDeleteClick(int index);

        /**
         * index is the tapped photo, list every photo of the row, and curren the tapped cell in
         * the grid (the same number, as the photos fill the grid in order).
         */
        void iOnItemLookClick(int index, List<Photobean> list, int curren);
    }
}
