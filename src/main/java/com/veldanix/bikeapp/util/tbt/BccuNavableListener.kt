/*
 * Handles requests coming from the navable and turns them into manager actions: volume steps, POI
 * loading by category title, waypoint skips, and starting or stopping guidance. Most handlers run
 * directly on the calling thread, but a start-guidance request launches a coroutine in the
 * manager's scope, so that callback returns before the route is loaded. Service online, offline
 * and message events are only logged.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.R
import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mob.services.etbt.msg.UpOrDown
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BccuNavableListener(private val manager: BccuTbtPlusManager) : NavableListener {

    /**
     * The log prefix carries the current client's device address, which prints as null once no
     * client is set.
     */
    private fun buildLogTag() = "[BccuNavableListener][${manager.bccuClient?.deviceAddress}]"

    override fun onAdjustGuidanceVolumeRequest(navable: Navable, upOrDown: UpOrDown) {
        manager.logger.info("${buildLogTag()} onAdjustGuidanceVolumeRequest")
        // Any value other than UP or DOWN is ignored.
        when (upOrDown) {
            UpOrDown.DOWN -> manager.volumeDown()
            UpOrDown.UP -> manager.volumeUp()
            else -> Unit
        }
    }

    override fun onGetPOIsByCategoryRequest(navable: Navable, requestedCategory: String) {
        manager.logger.info("${buildLogTag()} onGetPOIsByCategoryRequest")
        // The category is matched by its title, not its id; if the categories flow is still null
        // or has no match, a 404 response with the requested name and an empty POI list goes back.
        val group = manager.poiCategoriesFlow.value?.firstOrNull { it.title == requestedCategory }
        if (group != null) {
            manager.loadPois(group.id)
        } else {
            manager.logger.error("${buildLogTag()} requested poi group not found")
            manager.navable?.sendGetPOIsResponse(
                404,
                manager.context.getString(R.string.errorTag),
                requestedCategory,
                emptyList()
            )
        }
    }

    override fun onServiceMsg(navable: Navable, msg: String?) {
        manager.logger.info("${buildLogTag()} onServiceMsg '$msg'")

    }

    override fun onServiceOffline(navable: Navable) {
        manager.logger.info("${buildLogTag()} onServiceOffline")

    }

    override fun onServiceOnline(navable: Navable) {
        manager.logger.info("${buildLogTag()} onServiceOnline")
    }

    override fun onSkipWayPointRequest(navable: Navable, wayPointId: String) {
        manager.logger.info("${buildLogTag()} onSkipWayPointRequest")
        manager.refreshRoute()
        navable.sendTbtResponse(
            200, manager.context.getString(R.string.tbt_waypoint_skipped_notification)
        )
    }

    override fun onStartGuidanceRequest(navable: Navable, routePlanId: String) {
        manager.scope.launch {
            manager.logger.info("${buildLogTag()} onStartGuidanceRequest")
            manager.mapboxNavigationService.activate()
            manager.tbtService.setPlaceId(routePlanId)
            // wait until the navigation service reports ready
            manager.mapboxNavigationService.navigationServiceReady.filter { it }.first()
            // The route is selected only after the wait above, so a service that never becomes
            // ready leaves this coroutine suspended and no response is sent.
            manager.selectRoute(routePlanId)

            navable.sendTbtResponse(
                100, manager.context.getString(R.string.tbt_calculate_route_notification)
            )

            // LOG ANALYTICS
            manager.garageEntry?.let {
                manager.analyticsLogger.log(
                    "navigation_started_tbtplus", hashMapOf(
                        "connected" to "true", "article_id" to it.articleId
                    )
                )
            }
        }
    }

    override fun onStopGuidanceRequest(navable: Navable) {
        manager.logger.info("${buildLogTag()} onStopGuidanceRequest")
        manager.resetNavigation()
    }
}
