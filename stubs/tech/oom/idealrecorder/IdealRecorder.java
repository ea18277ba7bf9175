/* Stand-in for idealrecorder's IdealRecorder: the audio recorder, a device. It records nothing; it keeps the settings and tells StatusListener that recording started on start() and stopped on stop(). */
package tech.oom.idealrecorder;

public class IdealRecorder {

    private static IdealRecorder sInstance;

    private String mRecordFilePath;
    private RecordConfig mRecordConfig;
    private long mMaxRecordTime;
    private long mVolumeInterval;
    private StatusListener mStatusListener;
    private boolean mRecording;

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
        if (mStatusListener != null) {
            mStatusListener.onStartRecording();
        }
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        if (mStatusListener != null) {
            mStatusListener.onStopRecording();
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
