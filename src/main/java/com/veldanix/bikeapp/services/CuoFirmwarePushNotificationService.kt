/*
 * Reacts to a pushed CUO firmware update for the motorcycles in the user's garage.
 * notifyCuoFirmwareUpdate launches a coroutine on the main dispatcher. For a logged-in user, that
 * coroutine filters garage entries through findEligibleGarageEntries, may store localized popup
 * texts, and may show a system notification with localized banner texts. Both text sets go through
 * selectLocalizedTexts, which prefers the device language and falls back to English. Last, it runs
 * the eligibility filter again without the compatibility shortcut and writes the update-available
 * flag for those entries in one Realm transaction.
 */
package com.veldanix.bikeapp.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.veldanix.R
import com.veldanix.bikeapp.actions.SetFirmwareUpdateAvailableAction
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.util.FeatureFlags
import com.veldanix.bikeapp.util.isNewerVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class CuoFirmwarePushNotificationService(
    private val garageEntriesRepository: GarageEntryRepository,
    private val logger: AppLogger?,
    private val context: Context,
    private val analyticsLogger: FirebaseEventLogger,
    private val loginManager: LoginManager,
    private val setFirmwareUpdateAvailableAction: SetFirmwareUpdateAvailableAction,
    private val notificationPersistenceService: NotificationPersistenceService
) {

    /**
     * Every dispatch runs inside one Realm transaction, so the flags for all entries are committed
     * together. When the repository exposes no Realm, nothing is written.
     */
    private fun setFirmwareUpdateFlags(garageEntriesWithUpdate: List<GarageEntry>, updateAvailable: Boolean) {
        val realm = garageEntriesRepository.getRealm()
        if (null != realm) {
            realm.executeTransaction {
                garageEntriesWithUpdate.forEach { entry ->
                    setFirmwareUpdateAvailableAction.dispatchUpdateAvailable(entry._id, updateAvailable)
                }
            }
        }
    }

    /**
     * Both keys of a language must be present. For example, device language "de" needs "de_title"
     * and "de_body", or else the "en_" pair is used. Null comes back only when neither pair is
     * complete, and the result always uses the keys "title" and "body".
     */
    private fun selectLocalizedTexts(texts: HashMap<String, String?>): HashMap<String, String>? {
        val language = Locale.getDefault().language

        logger?.info(LOG_TAG + " trying to retrieve texts for language [$language], default fallback is [en]")

        var result: HashMap<String, String>? = null

        if (null != texts["${language}_title"] && null != texts["${language}_body"]) {
            // for the current language there are texts configured, use them
            result = hashMapOf("title" to texts["${language}_title"]!!, "body" to texts["${language}_body"]!!)
        } else if (null != texts["en_title"] && null != texts["en_body"]) {
            // fall back to english
            result = hashMapOf("title" to texts["en_title"]!!, "body" to texts["en_body"]!!)
        }

        return result
    }

    /**
     * Creates the high-importance "NEWS" channel on every call, which Android permits for an
     * existing id. It then builds a deep link to the garage screen in MainActivity and posts the
     * notification.
     */
    private fun displayNotification(texts: HashMap<String, String>?, articleId: String) {
        logger?.info("$LOG_TAG display CUO update notification")

        analyticsLogger.log("ota_cuo_show_notification", hashMapOf("articleId" to articleId))

        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(
            "NEWS", // The id of the channel.
            BrandInfo().brandDisplayName, // The user-visible name of the channel.
            importance
        )
        mChannel.description = context.getString(R.string.fcm_notification_description)
        mChannel.setShowBadge(true)
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        mNotificationManager.createNotificationChannel(mChannel)
        // define deep link target id

        val navDeepLinkBuilder =
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.navigation_graph_garage)
                .setDestination(R.id.garageFragment)
                .setComponentName(MainActivity::class.java)

        // The bundle is handed to the destination as its navigation arguments, marking this
        // notification as the launch source.
        val bundle = Bundle()
        bundle.putString("launchSource", "CUO_FIRMWARE_NOTIFICATION")

        // Set the bundle
        navDeepLinkBuilder.setArguments(bundle)

        // The task stack builder puts the graph's parent destinations behind the garage screen.
        // FLAG_IMMUTABLE keeps the intent from being altered once it has been handed out.
        val pendingIntent = navDeepLinkBuilder.createTaskStackBuilder().getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)

        // The icon is chosen by the simulated flag first, then by the debug flag, and otherwise
        // falls back to the default logo. The title and body fall back to string resources only
        // when texts is null or lacks a key.
        val mBuilder = NotificationCompat.Builder(context, mChannel.id)
            .setSmallIcon(
                if (FeatureFlags.isSimulated()) {
                    R.drawable.ic_gasgas_logo
                } else if (FeatureFlags.isDebugBuild()) {
                    R.drawable.ic_hqv_logo
                } else {
                    R.drawable.ic_ktm_logo
                }
            )
            .setContentTitle(texts?.get("title") ?: context.getString(R.string.cuo_firmware_push_header))
            .setContentText(texts?.get("body") ?: context.getString(R.string.cuo_firmware_push_content))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(Notification.DEFAULT_SOUND)
            .setContentIntent(pendingIntent)

        // Because the id is fixed, a later CUO notification replaces one that is still showing.
        mNotificationManager.notify(2, mBuilder.build())
    }

    /**
     * Returns an empty list when fwVersion is null or the repository yields no list, and keeps the
     * repository's creation order. An entry passes if it has a CUO and the push is CUO-compatible,
     * whatever its version. It also passes if it is claimed and isNewerVersion(pushed, stored) is
     * true.
     */
    fun findEligibleGarageEntries(fwVersion: String?, cuoCompatible: Boolean) : List<GarageEntry> {
        // check which garage entries are eligible to receive the push notification
        if (fwVersion == null) {
            return emptyList()
        }

        return garageEntriesRepository.getEntriesSortedByCreation()?.filter { garageEntry ->
            // 1. motorcycle has a CUO and the push targets CUO-compatible motorcycles
            if (garageEntry.hasCuo && cuoCompatible) {
                return@filter true
            }

            // 2. claimed CUO, apply if cuo data exists and the pushed fw version is newer
            if (garageEntry.isClaimed) {
                val cuo = garageEntry.cuoData
                // A claimed entry without a stored firmware version cannot be compared, so it is
                // excluded.
                if (cuo?.fwVersion == null) {
                    logger?.warning("CUO ${garageEntry._id} is claimed but cuo data is null")
                    return@filter false
                }

                logger?.info(LOG_TAG + " garageEntry ${garageEntry._id} has CUO: ${cuo.hwVersion}#${cuo.fwVersion}")
                if (fwVersion.isNewerVersion(cuo.fwVersion!!)) {
                    return@filter true
                }
            }
            return@filter false
        } ?: emptyList()
    }

    /**
     * Returns at once, and the work runs later on the main thread. popupEnabled must be exactly
     * true and bannerDisabled exactly false, so null turns both off. The outer catch sees only
     * failures to launch. An exception during the lookup is logged, and processing goes on with an
     * empty list.
     */
    fun notifyCuoFirmwareUpdate(
        fwVersion: String,
        updateAvailable: Boolean,
        bannerDisabled: Boolean?,
        popupEnabled: Boolean?,
        condition: String?,
        bannerTexts: HashMap<String, String?>,
        popupTexts: HashMap<String, String?>
    ) {
        // Declared outside the coroutine so that it can be reassigned inside it.
        var eligibleGarageEntries = emptyList<GarageEntry>()

        try {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    if (loginManager.isLoggedIn()) {
                        // Only a condition equal to CUO_COMPATIBLE enables the has-CUO rule, and
                        // any other value, including null, disables it.
                        eligibleGarageEntries = findEligibleGarageEntries(fwVersion, condition == CUO_COMPATIBLE)
                    } else {
                        logger?.warning("$LOG_TAG no user is logged in")
                        // Leaving here also skips the flag update at the end.
                        return@launch
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger?.error(e.message)
                }

                logger?.info("$LOG_TAG found ${eligibleGarageEntries.count()} eligible garage entries for CUO firmware update for condition: $condition")

                // only show notification if there is at least one motorcycle that is eligible for an update
                // _and_ the push service has determined that an new update is available
                if (updateAvailable && eligibleGarageEntries.isNotEmpty()) {

                    if (popupEnabled == true) {
                        val texts = selectLocalizedTexts(popupTexts)
                        if (null == texts) {
                            logger?.warning(LOG_TAG + " No popup texts available in device or default language. No popup will be shown")
                        } else {
                            // The popup texts are saved together with fwVersion and are not shown
                            // here.
                            notificationPersistenceService.storePopupTexts(texts, fwVersion)
                        }
                    }

                    if (bannerDisabled == false) {
                        val texts = selectLocalizedTexts(bannerTexts)

                        if (null == texts) {
                            logger?.warning("$LOG_TAG No banner texts available in device or default language. No banner will be shown")
                        } else {
                            // The article id comes from the first eligible entry, which is the
                            // earliest in the repository's creation-sorted list.
                            displayNotification(
                                texts,
                                eligibleGarageEntries.first().articleId
                            )
                        }
                    }
                }

                // re-evaluate without the initial condition before updating the firmwareUpdateAvailable flags
                eligibleGarageEntries = findEligibleGarageEntries(fwVersion, false)
                // This pass runs whether or not a notification was shown. With the rule set to
                // false, only claimed entries whose stored firmware is older are flagged. Because
                // updateAvailable is written as given, false clears the flag on those entries.
                setFirmwareUpdateFlags(eligibleGarageEntries, updateAvailable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logger?.error(e.message)
        }
    }

    companion object {
        private const val LOG_TAG = "[CuoFirmwarePushNotificationService]"
        /**
         * Compared against the pushed condition string.
         */
        const val CUO_COMPATIBLE = "cuo_compatible"
        const val CUO_CLAIMED = "cuo_claimed"
    }
}
