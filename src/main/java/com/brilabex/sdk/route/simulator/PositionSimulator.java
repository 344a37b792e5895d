/*
 * Abstract base for position simulators that are tied to a native instance. The constructor gets a
 * native handle from Initialize, and the protected native control methods take that handle as
 * their first argument. Subclasses in this package implement the package-private control methods:
 * start, stop, pause, seek, repeat and speed. Position and state changes that reach
 * onSimulatedPositionChanged and onSimulatedStateChanged are forwarded through the inherited
 * callMethod to every registered PositionSimulatorListener. destroy releases the handle once and
 * sets it to zero, and finalize calls destroy for instances that were never released.
 */
package com.brilabex.sdk.route.simulator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.sdk.NativeMethodsReceiver;
import com.brilabex.sdk.position.GeoPosition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executor;

/**
 * Base of a position simulator backed by a native instance.
 */
public abstract class PositionSimulator extends NativeMethodsReceiver {

    /**
     * Module defining simulator states.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SimulatorState {
        /**
         * Closed state.
         */
        int Closed = 0;
        /**
         * Stopped state.
         */
        int Stopped = 1;
        /**
         * Paused state.
         */
        int Paused = 2;
        /**
         * Playing state.
         */
        int Playing = 3;
        /**
         * End state.
         */
        int End = 4;
    }

    /**
     * Handle of the native instance. A value of 0 marks a simulator that is released or has no
     * native instance.
     */
    protected long mNativeRef;

    /**
     * Base constructor.
     */
    protected PositionSimulator() {
        // This runs in the base constructor, before any subclass constructor body, so subclasses
        // already see a handle.
        mNativeRef = Initialize();
    }

    /**
     * Package-private abstract methods can only be implemented and called from classes in this
     * package.
     */
    abstract void pause();

    protected native void Pause(long nativeRef);

    abstract void repeat(boolean repeat);

    protected native void Repeat(long nativeRef, boolean repeat);

    abstract void seekTo(int milliseconds);

    protected native void SeekTo(long nativeRef, int milliseconds);

    abstract void setSpeedMultiplier(float factor);

    protected native void SetSpeed(long nativeRef, float factor);

    /**
     * Releases the native instance. The simulator should not be used after that.
     */
    public synchronized void destroy() {
        // The zero check makes destroy idempotent: a second call, or finalize after an explicit
        // destroy, skips the native Destroy. Being synchronized keeps two threads from both
        // passing the check for the same handle.
        if (mNativeRef != 0L)
            Destroy(mNativeRef);
        mNativeRef = 0L;
    }

    protected native void Destroy(long nativeRef);

    protected native long Initialize();

    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases the native instance if destroy was never called; the finally block runs the
            // superclass finalizer even if that release throws.
            destroy();
        } finally {
            super.finalize();
        }
    }

    /**
     * Invoked when simulated position is changed.
     *
     * @param position added GeoPosition
     * @param advice additional info to position
     */
    protected void onSimulatedPositionChanged(final GeoPosition position, final float advice) {
        // The final parameters are captured by the lambda. Each registered listener receives the
        // same position and advice value.
        callMethod(PositionSimulatorListener.class, positionSimulatorListener -> positionSimulatorListener.onSimulatedPositionChanged(position, advice));
    }

    /**
     * Invoked when the simulator state is changed.
     *
     * @param state {@link SimulatorState}
     */
    protected void onSimulatedStateChanged(@SimulatorState final int state) {
        // Forwards one of the SimulatorState codes, such as Playing (3) or End (4), unchanged to
        // every registered listener.
        callMethod(PositionSimulatorListener.class, positionSimulatorListener -> positionSimulatorListener.onSimulatedStateChanged(state));
    }

    abstract void start();

    abstract void stop();

    /**
     * Adds {@link PositionSimulatorListener} to this position simulator.
     * @param positionSimulatorListener listener to add.
     */
    public void addPositionSimulatorListener(PositionSimulatorListener positionSimulatorListener) {
        register(PositionSimulatorListener.class, positionSimulatorListener);
    }

    /**
     * Adds {@link PositionSimulatorListener} to listen to events from this position simulator.
     *
     * @param positionSimulatorListener listener to add.
     * @param executor optional executor to be used.
     */
    public void addPositionSimulatorListener(PositionSimulatorListener positionSimulatorListener, @Nullable Executor executor) {
        // The executor may be null; how delivery then happens is decided by the inherited
        // register.
        register(PositionSimulatorListener.class, positionSimulatorListener, executor);
    }

    /**
     * Removes {@link PositionSimulatorListener} from this position simulator.
     * @param positionSimulatorListener listener to remove.
     */
    public void removePositionSimulatorListener(PositionSimulatorListener positionSimulatorListener) {
        // Removes the listener registered under the same listener type used by both add methods.
        unregister(PositionSimulatorListener.class, positionSimulatorListener);
    }

    /**
     * Listener of simulated position and state changes of the position simulator.
     */
    public interface PositionSimulatorListener extends NativeListener {
        /**
         * Invoked when the simulated position changed.
         *
         * @param position simulated {@link GeoPosition}
         * @param advice additional info to the position
         */
        void onSimulatedPositionChanged(@NonNull final GeoPosition position, final float advice);

        /**
         * Invoked when the state of the simulator changed.
         *
         * @param state current state of {@link PositionSimulator}
         */
        void onSimulatedStateChanged(@SimulatorState int state);
    }
}
