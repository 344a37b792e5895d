/*
 * Wraps RxJava emitter calls so that a signal is sent only when the emitter is non-null and not
 * disposed. Each helper returns true if it forwarded the value, completion or error, and false if
 * it skipped it. Callers can then record or drop signals that had no receiver. Overloads cover the
 * Observable, Single, Maybe and Completable emitter types.
 */
package com.brilabex.navi.utils.rx

import io.reactivex.CompletableEmitter
import io.reactivex.MaybeEmitter
import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter

object RxUtils {

    /**
     * Single value that can be emitted where a value is required but no data is carried.
     */
    object Notification

    /**
     * Example: with a disposed emitter this returns false and onNext is never called, so the value
     * is dropped rather than delivered later.
     */
    fun <T : Any> emitOnNextSafe(emitter: ObservableEmitter<T>?, value: T): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onNext(value)
            return true
        }
        return false
    }

    fun <T : Any> emitOnSuccessSafe(emitter: SingleEmitter<T>?, value: T): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onSuccess(value)
            return true
        }
        return false
    }

    fun <T : Any> emitOnSuccessSafe(emitter: MaybeEmitter<T>?, value: T): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onSuccess(value)
            return true
        }
        return false
    }

    fun emitOnCompleteSafe(emitter: MaybeEmitter<*>?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onComplete()
            return true
        }
        return false
    }

    fun emitOnCompleteSafe(emitter: CompletableEmitter?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onComplete()
            return true
        }
        return false
    }

    fun <T> emitOnCompleteSafe(emitter: ObservableEmitter<T>?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onComplete()
            return true
        }
        return false
    }

    /**
     * A null throwable passes the guard and then fails on !!, so the caller gets a
     * NullPointerException instead of the emitter receiving the error.
     */
    fun <T> emitOnErrorSafe(emitter: ObservableEmitter<T>?, throwable: Throwable?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onError(throwable!!)
            return true
        }
        return false
    }

    fun <T> emitOnErrorSafe(emitter: SingleEmitter<T>?, throwable: Throwable?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onError(throwable!!)
            return true
        }
        return false
    }

    fun <T> emitOnErrorSafe(emitter: MaybeEmitter<T>?, throwable: Throwable?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onError(throwable!!)
            return true
        }
        return false
    }

    fun emitOnErrorSafe(emitter: CompletableEmitter?, throwable: Throwable?): Boolean {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onError(throwable!!)
            return true
        }
        return false
    }
}
