/*
 * Routes in-app notification events to LiveData observers and shows or clears system
 * notifications. A posted `LPNotification` either lands on `notificationLD` or, if its ID is in
 * the persistent set, goes into the `persistedNotifications` list. That list keeps at most one
 * entry per ID until `removePersistedNotification` drops it. Some IDs carry a callback that runs
 * after posting, and `NEW_SESSION`'s callback fans out several refresh entries. Display helpers
 * build `NotificationCompat` notifications keyed by channel ordinal, and skip them on Android 13+
 * without `POST_NOTIFICATIONS`.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.LiveDataHelper

import timber.log.Timber

/**
 * A singleton, so every caller shares the same LiveData instances and persisted list for the life
 * of the process.
 */
object LPNotificationHandler : LiveDataHelper {
    /**
     * Written only through `setNumUnreadZendeskMessagesLD`, which passes the count to the helper's
     * `set`.
     */
    val numUnreadZendeskMessagesLD = MutableLiveData<Int>()

    /**
     * `data` holds free-form values for the event; callers here pass an empty map, remote push
     * data, or a `force` entry.
     */
    data class LPNotification(val notificationID: NotificationID, val data: Map<String, Any>)

    /**
     * Carries one-shot events only, because persistent IDs are diverted before they reach it.
     */
    val notificationLD = MutableLiveData<LPNotification?>()

    /**
     * Accepts null; null skips the persistence check and the callback, but null is still posted
     * here.
     */
    fun postNotification(notification: LPNotification?) {
        // A match in `persistentNotifications` hands off to `postPersistentNotification`, which
        // runs the callback itself. The early return keeps the callback from running twice.
        notification?.let { notification ->
            persistentNotifications.find { it.id == notification.notificationID.id }?.let { _ ->
                postPersistentNotification(notification)
                return
            }
        }
        // `postValue` delivers on the main thread later, so observers never see the value within
        // this call.
        notificationLD.postValue(notification)
        notification?.notificationID?.callback?.invoke()
    }

    /**
     * `id` links the enum to a notification channel or a plain event name. The callback runs once
     * each time an entry with this ID is posted through `postNotification` or
     * `postPersistentNotification`.
     */
    enum class NotificationID(
        val id: String,
        val showNotification: Boolean,
        val showIfForegrounded: Boolean = false,
        val callback: (() -> Unit)? = null
    ) {
        /**
         * The callback runs on every new-session post. It clears the sessions cache, then queues
         * four refresh entries in one batch. That batch call runs no callbacks, so it cannot loop
         * back into this one.
         */
        NEW_SESSION(
            LPConstants.NotificationChannels.NEW_SESSION_AVAILABLE.id,
            true,
            true,
            callback = {
                LPCache.invalidateSessionsCache()

                postMultiplePersistentNotifications(
                    listOf(
                        LPNotification(REFRESH_PAST_SYNCS, emptyMap()),
                        LPNotification(REFRESH_SESSIONS, emptyMap()),
                        LPNotification(REFRESH_MAIN_FEED, emptyMap()),
                        LPNotification(REFRESH_NOTIFICATIONS, mapOf("force" to "feedrefreshRZ"))
                    )
                )
            }
        ),
        COMMUNITY_MESSAGES(
            LPConstants.NotificationChannels.COMMUNITY_MESSAGES.id,
            true,
            true,
            callback = {}
        ),
        CHALLENGE_UPDATE(
            LPConstants.NotificationChannels.CHALLENGE_UPDATE.id,
            true,
            true,
            callback = {}
        ),
        YEAR_END_SUMMARY(
            LPConstants.NotificationChannels.YEAR_END_SUMMARY.id,
            true,
            true,
            callback = {},
        ),

        /**
         * Posting this ID resumes the app-rating trigger through its callback.
         */
        NEW_TEAMMATE(
            LPConstants.NotificationChannels.NEW_TEAMMATE.id,
            showNotification = true,
            showIfForegrounded = true,
            callback = {
                LPSessionManager.resumeAppRatingTrigger()
            },
        ),

        // Custom data notifications
        REFRESH_PAST_SYNCS(
            "REFRESH_PAST_SYNCS",
            showNotification = false,
            showIfForegrounded = false
        ),
        BKOS_COUNT_UPDATED(
            "BKOS_COUNT_UPDATED",
            showNotification = false,
            showIfForegrounded = false
        ),
        VIEW_SESSIONS_USING_SYNC_FILTER(
            "VIEW_SESSIONS_USING_SYNC_FILTER",
            showNotification = false,
            showIfForegrounded = false
        ),
        VIEW_PAST_SYNCS_FOR_UDID(
            "VIEW_PAST_SYNCS_FOR_UDID",
            showNotification = false,
            showIfForegrounded = false
        ),
        VIEW_PAIR_GPS_RECEIVER(
            "VIEW_PAIR_GPS_RECEIVER",
            showNotification = false,
            showIfForegrounded = false
        ),
        REFRESH_MAIN_FEED(
            "REFRESH_MAIN_FEED",
            showNotification = false,
            showIfForegrounded = false
        ),
        REFRESH_SESSIONS(
            "REFRESH_SESSIONS",
            showNotification = false,
            showIfForegrounded = false
        ),
        /**
         * Each post of this ID reloads the user's devices with the flag set to true and ignores
         * the result.
         */
        REFRESH_DEVICES(
            "REFRESH_DEVICES",
            showNotification = false,
            showIfForegrounded = false,
            callback = {
                LPSessionManager.getUserDevices(true) {}
            }
        ),
        REFRESH_NOTIFICATIONS(
            "REFRESH_NOTIFICATIONS",
            showNotification = false,
            showIfForegrounded = false
        ),
        REFRESH_NOTIFICATIONS_TEMPORARY(
            "REFRESH_NOTIFICATIONS_TEMPORARY",
            showNotification = false,
            showIfForegrounded = false
        ),
        BOTTOM_NAV_TAB_BADGE(
            "BOTTOM_NAV_TAB_BADGE",
            showNotification = false,
            showIfForegrounded = false
        );
    }

