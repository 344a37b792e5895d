/*
 * Wraps map-move callbacks as an Observable of MoveEvent, carrying both motion events and the
 * scroll distances. Subscribing registers a listener on the MapGesture, and disposing removes it
 * again.
 */
package com.brilabex.navi.gesture

import android.view.MotionEvent
import com.brilabex.navi.utils.rx.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

fun MapGesture.moves(): Observable<MoveEvent> = MapMoveObservable(this)

private class MapMoveObservable(private val mapGesture: MapGesture) : Observable<MoveEvent>() {
    override fun subscribeActual(observer: Observer<in MoveEvent>) {
        // Registration happens only when checkMainThread accepts the observer.
        if (!checkMainThread(observer)) return

        val listener = Listener(observer)
        // The disposable reaches the observer before registration, so it can cancel before the
        // first move.
        observer.onSubscribe(listener)
        mapGesture.addGestureListener(listener)
    }

    private inner class Listener constructor(private val observer: Observer<in MoveEvent>) : MainThreadDisposable(),
        MapGestureAdapter {

        override fun onDispose() {
            mapGesture.removeGestureListener(this)
        }

        override fun onMapMove(motionEvent1: MotionEvent, motionEvent2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isDisposed) {
                try {
                    observer.onNext(MoveEvent(motionEvent1, motionEvent2, distanceX, distanceY))
                } catch (e: Exception) {
                    // An exception thrown by the observer ends the stream with onError and removes
                    // the listener.
                    observer.onError(e)
                    dispose()
                }
            }

            // The listener only observes and never consumes moves, so listeners after it still
            // receive them.
            return false
        }

    }
}
