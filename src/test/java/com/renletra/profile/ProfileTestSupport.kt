package com.renletra.profile

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.renletra.profile.manager.AuthenticationManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds; answers of the sign-in stand-in and the consent
 * parsing arrive there, partly from background threads.
 */
fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met within $timeoutMs ms")
}

fun app(): Application = RuntimeEnvironment.getApplication()

/** Starts the profile module as the app does and waits for its first account request. */
fun initializeProfile() {
    AuthenticationManager.initialize(app())
    shadowOf(Looper.getMainLooper()).idle()
    // Without a session the module asks to open the sign-in screen; tests start screens themselves.
    while (shadowOf(app()).nextStartedActivity != null) {
    }
}

/** Registers an account through the profile module, leaving it signed in. */
fun registerAccount(mail: String, password: String, firstname: String = "Rita") {
    var done = false
    var failure: Int? = null
    AuthenticationManager.register(
        mail, password, firstname, "Rider", "f", "de", "AUT", "test",
        hashMapOf("terms" to true, "privacy" to true),
        { done = true },
        { failure = it.errorCode; done = true }
    )
    idleUntil { done }
    if (failure != null) fail("registration failed: $failure")
}

fun logout() {
    var done = false
    AuthenticationManager.logout(app(), { done = true }, { done = true })
    idleUntil { done }
}
