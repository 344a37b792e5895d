/*
 * Shares one Completable among subscribers and lets outside code complete or fail it through the
 * emitter captured when the first observer subscribes. While there are observers, onComplete and
 * onError deliver through that emitter. Otherwise they store the signal, so the next first
 * subscriber gets Completable.complete or Completable.error instead. The shared source is cached,
 * so later subscribers get the same result. On termination the observer count returns to zero, so
 * the next subscriber builds a new source.
 */
package com.brilabex.navi.utils.rx

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Completable which obtains CompletableEmitter in [subscribeActual]. Use [signalSafe]
 * to invoke emitter's method on it if it's available otherwise skip it
 *
 * A completion or an error signalled while there are no subscribers is replayed to the next one.
 */
class SignalingCompletable : Completable(), CompletableSignal, ObserverCounter by ObserverCounterImpl() {

    private var emitter: CompletableEmitter? = null
    private var sharedCompletable: Completable? = null
    private var wasComplete = AtomicBoolean(false)
    private var lastError = AtomicReference<Throwable>()

    private fun signalSafe(block: CompletableEmitter.() -> Unit): Boolean {
        if (hasObservers()) {
            emitter
                ?.takeUnless { it.isDisposed }
                ?.apply { return block.invoke(this).let { true } }
        }
        return false
    }

    override fun onComplete(): Boolean {
        return signalSafe { onComplete() }.apply { if (!this) wasComplete.set(true) }
    }

    override fun onError(error: Throwable): Boolean {
        return signalSafe { onError(error) }.apply { if (!this) lastError.set(error) }
    }

    override fun subscribeActual(observer: CompletableObserver) {

        // Only the first observer, seen as a previous count of 0, builds the source. A stored
        // error takes priority over a stored completion and is cleared when it is used.
        if (getAndIncrementObserverCount() == 0) {
            sharedCompletable =
                    if (lastError.get() != null) {
                        Completable.error(lastError.getAndSet(null))
                    } else if (wasComplete.get()) {
                        Completable.complete()
                    } else {
                        Completable.create { emitter = it }
                    }
                            ?.cache()
                            ?.doOnDispose { decrementAndGetObserverCount() }
                            ?.doOnTerminate { observerCount = 0 }
        }
        sharedCompletable?.subscribe(observer)
    }
}
