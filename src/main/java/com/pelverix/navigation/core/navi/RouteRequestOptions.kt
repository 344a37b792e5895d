/*
 * Holds per-request routing preferences; language and voiceUnits are mutable and take their
 * defaults from the default locale when each instance is built.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep
import com.pelverix.navigation.core.utils.getUnitTypeForLocale
import java.util.Locale

@Keep
data class RouteRequestOptions(
    val keepOriginalRequest: Boolean = false,
    val includeAllPoints: Boolean = true,
    var language: String = Locale.getDefault().language,
    var voiceUnits: String = Locale.getDefault().getUnitTypeForLocale().lowercase(Locale.getDefault()),
    val calculateConsideringHeading: Boolean = false
)
