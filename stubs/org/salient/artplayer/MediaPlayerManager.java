/* Stand-in for ArtPlayer's MediaPlayerManager: the shared holder of the player engine. */
package org.salient.artplayer;

public class MediaPlayerManager {

    private static MediaPlayerManager sInstance;

    private AbsMediaPlayer mediaPlayer;

    private MediaPlayerManager() {
    }

    public static synchronized MediaPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerManager();
        }
        return sInstance;
    }

    public void setMediaPlayer(AbsMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
