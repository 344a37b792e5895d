/*
 * A holder of one value; the cloner variant is the plain holder the staged values use.
 */
package com.veldanix.kmrc.staging;

import com.google.gson.annotations.Expose;

public class Value<T> {
    @Expose
    private T value;

    public static <T> Value<T> cloner() {
        return new Value<>();
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
