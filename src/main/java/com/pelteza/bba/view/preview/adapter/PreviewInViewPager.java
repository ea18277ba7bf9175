/*
 * Inner pager for one procedure step that shows that step's resources in one of two bean shapes. A
 * type of "materi", set through the four-argument constructor, selects the material list; any
 * other value, including the null left by the three-argument constructor, selects the post list.
 * Each page shows a Glide thumbnail and an "n/size" counter, plus a play button for URLs
 * containing "mp4" that opens VideoActivity with the raw URL. An empty list still produces one
 * page, which shows a placeholder image and "0/0".
 */
package com.pelteza.bba.view.preview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.ScreenUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.material.bean.MateriPostBean;
import com.pelteza.bba.view.recordlist.VideoActivity;
import com.pelteza.bba.view.recordlist.viedo.UniversalVideoView;

import java.util.List;

public class PreviewInViewPager extends PagerAdapter {
    private Context context;
    private List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> procedureStepListBeans;
    private List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> mateProcedureStepListBeans;
    private int total;
    private GlideUtils glideUtils;
    private Handler handler;
    /**
     * Decides which list is read. Each constructor assigns only its own list, so the other list is
     * null.
     */
    private String type;

    /**
     * type is left null here, so every method reads procedureStepListBeans.
     */
    public PreviewInViewPager(Context context, List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> procedureStepListBeans, int total) {
        this.total = total;
        this.context = context;
        this.procedureStepListBeans = procedureStepListBeans;
        glideUtils = new GlideUtils();
    }

    public PreviewInViewPager(Context context, List<MateriPostBean.PostsListBean.WorkProcedureStepListBean.ResourceEntityListBean> mateProcedureStepListBeans, int total, String type) {
        this.total = total;
        this.context = context;
        this.type = type;
        this.mateProcedureStepListBeans = mateProcedureStepListBeans;
        glideUtils = new GlideUtils();
    }

    @Override
    public int getCount() {
        // Comparing the literal first avoids a NullPointerException when type is null. An empty
        // list reports 1 page so the placeholder page can be shown.
        if ("materi".equals(type)) {
            return mateProcedureStepListBeans.size() == 0 ? 1 : mateProcedureStepListBeans.size();
        } else {
            return procedureStepListBeans.size() == 0 ? 1 : procedureStepListBeans.size();
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @SuppressLint("HandlerLeak")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        Log.e("conrain", "fffff" + position);

        View view = View.inflate(context, R.layout.preview_post_adapter_in, null);
        final ImageView iv_preview = view.findViewById(R.id.iv_img);
        final ImageView iv_play = view.findViewById(R.id.iv_play);
        final TextView tv_count_in = view.findViewById(R.id.tv_count_in);
        final FrameLayout rl_parent = view.findViewById(R.id.rl_parent);
        final UniversalVideoView video = view.findViewById(R.id.videoView);
        // Posting defers the sizing until the view has been attached and laid out. The video gets
        // the screen width and a 3:4 height, so 1080 becomes 810. The parent's own LayoutParams
        // object is changed and handed to the video, so both views share one params instance.
        rl_parent.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = ScreenUtils.getScreenWidth(context);
                ViewGroup.LayoutParams layoutParams = rl_parent.getLayoutParams();

                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth * 3f / 4f);
                video.setLayoutParams(layoutParams);
                Log.e("setVide", "调用了");
            }
        });
        if ("materi".equals(type)) {
            if (mateProcedureStepListBeans.size() > 0) {
                // The counter uses the list size, not total: position 0 of 3 resources shows
                // "1/3".
                tv_count_in.setText((position + 1) + "/" + mateProcedureStepListBeans.size());
                Log.e("urlsss", mateProcedureStepListBeans.get(position).getDownloadUrl());
                // Either branch loads the URL through StringUtils.getImageUrl with car_img_bg as
                // the placeholder.
                if (mateProcedureStepListBeans.get(position).getDownloadUrl().contains("jpg")) {
                    glideUtils.getInstance().LoadContextThumbBitmap(context, StringUtils.getImageUrl(mateProcedureStepListBeans.get(position).getDownloadUrl()), iv_preview, R.mipmap.car_img_bg);
                } else {
                    glideUtils.getInstance().LoadContextThumbBitmap(context, StringUtils.getImageUrl(mateProcedureStepListBeans.get(position).getDownloadUrl()), iv_preview, R.mipmap.car_img_bg);
                }
                // This is a substring test, so "a.mp4?x=1" also gets a play button.
                if (mateProcedureStepListBeans.get(position).getDownloadUrl().contains("mp4")) {
                    iv_play.setVisibility(View.VISIBLE);
                } else {
                    iv_play.setVisibility(View.GONE);
                }
                // The URL is looked up when the button is clicked, using the captured position.
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", mateProcedureStepListBeans.get(position).getDownloadUrl());
                        context.startActivity(intent);
                    }
                });
            } else {
                // With no resources the page shows "0/0" and a fixed placeholder drawable; in this
                // branch that load only runs when context is non-null.
                tv_count_in.setText("0/0");
                if (context != null) {

                    Glide.with(context).load(R.mipmap.iv_detail_point_no).into(iv_preview);
                }

            }

        } else {
            if (procedureStepListBeans.size() > 0) {
                tv_count_in.setText((position + 1) + "/" + procedureStepListBeans.size());
                Log.e("urlsss", procedureStepListBeans.get(position).getDownloadUrl());
                if (procedureStepListBeans.get(position).getDownloadUrl().contains("jpg")) {
                    glideUtils.getInstance().LoadContextThumbBitmap(context, StringUtils.getImageUrl(procedureStepListBeans.get(position).getDownloadUrl()), iv_preview, R.mipmap.car_img_bg);
                } else {
                    glideUtils.getInstance().LoadContextThumbBitmap(context, StringUtils.getImageUrl(procedureStepListBeans.get(position).getDownloadUrl()), iv_preview, R.mipmap.car_img_bg);
                }
                if (procedureStepListBeans.get(position).getDownloadUrl().contains("mp4")) {
                    iv_play.setVisibility(View.VISIBLE);
                } else {
                    iv_play.setVisibility(View.GONE);
                }
                iv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoActivity.class);
                        intent.putExtra("path", procedureStepListBeans.get(position).getDownloadUrl());
                        context.startActivity(intent);
                    }
                });
            } else {
                // Same empty-list handling for the post beans.
                tv_count_in.setText("0/0");
                Glide.with(context).load(R.mipmap.iv_detail_point_no).into(iv_preview);
            }
        }


        // When playback completes, the preview image, the counter and the play button are made
        // visible again.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_preview.setVisibility(View.VISIBLE);
                tv_count_in.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
            }
        });
        // The inflated view is added and returned, because isViewFromObject matches pages by
        // identity.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
