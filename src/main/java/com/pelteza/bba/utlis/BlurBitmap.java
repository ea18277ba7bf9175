/*
 * Produces a blurred, downscaled copy of a bitmap with the RenderScript intrinsic blur. Every
 * RenderScript object is created and destroyed within each call.
 */
package com.pelteza.bba.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmap {
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 15.0f;

    public static Bitmap blur(Context context, Bitmap bitmapOriginal) {
        // Blurs at 40% size, so 1000x500 becomes 400x200. The result stays at that size, and the
        // smaller image makes the fixed radius of 15 cover more of the picture.
        int width = Math.round(bitmapOriginal.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmapOriginal.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmapOriginal, width, height, false);
        // Only supplies a bitmap of matching size and config; its pixels are replaced by copyTo.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation mInAllocation = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation mOutAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);

        script.setRadius(BLUR_RADIUS);
        script.setInput(mInAllocation);
        script.forEach(mOutAllocation);
        mOutAllocation.copyTo(outputBitmap);
        mInAllocation.destroy();
        mOutAllocation.destroy();
        script.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
