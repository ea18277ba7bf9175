/* Stand-in for the JMessage SDK's VideoContent: a local video file with its format, name and length in
 * seconds. */
package cn.jpush.im.android.api.content;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class VideoContent extends MessageContent {

    private final String mVideoLocalPath;
    private final String mFormat;
    private final String mFileName;
    private final int mDuration;

    /** The thumbnail is not kept: the chat screens make their own from the local video file. */
    public VideoContent(Bitmap thumbnail, String format, File videoFile, String fileName, int duration) throws IOException {
        super(ContentType.video);
        mVideoLocalPath = checkFile(videoFile).getPath();
        mFormat = format;
        mFileName = fileName;
        mDuration = duration;
    }

    public String getVideoLocalPath() {
        return mVideoLocalPath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void downloadVideoFile(Message message, DownloadCompletionCallback callback) {
        completeDownload(mVideoLocalPath, callback);
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("videoLocalPath", mVideoLocalPath);
        json.put("format", mFormat);
        json.put("fileName", mFileName);
        json.put("duration", mDuration);
    }
}
