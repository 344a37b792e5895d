/*
 * Delivers each value set on it at most once: setValue raises mPending, and the wrapper that
 * observe installs forwards a change only if it can clear that flag.
 */
package com.renletra.profile.extensions;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private static final String TAG = "SingleLiveEvent";

  /**
   * Shared by all wrappers; the first one to clear it wins, so each value reaches one observer.
   */
  private final AtomicBoolean mPending = new AtomicBoolean(false);

  @Override
  @MainThread
  public void observe(@NotNull LifecycleOwner owner, @NotNull final Observer<? super T> observer) {

    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will "
          + "be notified of changes. Observer: " + observer.toString());

    }

    // Forward a value only once, right after it was set
    super.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(@Nullable T t) {
        // Skips the value replayed when an observer starts or resumes, since mPending is false
        // unless a fresh setValue came first.
        if (mPending.compareAndSet(true, false)) {
          observer.onChanged(t);
        }
      }
    });
  }

  @Override
  @MainThread
  public void setValue(@Nullable T t) {
    // Set before the super call dispatches to observers, so they find it raised.
    mPending.set(true);
    super.setValue(t);
  }

  @MainThread
  public void call() {
    setValue(null);
  }

  public void postCall() {
    postValue(null);
  }
}
