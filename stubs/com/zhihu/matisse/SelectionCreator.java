/* Stand-in for Matisse's SelectionCreator: collects the picker settings and starts MatisseActivity for a result. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Activity mActivity;
    private final Intent mIntent;
    private ImageEngine mImageEngine;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        mActivity = activity;
        mIntent = new Intent(activity, MatisseActivity.class);
        String[] names = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            names[i++] = mimeType.toString();
        }
        mIntent.putExtra(MatisseActivity.EXTRA_MIME_TYPES, names);
    }

    /**
     * Whether ticked items show their order number.
     */
    public SelectionCreator countable(boolean countable) {
        mIntent.putExtra(MatisseActivity.EXTRA_COUNTABLE, countable);
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mIntent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        return this;
    }

    /**
     * An ActivityInfo.SCREEN_ORIENTATION_* value for the picker screen.
     */
    public SelectionCreator restrictOrientation(int orientation) {
        mIntent.putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation);
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mIntent.putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, scale);
        return this;
    }

    /**
     * A style resource of the app, used as the picker screen's theme.
     */
    public SelectionCreator theme(int themeId) {
        mIntent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
