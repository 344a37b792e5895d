package com.renletra.profile

import android.app.Application
import android.os.Looper
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.ciam.account.MyAccount
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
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

/**
 * An account as the sign-in service holds it after a registration (names, country AUT, the required
 * consents given), put into the sign-in stand-in directly and left signed out; the app is not asked.
 * Returns the account's id.
 */
fun serverAccount(mail: String, password: String, firstname: String = "Rita"): String {
    val service = Gigya.getInstance(MyAccount::class.java)
    var done = false
    var uid = ""
    var failure: GigyaError? = null
    val profile = mapOf("firstName" to firstname, "lastName" to "Rider", "gender" to "f", "locale" to "de", "country" to "AUT")
    val consents = mapOf("terms" to mapOf("isConsentGranted" to true), "privacy" to mapOf("isConsentGranted" to true))
    service.register(mail, password, mapOf("profile" to profile, "preferences" to consents), object : GigyaLoginCallback<MyAccount>() {
        override fun onSuccess(obj: MyAccount?) {
            uid = obj?.uid.orEmpty()
            service.logout(object : GigyaCallback<GigyaApiResponse>() {
                override fun onSuccess(obj: GigyaApiResponse?) { done = true }
                override fun onError(error: GigyaError?) { failure = error; done = true }
            })
        }
        override fun onError(error: GigyaError?) { failure = error; done = true }
    })
    idleUntil { done }
    failure?.let { fail("the sign-in stand-in refused the account: ${it.errorCode}") }
    return uid
}

/** Whether the sign-in stand-in signs in [mail] with [password], asked directly as its server. */
fun serverAccepts(mail: String, password: String): Boolean {
    var answer: Boolean? = null
    Gigya.getInstance(MyAccount::class.java).login(mapOf("loginID" to mail, "password" to password), object : GigyaLoginCallback<MyAccount>() {
        override fun onSuccess(obj: MyAccount?) { answer = true }
        override fun onError(error: GigyaError?) { answer = false }
    })
    idleUntil { answer != null }
    return answer!!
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
