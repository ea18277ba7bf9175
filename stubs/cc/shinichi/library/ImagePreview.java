/* Stand-in for BigImageViewPager's ImagePreview: the full-screen image viewer, a renderer. It keeps the settings it is given; start() opens a plain viewer (ImagePreviewActivity) on the picture at the index. */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    private static ImagePreview sInstance;

    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean isShowIndicator = true;
    private boolean isEnableDragClose;
    private LoadStrategy loadStrategy = LoadStrategy.AlwaysOrigin;

    public static synchronized ImagePreview getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePreview();
        }
        return sInstance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        isEnableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    /**
     * start() only opens the viewer, and nothing reads the indicator, drag-close or load-strategy
     * settings, whereas the library's viewer applies them.
     */
    public void start() {
        context.startActivity(new Intent(context, ImagePreviewActivity.class));
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIndex() {
        return index;
    }

    public enum LoadStrategy {
        /**
         * Always load the original image.
         */
        AlwaysOrigin
    }
}
