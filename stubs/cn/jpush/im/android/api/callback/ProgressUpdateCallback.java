/* Stand-in for the JMessage SDK's ProgressUpdateCallback: upload or download progress of a message's file, 0 to 1. */
package cn.jpush.im.android.api.callback;

public abstract class ProgressUpdateCallback {

    public abstract void onProgressUpdate(double percent);
}
