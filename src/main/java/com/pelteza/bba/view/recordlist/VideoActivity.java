/*
 * Shows a loading indicator, gives the VideoView the URL built from the intent's path and starts
 * it. The indicator is hidden when the player is prepared or when it reports an error.
 */
package com.pelteza.bba.view.recordlist;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.utlis.StringUtils;

/**
 * Plays the video given as the extra "path" (a full URL or a resource path on the image host)
 * with the platform player and its controls.
 */
public class VideoActivity extends BaseActivity {

    private VideoView video_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        video_view = findViewById(R.id.video_view);
        video_view.setMediaController(new MediaController(this));
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                viewProxy.hideLoading();
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                viewProxy.hideLoading();
                // Returning false lets VideoView run its default error handling, which includes
                // its error dialog.
                return false;
            }
        });
        viewProxy.showLoading();
        video_view.setVideoURI(Uri.parse(StringUtils.getImageUrl(getIntent().getStringExtra("path"))));
        // Calling start before preparation is fine: VideoView waits until it is prepared before it
        // plays.
        video_view.start();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player when the screen is destroyed, before the base class tears
        // down.
        video_view.stopPlayback();
        super.onDestroy();
    }
}
