/*
 * Copies a file on a background pool thread, through ThreadUtil, into DHApplication.FILE_DIR under
 * the given name. It then posts the copy's file Uri to the callback on the UI thread. On an
 * IOException the partial copy is deleted, a toast is shown and the callback is never called. The
 * context must be an Activity, because it is cast to one to reach runOnUiThread.
 */
package com.pelteza.bba.view.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.utlis.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies received chat files into DHApplication.FILE_DIR so they can be opened from there.
 */
public class FileHelper {

    /**
     * A single shared instance created eagerly; it holds no state, so concurrent copies do not
     * interfere through it.
     */
    private static final FileHelper INSTANCE = new FileHelper();

    public interface CopyFileCallback {
        void copyCallback(Uri uri);
    }

    public static FileHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Copies fromPath to FILE_DIR/fileName off the UI thread, then hands the copy's Uri to the
     * callback on the UI thread of the given activity.
     */
    public void copyFile(final String fileName, final String fromPath, final Context context, final CopyFileCallback callback) {
        ThreadUtil.runInThread(new Runnable() {
            @Override
            public void run() {
                // An existing file with the same name is overwritten, because FileOutputStream
                // truncates it.
                final File to = new File(DHApplication.FILE_DIR, fileName);
                // Creates FILE_DIR if it is missing; otherwise opening the output stream would
                // fail with FileNotFoundException.
                to.getParentFile().mkdirs();
                // try-with-resources closes both streams on success and on failure, before the
                // partial file is deleted.
                try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB blocks until read returns -1 at the end of the source.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removes the half-written copy, so a failed copy leaves no file behind.
                    to.delete();
                    ToastUtils.showMessage("文件获取失败");
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.copyCallback(Uri.fromFile(to));
                    }
                });
            }
        });
    }
}
