/*
 * Callbacks that a host implements to receive event notifications, navigate, set toolbar text,
 * react to sync analysis and deletion, start coaching sessions, and log with optional JSON data.
 */
package com.zenribex.litpromx.modules.lpmain.util

import kotlinx.serialization.json.JsonObject

interface LPInterface {
    fun receiveEventNotification(event: EventNotification, value: Any)

    fun navigateToLPAnalytics()
    fun setToolbarTitle(title: String?, isAllCaps: Boolean = true)
    fun setToolbarSubtitle(subtitle: String?, isAllCaps: Boolean = true)

    fun syncAnalysisStarted(syncID: String)
    fun syncPermanentlyDeleted(syncID: String)

    fun startRidingCoachSession()
    fun loggingForLITPro(origin: String, message: String, extraData: JsonObject? = null)
}
