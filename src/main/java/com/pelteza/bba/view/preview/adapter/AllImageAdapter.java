/*
 * Pages through a list of PictureAndVideoBean, building each page fresh as a plain View. Paths
 * ending in "mp4" show a thumbnail and play button over a video view, while any other path is
 * loaded through GlideUtils into an image view. Tapping a page calls the optional IOnClickPreview
 * callback. Pages are added to the container in instantiateItem and removed in destroyItem, and
 * the view itself is the page key that isViewFromObject compares by identity.
 */
package com.pelteza.bba.view.preview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.PictureVideoUtils;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.preview.utils.CustomerVideoView;

import java.util.List;

public class AllImageAdapter extends PagerAdapter{
    private List<PictureAndVideoBean> all;
    private Context mContext;
    /**
     * Stays null until setiOnClickPreview is called; page clicks are ignored while it is null.
     */
    IOnClickPreview  iOnClickPreview;
    private final GlideUtils glideUtils;

    public AllImageAdapter(List<PictureAndVideoBean> all, Context mContext) {
        this.all = all;
        this.mContext = mContext;
        glideUtils = new GlideUtils();
    }

    @Override
    public int getCount() {
        return all.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.all_image_item,null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        ImageView iv_video = view.findViewById(R.id.iv_video);
        CustomerVideoView videoView = view.findViewById(R.id.videoView);
        ImageView iv_play = view.findViewById(R.id.iv_play);
        //得到文件的路径
        String path = all.get(position).getPath();
        // The suffix check is case-sensitive: "clip.mp4" takes the video branch, but "clip.MP4" is
        // loaded as an image.
        if (path.endsWith("mp4")) {//视频
            iv_video.setVisibility(View.VISIBLE);
            // The thumbnail covers the video view until playback starts.
            Bitmap videoThumbnail = PictureVideoUtils.getVideoThumbnail(path);
            iv_video.setImageBitmap(videoThumbnail);
            iv_img.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(path);

            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Play only acts when stopped and hides both the thumbnail and the play
                    // button. After a pause only the play button comes back, so the thumbnail
                    // stays hidden.
                    if (!videoView.isPlaying()) {
                        videoView.start();
                        iv_play.setVisibility(View.GONE);
                        iv_video.setVisibility(View.GONE);

                    }
                }
            });
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("SSSS","点击视频:"+videoView.isPlaying());
                    // Tapping the video pauses it and restores the play button; a tap while it is
                    // stopped does nothing here.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        iv_play.setVisibility(View.VISIBLE);
                    }
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion only the play button reappears; the thumbnail stays hidden.
                    iv_play.setVisibility(View.VISIBLE);
                }
            });
        } else {
            iv_img.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            iv_play.setVisibility(View.GONE);
            glideUtils.getInstance().LoadNormalBitmap(mContext,path,iv_img);
        }
        // Clicks that land on the video view or the play button go to their own listeners, so this
        // fires for the rest of the page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnClickPreview!=null){
                    iOnClickPreview.iOnClickPreView();
                }


            }
        });


        // The same view must be added and returned, because isViewFromObject matches pages by
        // identity.
        container.addView(view);
        return view;
    }

    public void setiOnClickPreview(IOnClickPreview iOnClickPreview) {
        this.iOnClickPreview = iOnClickPreview;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    public interface IOnClickPreview{
        void iOnClickPreView();
    }
}
