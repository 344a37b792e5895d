/*
 * Receives the SDK's session-expired and session-invalid broadcasts and turns them into the app's
 * local "loggedOut" broadcast, with the SDK action as the reason, so the app signs the user out.
 */
package com.renletra.profile.authentication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renletra.profile.config.BROADCAST_ACTION_LOGGED_OUT

internal val sessionLifecycleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.w("[Profile]", "Session ended: ${intent.action}")
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(BROADCAST_ACTION_LOGGED_OUT).putExtra("reason", intent.action)
        )
    }
}
