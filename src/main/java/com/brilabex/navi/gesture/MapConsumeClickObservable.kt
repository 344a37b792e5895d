/*
 * Works like the plain click stream, but each click is first offered to the handled predicate. A
 * click is emitted and reported as consumed only when the predicate returns true. The listener is
 * registered at a priority the caller picks and removed when the subscription is disposed.
 */
package com.brilabex.navi.gesture

import android.view.MotionEvent
import com.brilabex.navi.utils.rx.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class MapConsumeClickObservable(private val mapGesture: MapGesture, private val handled: (ClickEvent) -> Boolean,
                                         private val priority: MapGesture.Priority) : Observable<ClickEvent>() {
    override fun subscribeActual(observer: Observer<in ClickEvent>) {
        if (!checkMainThread(observer)) {
            return
        }

        val listener = Listener(observer)
        observer.onSubscribe(listener)
        mapGesture.addGestureListener(listener, priority)
    }

    private inner class Listener(private val observer: Observer<in ClickEvent>) : MainThreadDisposable(),
            MapGestureAdapter {
        override fun onDispose() {
            mapGesture.removeGestureListener(this)
        }

        override fun onMapClicked(motionEvent: MotionEvent, isTwoFingers: Boolean): Boolean {
            if (!isDisposed) {
                try {
                    val ev = ClickEvent(motionEvent, isTwoFingers)
                    // A true result emits the event and returns true to mark the click consumed. A
                    // false result passes the click on without emitting it.
                    return if (handled(ev)) {
                        observer.onNext(ev)
                        true
                    } else false
                } catch (e: Exception) {
                    // An exception from the predicate or from onNext ends the stream with that
                    // error and unregisters the listener. The click then falls through to return
                    // false.
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}

/**
 * JvmOverloads lets Java callers omit handled and priority, which then default to AlwaysTrue and
 * MEDIUM.
 */
@JvmOverloads
fun MapGesture.consumeClicks(handled: (ClickEvent) -> Boolean = AlwaysTrue,
                             priority: MapGesture.Priority = MapGesture.Priority.MEDIUM): Observable<ClickEvent> {
    return MapConsumeClickObservable(this, handled, priority)
}
