/* Stand-in for the map engine's ANR watchdog (outside code): a daemon thread posts a tick to the main
 * thread every few seconds and reports when a tick was not run in time. */
package com.brilabex.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class AnrWatchdog {
    private static final long TIMEOUT_MS = 5000;
    private final Runnable onAnr;
    private volatile Thread thread;

    public AnrWatchdog(Runnable onAnr) {
        this.onAnr = onAnr;
    }

    public synchronized void start() {
        if (thread != null) return;
        Handler handler = new Handler(Looper.getMainLooper());
        Thread t = new Thread(() -> {
            while (thread == Thread.currentThread()) {
                final boolean[] ticked = {false};
                handler.post(() -> ticked[0] = true);
                try {
                    Thread.sleep(TIMEOUT_MS);
                } catch (InterruptedException e) {
                    return;
                }
                if (!ticked[0] && thread == Thread.currentThread()) onAnr.run();
            }
        }, "AnrWatchdog");
        t.setDaemon(true);
        thread = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = thread;
        thread = null;
        if (t != null) t.interrupt();
    }
}
