/* Stand-in for the map engine's camera animation (outside code): duration in ms and curve. */
package com.brilabex.sdk.map;

public class MapAnimation {
    public static final MapAnimation NONE = new MapAnimation(0, 0);

    private final long duration;
    private final int curve;

    public MapAnimation(long duration, int curve) {
        this.duration = duration;
        this.curve = curve;
    }

    public long getDuration() { return duration; }

    public int getCurve() { return curve; }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapAnimation && ((MapAnimation) o).duration == duration && ((MapAnimation) o).curve == curve;
    }

    @Override
    public int hashCode() { return Long.hashCode(duration) * 31 + curve; }
}
