/* Stand-in for the JMessage SDK's VoiceContent: a recorded voice file and its length in seconds. */
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

/**
 * downloadVoiceFile returns the local recording, where the SDK downloads the voice file from the
 * server.
 */
public class VoiceContent extends MessageContent {

    private final String mLocalPath;
    private final int mDuration;

    public VoiceContent(File voiceFile, int duration) throws FileNotFoundException {
        super(ContentType.voice);
        mLocalPath = checkFile(voiceFile).getPath();
        mDuration = duration;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void downloadVoiceFile(Message message, DownloadCompletionCallback callback) {
        completeDownload(mLocalPath, callback);
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("localPath", mLocalPath);
        json.put("duration", mDuration);
    }
}
