/* Stand-in for the map engine's GL layer (outside code): only the view scaling it reports. No renderer runs here. */
package com.brilabex.sdk.low;

public final class LowGL {
    private LowGL() {}

    public static final class ViewScaling {
        private final float scale;

        public ViewScaling(float scale) {
            this.scale = scale;
        }

        public float getScale() {
            return scale;
        }
    }

    private static volatile ViewScaling sScaling = new ViewScaling(1f);

    public static ViewScaling getScaling() {
        return sScaling;
    }

    public static void setScaling(ViewScaling scaling) {
        sScaling = scaling;
    }
}
