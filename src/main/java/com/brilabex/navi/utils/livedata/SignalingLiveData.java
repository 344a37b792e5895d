/*
 * Single-shot LiveData: a value set here reaches one observer once; later observers (for example
 * after a configuration change) do not see it again. call() signals with no value.
 */
package com.brilabex.navi.utils.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SignalingLiveData<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    private final Map<Observer<? super T>, Observer<T>> foreverWrappers = new HashMap<>();

    public SignalingLiveData() {
        super();
    }

    /**
     * Starts with a value that the first observer receives.
     */
    public SignalingLiveData(T value) {
        super(value);
        pending.set(true);
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void observeForever(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.get(observer);
        if (wrapper == null) {
            wrapper = t -> {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            };
            foreverWrappers.put(observer, wrapper);
        }
        super.observeForever(wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        Observer<T> wrapper = foreverWrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else {
            super.removeObserver(observer);
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Signals the observer without a value.
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
