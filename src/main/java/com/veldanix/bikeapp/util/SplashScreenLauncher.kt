/*
 * Launches SplashScreenActivity as the root of a fresh task after setting global state. Both entry
 * points store the logger in BrilabexLoggerImpl, give the event handler the garage entry ID,
 * register that handler and set the navigation service's disconnect to end the bike's
 * turn-by-turn links (NavigationSessionHandler.disconnectAll). Each then starts the activity with
 * an intent built by createLauncherIntent. The activity variant forwards the data URI of the
 * calling activity's own intent, while the context variant sends none.
 */
package com.veldanix.bikeapp.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.brilabex.navi.BrilabexEventHandler
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.splashscreen.SplashScreenActivity
import com.veldanix.bikeapp.util.tbt.NavigationSessionHandler

object SplashScreenLauncher {

private fun createLauncherIntent(
    context: Context,
    launcherActivityName: String,
    intentData: Uri?
): Intent =
    Intent(context, SplashScreenActivity::class.java)
        .apply {
            // NEW_TASK lets a plain context start an activity, and combined with CLEAR_TASK it
            // removes every activity already in that task, so the splash screen becomes the only
            // one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            data = intentData
            putExtra("launcher_activity", launcherActivityName)
        }

/**
 * Start [SplashScreenActivity] from given activity.
 * The [launcherActivityName] is passed to it as an extra.
 *
 * @param activity which starts the activity.
 * @param logger to be used logging operations inside of app.
 * @param eventHandler event handler registered for the app.
 * @param garageEntryId active garage entry ID set on the [eventHandler].
 * @param launcherActivityName name of the launcher activity; defaults to the class name of [activity].
 */
fun startFromActivity(
    activity: Activity,
    logger: BrilabexLogger?,
    eventHandler: BrilabexEventHandler?,
    launcherActivityName: String = activity.javaClass.name,
    garageEntryId: String?
) {
    // The logger and handler are registered before startActivity, so they are already set when the
    // new activity starts. Null values are passed through unchanged, and a null handler skips
    // setting the garage entry ID.
    BrilabexLoggerImpl.putBrilabexLogger(logger)
    eventHandler?.activeGarageEntryId = garageEntryId
    BrilabexEventHandlerRegistry.setHandler(eventHandler)
    BrilabexService.setDisconnectCallbck { NavigationSessionHandler.disconnectAll() }
    activity.startActivity(createLauncherIntent(activity, launcherActivityName, activity.intent.data))
}

/**
 * Start [SplashScreenActivity] from given application context.
 * The [launcherActivityName] is passed to it as an extra.
 *
 * @param context which starts the activity.
 * @param logger to be used logging operations inside of app.
 * @param eventHandler event handler registered for the app.
 * @param garageEntryId active garage entry ID set on the [eventHandler].
 * @param launcherActivityName name of the launcher activity.
 */
fun startFromContext(
    context: Context,
    logger: BrilabexLogger?,
    eventHandler: BrilabexEventHandler?,
    launcherActivityName: String,
    garageEntryId: String?
) {
    BrilabexLoggerImpl.putBrilabexLogger(logger)
    eventHandler?.activeGarageEntryId = garageEntryId
    BrilabexEventHandlerRegistry.setHandler(eventHandler)
    BrilabexService.setDisconnectCallbck { NavigationSessionHandler.disconnectAll() }
    context.startActivity(createLauncherIntent(context, launcherActivityName, null))
}
}
