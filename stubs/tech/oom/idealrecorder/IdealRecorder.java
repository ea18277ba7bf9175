/* Stand-in for idealrecorder's IdealRecorder: the audio recorder, a device. There is no microphone here: it keeps the settings, tells StatusListener that recording started on start(), and on stop() writes what it heard, silence for the time recorded, as a 16-bit mono WAV file at the record file path, then tells it that recording stopped and the file was saved. */
package tech.oom.idealrecorder;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IdealRecorder {

    private static IdealRecorder sInstance;

    private String mRecordFilePath;
    private RecordConfig mRecordConfig;
    private long mMaxRecordTime;
    private long mVolumeInterval;
    private StatusListener mStatusListener;
    private boolean mRecording;
    private long mStartedAt;

    private IdealRecorder() {
    }

    public static synchronized IdealRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new IdealRecorder();
        }
        return sInstance;
    }

    public void setRecordFilePath(String path) {
        mRecordFilePath = path;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        mRecordConfig = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTimeMillis) {
        mMaxRecordTime = maxRecordTimeMillis;
        return this;
    }

    public IdealRecorder setVolumeInterval(long intervalMillis) {
        mVolumeInterval = intervalMillis;
        return this;
    }

    public void setStatusListener(StatusListener statusListener) {
        mStatusListener = statusListener;
    }

    public void start() {
        if (mRecording) {
            return;
        }
        mRecording = true;
        mStartedAt = SystemClock.uptimeMillis();
        if (mStatusListener != null) {
            mStatusListener.onStartRecording();
        }
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        String error = null;
        if (mRecordFilePath != null) {
            int rate = mRecordConfig == null ? 16000 : mRecordConfig.sampleRate;
            long millis = Math.min(SystemClock.uptimeMillis() - mStartedAt, mMaxRecordTime > 0 ? mMaxRecordTime : Long.MAX_VALUE);
            int dataBytes = (int) (rate * millis / 1000) * 2;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataBytes);
            try (FileOutputStream out = new FileOutputStream(mRecordFilePath)) {
                out.write(header.array());
                out.write(new byte[dataBytes]);
            } catch (IOException e) {
                error = e.toString();
            }
        }
        if (mStatusListener != null) {
            mStatusListener.onStopRecording();
            if (error == null) {
                mStatusListener.onFileSaveSuccess(mRecordFilePath);
            } else {
                mStatusListener.onFileSaveFailed(error);
            }
        }
    }

    /**
     * Audio source, sample rate, channel config and audio format, as android.media.AudioRecord takes them.
     */
    public static class RecordConfig {
        private final int audioSource;
        private final int sampleRate;
        private final int channelConfig;
        private final int audioFormat;

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }
    }
}
