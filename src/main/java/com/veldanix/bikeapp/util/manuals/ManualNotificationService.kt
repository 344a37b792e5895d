/*
 * Posts progress notifications for manual downloads on a single channel. The constructor registers
 * the channel and prepares one builder with defaults. Each updateProgress call then rewrites the
 * title, text and progress on that same builder and posts it under the caller's id, so repeated
 * calls with one id update a single notification.
 */
package com.veldanix.bikeapp.util.manuals

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.veldanix.R
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.util.FeatureFlags

class ManualNotificationService(
    val context: Context,
    channelId: String = "MANUAL",
    importance: Int = NotificationManager.IMPORTANCE_HIGH,
    priority: Int = NotificationCompat.PRIORITY_LOW
) {

    /**
     * Reused across updates; only the fields set in updateProgress change between posts.
     */
    private var builder: NotificationCompat.Builder
    companion object {
        const val TAG = "[ManualNotificationService]"
    }

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        builder = NotificationCompat.Builder(context, channelId)
        // Channel importance governs Android 8 and later, while the builder priority applies on
        // older versions.
        val channel: NotificationChannel = NotificationChannel(
            channelId,
            BrandInfo().brandDisplayName,
            importance
        ).apply {
            description = context.getString(R.string.fcm_notification_description)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }

        notificationManager.createNotificationChannel(channel)
        builder.apply {
            setContentTitle("")
            setContentText("")
            setPriority(priority)
            // Prevents a sound or vibration on every progress update that reposts the same id.
            setOnlyAlertOnce(true)
            setSmallIcon(
                if (FeatureFlags.isSimulated()) {
                    R.drawable.ic_gasgas_logo
                } else if (FeatureFlags.isDebugBuild()) {
                    R.drawable.ic_hqv_logo
                } else {
                    R.drawable.ic_ktm_logo
                }
            )
        }
    }

    /**
     * contentText is a string resource id. The bar is determinate, so max 100 with progress 40
     * shows it 40 percent filled.
     */
    fun updateProgress(max: Int, progress: Int, id: Int, contentTitle: String, contentText: Int) {
        builder.setContentTitle(contentTitle)
        builder.setContentText(context.getText(contentText))
        builder.setProgress(max, progress, false)
        notificationManager.notify(id, builder.build())
    }
}
