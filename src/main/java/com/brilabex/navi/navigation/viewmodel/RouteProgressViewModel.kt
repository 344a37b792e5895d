/*
 * The route progress bar of the navigation screen: the route's length as its maximum and the
 * distance driven so far as its progress, updated with each route progress of the engine.
 */
package com.brilabex.navi.navigation.viewmodel

import androidx.databinding.Bindable
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RouteProgressViewModel @Inject constructor(
    rxNavigationManager: RxNavigationManager,
    private val currentRouteModel: CurrentRouteModel,
    private val settingsManager: SettingsManager
) : BindableViewModel() {

    private val disposables = CompositeDisposable()

    @get:Bindable
    var max: Int = 0
        private set

    @get:Bindable
    var progress: Int = 0
        private set

    init {
        disposables.add(rxNavigationManager.routeProgress.subscribe(::onRouteProgress) { })
    }

    internal fun onRouteProgress(routeProgress: RouteProgress) {
        val length = currentRouteModel.currentRoute?.routeInfo?.length ?: return
        max = length
        progress = (length - routeProgress.distanceToEnd).coerceIn(0, length)
        notifyChange()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
