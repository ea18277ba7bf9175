/* Stand-in for the JMessage SDK's MessageContent: the common base of the message contents, carrying the
 * string and boolean extras the chat screens keep on a message. */
package cn.jpush.im.android.api.content;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent implements Cloneable {

    private final ContentType mContentType;
    private HashMap<String, Object> mExtras = new HashMap<>();

    MessageContent(ContentType contentType) {
        mContentType = contentType;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public String getStringExtra(String key) {
        Object value = mExtras.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void setStringExtra(String key, String value) {
        mExtras.put(key, value);
    }

    /** null when the key was never set as a boolean. */
    public Boolean getBooleanExtra(String key) {
        Object value = mExtras.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public void setBooleanExtra(String key, boolean value) {
        mExtras.put(key, value);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("contentType", mContentType.name());
            json.put("extras", new JSONObject(mExtras));
            putFields(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /** Adds the fields of the concrete content to toJson. */
    void putFields(JSONObject json) throws JSONException {
    }

    /** The receiver's copy of a sent content: same fields, extras of its own. */
    @Override
    public MessageContent clone() {
        try {
            MessageContent copy = (MessageContent) super.clone();
            copy.mExtras = new HashMap<>(mExtras);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The media lives in a local file of this device, so a download is done when that file is there. */
    static void completeDownload(String localPath, final DownloadCompletionCallback callback) {
        final File file = localPath == null ? null : new File(localPath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (file != null && file.exists()) {
                    callback.onComplete(0, "Success", file);
                } else {
                    callback.onComplete(-1, "file not found", null);
                }
            }
        });
    }

    static File checkFile(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getPath());
        }
        return file;
    }
}
