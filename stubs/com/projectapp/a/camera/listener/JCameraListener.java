/* Stand-in for the JCamera listener (renamed package com.projectapp.a.camera): told when a photo is taken or a video recorded. */
package com.projectapp.a.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
