/* Stand-in for the EZ Open SDK's EZPlayer: no stream is decoded or drawn; starting and stopping
 * are reported to the Handler with the message codes the player screens handle, and the playback
 * position (OSD time) runs on the wall clock from the requested start. */
package com.videogo.openapi;

import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class EZPlayer {
    /** Live view started. */
    private static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    /** Playback of a recorded span started. */
    private static final int MSG_REMOTEPLAYBACK_PLAY_SUCCUSS = 205;
    /** Playback of a recorded span stopped. */
    private static final int MSG_REMOTEPLAYBACK_STOP_SUCCESS = 221;

    private final String mDeviceSerial;
    private final int mCameraNo;
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;
    private String mVerifyCode;

    /** End of the recorded span being played, null when no playback runs. */
    private Calendar mPlaybackEnd;
    /** Playback position (epoch ms) at the moment mRunningSince was taken. */
    private long mPositionMillis;
    /** Uptime when playback last started or resumed, -1 while paused. */
    private long mRunningSince = -1;

    EZPlayer(String deviceSerial, int cameraNo) {
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setSurfaceHold(SurfaceHolder surfaceHolder) {
        mSurfaceHolder = surfaceHolder;
    }

    public void setPlayVerifyCode(String verifyCode) {
        mVerifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        report(MSG_REALPLAY_PLAY_SUCCESS);
        return true;
    }

    public boolean stopRealPlay() {
        return true;
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        mPlaybackEnd = stopTime;
        mPositionMillis = startTime == null ? System.currentTimeMillis() : startTime.getTimeInMillis();
        mRunningSince = SystemClock.uptimeMillis();
        report(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS);
        return true;
    }

    public boolean stopPlayback() {
        boolean wasPlaying = mPlaybackEnd != null;
        mPlaybackEnd = null;
        mRunningSince = -1;
        if (wasPlaying) {
            report(MSG_REMOTEPLAYBACK_STOP_SUCCESS);
        }
        return true;
    }

    public boolean pausePlayback() {
        if (mPlaybackEnd != null && mRunningSince >= 0) {
            mPositionMillis = currentPosition();
            mRunningSince = -1;
        }
        return true;
    }

    public boolean resumePlayback() {
        if (mPlaybackEnd != null && mRunningSince < 0) {
            mRunningSince = SystemClock.uptimeMillis();
        }
        return true;
    }

    /**
     * Moves the position inside the running span and reports playback as started again.
     */
    public boolean seekPlayback(Calendar seekTime) {
        if (mPlaybackEnd == null || seekTime == null) {
            return false;
        }
        mPositionMillis = seekTime.getTimeInMillis();
        mRunningSince = SystemClock.uptimeMillis();
        report(MSG_REMOTEPLAYBACK_PLAY_SUCCUSS);
        return true;
    }

    /**
     * The time shown in the played picture, or null when no playback runs.
     */
    public Calendar getOSDTime() {
        if (mPlaybackEnd == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentPosition());
        return calendar;
    }

    public boolean stopLocalRecord() {
        return true;
    }

    void release() {
        mPlaybackEnd = null;
        mRunningSince = -1;
        mHandler = null;
        mSurfaceHolder = null;
    }

    private long currentPosition() {
        long position = mPositionMillis;
        if (mRunningSince >= 0) {
            position += SystemClock.uptimeMillis() - mRunningSince;
        }
        return Math.min(position, mPlaybackEnd.getTimeInMillis());
    }

    private void report(int what) {
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
