/*
 * Valueless signal delivered once to every observer that is registered when it fires (unlike
 * SignalingLiveData, which delivers to one observer only). Late observers do not see past signals.
 */
package com.brilabex.navi.utils.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class ValuelessMultipleSignalingLiveData extends MutableLiveData<Void> {

    /**
     * Counts setValue calls. Each wrapper compares this count with the count it last saw, so a
     * signal reaches each wrapper once and only signals set after registration pass.
     */
    private int version = 0;

    private final Map<Observer<? super Void>, Observer<Void>> foreverWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super Void> observer) {
        // The wrapper's seen count starts at the current count, so LiveData's replay of the last
        // value to a new observer is dropped. For example, an observer registered at version 3
        // skips the replay, then call() makes 4, which passes and is stored. The one-element array
        // lets the lambda update the count.
        final int[] seen = {version};
        super.observe(owner, t -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void observeForever(@NonNull final Observer<? super Void> observer) {
        final int[] seen = {version};
        final Observer<Void> wrapper = t -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onChanged(t);
            }
        };
        // The wrapper is kept so removeObserver, which is given the caller's observer, can remove
        // the wrapper that was actually registered. Registering one observer twice keeps only its
        // latest wrapper here.
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull final Observer<? super Void> observer) {
        // An observer with no stored wrapper is passed to super unchanged.
        final Observer<Void> wrapper = foreverWrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(Void value) {
        // The count is raised before super.setValue, which dispatches at once, so the wrappers
        // already see the new version.
        version++;
        super.setValue(value);
    }

    @MainThread
    public void call() {
        setValue(null);
    }
}
