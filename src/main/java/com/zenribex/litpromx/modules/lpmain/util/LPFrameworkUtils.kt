/*
 * Gathers helpers for lap-time text, URL encoding, device identifiers and styled track names in
 * the companion object, plus instance methods that hand account creation and notification fetching
 * to an injected repository and view model. To build a UDID, the caller builds an email from a
 * customer ID, and that email is hashed and joined to the separator-free device ID.
 * createKTMAccountIfNeeded caps the repository call at ten seconds and reduces the result to a
 * Boolean.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.TrackConfigName
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.viewmodels.AthleteManagerViewModel
import kotlin.text.Charsets
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import org.koin.core.component.inject
import timber.log.Timber

class LPFrameworkUtils: LPKoinComponent {
    /**
     * Both dependencies use Koin's lazy inject delegate, so each is resolved on first access, not
     * when the class is built.
     */
    private val athleteManagerRepository: AthleteManagerRepositoryImpl by inject()
    private val athleteManagerViewModel: AthleteManagerViewModel by inject()

    /**
     * Each colour is fully opaque and stored as the packed ARGB Int that Color.argb returns.
     */
    enum class SessionTagColors(val rgbColorID: Int) {
        BLUE(Color.argb(255, 90, 200, 250)),
        GREEN(Color.argb(255, 76, 217, 100)),
        DARK(Color.argb(255, 63, 65, 63)),
        RED(Color.argb(255, 255, 59, 48)),
        ORANGE(Color.argb(255, 255, 145, 0)),
        YELLOW(Color.argb(255, 255, 204, 0))
    }

    companion object {

        fun standardLapTimeFormatFrom(lapTime: Float): String {
            return DateUtils.convertSecondsToLapTimeString(lapTime)
        }

        fun urlEncode(value: String): String {
            return Uri.encode(value, Charsets.UTF_8.name())
        }

        // UDID helpers
        fun deviceUDIDFromKTMCustomerEmail(ktmCustomerEmail: String, deviceIEEE: String): String {
            // The result is the hash, a hyphen, then the sanitized ID, so device "AB-1_2" gives
            // "<hash>-AB12".
            return "${ShaOne.hash(ktmCustomerEmail)}-${getSanitizedIEEE(deviceIEEE)}"
        }

        fun ktmCustomerEmailFromCustomerID(ktmCustomerID: String): String {
            // Lowercasing means IDs that differ only by case give the same email and so the same
            // UDID.
            return "member+${ktmCustomerID.lowercase()}@accounts.example"
        }

        fun getSanitizedIEEE(deviceIEEE: String): String {
            var sanitizedIEEE = deviceIEEE

            // Strip separators from the device ID
            sanitizedIEEE = sanitizedIEEE.replace("-", "")

            sanitizedIEEE = sanitizedIEEE.replace("_", "")

            if((sanitizedIEEE.startsWith("KTM") || sanitizedIEEE.startsWith("HQV") || sanitizedIEEE.startsWith("GAS")) && sanitizedIEEE.length != 20) {
            }

            return sanitizedIEEE
        }

        fun getFancyTrackName(suggestion: TrackConfigName): SpannableStringBuilder {
            var trackName: SpannableStringBuilder = SpannableStringBuilder.valueOf(suggestion.trackName)
            // The literal "none" is treated the same as a missing park name.
            if(suggestion.parkName != null && suggestion.parkName != "none") {
                    val builder = SpannableStringBuilder()

                    val iss: StyleSpan = StyleSpan(Typeface.BOLD)
                    val start: Int = builder.length
                    builder.append(suggestion.parkName)
                    // With INCLUSIVE_EXCLUSIVE, text appended at the span's end falls outside it,
                    // so only the park name is bold.
                    builder.setSpan(iss, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    builder.append(" ${trackName}")
                    trackName = builder
            }

            // Example: park "Hill", track "East", version 2 gives "Hill East V2" with "Hill" bold,
            // and a version of 0 or less adds no suffix.
            if(suggestion.version > 0) {
                trackName = trackName.append(" V${suggestion.version}")

            }

            return trackName
        }
    }

    suspend fun createKTMAccountIfNeeded(deviceIEEE: String? = null): Boolean {
        return try {
            // After 10000 ms the call is cancelled and the catch below returns false.
            withTimeout(10000L) {
                val response = athleteManagerRepository.createKTMAccountIfNeeded(deviceIEEE)
                Timber.d("NZN_DEBUG: createKTMAccountIfNeeded() response: ${response.errorResponse?.message}")
                // Success means only that no errorResponse came back.
                response.errorResponse == null
            }
        } catch (e: TimeoutCancellationException) {
            Timber.d("NZN_DEBUG: createKTMAccountIfNeeded() timeout")
            false
        }
    }

    fun fetchNotifications() {
        athleteManagerViewModel.fetchNotifications(false)
    }
}
