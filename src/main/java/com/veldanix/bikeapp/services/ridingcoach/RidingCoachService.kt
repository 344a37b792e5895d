/*
 * The riding coach's session and analytics hub. launchCoach opens a coaching session for a bike
 * model (article id) and records the event it was opened with; stop and finish end it. Every
 * coach event (screen, consent, pairing, purchase, and the LITPro module's event notifications)
 * is sent to the analytics event logger with the article id of the session's bike.
 */
package com.veldanix.bikeapp.services.ridingcoach

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.utils.EventLogger
import com.zenribex.litpromx.modules.lpmain.util.EventNotification

class RidingCoachService(
    private val eventLogger: EventLogger? = null,
    private val logger: AppLogger? = null,
) {
    /** Article id of the bike whose coaching session is open, null while none is. */
    var activeArticleId: String? = null
        private set

    fun launchCoach(articleId: String, baseEvent: String) {
        activeArticleId = articleId
        logEvent(articleId, eventName = baseEvent)
    }

    fun loadSession(articleId: String) {
        activeArticleId = articleId
    }

    fun onStart(articleId: String) {
        activeArticleId = articleId
        logEvent(articleId, eventName = "rc_past_syncs_opened")
    }

    fun stop() {
        if (activeArticleId != null) {
            logger?.info("$TAG session of $activeArticleId stopped")
        }
        activeArticleId = null
    }

    fun finish() {
        logEvent(activeArticleId, eventName = "rc_finished")
        activeArticleId = null
    }

    fun onConsentScreenStarted(articleId: String) {
        logEvent(articleId, eventName = "rc_consent_opened")
    }

    fun onConsentSkipped() {
        logEvent(activeArticleId, eventName = "rc_consent_skipped")
    }

    fun onEventNotification(event: EventNotification, value: Any) {
        logEvent(activeArticleId, eventName = "rc_" + event.name.lowercase(), value = value.toString())
    }

    fun trackEvent(articleId: String?, eventName: String) = logEvent(articleId, eventName)

    fun log(riderId: String?, trigger: String) {
        val params = HashMap<String, String>()
        riderId?.let { params["rider_id"] = it }
        eventLogger?.log(trigger, params)
    }

    fun logEvent(articleId: String?, eventName: String, value: String? = null) {
        val params = HashMap<String, String>()
        articleId?.let { params["article_id"] = it }
        value?.let { params["value"] = it }
        logger?.info("$TAG $eventName $params")
        eventLogger?.log(eventName, params)
    }

    companion object {
        private const val TAG = "[RidingCoachService]"
    }
}
