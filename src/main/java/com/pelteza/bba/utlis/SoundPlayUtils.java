/*
 * Plays short sounds from a SoundPool that is built on first use. The first play only starts
 * loading, and the load-complete listener plays the sample once it is ready; later calls play the
 * given id directly.
 */
package com.pelteza.bba.utlis;

import android.media.AudioManager;
import android.media.SoundPool;

import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;

/**
 * 音效播放，第一次播放时加载
 * 1 下拉刷新完成
 */
public class SoundPlayUtils {
    private static SoundPool mSoundPlayer;

    private static void init() {
        // Up to 10 sounds can play at once, on the system audio stream.
        mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // 首次调用时声音还没加载完，加载完再播
                if (status == 0) {
                    soundPool.play(sampleId, 1, 1, 0, 0, 1);
                }
            }
        });
        // 加载顺序即声音id：1
        mSoundPlayer.load(DHApplication.getInstance(), R.raw.refresh, 1);
    }

    /**
     * 播放声音
     *
     * @param soundID 声音id
     */
    public static void play(int soundID) {
        if (mSoundPlayer == null) {
            init();
            // The requested soundID is not played directly on this call; the sound heard is the
            // one the listener plays after loading.
            return;
        }
        mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
    }
}
