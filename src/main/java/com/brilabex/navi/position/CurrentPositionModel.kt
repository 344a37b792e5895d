/*
 * Keeps one cached GeoPosition fed by RxPositionManager. The last known position is read once at
 * construction, and live positions flow in only between a lifecycle owner's onStart and onStop.
 * isNearCurrentPosition compares a point against whatever that cache holds at call time.
 */
package com.brilabex.navi.position

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.rx.position.RxPositionManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentPositionModel @Inject constructor(private val rxPositionManager: RxPositionManager) :
    DefaultLifecycleObserver {

    private val compositeDisposable = CompositeDisposable()

    var lastKnownPosition: GeoPosition = GeoPosition.Invalid
        private set

    init {
        compositeDisposable += rxPositionManager.lastKnownPosition.subscribe({ lastKnownPosition = it }) { it.printStackTrace() }
    }

    /**
     * True only when both positions are valid and distanceTo returns at most 25.0; an Invalid
     * cache always yields false.
     */
    fun isNearCurrentPosition(location: GeoCoordinates) =
        (lastKnownPosition.isValid && location.isValid && lastKnownPosition.coordinates.distanceTo(location) <= 25.0)

    override fun onStart(owner: LifecycleOwner) {
        compositeDisposable += rxPositionManager.positions.subscribe({ lastKnownPosition = it }) { it.printStackTrace() }
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear() also disposes the init subscription, so only a later onStart resumes updates.
        compositeDisposable.clear()
    }

}
