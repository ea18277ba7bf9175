/*
 * Pages through the media items of one procedure step, inflating a work_vp_adapter_in page per
 * item that shows a preview image, a play marker for video and a "current/total" counter. Each
 * page's view doubles as its ViewPager key: instantiateItem adds it to the container and returns
 * it, isViewFromObject compares by identity, and destroyItem removes that same view. An empty list
 * still yields a single placeholder page with the default image and "0/0". Tapping a page whose
 * media type contains "mp4" starts VideoActivity with the item's URL under the "path" extra.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.recordlist.VideoActivity;

import java.util.List;

public class WorkDetailVpInAdapter extends PagerAdapter {
    /**
     * Media items of one step, held by reference; every page reads from it by position, so its
     * size decides both the page count and the counter text.
     */
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean.MultimediaInfoListBean> procedureStepListBeans;
    private Context context;
    private int total;
    private Handler handler;
    private GlideUtils glideUtils;

    public WorkDetailVpInAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProcedureStepListBean.MultimediaInfoListBean> procedureStepListBeans, int total) {
        this.total = total;
        this.context = context;
        glideUtils = new GlideUtils();
        this.procedureStepListBeans = procedureStepListBeans;
    }


    @Override
    public int getCount() {
        // An empty list reports one page rather than zero so the pager still shows a placeholder;
        // instantiateItem must then never index the list, which is why each of its lookups first
        // checks size() > 0.
        if (procedureStepListBeans.size() == 0) {
            return 1;
        }
        return procedureStepListBeans.size();
    }

    @SuppressLint("HandlerLeak")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.work_vp_adapter_in, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_preview);
        ImageView iv_start = (ImageView) view.findViewById(R.id.iv_start);
        TextView tv_count_in = (TextView) view.findViewById(R.id.tv_count_in);
        RelativeLayout rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
        // The play icon shows only for items whose type string contains "mp4"; the placeholder
        // page hides it.
        if (procedureStepListBeans.size() > 0 && procedureStepListBeans.get(position).getMultimediaType().contains("mp4")) {
            iv_start.setVisibility(View.VISIBLE);
        } else {
            iv_start.setVisibility(View.GONE);
        }
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked again at tap time for the position captured when the page
                // was built, so only video pages react; image pages and the placeholder ignore
                // taps.
                if (procedureStepListBeans.size() > 0 && procedureStepListBeans.get(position).getMultimediaType().contains("mp4")) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("path", procedureStepListBeans.get(position).getMultimediaUrl());
                    context.startActivity(intent);
                }

            }
        });
        if (procedureStepListBeans.size() > 0) {
            // The counter is one-based: the third of four items reads "3/4".
            tv_count_in.setText((position + 1) + "/" + procedureStepListBeans.size());
            // Items whose type contains "image" load through Glide directly with RoundedCorners(1)
            // and iv_detail_point_no as the error image; every other type, video included, goes
            // through GlideUtils' LoadContextThumbBitmap with the same fallback resource.
            if (procedureStepListBeans.get(position).getMultimediaType().contains("image")) {
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.iv_detail_point_no);
                        Glide.with(context).load(StringUtils.getImageUrl(procedureStepListBeans.get(position).getMultimediaUrl())).apply(options).into(iv);
            } else {
                glideUtils.getInstance().LoadContextThumbBitmap(context, StringUtils.getImageUrl(
                        StringUtils.getImageUrl(
                                StringUtils.getImageUrl(procedureStepListBeans.get(position
                                ).getMultimediaUrl()))), iv, R.mipmap.iv_detail_point_no);
            }
        } else {
            tv_count_in.setText("0/0");
            Glide.with(context).load(R.mipmap.iv_detail_point_no).into(iv);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


}
