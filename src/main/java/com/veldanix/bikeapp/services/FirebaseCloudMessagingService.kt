/*
 * Receives Firebase Cloud Messaging data pushes and routes each one by its payload. A "type" entry
 * sends rider-subscription and firmware messages to injected services; a seven-entry map is
 * treated as an analysed-data message and a three-entry map as an RSA status update. Analysed-data
 * messages mark the matching stored session as analysed on a coroutine, call the listeners held in
 * the companion object and post a notification that deep-links into the garage screen. RSA
 * messages pass a flag filter and are then posted from the main thread. Both notification paths
 * register the shared "NEWS" channel and reuse fixed notification ids.
 */
package com.veldanix.bikeapp.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import app.sport.FlagStoreB
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.veldanix.R
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.PushData
import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.util.FeatureFlags
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.isReviewActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class FirebaseCloudMessagingService : FirebaseMessagingService() {
    /**
     * Koin's inject() delegates are lazy, so each dependency is resolved on first use rather than
     * when the service is constructed; only the first three are used here, the firmware and
     * rider-subscription ones only by their handlers.
     */
    private val logger: AppLogger by inject()
    private val realmRepository: SessionRepository by inject()
    private val loginManager: LoginManager by inject()
    private val firmwareRepository: CuoFirmwarePushNotificationService by inject()
    private val riderSubscription: RidingCoachNotificationService by inject()
    private val ridingCoach: RidingCoachSyncService by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        onNewTokenListener?.invoke(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The tag set here stays on the shared logger, and the two notification methods later
        // replace it with the class's simple name.
        logger.tag = "[FirebaseCloudMessagingService]"
        logger.debug("onMessageReceived() called with: message = ${message.data}")
        logger.info("onMessageReceived() called")

        // Type checks run before the size checks, so a seven-entry map whose "type" is
        // "cuoFirmware" goes to the firmware handler, not the analysed-data path. Maps of any
        // other size with no matching type are only logged.
        if (message.data.any { it.key == "type" && it.value == "riderSubscription" }) {
            handleRiderSubscriptionMessage(message)
            return
        } else if (message.data.any { it.key == "type" && it.value == "cuoFirmware" }) {
            handleCuoFirmwareMessage(message)
            return
        } else if (message.data.size == 7) {
            showAnalysedDataNotification(message)
        } else if (message.data.size == 3) {
            // A parse failure counts as not successful, so a malformed payload is still eligible
            // for a notification below.
            val data: Boolean = try {
                val gson = Gson()
                val pushData = gson.fromJson(message.data["data"], PushData::class.java)
                pushData?.status == "RsaSuccesfull"
            } catch (e: JsonParseException) {
                logger.error("onMessageReceived() failed with: exception = $e")
                false
            }

            // Because && binds tighter than ||, this reads as "FlagStoreB disabled and (not
            // successful or review active)". Example: status "RsaPlanned" gives data = false and
            // is shown whenever FlagStoreB.isEnabled() is false; status "RsaSuccesfull" is shown
            // only if isReviewActive() is also true.
            if (!FlagStoreB.isEnabled() && (data && isReviewActive() || !data)) {
                val mainHandler = Handler(Looper.getMainLooper())
                // The payload is parsed again inside showRsaNotification; only the RemoteMessage
                // is handed over.
                mainHandler.post { showRsaNotification(message) }
            }
        }
    }

    /**
     * Forwards a rider-subscription push only when it carries a non-empty "condition"; otherwise
     * the payload is logged as invalid and dropped.
     */
    private fun handleRiderSubscriptionMessage(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.containsKey("condition") && remoteMessage.data["condition"]!!.isNotEmpty()) {
            // Each language key maps to the matching payload entry or to null when the push omits
            // it, so all ten keys are always present in the map.
            val bannerNotification = hashMapOf(
                "en_title" to remoteMessage.data["en_banner_title"],
                "en_body" to remoteMessage.data["en_banner_body"],
                "de_title" to remoteMessage.data["de_banner_title"],
                "de_body" to remoteMessage.data["de_banner_body"],
                "es_title" to remoteMessage.data["es_banner_title"],
                "es_body" to remoteMessage.data["es_banner_body"],
                "it_title" to remoteMessage.data["it_banner_title"],
                "it_body" to remoteMessage.data["it_banner_body"],
                "fr_title" to remoteMessage.data["fr_banner_title"],
                "fr_body" to remoteMessage.data["fr_banner_body"],
            )
            val popupNotification = hashMapOf(
                "en_title" to remoteMessage.data["en_popup_title"],
                "en_body" to remoteMessage.data["en_popup_body"],
                "de_title" to remoteMessage.data["de_popup_title"],
                "de_body" to remoteMessage.data["de_popup_body"],
                "es_title" to remoteMessage.data["es_popup_title"],
                "es_body" to remoteMessage.data["es_popup_body"],
                "it_title" to remoteMessage.data["it_popup_title"],
                "it_body" to remoteMessage.data["it_popup_body"],
                "fr_title" to remoteMessage.data["fr_popup_title"],
                "fr_body" to remoteMessage.data["fr_popup_body"],
            )

            // toBooleanStrictOrNull accepts only the exact strings "true" and "false"; anything
            // else, such as "TRUE" or "1", and a missing entry both become null.
            riderSubscription.showRiderCoachNews(
                remoteMessage.data["silent"]?.toBooleanStrictOrNull(),
                remoteMessage.data["showPopup"]?.toBooleanStrictOrNull(),
                remoteMessage.data["condition"]!!,
                bannerNotification,
                popupNotification
            )
        } else {
            logger.warning("Rider Subscription push notifications is invalid (${remoteMessage.data})")
        }
    }

    /**
     * Requires "fwVersion" plus "updateAvailable" and "silent" that each parse strictly as
     * booleans; unlike the rider path, "condition" may be absent and is passed on as null.
     */
    private fun handleCuoFirmwareMessage(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.containsKey("fwVersion") && remoteMessage.data.containsKey("updateAvailable") && remoteMessage.data["updateAvailable"]!!.toBooleanStrictOrNull() != null && remoteMessage.data.containsKey(
                "silent"
            ) && remoteMessage.data["silent"]!!.toBooleanStrictOrNull() != null
        ) {
            val bannerNotification = hashMapOf(
                "en_title" to remoteMessage.data["en_banner_title"],
                "en_body" to remoteMessage.data["en_banner_body"],
                "de_title" to remoteMessage.data["de_banner_title"],
                "de_body" to remoteMessage.data["de_banner_body"],
                "es_title" to remoteMessage.data["es_banner_title"],
                "es_body" to remoteMessage.data["es_banner_body"],
                "it_title" to remoteMessage.data["it_banner_title"],
                "it_body" to remoteMessage.data["it_banner_body"],
                "fr_title" to remoteMessage.data["fr_banner_title"],
                "fr_body" to remoteMessage.data["fr_banner_body"],
            )
            val popupNotification = hashMapOf(
                "en_title" to remoteMessage.data["en_popup_title"],
                "en_body" to remoteMessage.data["en_popup_body"],
                "de_title" to remoteMessage.data["de_popup_title"],
                "de_body" to remoteMessage.data["de_popup_body"],
                "es_title" to remoteMessage.data["es_popup_title"],
                "es_body" to remoteMessage.data["es_popup_body"],
                "it_title" to remoteMessage.data["it_popup_title"],
                "it_body" to remoteMessage.data["it_popup_body"],
                "fr_title" to remoteMessage.data["fr_popup_title"],
                "fr_body" to remoteMessage.data["fr_popup_body"],
            )

            // The !! calls cannot fail because the guard above checked these keys, and the strict
            // parse already proved "updateAvailable" is exactly "true" or "false", so toBoolean
            // gives the same result.
            firmwareRepository.notifyCuoFirmwareUpdate(
                remoteMessage.data["fwVersion"]!!,
                remoteMessage.data["updateAvailable"]!!.toBoolean(),
                remoteMessage.data["silent"]?.toBooleanStrictOrNull(),
                remoteMessage.data["showPopup"]?.toBooleanStrictOrNull(),
                remoteMessage.data["condition"],
                bannerNotification,
                popupNotification
            )
        } else {
            logger.warning("CUO firmware push notifications is invalid (${remoteMessage.data})")
        }
    }

    /**
     * Only messages whose "event" equals analysedDataAvailable get any work beyond registering the
     * channel; other events, including trackConfigAvailable, return after that step.
     */
    private fun showAnalysedDataNotification(remoteMessage: RemoteMessage) {
        logger.tag = this::class.java.simpleName
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notificationChannel = NotificationChannel(
                "NEWS", BrandInfo().brandDisplayName, NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setDescription(getString(R.string.fcm_notification_description))
            notificationChannel.setShowBadge(true)
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)


            // Both notification paths register a channel under the same "NEWS" id, so a second
            // call updates the existing channel rather than adding another.
            notificationManager.createNotificationChannel(notificationChannel)


            val syncId = remoteMessage.data["syncId"]
            var title = ""
            var description = ""
            if (remoteMessage.data["event"] == NotificationType.analysedDataAvailable.name) {
                title = getString(R.string.riding_coach_pushnotification_analyseddata_title)
                description = getString(R.string.riding_coach_pushnotification_analyseddata_body)

                // The coroutine runs independently of this method, so the notification below is
                // posted without waiting for the session update or the listeners.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        val session: RCSession? =
                            if (!loginManager.isLoggedIn()) {
                                logger.warning("no user is logged in")
                                // Returning from the launch block here also skips both listener
                                // calls below.
                                return@launch
                            } else if (syncId != null) {
                                realmRepository.getSessionByLitproSyncId(
                                    LitproSyncUtils.buildSyncIdForUser(
                                        loginManager.getStoredProfile()._id.replace("-DEFAULT", ""), syncId
                                    )
                                )
                            } else {
                                null
                            }

                        logger.debug("[FirebaseCloudMessagingService] Update session: $session")
                        // If getRealm() returns null no transaction runs; if no session matched,
                        // the transaction runs but changes nothing.
                        realmRepository.getRealm()?.executeTransaction {
                            session?.isAnalyzed = true
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        logger.error("[FirebaseCloudMessagingService] ${e.message}")
                    }

                    // The listeners run after the try/catch, so they still receive the sync id
                    // when the lookup or update threw, but not when no user was logged in.
                    if (syncId != null) {
                        trackConfigListener?.invoke(syncId)
                    }
                    if (syncId != null) {
                        analysedDataListener?.invoke(syncId)
                    }
                }


                // The small icon depends on the build flags: the simulated flag wins over the
                // debug flag, and release builds take the final branch.
                val notificationBuilder = NotificationCompat.Builder(
                    applicationContext, "NEWS"
                )
                    .setSmallIcon(
                        if (FeatureFlags.isSimulated()) {
                            R.drawable.ic_gasgas_logo_red
                        } else if (FeatureFlags.isDebugBuild()) {
                            R.drawable.ic_hqv_logo
                        } else {
                            R.drawable.ic_ktm_logo
                        }
                    )
                    .setContentTitle(title)
                    .setContentText(description)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)

                val bundle = Bundle()
                bundle.putString("syncId", syncId)
                // The deep link opens the garage destination in MainActivity with the sync id as
                // an argument; a missing "syncId" is stored as null.
                notificationBuilder.setContentIntent(
                    NavDeepLinkBuilder(this)
                        .setGraph(R.navigation.navigation_graph_garage)
                        .setDestination(R.id.garageFragment)
                        .setComponentName(MainActivity::class.java)
                        .setArguments(bundle)
                        .createTaskStackBuilder()
                        .getPendingIntent(1, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                )

                Intent(applicationContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Notification id 1 is fixed, so a newer analysed-data notification replaces the
                // previous one instead of stacking; the RSA path uses id 0, so the two kinds do
                // not overwrite each other.
                notificationManager.notify(1, notificationBuilder.build())
            }
        } catch (exception: JsonParseException) {
            logger.debug("[FirebaseCloudMessagingService] sendNotification() called with exception: exception = $exception")
            return
        }
    }

    /**
     * Runs on the main thread via the handler posted in onMessageReceived, and builds a
     * notification whose text depends on the RSA status in the "data" JSON.
     */
    private fun showRsaNotification(remoteMessage: RemoteMessage) {
        logger.tag = this::class.java.simpleName

        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "NEWS", BrandInfo().brandDisplayName, NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.setDescription(getString(R.string.fcm_notification_description))
            notificationChannel.setShowBadge(true)
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC)
            notificationManager.createNotificationChannel(notificationChannel)

            val gson = Gson()
            val pushData = gson.fromJson(remoteMessage.data["data"], PushData::class.java)

            val status: String?
            when (pushData?.status) {
                RsaStatus.RsaPlanned.name -> {
                    status = applicationContext.resources.getString(R.string.rsa_push_planned)
                }

                RsaStatus.RsaInProgress.name -> {
                    status = applicationContext.resources.getString(R.string.rsa_push_in_progress)
                }

                else -> { //RsaStatus.RsaSuccesfull
                    status = applicationContext.resources.getString(R.string.rsa_push_successful)
                }
            }

            val notificationBuilder = NotificationCompat.Builder(applicationContext, "NEWS")
                .setSmallIcon(
                    if (FeatureFlags.isSimulated()) {
                        R.drawable.ic_gasgas_logo
                    } else if (FeatureFlags.isDebugBuild()) {
                        R.drawable.ic_hqv_logo
                    } else {
                        R.drawable.ic_ktm_logo
                    }
                ).setContentTitle(applicationContext.resources.getString(R.string.rsa_push_title))
                .setContentText(status).setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
                .setVibrate(longArrayOf(1, 2, 3))
                .setDefaults(Notification.DEFAULT_SOUND)

            Intent(applicationContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val bundle = Bundle()
            bundle.putString("caseId", pushData?.caseId)
            // The case id from the payload becomes the destination argument, with request code 0
            // separate from the analysed-data intent's 1.
            notificationBuilder.setContentIntent(
                NavDeepLinkBuilder(this)
                    .setGraph(R.navigation.navigation_graph_garage)
                    .setDestination(R.id.garageFragment)
                    .setComponentName(MainActivity::class.java)
                    .setArguments(bundle)
                    .createTaskStackBuilder()
                    .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )

            notificationManager.notify(0, notificationBuilder.build())
        } catch (exception: JsonParseException) {
            logger.error("sendNotification() called with exception: exception = $exception")
            return
        }
    }

    /**
     * Constant names are compared against the "event" payload entry through .name, so renaming one
     * changes which pushes match.
     */
    enum class NotificationType {
        trackConfigAvailable,
        analysedDataAvailable
    }

    /**
     * Constant names are compared against the parsed status string, so their spelling must stay
     * exactly as the server sends it.
     */
    enum class RsaStatus {
        RsaPlanned,
        RsaInProgress,
        RsaSuccesfull,
    }

    companion object {
        /**
         * Each slot holds one callback for the whole process; registering a new one replaces the
         * previous one, and both are invoked with the sync id from the coroutine on the main
         * dispatcher.
         */
        private var trackConfigListener: ((String) -> Unit)? = null
        private var analysedDataListener: ((String) -> Unit)? = null
        private var onNewTokenListener: ((String) -> Unit)? = null

        /** Called with each new push token of this device; MainActivity renews its subscriptions. */
        fun setOnNewTokenListener(listener: (String) -> Unit) {
            onNewTokenListener = listener
        }

        fun getTrackConfigListener(): ((String) -> Unit)? {
            return trackConfigListener
        }

        /**
         * Accepts null, which clears the slot so later analysed-data pushes skip this callback.
         */
        fun setTrackConfigListener(function: ((String) -> Unit)?) {
            trackConfigListener = function
        }

        /**
         * Same effect as setTrackConfigListener with a non-null value: it overwrites any earlier
         * listener.
         */
        fun registerTrackConfigListener(listener: (String) -> Unit) {
            trackConfigListener = listener
        }

        /**
         * Passing null clears the analysed-data callback, the usual way to stop receiving sync ids
         * when a screen goes away.
         */
        fun setAnalysedDataListener(function: ((String) -> Unit)?) {
            analysedDataListener = function
        }

        /**
         * Overwrites any existing analysed-data listener; only the last one registered is called.
         */
        fun registerAnalysedDataListener(listener: (String) -> Unit) {
            analysedDataListener = listener
        }

        /**
         * Returns the current callback or null, as seen by the next analysed-data push.
         */
        fun getAnalysedDataListener(): ((String) -> Unit)? {
            return analysedDataListener
        }

    }
}