    /**
     * IDs in this list bypass `notificationLD` in `postNotification` and stay in
     * `persistedNotifications` until removed. `NEW_SESSION` and `NEW_TEAMMATE` are the only
     * channel-backed IDs included.
     */
    private val persistentNotifications = listOf(
        NotificationID.REFRESH_PAST_SYNCS,
        NotificationID.NEW_SESSION,
        NotificationID.REFRESH_MAIN_FEED,
        NotificationID.NEW_TEAMMATE,
        NotificationID.REFRESH_SESSIONS,
        NotificationID.REFRESH_DEVICES,
        NotificationID.REFRESH_NOTIFICATIONS
    )

    /**
     * Starts as an empty list rather than null.
     */
    val persistedNotifications = MutableLiveData<List<LPNotification>>(listOf())

    // Latest list handed to `postValue`, read by the updates below before delivery completes.
    private var latestPersistedNotifications: List<LPNotification> = listOf()

    /**
     * Replaces any entry with the same ID and appends the new one at the end. For example, [A, B]
     * plus a new B gives [A, B'].
     */
    fun postPersistentNotification(notification: LPNotification) {
        val updatedPersistedNotificationsList = latestPersistedNotifications.toMutableList()

        // Matching is by enum ID only, so a different `data` map still replaces the old entry.
        val persistedIndex =
            updatedPersistedNotificationsList.indexOfFirst { it.notificationID == notification.notificationID }
        if (persistedIndex != -1) {
            updatedPersistedNotificationsList.removeAt(persistedIndex)
        }
        // Re-adding at the end keeps the most recently posted entry last.
        updatedPersistedNotificationsList.add(notification)
        Timber.d("NZN_NOTIFICATION: postNotification() persisted list: $updatedPersistedNotificationsList")
        latestPersistedNotifications = updatedPersistedNotificationsList
        persistedNotifications.postValue(updatedPersistedNotificationsList)
        // The callback fires after the list is posted, even when the ID was already present.
        notification.notificationID.callback?.invoke()
    }

    /**
     * Applies the same replace-then-append rule to each item in order and posts the list once.
     * Unlike the single-item version, it invokes no callbacks.
     */
    fun postMultiplePersistentNotifications(notifications: List<LPNotification>) {
        val updatedPersistedNotificationsList = latestPersistedNotifications.toMutableList()
        // Duplicate IDs within `notifications` collapse to the last one. For example, input [X,
        // X'] on an empty list leaves [X'].
        for (updatedPersistedNotification in notifications) {
            val persistedIndex = updatedPersistedNotificationsList.indexOfFirst {
                it.notificationID == updatedPersistedNotification.notificationID
            }
            if (persistedIndex != -1) {
                updatedPersistedNotificationsList.removeAt(persistedIndex)
            }
            updatedPersistedNotificationsList.add(updatedPersistedNotification)
        }
        Timber.d("NZN_NOTIFICATION: postMultipleNotifications() persisted list: $updatedPersistedNotificationsList")
        // One post per batch means observers get a single update instead of one per item.
        latestPersistedNotifications = updatedPersistedNotificationsList
        persistedNotifications.postValue(updatedPersistedNotificationsList)
    }

    /**
     * Removes at most one entry. An absent ID still posts an unchanged copy, which notifies
     * observers.
     */
    fun removePersistedNotification(id: NotificationID) {
        Timber.d("NZN_NOTIFICATION: removePersistedNotification() id: $id")
        val updatedPersistedNotificationsList = latestPersistedNotifications.toMutableList()

        val persistedIndex =
            updatedPersistedNotificationsList.indexOfFirst { it.notificationID == id }
        if (persistedIndex != -1) {
            updatedPersistedNotificationsList.removeAt(persistedIndex)
        }
        latestPersistedNotifications = updatedPersistedNotificationsList
        persistedNotifications.postValue(updatedPersistedNotificationsList)
    }

