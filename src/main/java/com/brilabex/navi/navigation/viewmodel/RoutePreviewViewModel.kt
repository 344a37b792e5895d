/*
 * Controls a route demonstration simulator obtained for a requestor and forwards play, pause, stop
 * and speed cycling to it. It exposes isPreviewActive for data binding. The flag is set locally by
 * play and pause, and is also overwritten by the simulator's state stream, where only state value
 * 3 counts as active. On clear, the simulator is destroyed for the requestor and the subscription
 * disposed.
 */
package com.brilabex.navi.navigation.viewmodel

import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.navigation.Requestor
import com.brilabex.navi.navigation.RouteDemonstrateSimulatorModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.CompositeDisposable

class RoutePreviewViewModel @AssistedInject constructor(
        private val routeDemonstrateSimulatorModel: RouteDemonstrateSimulatorModel,
        @Assisted startImmediately: Boolean,
        @Assisted private val requestor: Requestor
) : BindableViewModel() {

    private val routeDemonstrateSimulator = routeDemonstrateSimulatorModel.getRouteDemonstrateSimulator(requestor)

    @get:Bindable
    var isPreviewActive = false
        private set

    private val compositeDisposable = CompositeDisposable()

    private var speedMultiplier = 1

    init {
        compositeDisposable.add(routeDemonstrateSimulator.state.subscribe {
            isPreviewActive = it == 3
            notifyPropertyChanged(BR.previewActive)
        })
        // Runs after the state subscription is added, so states emitted once the simulator starts
        // are observed.
        if (startImmediately) play()
    }

    fun cycleSpeed() {
        // Doubling modulo 15 cycles the multiplier 1, 2, 4, 8, then 16 % 15 = 1 again.
        speedMultiplier = speedMultiplier * 2 % 15
        routeDemonstrateSimulator.setSpeedMultiplier(speedMultiplier.toFloat())
    }

    override fun onCleared() {
        super.onCleared()
        isPreviewActive = false
        routeDemonstrateSimulatorModel.destroyRouteDemonstrateSimulator(requestor)
        compositeDisposable.dispose()
    }

    @AssistedFactory
    interface Factory {
        fun create(startImmediately: Boolean, requestor: Requestor): RoutePreviewViewModel
    }

    fun pause() {
        // pause and play change the flag without notifyPropertyChanged, so bound views update only
        // when the state stream emits or stop runs.
        if (isPreviewActive) {
            routeDemonstrateSimulator.pause()
            isPreviewActive = false
        }
    }

    fun play() {
        if (!isPreviewActive) {
            routeDemonstrateSimulator.start()
            isPreviewActive = true
        }
    }

    /**
     * Unlike pause and play, stop runs unconditionally and notifies bindings itself.
     */
    fun stop() {
        routeDemonstrateSimulator.stop()
        isPreviewActive = false
        notifyPropertyChanged(BR.previewActive)
    }
}
