/* Stand-in for the JMessage SDK's GetAvatarBitmapCallback: a user's avatar, decoded. */
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
