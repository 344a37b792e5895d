/*
 * A colour as 8-bit alpha, red, green and blue; get() packs it as an ARGB int.
 */
package com.veldanix.mob.codec;

public class KColor {
    private final int argb;

    public KColor(int argb) {
        this.argb = argb;
    }

    /**
     * An opaque colour.
     */
    public KColor(int r, int g, int b) {
        this(0xFF, r, g, b);
    }

    public KColor(int a, int r, int g, int b) {
        this.argb = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | (b & 0xFF);
    }

    public int get() {
        return argb;
    }

    public int getA() {
        return (argb >>> 24) & 0xFF;
    }

    public int getR() {
        return (argb >> 16) & 0xFF;
    }

    public int getG() {
        return (argb >> 8) & 0xFF;
    }

    public int getB() {
        return argb & 0xFF;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KColor && ((KColor) o).argb == argb;
    }

    @Override
    public int hashCode() {
        return argb;
    }
}
