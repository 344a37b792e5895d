/* Stand-in for the map engine's two-value result wrapper (outside code). */
package com.brilabex.sdk.utils;

import java.util.concurrent.Executor;

public class GenericListenerWrapper2<T, U> {
    public interface Listener<T, U> { void onResult(T first, U second); }

    private final Listener<T, U> listener;
    private final Executor executor;

    public GenericListenerWrapper2(Listener<T, U> listener, Executor executor) {
        this.listener = listener;
        this.executor = executor != null ? executor : Executors.inPlace();
    }

    public GenericListenerWrapper2(Listener<T, U> listener) {
        this(listener, Executors.inPlace());
    }

    public void onResult(T first, U second) {
        executor.execute(() -> listener.onResult(first, second));
    }
}
