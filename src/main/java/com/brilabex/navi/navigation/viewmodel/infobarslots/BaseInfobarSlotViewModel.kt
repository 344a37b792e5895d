/*
 * Base for navigation infobar slots that expose one bindable text and recompute it on route
 * progress. The constructor picks the update source once: an offroad route gets a timer that calls
 * onRouteProgress with null every second after a one-second delay, and any other route subscribes
 * to the navigation manager's progress stream. Subclasses implement onRouteProgress and set text,
 * and onCleared stops whichever source was started.
 */
package com.brilabex.navi.navigation.viewmodel.infobarslots

import androidx.annotation.CallSuper
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.map.MapDataModel
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.disposables.Disposable
import java.util.Timer
import kotlin.concurrent.timer

abstract class BaseInfobarSlotViewModel(rxNavigationManager: RxNavigationManager?, mapDataModel: MapDataModel) : BindableViewModel() {

    @get:Bindable
    var text: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    internal abstract fun onRouteProgress(routeProgress: RouteProgress?)

    private var timer: Timer? = null
    private var disposable: Disposable? = null

    init {
        val route = mapDataModel.route
        if (route?.isOffroad() == true) {
            timer = timer(initialDelay = 1000, period = 1000) {
                onRouteProgress(null)
            }
        } else {
            // The empty error handler swallows stream errors, so an error ends updates without a
            // crash.
            disposable = rxNavigationManager!!.routeProgress.subscribe(::onRouteProgress, { })
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
        disposable?.dispose()
    }
}
