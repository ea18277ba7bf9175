/* Stand-in for the Meiqia SDK's MQImage: only holds the image loader the app hands to it, for the chat screen. */
package com.meiqia.meiqiasdk.imageloader;

public class MQImage {
    private static MQImageLoader sImageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        sImageLoader = loader;
    }

    public static MQImageLoader getImageLoader() {
        return sImageLoader;
    }
}
