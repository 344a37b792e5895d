/*
 * An Observable that is also its own sender (ObservableSignal). Values sent while nobody observes
 * are kept (the last one) and delivered to the next observer; a terminal event sent while nobody
 * observes is delivered the same way.
 */
package com.brilabex.navi.utils.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference

class SignalingObservable<T> : Observable<T>(), ObservableSignal<T>, ObserverCounter by ObserverCounterImpl() {

    /**
     * The subject is typed Any so values stored as Any in pendingValue can be pushed through it.
     * subscribeActual casts it back to Observable<T>.
     */
    private val subject = PublishSubject.create<Any>()
    private val pendingValue = AtomicReference<Any?>(NONE)
    private val pendingError = AtomicReference<Throwable?>()
    @Volatile
    private var pendingComplete = false

    override fun onNext(value: T): Boolean {
        // RxJava does not accept null items, so a null is dropped and reported as not delivered.
        if (value == null) return false
        if (hasObservers() && subject.hasObservers()) {
            subject.onNext(value)
            return true
        }
        // Only the last value is kept. If onNext(a) and then onNext(b) are called with nobody
        // subscribed, the next observer gets only b.
        pendingValue.set(value)
        return false
    }

    override fun onError(error: Throwable): Boolean {
        if (hasObservers() && subject.hasObservers()) {
            subject.onError(error)
            return true
        }
        pendingError.set(error)
        return false
    }

    override fun onComplete(): Boolean {
        if (hasObservers() && subject.hasObservers()) {
            // After this the PublishSubject is terminated, so later subscribers receive only the
            // completion.
            subject.onComplete()
            return true
        }
        pendingComplete = true
        return false
    }

    /**
     * The observer is subscribed to the subject first, so the pending value, error and completion
     * replayed below reach it. getAndSet clears each pending item, so only this subscriber
     * receives it.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        getAndIncrementObserverCount()
        @Suppress("UNCHECKED_CAST")
        (subject as Observable<T>).doOnDispose { decrementAndGetObserverCount() }
            .doOnTerminate { observerCount = 0 }
            .subscribe(observer)
        val value = pendingValue.getAndSet(NONE)
        if (value != null && value !== NONE) {
            subject.onNext(value)
        }
        // A pending error ends the replay, and the pending completion flag stays set.
        pendingError.getAndSet(null)?.let { subject.onError(it); return }
        if (pendingComplete) {
            pendingComplete = false
            subject.onComplete()
        }
    }

    private companion object {
        /**
         * This marker object stands for "no pending value", which is distinct from any value that
         * onNext stores.
         */
        val NONE = Any()
    }
}
