/* Stand-in for ArtPlayer's AbsMediaPlayer: the player engine MediaPlayerManager drives. */
package org.salient.artplayer;

public abstract class AbsMediaPlayer {
}
