/*
 * Turns map click callbacks into an RxJava stream of ClickEvent values. Subscribing registers a
 * listener with the MapGesture at its default priority. The listener is also the subscription's
 * disposable, so disposing it removes it from the MapGesture.
 */
package com.brilabex.navi.gesture

import com.brilabex.navi.utils.rx.checkMainThread
import android.view.MotionEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class MapClickObservable(private val mapGesture: MapGesture) : Observable<ClickEvent>() {
    override fun subscribeActual(observer: Observer<in ClickEvent>) {
        // When checkMainThread returns false, nothing is registered and subscription stops here.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = Listener(observer)
        // onSubscribe runs before registration, so the observer holds the disposable before any
        // click can arrive.
        observer.onSubscribe(listener)
        mapGesture.addGestureListener(listener)
    }

    private inner class Listener(private val observer: Observer<in ClickEvent>) : MainThreadDisposable(),
            MapGestureAdapter {
        override fun onDispose() {
            mapGesture.removeGestureListener(this)
        }

        override fun onMapClicked(motionEvent: MotionEvent, isTwoFingers: Boolean): Boolean {
            if (!isDisposed) {
                try {
                    observer.onNext(ClickEvent(motionEvent, isTwoFingers))
                } catch (e: Exception) {
                    observer.onError(e)
                    dispose()
                }
            }
            // Returning false leaves every click unconsumed, so other listeners still receive it.
            return false
        }
    }
}

fun MapGesture.clicks(): Observable<ClickEvent> {
    return MapClickObservable(this)
}
