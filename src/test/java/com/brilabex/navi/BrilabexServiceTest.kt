package com.brilabex.navi

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The map activity starts BrilabexService with its intent's extras and stops it when it finishes:
 * the service posts its foreground notification, and on destruction removes it and runs the host's
 * disconnect (none set here, as when the host has not set one) without failing.
 */
@RunWith(RobolectricTestRunner::class)
class BrilabexServiceTest {

    @Test
    fun serviceEndsWithTheMapWithoutAHostDisconnect() {
        val controller = Robolectric.buildService(
            BrilabexService::class.java,
            Intent().putExtra("launcher_activity", "com.veldanix.bikeapp.ui.activity.MainActivity")
        ).create().startCommand(0, 1)
        val shadow = shadowOf(controller.get())
        assertNotNull(shadow.lastForegroundNotification)
        assertEquals(120, shadow.lastForegroundNotificationId)

        controller.destroy()

        assertTrue(shadow.isForegroundStopped)
        assertTrue(shadow.notificationShouldRemoved)
    }
}
