package com.renletra.profile

import android.app.Application
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.manager.AuthenticationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account jobs the screens (ProfileScreensTest) leave out, through AuthenticationManager down to the
 * sign-in service stand-in: an address already registered is refused; signing out ends the session and
 * the next start opens the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {

    @Before
    fun setUp() {
        initializeProfile()
    }

    @Test
    fun registeringTheSameAddressTwiceIsRefused() {
        registerAccount("dup@example.com", "Secret123")
        logout()
        var error: Int? = null
        AuthenticationManager.register(
            "dup@example.com", "Other456", "A", "B", "m", "en", "DEU", "test",
            hashMapOf("terms" to true, "privacy" to true), {}, { error = it.errorCode }
        )
        idleUntil { error != null }
        assertEquals(3004, error)
    }

    @Test
    fun signOutEndsTheSession() {
        registerAccount("tom@example.com", "Secret123", "Tom")
        logout()
        assertFalse(AuthenticationManager.isLoggedIn())
        var code: Int? = null
        AuthenticationManager.getProfile({}, { code = it.errorCode })
        idleUntil { code != null }
        assertEquals(3000, code)
    }

    @Test
    fun afterSignOutTheNextStartOpensTheSignInScreen() {
        registerAccount("una@example.com", "Secret123", "Una")
        logout()
        AuthenticationManager.initialize(app())
        idleUntil { shadowOf(app()).peekNextStartedActivity() != null }
        val started = shadowOf(app()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component?.className)
        // The launcher activity is handed on, to be opened again once signed in.
        val launcher = app().packageManager.getLaunchIntentForPackage(app().packageName)?.component?.className
        assertEquals(launcher, started.getStringExtra("activityToFinishAfterDone"))
    }
}
