package com.renletra.profile

import android.app.Application
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Param
import com.renletra.profile.models.UpdateProfileParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account jobs through AuthenticationManager, as the app's screens call it, down to the
 * sign-in service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {

    @Before
    fun setUp() {
        initializeProfile()
    }

    private fun login(mail: String, password: String): Int? {
        var done = false
        var error: Int? = null
        AuthenticationManager.login(mail, password, 0, { done = true }, { error = it.errorCode; done = true })
        idleUntil { done }
        return error
    }

    @Test
    fun registerKeepsTheAccountAndSignsIn() {
        registerAccount("rita@example.com", "Secret123", "Rita")
        assertTrue(AuthenticationManager.isLoggedIn())
        idleUntil { AuthenticationManager.profile.value?.firstname == "Rita" }
        val profile = AuthenticationManager.profile.value!!
        assertEquals("rita@example.com", profile.email)
        assertEquals("AUT", profile.country)
        // The required consents given at registration are read back from the account.
        assertTrue(profile.consent.any { it.id == "terms" && it.isGranted })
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
    fun signInWithTheWrongPasswordFailsAndWithTheRightOneWorks() {
        registerAccount("max@example.com", "Secret123", "Max")
        logout()
        assertEquals(3001, login("max@example.com", "Wrong4567"))
        assertFalse(AuthenticationManager.isLoggedIn())
        assertEquals(null, login("max@example.com", "Secret123"))
        assertTrue(AuthenticationManager.isLoggedIn())
    }

    @Test
    fun resetPasswordChangesTheSignInPassword() {
        registerAccount("ana@example.com", "Secret123", "Ana")
        var wrong: Int? = null
        AuthenticationManager.resetPassword("NotMine123", "Better456", {}, { wrong = it.errorCode })
        idleUntil { wrong != null }
        assertEquals(3002, wrong)

        var changed = false
        AuthenticationManager.resetPassword("Secret123", "Better456", { changed = true }, {})
        idleUntil { changed }
        logout()
        assertEquals(3001, login("ana@example.com", "Secret123"))
        assertEquals(null, login("ana@example.com", "Better456"))
    }

    @Test
    fun editedProfileIsKept() {
        registerAccount("leo@example.com", "Secret123", "Leo")
        var saved = false
        AuthenticationManager.saveProfile(
            mapOf("consent" to hashMapOf("marketing" to true)),
            UpdateProfileParams(
                firstname = Param("Leonie"), lastname = Param("Lion"), gender = Param("f"),
                country = Param("ITA"), language = Param("it")
            ),
            { saved = true }, {}
        )
        idleUntil { saved }
        logout()
        assertEquals(null, login("leo@example.com", "Secret123"))
        var firstname: String? = null
        var country: String? = null
        var marketing: Boolean? = null
        AuthenticationManager.getProfile({ p ->
            firstname = p.firstname
            country = p.country
            marketing = p.consent.firstOrNull { it.id == "marketing" }?.isGranted
        }, {})
        idleUntil { firstname != null }
        assertEquals("Leonie", firstname)
        assertEquals("ITA", country)
        assertEquals(true, marketing)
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
