/* Stand-in for the JMessage SDK's DownloadCompletionCallback: the local file of a message's media. */
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
