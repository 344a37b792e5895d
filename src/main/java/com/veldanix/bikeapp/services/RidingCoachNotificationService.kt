/*
 * Decides whether riding-coach news applies to the logged-in user and, if so, stores popup texts
 * or posts a system notification. showRiderCoachNews launches a coroutine on the given scope that
 * checks login, filters garage entries through getEligibleGarageEntries, and stops when none
 * qualify. Texts are resolved for the device language through LocalizedTexts. Popup texts go to
 * NotificationPersistenceService for later display, while banner texts are posted by
 * displayNotification. The notification opens MainActivity at the garage graph's garage screen,
 * with a launch-source argument so that screen can tell it was opened from this notification.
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
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.util.FeatureFlags
import com.veldanix.bikeapp.util.LocalizedTexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Callers may pass their own scope to control lifetime; by default, launched work runs on the main
 * thread.
 */
class RidingCoachNotificationService(
	private val garageEntriesRepository: GarageEntryRepository,
	private val logger: AppLogger?,
	private val context: Context,
	private val loginManager: LoginManager,
	private val notificationPersistenceService: NotificationPersistenceService,
	private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

	private fun displayNotification(texts: HashMap<String, String>?) {
		logger?.info("$TAG display rider monthly push notification")

		val manager =
			context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// Recreating the channel on each display is allowed, because Android keeps one NEWS
		// channel and only updates its name and description.
		val channel =
			NotificationChannel(CHANNEL_ID, BrandInfo().brandDisplayName, NotificationManager.IMPORTANCE_HIGH)
		channel.description = context.getString(R.string.fcm_notification_description)
		channel.setShowBadge(true)
		channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

		manager.createNotificationChannel(channel)

		val deepLinkBuilder =
			NavDeepLinkBuilder(context).setGraph(R.navigation.navigation_graph_garage)
				.setDestination(R.id.garageFragment)
				.setComponentName(MainActivity::class.java)
		deepLinkBuilder.setArguments(Bundle().apply { putString("launchSource", NOTIFICATION_LAUNCH_SOURCE) })
		// Request code 0 with FLAG_IMMUTABLE gives every notification the same fixed deep-link
		// target.
		val pendingIntent = deepLinkBuilder.createTaskStackBuilder().getPendingIntent(
			0,
			PendingIntent.FLAG_IMMUTABLE
		)

		val builder =
			NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(
					if (FeatureFlags.isSimulated()) R.drawable.ic_gasgas_logo
					else if (FeatureFlags.isDebugBuild()) R.drawable.ic_hqv_logo
					else R.drawable.ic_ktm_logo
				)
				.setContentTitle(texts?.get("title") ?: "")
				.setContentText(texts?.get("body") ?: "")
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setDefaults(NotificationCompat.DEFAULT_SOUND)
				.setContentIntent(pendingIntent)

		// A fixed ID means each new notification replaces the previous one instead of stacking.
		manager.notify(RIDER_MONTHLY_PUSH_NOTIFCATION_ID, builder.build())
	}

	/**
	 * An entry must have hasCuo, and it must also be claimed unless cuoCompatible is true. For
	 * example, hasCuo=true with isClaimed=false is kept when cuoCompatible is true and dropped
	 * when it is false. A null repository result becomes an empty list.
	 */
	fun getEligibleGarageEntries(cuoCompatible: Boolean): List<GarageEntry> {
		return garageEntriesRepository.getEntriesSortedByCreation()?.filter {
			it.hasCuo && (cuoCompatible || it.isClaimed)
		} ?: listOf()
	}

	fun showRiderCoachNews(
		bannerFlag: Boolean?,
		popupFlag: Boolean?,
		condition: String,
		bannerTexts: HashMap<String, String?>,
		popupTexts: HashMap<String, String?>
	) {
		// This variable is only assigned inside the coroutine. If the login or repository call
		// throws, it stays empty and the empty check below ends the run.
		var eligibleGarageEntries = listOf<GarageEntry>()
		// This try only guards scheduling the coroutine; errors raised inside it are handled by
		// the inner try.
		try {
			coroutineScope.launch(Dispatchers.Main) {
				try {
					if(!loginManager.isLoggedIn()) {
						logger?.warning("$TAG no user is logged in")
						return@launch
					}
					// Any condition other than cuo_compatible, including cuo_claimed, requires
					// claimed entries.
					eligibleGarageEntries = getEligibleGarageEntries(condition == CUO_COMPATIBLE)
				} catch (e: Exception) {
					e.printStackTrace()
					logger?.error(e.message)
				}
				// With no eligible garage entries, intentionally no banner/popup is produced.
				logger?.info("$TAG found ${eligibleGarageEntries.size} eligible garage entries for subscription riding coach news for condition: $condition")
				if(eligibleGarageEntries.isEmpty()) {
					return@launch
				}
				// Only an explicit true stores popup texts; null or false skips them.
				if(popupFlag == true) {
					val texts = LocalizedTexts.resolveForDeviceLanguage(popupTexts)
					if(texts == null) {
						logger?.warning("$TAG No popup texts available in device or default language. No popup will be shown")
					} else {
						notificationPersistenceService.storePopupTexts(texts)
					}
				}
				if(bannerFlag == false) {
					val texts = LocalizedTexts.resolveForDeviceLanguage(bannerTexts)
					if(texts == null) {
						logger?.warning("$TAG No banner texts available in device or default language. No banner will be shown")
					} else {
						displayNotification(texts)
					}
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			logger?.error(e.message)
		}
	}

	companion object {
		private const val TAG = "[RidingCoachPushNotificationService]"

		const val CHANNEL_ID = "NEWS"
		const val NOTIFICATION_LAUNCH_SOURCE = "RIDER_MONTHLY_NOTIFICATION"

		private const val RIDER_MONTHLY_PUSH_NOTIFCATION_ID = 3

		const val CUO_COMPATIBLE = "cuo_compatible"
		const val CUO_CLAIMED = "cuo_claimed"
	}
}
