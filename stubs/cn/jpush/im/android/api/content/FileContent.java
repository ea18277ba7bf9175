/* Stand-in for the JMessage SDK's FileContent: a local file sent as a message. */
package cn.jpush.im.android.api.content;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Keeps only the local path and name, and nothing is ever uploaded, unlike the SDK, which sends
 * the file to the server with its message.
 */
public class FileContent extends MessageContent {

    private final String mLocalPath;
    private final String mFileName;

    public FileContent(File file, String fileName) throws FileNotFoundException {
        super(ContentType.file);
        mLocalPath = checkFile(file).getPath();
        mFileName = fileName;
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("localPath", mLocalPath);
        json.put("fileName", mFileName);
    }
}
