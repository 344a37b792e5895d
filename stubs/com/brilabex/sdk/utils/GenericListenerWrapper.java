/* Stand-in for the map engine's one-value result wrapper (outside code): the engine hands a result to
 * onResult, which forwards it to the listener on the executor. */
package com.brilabex.sdk.utils;

import java.util.concurrent.Executor;

public class GenericListenerWrapper<T> {
    public interface Listener<T> { void onResult(T result); }

    private final Listener<T> listener;
    private final Executor executor;

    public GenericListenerWrapper(Listener<T> listener, Executor executor) {
        this.listener = listener;
        this.executor = executor != null ? executor : Executors.inPlace();
    }

    public GenericListenerWrapper(Listener<T> listener) {
        this(listener, Executors.inPlace());
    }

    public void onResult(T result) {
        executor.execute(() -> listener.onResult(result));
    }
}