    /**
     * Below API 33 no runtime permission exists, so this returns true without checking.
     */
    private fun hasNotificationPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Each push marks a new session, a device refresh and a forced feed refresh in order. That
     * order also runs the `NEW_SESSION` and `REFRESH_DEVICES` callbacks. Null `remoteData` is
     * stored as an empty map.
     */
    fun processRemoteLPNotification(remoteData: Map<String, Any>? = null) {
        postPersistentNotification(LPNotification(NotificationID.NEW_SESSION, remoteData ?: emptyMap()))

        postPersistentNotification(LPNotification(NotificationID.REFRESH_DEVICES, emptyMap()))

        postPersistentNotification(
            LPNotification(NotificationID.REFRESH_MAIN_FEED, mapOf("force" to "feedrefreshRZ"))
        ) // always refresh main feed after a push message
    }

    fun setNumUnreadZendeskMessagesLD(count: Int) {
        numUnreadZendeskMessagesLD.set(count)
    }

    /**
     * The notification ID is the channel's ordinal. Showing a second message on the same channel
     * replaces the first instead of stacking.
     */
    fun showNotification(
        title: String,
        message: String,
        customIntent: Intent? = null,
        customChannel: LPConstants.NotificationChannels? = null
    ) {
        Timber.d("LP_NOTIFICATION: showNotification() title: $title")
        // Without a custom intent, tapping opens a `MAIN`-action intent aimed at the app's own
        // deep link.
        val intent =
            customIntent
                ?: Intent(Intent.ACTION_MAIN, Uri.parse("litpro.mx://defaultLauncher"))
        // Request code 0 plus `FLAG_UPDATE_CURRENT` means matching intents reuse one
        // `PendingIntent` with refreshed extras. `FLAG_IMMUTABLE` is required when targeting
        // Android 12+.
        val pendingIntent =
            PendingIntent.getActivity(
                LPSessionManager.appContext,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        val channelToUse = customChannel ?: LPConstants.NotificationChannels.DEFAULT_CHANNEL
        val builder =
            NotificationCompat
                .Builder(LPSessionManager.appContext, channelToUse.id)
                .setSmallIcon(R.drawable.logo_litpro_white_small)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)

        // `DEFAULT_CHANNEL`'s ordinal is also used by `setBadgeCount`, so those notifications
        // overwrite each other.
        val notificationId = channelToUse.ordinal

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13, no runtime permission required
            with(NotificationManagerCompat.from(LPSessionManager.appContext)) {
                notify(notificationId, builder.build())
            }
        } else {
            if (hasNotificationPermission(LPSessionManager.appContext)) {
                with(NotificationManagerCompat.from(LPSessionManager.appContext)) {
                    notify(notificationId, builder.build())
                }
            } else {
                Timber.w("LP_NOTIFICATION: Missing POST_NOTIFICATIONS permission; skipping notification display")
            }
        }
    }

    /**
     * Returns false when the state query throws, so on error callers treat the app as
     * backgrounded.
     */
    fun appForegrounded(): Boolean {
        var isAppForegrounded = false
        try {
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            // Fills `appProcessInfo` for this process. Only `FOREGROUND` or `VISIBLE` importance
            // count as foregrounded; a background service does not.
            ActivityManager.getMyMemoryState(appProcessInfo)
            val importance = appProcessInfo.importance
            if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
            ) {
                isAppForegrounded = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return isAppForegrounded
    }

    /**
     * `text` always formats the string with 1, whatever `count` is. `count` reaches only
     * `setNumber`, which launchers may show as a badge.
     */
    fun setBadgeCount(
        context: Context,
        count: Int,
        title: String = LPSessionManager.appContext.getString(R.string.new_messages),
        text: String =
            LPSessionManager.appContext.getString(
                R.string.new_messages_notification,
                1
            ) // this will always pass 1
    ) {
        // While the app is foregrounded or visible, no badge notification is built or shown.
        if (appForegrounded()) {
            Timber.d("NZN_NOTIFICATION: skipping setBadgeCount because app foregrounded")
            return
        }
        val notification =
            NotificationCompat
                .Builder(
                    LPSessionManager.appContext,
                    LPConstants.NotificationChannels.DEFAULT_CHANNEL.id
                ).setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.logo_litpro_white_small)
                .setNumber(count)
                .setSound(null)
                .build()

        // Uses the same ID as a default-channel `showNotification`, so the badge replaces that
        // message and vice versa.
        val notificationId = LPConstants.NotificationChannels.DEFAULT_CHANNEL.ordinal
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        } else if (hasNotificationPermission(context)) {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        } else {
            Timber.w("LP_NOTIFICATION: Missing POST_NOTIFICATIONS permission; skipping badge notification")
        }
    }

    /**
     * Only `NEW_TEAMMATE` writes 1 under `PROMPT_APP_RATING`; any other ID does nothing.
     */
    fun checkNewTeammateAppRatingTrigger(
        notificationID: NotificationID,
        applicationContext: Context
    ) {
        if (notificationID == NotificationID.NEW_TEAMMATE) {
            LPKeyValueData.putLPValue(applicationContext, LPKeys.PROMPT_APP_RATING, 1)
        }
    }

    /**
     * `cancelAll` removes every notification this app has shown, whatever the channel or ID.
     */
    fun clearOutstandingNotifications(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
}
