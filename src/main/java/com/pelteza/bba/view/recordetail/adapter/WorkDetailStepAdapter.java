/*
 * Shows one row per procedure step, with the step title, a "1/N" media count and a thumbnail of
 * the step's first media item. Images load with rounded corners. Any other media type also shows
 * the play overlay iv_start and loads a thumbnail through GlideUtils. Tapping the image passes the
 * row position to imgClickListener when the step has media, and otherwise shows a toast. The
 * listener must be set through setImgClickListener before a tap on a row with media, because
 * onClick calls it without a null check.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;

import java.util.List;

public class WorkDetailStepAdapter extends RecyclerView.Adapter<WorkDetailStepAdapter.WorkDetailHolder> {

    @SuppressLint("HandlerLeak")
    private Handler handler;

    private Context mContext;
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean> serviceBaseListBeanList;

    /**
     * Public, and also reachable through the getter and setter below. It is null until set.
     */
    public imgClickListener imgClickListener;

    private GlideUtils glideUtils;

    public WorkDetailStepAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean> serviceBaseListBeanList) {
        this.mContext = context;
        this.serviceBaseListBeanList = serviceBaseListBeanList;
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public WorkDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.work_detail_img, viewGroup, false);
        WorkDetailHolder w = new WorkDetailHolder(v);
        return w;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onBindViewHolder(@NonNull WorkDetailHolder workDetailHolder, int i) {

        // Binding happens only for positions below getItemCount, which is this same size, so the
        // guard passes whenever bind runs.
        if (serviceBaseListBeanList.size() > 0) {
            workDetailHolder.tv_title.setText(serviceBaseListBeanList.get(i).getProcedureStepTitle());
            // The media list of each step is read without a null check, so every step must carry a
            // list, even an empty one.
            if (serviceBaseListBeanList.get(i).getMultimediaInfoList().size() > 0) {
                // The count always starts at 1 because only the first item is shown. A step with
                // three media items reads "1/3".
                workDetailHolder.tv_count.setText("1/" + serviceBaseListBeanList.get(i).getMultimediaInfoList().size());

                Log.e("position----", + i + "---" + serviceBaseListBeanList.get(i).getMultimediaInfoList().get(0).getMultimediaType());

                // Any type string containing "image" counts as a picture. A null type would throw
                // here.
                if (serviceBaseListBeanList.get(i).getMultimediaInfoList().get(0).getMultimediaType().contains("image")) {
                    workDetailHolder.iv_start.setVisibility(View.GONE);
                    // The corner radius of 20 is in pixels, and iv_detail_point_no is both the
                    // placeholder and the error image.
                    Glide.with(mContext)
                            .load(StringUtils.getImageUrl(serviceBaseListBeanList.get(i).getMultimediaInfoList().get(0).getMultimediaUrl()))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).placeholder(R.mipmap.iv_detail_point_no)
                                    .error(R.mipmap.iv_detail_point_no)
                            )
                            .into(workDetailHolder.img);
                } else {
                    // Non-image media shows the play overlay over a thumbnail loaded by
                    // GlideUtils, with the same fallback image.
                    workDetailHolder.iv_start.setVisibility(View.VISIBLE);
                    glideUtils.getInstance().LoadContextThumbBitmap(mContext, StringUtils.getImageUrl(StringUtils.getImageUrl(serviceBaseListBeanList.get(i).getMultimediaInfoList().get(0).getMultimediaUrl())), workDetailHolder.img, R.mipmap.iv_detail_point_no);

                }
            } else {
                // A step with no media shows the fallback image, hides the overlay and reads
                // "0/0".
                workDetailHolder.iv_start.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.iv_detail_point_no).into(workDetailHolder.img);
                workDetailHolder.tv_count.setText("0/0");
            }

            // The listener keeps the position as bound and re-reads that step's media list at
            // click time, so the toast or callback follows the list's state when tapped.
            workDetailHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (serviceBaseListBeanList.get(i).getMultimediaInfoList().size() > 0) {
                        imgClickListener.onItemClick(i);
                    } else {
                        // The toast text means that no images are available yet.
                        ToastUtils.showShort("暂无图片");
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        Log.e("serviceBaseListBeanList", serviceBaseListBeanList.size() + "-");

        return serviceBaseListBeanList.size();
    }

    /**
     * Called with the adapter position of the tapped step image.
     */
    public interface imgClickListener {
        void onItemClick(int position);
    }

    public WorkDetailStepAdapter.imgClickListener getImgClickListener() {
        return imgClickListener;
    }

    public void setImgClickListener(WorkDetailStepAdapter.imgClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    /**
     * Caches the title, count, image and play-overlay views of one row.
     */
    class WorkDetailHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_count;
        public ImageView img;
        private ImageView iv_start;

        public WorkDetailHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_count = itemView.findViewById(R.id.tv_count);
            img = itemView.findViewById(R.id.img);
            iv_start = itemView.findViewById(R.id.iv_start);
        }
    }

}
