/*
 * Adapts a MapGesture's scale callbacks into an RxJava Observable of ScaleEvent. Each subscription
 * gets its own Listener, which is both the gesture callback and the observer's Disposable, and
 * disposing it removes it from the gesture source.
 */
package com.brilabex.navi.gesture

import com.brilabex.navi.utils.rx.checkMainThread
import com.brilabex.sdk.map.mapgesturesdetector.MapGesturesDetector
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class MapScaleObservable(private val mapGesture: MapGesture) : Observable<ScaleEvent>() {

    override fun subscribeActual(observer: Observer<in ScaleEvent>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = Listener(observer)
        // Passed to onSubscribe before it is registered, so the observer can dispose before any
        // event arrives.
        observer.onSubscribe(listener)
        mapGesture.addGestureListener(listener)
    }

    private inner class Listener(private val observer: Observer<in ScaleEvent>)
        : MainThreadDisposable(), MapGestureAdapter {

        override fun onDispose() {
            mapGesture.removeGestureListener(this)
        }

        override fun onScale(gestureDetector: MapGesturesDetector): Boolean {
            if (!isDisposed) {
                try {
                    observer.onNext(ScaleEvent(gestureDetector))
                } catch (e: Exception) {
                    observer.onError(e)
                    // Disposing after onError means no further events reach an observer that has
                    // already been terminated.
                    dispose()
                }
            }
            return false
        }
    }
}
