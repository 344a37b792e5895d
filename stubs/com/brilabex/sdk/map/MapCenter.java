/* Stand-in for the map engine's map centre point (outside code): x and y as fractions of the view. */
package com.brilabex.sdk.map;

public class MapCenter {
    private final float x;
    private final float y;

    public MapCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapCenter && ((MapCenter) o).x == x && ((MapCenter) o).y == y;
    }

    @Override
    public int hashCode() { return Float.hashCode(x) * 31 + Float.hashCode(y); }
}
