/*
 * Runs as a started, never-bound service that shows a foreground notification of location type.
 * Each start command that carries an intent posts a low-importance notification, and tapping it
 * reopens MapActivity with that intent's extras. On destruction the service removes the
 * notification and invokes a static disconnect callback, which the host sets through the companion.
 */
package com.brilabex.navi

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.brilabex.navi.map.MapActivity

class BrilabexService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground()
        // The host's disconnect, as set through setDisconnectCallbck; nothing until the host sets one.
        disconnectCallback.invoke()
    }

    private fun enterForeground(intent: Intent) {
        val sdkVersion = Build.VERSION.SDK_INT
        var localPendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            localPendingIntentFlags = localPendingIntentFlags or PendingIntent.FLAG_IMMUTABLE
        }

        val channel = NotificationChannel("app-service", "App service",
            NotificationManager.IMPORTANCE_LOW)
        // If the notification service cannot be obtained, nothing is posted and the service never
        // enters the foreground.
        with(getSystemService(NOTIFICATION_SERVICE) as? NotificationManager) {
            if (this != null) {
                createNotificationChannel(channel)
                val notifIntent = Intent(this@BrilabexService, MapActivity::class.java)
                intent.extras?.let(notifIntent::putExtras)
                // Request code 0 with FLAG_UPDATE_CURRENT makes every start reuse one pending
                // intent, replacing its extras with those of the latest start.
                val pendingIntent = PendingIntent.getActivity(
                    this@BrilabexService, 0, notifIntent,
                    localPendingIntentFlags
                )

                val notification = Notification.Builder(this@BrilabexService,
                    channel.id)
                    .setContentTitle(getText(R.string.notification_subtitle))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentIntent(pendingIntent)

                // From Android Q the location foreground type is declared. The fixed id 120 means
                // repeated starts update the same notification instead of adding new ones.
                if (sdkVersion >= Build.VERSION_CODES.Q) {
                    startForeground(120, notification.build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
                } else {
                    startForeground(120, notification.build())
                }
            }
        }
    }

    private fun stopForeground() {
        // Passing true also removes the notification posted in enterForeground.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, which a restart of the service can deliver, skips the notification
        // entirely. The super call returns Service's default restart mode.
        intent?.let {
            enterForeground(intent)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        var disconnectCallback: () -> Unit = {}

        fun setDisconnectCallbck(supercallback: () -> Unit){
            disconnectCallback = supercallback
        }
    }
}
