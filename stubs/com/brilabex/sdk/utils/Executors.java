/* Stand-in for the map engine's executor helpers (outside code). */
package com.brilabex.sdk.utils;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class Executors {
    private static final Executor IN_PLACE = Runnable::run;

    private Executors() {}

    /** Runs each task at once on the calling thread. */
    public static Executor inPlace() {
        return IN_PLACE;
    }

    /** Runs each task on the handler's thread. */
    public static class HandlerThreadExecutor implements Executor {
        private final Handler handler;

        public HandlerThreadExecutor(@NonNull Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(@NonNull Runnable command) {
            if (!handler.post(command)) {
                throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
            }
        }
    }
}
