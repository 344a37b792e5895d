/*
 * Maps between the localized gender labels shown to users and the stored codes "m", "f" and "u".
 * Each lookup resolves string resources through the given Context at call time, so results follow
 * its current locale. Unknown or null input yields null or false.
 */
package com.renletra.profile.utils

import android.content.Context
import com.renletra.profile.R

internal object GenderUIHelper {
    private val genderDescResIdToValueMap = mapOf(
        R.string.profile_gender_option_title_male to "m",
        R.string.profile_gender_option_title_female to "f",
        R.string.profile_gender_option_title_undefined to "u"
    )

    /**
     * mapOf keeps insertion order, so labels come out as male, female, undefined.
     */
    fun allGenderDescriptions(context: Context) = genderDescResIdToValueMap.keys.map { context.getString(it) }

    fun getGenderDescFromValue(context: Context, value: String?) =
        genderDescResIdToValueMap.toList().find { it.second == value }?.first?.let { context.getString(it) }

    fun getGenderValueFromDesc(context: Context, value: String?) =
        genderDescResIdToValueMap.toList().find { context.getString(it.first) == value }?.second

    fun isValidGenderDesc(context: Context, value: String?): Boolean =
        genderDescResIdToValueMap.toList().asSequence().any { context.getString(it.first) == value }
}
