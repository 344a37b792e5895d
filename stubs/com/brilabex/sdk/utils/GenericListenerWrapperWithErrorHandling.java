/* Stand-in for the map engine's result-or-error wrapper (outside code). */
package com.brilabex.sdk.utils;

import java.util.concurrent.Executor;

public class GenericListenerWrapperWithErrorHandling<T, E> {
    public interface SuccessListener<T> { void onSuccess(T result); }
    public interface ErrorListener<E> { void onError(E error); }

    private final SuccessListener<T> success;
    private final ErrorListener<E> error;
    private final Executor executor;

    public GenericListenerWrapperWithErrorHandling(SuccessListener<T> success, ErrorListener<E> error, Executor executor) {
        this.success = success;
        this.error = error;
        this.executor = executor != null ? executor : Executors.inPlace();
    }

    public GenericListenerWrapperWithErrorHandling(SuccessListener<T> success, ErrorListener<E> error) {
        this(success, error, Executors.inPlace());
    }

    public void onSuccess(T result) {
        executor.execute(() -> success.onSuccess(result));
    }

    public void onError(E e) {
        executor.execute(() -> error.onError(e));
    }
}
