/* Stand-in for the map engine's bitmap scaling helper (outside code). */
package com.brilabex.sdk.utils;

import android.graphics.Bitmap;

import com.brilabex.sdk.low.LowGL;

public final class DrawableHelper {
    private DrawableHelper() {}

    /** The bitmap scaled by the view scaling (the same bitmap when the scale is 1). */
    public static Bitmap getScaledBitmap(Bitmap bitmap, LowGL.ViewScaling scaling) {
        if (bitmap == null) return null;
        float scale = scaling != null ? scaling.getScale() : 1f;
        if (scale == 1f) return bitmap;
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
