/*
 * Adds a traffic level on top of the infobar slot base for time-based slots. Besides the progress
 * source that the base chooses, it subscribes to traffic change notifications, which store the
 * level, and to the traffic-allowed feature flag, which resets the level whenever traffic is
 * disallowed. Both subscriptions share one CompositeDisposable, which onCleared empties after the
 * base has stopped its own source.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import androidx.annotation.CallSuper
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.navigation.RouteEventsManager
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.disposables.CompositeDisposable

abstract class BaseTimeSlotViewModel(rxNavigationManager: RxNavigationManager, routeEventsManager: RouteEventsManager, featuresManager: FeaturesManager, mapDataModel: MapDataModel) : BaseInfobarSlotViewModel(rxNavigationManager, mapDataModel) {
    /**
     * Null means no level is known: none has been reported yet, or traffic was disallowed.
     */
    @TrafficNotification.TrafficLevel
    internal var trafficLevel: Int? = null
    private val disposables = CompositeDisposable()

    init {
        disposables += routeEventsManager.trafficChangeNotifications.subscribe(::onTrafficChanged, { })

        disposables += featuresManager.observeTrafficAllowed().subscribe { isAllowed ->
            if (!isAllowed) {
                onTrafficDisabled()
            }
        }
    }

    @CallSuper
    protected open fun onTrafficChanged(trafficNotification: TrafficNotification) {
        trafficLevel = trafficNotification.trafficLevel
    }

    @CallSuper
    protected open fun onTrafficDisabled() {
        trafficLevel = null
    }

    @CallSuper
    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
