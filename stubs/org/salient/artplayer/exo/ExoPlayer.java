/* Stand-in for ArtPlayer's ExoPlayer engine: a renderer; it only accepts being set on MediaPlayerManager. */
package org.salient.artplayer.exo;

import android.content.Context;

import org.salient.artplayer.AbsMediaPlayer;

public class ExoPlayer extends AbsMediaPlayer {

    private final Context context;

    public ExoPlayer(Context context) {
        this.context = context;
    }
}
