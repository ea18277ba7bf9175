/* Stand-in for the JMessage SDK's ImageContent: a picture kept in a local file of this device, which serves as
 * its thumbnail too. */
package cn.jpush.im.android.api.content;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

/**
 * Both download methods return the one local file, posted to the main looper. The SDK instead
 * fetches the thumbnail and the original picture from the server as separate files.
 */
public class ImageContent extends MessageContent {

    private final String mLocalPath;

    public ImageContent(File imageFile) throws FileNotFoundException {
        super(ContentType.image);
        mLocalPath = checkFile(imageFile).getPath();
    }

    /** Writes the bitmap to a JPEG file in the temp directory off the main thread; the result comes on the main looper. */
    public static void createImageContentAsync(final Bitmap bitmap, final CreateImageContentCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageContent content = null;
                String desc = "Success";
                if (bitmap == null) {
                    desc = "bitmap is null";
                } else {
                    try {
                        File file = File.createTempFile("image", ".jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        } finally {
                            out.close();
                        }
                        content = new ImageContent(file);
                    } catch (IOException e) {
                        desc = e.toString();
                    }
                }
                final ImageContent result = content;
                final String resultDesc = desc;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.gotResult(result != null ? 0 : -1, resultDesc, result);
                    }
                });
            }
        }).start();
    }

    public String getLocalThumbnailPath() {
        return mLocalPath;
    }

    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) {
        completeDownload(mLocalPath, callback);
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) {
        completeDownload(mLocalPath, callback);
    }

    @Override
    void putFields(JSONObject json) throws JSONException {
        json.put("localPath", mLocalPath);
    }

    public abstract static class CreateImageContentCallback {

        public abstract void gotResult(int responseCode, String responseMessage, ImageContent imageContent);
    }
}
