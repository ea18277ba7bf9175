/* Stand-in for Matisse's ImageEngine: the image loader handed to SelectionCreator.imageEngine. The plain picker screen lists items without thumbnails, so nothing is asked of it. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
