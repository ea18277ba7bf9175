/* Stand-in for the JPush SDK's JPushInterface: the push service cannot be had, so this keeps the device's
 * push state in memory (started or stopped, the alias last set) and clears the app's notifications through
 * Android's NotificationManager. */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {

    private static boolean sStopped = true;
    private static String sAlias;
    private static int sAliasSequence;

    /** Starts the push service; the Application calls it at start-up. */
    public static void init(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    /** Binds this device to the alias; sequence tells the caller's requests apart. */
    public static void setAlias(Context context, int sequence, String alias) {
        sAliasSequence = sequence;
        sAlias = alias;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
