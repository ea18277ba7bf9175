/*
 * Shows one page of a preview pager: either an image, or, for paths containing ".mp4", a video
 * player whose thumbnail and source come from the same path. The page number reaches the fragment
 * through the arguments set by newFragment and is read in onCreate. onResume and
 * startCurrentVideoview then use it to pick the path from the host's list. Tapping the image or
 * the video thumbnail closes the host through its shared-element exit. Whichever of the two views
 * is drawn first resumes the host's postponed enter transition. Every video player is released
 * before a page starts one, and again when a page is destroyed.
 */
package com.pelteza.bba.view.preview.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.SimpleControlPanel;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.utlis.ToastUtils;
import com.pelteza.bba.view.group.utils.MyJCVideoPlayer;

import java.util.List;

import org.salient.artplayer.MediaPlayerManager;
import org.salient.artplayer.exo.ExoPlayer;

public class PreviewImageFragment extends Fragment {

    /** The screen that pages these fragments: its paths, the page it opened on, and its close. */
    public interface Host {
        List<String> getPathList();

        int getStartPosition();

        void supportFinishAfterTransition();
    }

    private ImageView image;
    private MyJCVideoPlayer vv_view;
    private View view;
    /**
     * Position of this page in the host's path list. It is also compared with the host's start
     * position to decide whether the video plays by itself.
     */
    private int index;
    private GlideUtils glideUtils;
    private Host activity;

    public static Fragment newFragment(int index) {
        Bundle bdl = new Bundle();
        bdl.putInt("index", index);
        Fragment fragment = new PreviewImageFragment();
        fragment.setArguments(bdl);
        return fragment;
    }

    /**
     * The context must implement Host, or the cast below throws ClassCastException when the
     * fragment attaches.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host gives the paths: PreviewShowActivity or PreviewALbumActivity.
        activity = (Host) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newFragment; a fragment built any other way has no
        // arguments, and getArguments() returns null here.
        index = getArguments().getInt("index");
    }

    @TargetApi(21)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        image = view.findViewById(R.id.iv_img);
        vv_view = view.findViewById(R.id.vv_view);
        // The shared media player manager is given a new ExoPlayer, built on the host activity,
        // each time a page's view is created.
        MediaPlayerManager.instance().setMediaPlayer(new ExoPlayer(getActivity()));
        glideUtils = new GlideUtils();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.supportFinishAfterTransition();
            }
        });
        // The listener removes itself on its first call, so this view resumes the postponed
        // transition only once; returning true lets that first frame draw.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                getActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
        vv_view.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.supportFinishAfterTransition();
            }
        });

        // The video view gets the same one-shot listener as the image, because on a video page it
        // is the player that must release the postponed transition as well.
        vv_view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vv_view.getViewTreeObserver().removeOnPreDrawListener(this);
                getActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
        return view;
    }

    /**
     * pathList must hold an entry at this page's index. If the view has not been created yet, the
     * player is null and nothing happens.
     */
    public void startCurrentVideoview(List<String> pathList) {
        // The page just selected plays its video, as the opening page does in onResume, after
        // every other player is released.
        if (vv_view != null && pathList.get(index).contains(".mp4")) {
            JZVideoPlayerStandard.releaseAllVideos();
            vv_view.startVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String downloadUrl = activity.getPathList().get(index);
        // The type is read from the host activity's intent, not from this fragment's arguments, so
        // every page of one host handles its paths the same way.
        int type  = getActivity().getIntent().getIntExtra("type",0);
        Log.e("downloadUrl",downloadUrl+"  "+type);

        // An empty path shows a toast and closes the whole host, and none of the loading below
        // runs.
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showMessage("不能预览此图片或者视频！");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        // With type 5 the path is loaded as it stands; otherwise it first goes through
        // StringUtils.getImageUrl. The same split chooses the video source and thumbnail below.
        if(type==5){
            Glide.with(getActivity()).load(activity.getPathList().get(index)).into(this.image);
        }else {
            Glide.with(getActivity()).load(StringUtils.getImageUrl(activity.getPathList().get(index))).into(this.image);
        }
        if (downloadUrl.contains(".mp4")) {
            this.vv_view.setVisibility(View.VISIBLE);
            new SimpleControlPanel(getActivity());
            if(type==5){
                glideUtils.getInstance().LoadContextThumbBigMp4Bitmap(getActivity(), downloadUrl, vv_view.thumbImageView, R.mipmap.car_img_bg);
                // Type 5 sets the player up in full-screen window mode, and the other branch uses
                // normal window mode.
                this.vv_view.setUp(downloadUrl, JZVideoPlayerStandard.SCREEN_WINDOW_FULLSCREEN, "");
            }else {
                glideUtils.getInstance().LoadContextThumbBigMp4Bitmap(getActivity(), StringUtils.getImageUrl(downloadUrl), vv_view.thumbImageView, R.mipmap.car_img_bg);
                this.vv_view.setUp(StringUtils.getImageUrl(downloadUrl), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            }
            if (activity != null) {
                Log.e("SSSS", "视频onrestm");
                // Only the page the host opened on starts playing automatically, and only while
                // it is the page shown. Every other player is released first, so only one video
                // plays at a time.
                if (activity.getStartPosition() == index && getUserVisibleHint()) {
                    Log.e("SSSS", "视频onrestm:" + activity.getStartPosition()+"::"+index);
                    if (this.vv_view != null) {
                        JZVideoPlayerStandard.releaseAllVideos();
                        this.vv_view.startVideo();
                    }
                }
            }
        } else {
            // Paths without ".mp4" hide the player, leaving only the image.
            this.vv_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player, not just this page's one.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Returns the image view, the same view whose first draw can resume the postponed enter
     * transition.
     */
    public View getSharedElement() {
        return image;
    }
}
