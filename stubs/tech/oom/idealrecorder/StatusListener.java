/* Stand-in for idealrecorder's StatusListener: told how a recording goes. */
package tech.oom.idealrecorder;

public interface StatusListener {
    void onStartRecording();

    void onRecordData(short[] data, int length);

    void onVoiceVolume(int volume);

    void onRecordError(int code, String errorMsg);

    void onStopRecording();

    void onFileSaveSuccess(String fileUri);

    void onFileSaveFailed(String error);
}
