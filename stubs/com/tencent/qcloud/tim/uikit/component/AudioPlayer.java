/* Stand-in for TUIKit's AudioPlayer: the player of voice messages. The in-memory session of the
 * stand-in holds text and picture messages only, so nothing is ever playing and stopPlay has nothing to stop. */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void stopPlay() {
    }
}
