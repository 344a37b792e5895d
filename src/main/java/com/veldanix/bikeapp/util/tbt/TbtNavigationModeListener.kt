/*
 * Turns TbtProvider navigation-state callbacks into navable messages: status texts via
 * sendTbtResponse, guidance mode on and off, rerouting, volume and GPS state. Only
 * onNavigationStarted checks the connection, and it uses the check solely to decide whether to log
 * analytics; guidance mode goes on either way. The class holds no state, since everything shared
 * lives on TbtPlusManager.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.R
import com.veldanix.bikeapp.ui.MainApplication
import com.brilabex.navi.navigation.tbt.TbtProvider

class TbtNavigationModeListener : TbtProvider.NavigationModeListener {

    override fun onNavigationComputed() {
        TbtPlusManager.logger.value.info("onNavigationComputed()")
        TbtPlusManager.navable.sendTbtResponse(
            200,
            MainApplication.AppContextHolder.context.getString(R.string.tbt_routing_notification)
        )
    }

    override fun onNavigationError() {
        TbtPlusManager.logger.value.info("onNavigationError()")
        TbtPlusManager.navable.sendTbtResponse(
            200,
            MainApplication.AppContextHolder.context.getString(R.string.tbt_guidance_error_notification)
        )
    }

    override fun onNavigationFinished() {
        TbtPlusManager.logger.value.info("onNavigationFinished()")
        TbtPlusManager.analytics.value.log(
            "navigation_finished_tbtplus",
            hashMapOf("article_id" to TbtPlusManager.bikeModel.articleId)
        )
        TbtPlusManager.navable.sendTbtResponse(
            200,
            MainApplication.AppContextHolder.context.getString(R.string.tbt_guidance_stopped_notification)
        )
        // Finishing sends the same stopped text and mode-off as onNavigationStopped, adding only
        // the finished analytics event.
        TbtPlusManager.navable.guidanceModeOff()
    }

    override fun onNavigationReroute() {
        TbtPlusManager.logger.value.info("onNavigationReroute()")
        // Rerouting uses its own navable call with the recalculation text, not a coded
        // sendTbtResponse.
        TbtPlusManager.navable.rerouting(
            MainApplication.AppContextHolder.context.getString(R.string.tbt_recalculate_route_notification)
        )
    }

    override fun onNavigationStarted() {
        TbtPlusManager.logger.value.info("onNavigationStarted()")
        if (TbtPlusManager.isTbtPlusConnected()) {
            TbtPlusManager.analytics.value.log(
                "navigation_started_tbtplus",
                hashMapOf(
                    "connected" to "true",
                    "article_id" to TbtPlusManager.bikeModel.articleId
                )
            )
        } else {
            TbtPlusManager.logger.value.warning("onNavigationStarted() - failed due to missing connection")
        }
        TbtPlusManager.navable.guidanceModeOn()
    }

    override fun onNavigationStopped() {
        TbtPlusManager.logger.value.info("onNavigationStopped()")
        TbtPlusManager.navable.sendTbtResponse(
            200,
            MainApplication.AppContextHolder.context.getString(R.string.tbt_guidance_stopped_notification)
        )
        TbtPlusManager.navable.guidanceModeOff()
    }

    override fun onNoRouteAvailable() {
        super.onNoRouteAvailable()
    }

    override fun onSetVolume(newVolume: Int) {
        TbtPlusManager.logger.value.info("onSetVolume($newVolume)")
        // Only a change is forwarded. When the stored value already matches, for example 57 set by
        // an adjust request, no second navigationVolumeChanged is sent.
        if (newVolume != TbtPlusManager.guidanceVolume) {
            TbtPlusManager.guidanceVolume = newVolume
            TbtPlusManager.navable.navigationVolumeChanged(TbtPlusManager.guidanceVolume)
        }
    }

    override fun onGpsAvailable(available: Boolean) {
        TbtPlusManager.logger.value.info("onGpsAvailable($available)")
        if (available)
            TbtPlusManager.navable.gpsSignalAvailable()
        else
            TbtPlusManager.navable.gpsSignalLost()
    }
}
