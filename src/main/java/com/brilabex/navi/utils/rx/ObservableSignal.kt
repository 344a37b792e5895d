/*
 * The sending side of a signaling observable: values pushed here reach its observers.
 * Each call returns whether an observer received it.
 */
package com.brilabex.navi.utils.rx

interface ObservableSignal<T> {
    fun onNext(value: T): Boolean
    fun onError(error: Throwable): Boolean
    fun onComplete(): Boolean
}
