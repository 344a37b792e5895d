/*
 * Runs a Loopable again and again on its own named thread until loop() returns false or the thread
 * is interrupted. start blocks until that thread is actually running; stop interrupts it and waits
 * for it to end.
 */
package com.veldanix.kmrc.io.connection.impl;

public class AsyncLooper {
    final private Thread looperThread;
    private final Object myLock = new Object();
    private boolean isStarted = false;

    public AsyncLooper(Loopable loopable) {
        this("AsyncLooper", loopable);
    }

    public AsyncLooper(String name, Loopable loopable) {
        this.looperThread = new Thread(() -> {
            Thread.currentThread().setName(name);

            synchronized (myLock) {
                this.isStarted = true;
                myLock.notifyAll();
            }

            // Interruption is only checked between iterations, so a loop() blocked inside a call
            // ends only once that call returns.
            while (!Thread.currentThread().isInterrupted() && loopable.loop()) {
            }
        });
    }

    public boolean isLooping() {
        return this.looperThread.isAlive();
    }

    public void start() {
        this.looperThread.start();
        synchronized (myLock) {
            // Waits for the flag set by the new thread; an interrupt during this wait is ignored
            // and the wait continues.
            while (!this.isStarted) {
                try {
                    myLock.wait();
                } catch (InterruptedException e) {
                    // do nothing
                }
            }
        }
    }

    public void stop() {
        if (this.looperThread != null) {
            if (this.looperThread.isAlive()) {
                this.looperThread.interrupt();
            }
            try {
                this.looperThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
