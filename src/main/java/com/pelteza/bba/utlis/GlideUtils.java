/*
 * Creates one GlideManager on the first getInstance call, while the field is still null, and
 * returns that same instance afterwards.
 */
package com.pelteza.bba.utlis;

/**
 * 图片加载入口，getInstance() 返回共用的 GlideManager
 */
public class GlideUtils {
    private static GlideManager glideManager;

    public static GlideManager getInstance() {
        if (glideManager == null) {
            glideManager = new GlideManager();
        }
        return glideManager;
    }
}
