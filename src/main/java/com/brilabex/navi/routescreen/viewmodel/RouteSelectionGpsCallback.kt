/*
 * Completes a single with the user's answer to the enable-GPS prompt. When GPS is enabled, it
 * waits up to 10 seconds on the main thread for a position and maps it to PoiData through
 * PositionPoiMapper. When GPS is denied, it fails with EnableGpsDenied.
 */
package com.brilabex.navi.routescreen.viewmodel

import android.annotation.SuppressLint
import com.brilabex.navi.managers.location.LocationManager
import com.brilabex.navi.poidetail.PoiData
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

private class RouteSelectionGpsCallback(
    private val viewModel: RoutePlannerFragmentViewModel,
    private val emitter: SingleEmitter<PoiData>
) : LocationManager.EnableGpsCallback {

    @SuppressLint("CheckResult")
    override fun onResult(result: LocationManager.EnableGpsResult) {
        // Any other result leaves the emitter unsignalled.
        when (result) {
            // Timeout and mapping errors reach emitter.onError.
            LocationManager.EnableGpsResult.ENABLED -> viewModel.rxPositionManager.position.timeout(
                10L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()
            ).flatMap(PositionPoiMapper(viewModel)).subscribe(emitter::onSuccess, emitter::onError)
            LocationManager.EnableGpsResult.DENIED -> emitter.onError(RoutePlannerFragmentViewModel.InitRoutePlanError.EnableGpsDenied)
            else -> {}
        }
    }
}
