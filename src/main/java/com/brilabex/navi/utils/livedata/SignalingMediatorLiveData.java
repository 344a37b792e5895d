/*
 * Single-shot MediatorLiveData: each value set (directly or from a source) reaches one observer once.
 */
package com.brilabex.navi.utils.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value reaches at most one observer, and only once: a second observer, or the replay
 * LiveData gives an observer whose lifecycle becomes active again, finds the flag cleared and gets
 * nothing.
 */
public class SignalingMediatorLiveData<T> extends MediatorLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet tests and clears in one step, so the first wrapper dispatched after a
            // setValue takes the value and every later one sees false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // This is set before super.setValue because super dispatches to active observers at once;
        // setting it afterwards would let the wrappers see false and drop the value.
        pending.set(true);
        super.setValue(value);
    }

    @MainThread
    public void call() {
        setValue(null);
    }
}
