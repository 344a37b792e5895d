/* Stand-in for the map engine's GL surface plumbing (outside code). No GL renderer runs here: the
 * listener only records the surface it is given. */
package com.brilabex.sdk.low.gl;

import android.view.Surface;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class GlSurfaceListenerFactory {
    private GlSurfaceListenerFactory() {}

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Type.Default, Type.SurfaceView, Type.TextureView})
    public @interface Type {
        int Default = -1;
        int SurfaceView = 0;
        int TextureView = 1;
    }

    public static class GlSurfaceListener {
        private Surface surface;
        private int width;
        private int height;
        private int dpi;

        public void setDpi(int dpi) { this.dpi = dpi; }
        public void createSurface(Surface surface) { this.surface = surface; }
        public void resizeSurface(int width, int height) { this.width = width; this.height = height; }
        public void destroySurface() { surface = null; }
        public boolean hasSurface() { return surface != null; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getDpi() { return dpi; }
    }

    public static GlSurfaceListener create(@Type int type) { return new GlSurfaceListener(); }
}
