package com.veldanix.bikeapp.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.compose.plugins.rider.coachBike
import com.veldanix.bikeapp.ui.compose.plugins.rider.semanticsNodes
import com.veldanix.bikeapp.ui.compose.plugins.rider.stepShowing
import com.veldanix.bikeapp.ui.compose.plugins.rider.texts
import com.veldanix.bikeapp.ui.fragment.RoadsideAssistanceTest.Companion.acceptTheTerms
import com.veldanix.bikeapp.ui.fragment.RoadsideAssistanceTest.Companion.roadsideBike
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Host
import start.StandInServers

/**
 * A roadside-assistance status push, delivered by the host to the app's messaging service in the app's started
 * process, is shown; a second push of the kind takes its place, and tapping it starts the launcher activity, where the
 * rider with a roadside bike signs in and lands on the garage screen it names, with its own case, which opens the
 * roadside entry of the bike shown (its terms, then the start of assistance with its country's number). An analysed-ride
 * push's tap opens the riding coach of the bike shown.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val servers = StandInServers()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        servers.close()
    }

    @Test
    fun rsaStatusPushShowsNotificationThatOpensMainActivity() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        Host.startProcess(app)
        val service = Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun push(caseId: String): Notification {
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("data", """{"status":"RsaInProgress","caseId":"$caseId"}""")
                putString("title", "rsa")
                putString("body", "status")
            }))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(manager).getNotification(0)
        }

        val notification = push("case-6")
        assertEquals("Roadside assistance", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Your roadside assistance is on its way.", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        fun caseOf(intent: Intent) = intent.getBundleExtra(NavController.KEY_DEEP_LINK_EXTRAS)?.getString("caseId")
        assertEquals("case-6", caseOf(shadowOf(notification.contentIntent).savedIntents.last()))
        // a second push of the kind takes the notification's place: its tap carries its own case
        val opened = shadowOf(push("case-7").contentIntent).savedIntents.last()
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("case-7", caseOf(opened))

        // The tap: MainActivity starts with the notification's intent; once signed in, the garage tab shows the
        // screen the push names (garageFragment) with the case, and the roadside entry of its bike.
        val activity = AppStartSteps.signedIn("push@example.com", launch = opened) { rider ->
            AppStartSteps.keepInTheBackend(rider, roadsideBike("VBKTEST0000000048"))
        }
        val garage = { AppStartSteps.tab(activity, R.id.navigation_graph_garage) }
        acceptTheTerms(activity)
        assertEquals("case-7", garage().getBackStackEntry(R.id.garageFragment).arguments?.getString("caseId"))
    }

    @Test
    fun analysedRidePushOpensTheRidingCoachOfTheBikeShown() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        Host.startProcess(app)
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            mapOf("event" to "analysedDataAvailable", "syncId" to "sync-48",
                "userId" to "rider", "deviceId" to "AA:BB:CC:DD:EE:48", "timestamp" to "1700000600", "title" to "ride", "body" to "analysed")
                .forEach { (key, value) -> putString(key, value) }
        }))
        shadowOf(Looper.getMainLooper()).idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val opened = shadowOf(shadowOf(manager).getNotification(1).contentIntent).savedIntents.last()

        val activity = AppStartSteps.signedIn("push-coach@example.com", launch = opened) { rider ->
            AppStartSteps.keepInTheBackend(rider, coachBike("AA:BB:CC:DD:EE:48"))
        }
        val intro = activity.getString(R.string.riding_coach_intro_first_detail_header)
        activity.stepShowing("the riding coach's intro") { semanticsNodes(activity).any { intro in it.texts() } }
    }
}
