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

public class ValuelessMultipleSignalingLiveData extends MutableLiveData<Void> {

    private int version = 0;

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super Void> observer) {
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
        super.observeForever(t -> {
            if (seen[0] != version) {
                seen[0] = version;
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(Void value) {
        version++;
        super.setValue(value);
    }

    @MainThread
    public void call() {
        setValue(null);
    }
}
