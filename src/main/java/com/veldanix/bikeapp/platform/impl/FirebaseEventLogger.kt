/*
 * Sends named analytics events to Firebase with the signed-in user's country and gender, the
 * current epoch second and any caller parameters in one Bundle. The event name gets a test_ prefix
 * while the WhitelistFeatures flag is on.
 */
package com.veldanix.bikeapp.platform.impl

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.util.CountryCodes
import com.veldanix.mob.utils.EventLogger
import com.renletra.profile.manager.AuthenticationManager
import java.time.Instant

/**
 * Forwards [EventLogger] calls to a [FirebaseAnalytics] instance, adding the user's
 * country, gender and a timestamp, and prefixing the event name with `test_` while
 * the WhitelistFeatures flag is enabled.
 */
class FirebaseEventLogger(
    private val analytics: FirebaseAnalytics?,
) : EventLogger {

    override fun log(message: String, params: HashMap<String, String>?) {
        val profile = AuthenticationManager.profile.value
        // Without a profile or country, an empty string is passed to the country lookup, and
        // gender becomes empty.
        val country = CountryCodes.toCountryCode(profile?.country ?: "")
        val gender = profile?.gender ?: ""

        val bundle = Bundle().apply {
            putString("country_user", country)
            putString("gender_user", gender)
            putLong("timestamp", Instant.now().epochSecond)
            // Caller parameters are added last, so a key such as timestamp replaces the default
            // value.
            params?.forEach { (k, v) -> putString(k, v) }
        }

        // The flag is read on every call, so toggling it takes effect on the next event.
        val whitelistEnabled = AppComponent.component().featureFlags().isEnabled(FeatureFlag.WhitelistFeatures)
        val namespace = if (whitelistEnabled) {
            "test_"
        } else {
            ""
        }

        // With no analytics instance, the event is dropped and nothing is reported.
        analytics?.logEvent(namespace + message, bundle)
    }
}
