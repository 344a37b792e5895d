/*
 * Works out which connectivity units a bike model can use, from the units it declares, its
 * segment, its model year and the enabled feature flags, and builds display names for bikes.
 * resolveConnectivityUnit picks one unit by a fixed order of checks. availableConnectivityUnits
 * returns every candidate unit, then removes CUO and BCCU unless their flags are on, the same rule
 * filterEnabled applies to a single unit. canSupportETbt combines the navigation plugin with a
 * retrofit list read from Firebase Remote Config. The segment helpers at the end feed both unit
 * resolvers.
 */
package com.veldanix.bikeapp.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.model.BikeData
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit

/**
 * An empty array returns false, so "nothing declared" is kept apart from "declared but all
 * unknown".
 */
fun List<ConnectivityUnit>.isAllUnknown(): Boolean {
    return isNotEmpty() && all { it == ConnectivityUnit.UNKNOWN }
}

/**
 * The first matching branch wins: a declared BCCU beats a declared CCU3, and the model-year rules
 * apply only to off-road models. Example: an off-road MY2021 bike with neither unit declared and
 * the Cuo flag on gives CUO with migration false, but CCU2 with migration true, while a road bike
 * gives UNKNOWN.
 */
fun BikeModel.resolveConnectivityUnit(
    enabledFeatures: Set<FeatureFlag>,
    migration: Boolean = false,
): ConnectivityUnit {
    val supportedConnectivityUnits = supportedConnectivityUnits
    // The local copy lets the compiler smart-cast modelYear to non-null after the null check
    // below.
    val modelYear = modelYear
    return when {
        ConnectivityUnit.BCCU in supportedConnectivityUnits -> ConnectivityUnit.BCCU
        ConnectivityUnit.CCU3 in supportedConnectivityUnits -> ConnectivityUnit.CCU3

        // only offroad models with a known model year are resolved by model year
        isNotOffRoadSegment || modelYear == null -> ConnectivityUnit.UNKNOWN

        // models below MY2020 are always satisfied with CCU2
        modelYear < 2020 -> ConnectivityUnit.CCU2

        // models from MY2023 are always satisfied with CUO
        modelYear >= 2023 -> ConnectivityUnit.CUO

        // models in the range MY2020-MY2022 are satisfied with CUO when the feature flag is enabled and no migration is running
        !migration && FeatureFlag.Cuo in enabledFeatures -> ConnectivityUnit.CUO

        else -> ConnectivityUnit.CCU2
    }
}

/**
 * TBT navigation counts unless the retrofit list explicitly excludes the article: a null result
 * (empty config) or true passes, and only false blocks it. ETBT needs nothing beyond available
 * navigation.
 */
val BikeModel.canSupportETbt: Boolean
    get() {
        val shouldIncludeTbt =
            plugins.navigation.available && plugins.navigation.nav == "TBT" && isRetrofittableArticle(
                articleId
            ) != false
        val shouldIncludeEtbt = plugins.navigation.available && plugins.navigation.nav == "ETBT"
        return shouldIncludeEtbt || shouldIncludeTbt
    }

// Drops the last word of the string when it equals the given ending
private fun String.removeTrailingWord(ending: String?): String {
    // The empty default makes a single-word string yield "", so it never matches a non-empty
    // ending and stays unchanged.
    return if (ending != null && substringAfterLast(" ", "") == ending) {
        substringBeforeLast(" ")
    } else {
        this
    }
}

/**
 * The year is stripped before the edition because it comes last. Example: "Rider S 2021" with year
 * 2021 and edition "S" becomes "Rider S", then "Rider".
 */
val BikeData.simpleName: String?
    get() = articleDescription
        ?.removeTrailingWord(modelYear?.toString())
        ?.removeTrailingWord(articleEdition)

val BikeData.nameWithEditionAndSpec: String
    get() = listOfNotNull(simpleName ?: "", articleEdition, spec?.let { "($it)" }).joinToString(" ")

val BikeData.nameWithEditionAndYear: String
    get() = listOfNotNull(simpleName ?: "", articleEdition, modelYear?.let { "$it" }).joinToString(" ")

/**
 * Returns list containing all available units.
 * CUO is not presented as available option when feature flag is disabled
 */
fun BikeModel.availableConnectivityUnits(
    enabledFeatures: Set<FeatureFlag>,
): List<ConnectivityUnit> {
    val supportedConnectivityUnits = supportedConnectivityUnits
    // A list of only UNKNOWN entries means no unit can be offered at all.
    val allUnknown = supportedConnectivityUnits.isAllUnknown()
    if (allUnknown) {
        return emptyList()
    }
    // Declared units always win, and the segment and year fallbacks apply only when nothing is
    // declared. Example: an off-road MY2021 bike with an empty list gets {CCU2, CUO}, which
    // becomes [CCU2] once the filter below runs without the Cuo flag.
    val units: Set<ConnectivityUnit> = when {
        supportedConnectivityUnits.isNotEmpty() -> supportedConnectivityUnits.toSet()
        // offroad bikes from MY2023 are satisfied only by CUO
        isOffRoadSegment && modelYear?.let { it >= 2023 } ?: false -> setOf(ConnectivityUnit.CUO)
        // offroad bikes in range MY2020-MY2022 are satisfied by CCU2 or CUO
        isOffRoadSegment && modelYear?.let { it in 2020..2022 } ?: false -> setOf(
            ConnectivityUnit.CCU2,
            ConnectivityUnit.CUO
        )
        // models belonging to offroad segment are satisfied only by CCU2
        isOffRoadSegment -> setOf(ConnectivityUnit.CCU2)
        // navigation capable bikes are satisfied only by CCU2
        isNavigationAvailable && plugins.wifiConfigService.bluetoothDeviceName != "null" -> setOf(
            ConnectivityUnit.CCU2
        )
        else -> emptySet<ConnectivityUnit>()
    }
    // Applies the same flag gating as filterEnabled, so the list and isUnitEnabled never disagree.
    return units
        .filter { unit -> FeatureFlag.Cuo in enabledFeatures || unit != ConnectivityUnit.CUO }
        .filter { unit -> FeatureFlag.Bccu in enabledFeatures || unit != ConnectivityUnit.BCCU }
}

fun ConnectivityUnit.isUnitEnabled(enabledFeatures: Set<FeatureFlag>): Boolean {
    return filterEnabled(enabledFeatures) != null
}

private const val retrofittableBikesKey = "etbt_retrofittable_bikes"

/**
 * Returns null when the remote value is empty so callers can treat the list as unknown. Otherwise
 * it checks whether a non-empty articleId matches one whole entry of the raw string.
 */
private fun isRetrofittableArticle(articleId: String): Boolean? {
    return FirebaseRemoteConfig.getInstance().getString(retrofittableBikesKey).let {
        if (it.isEmpty()) {
            null
        } else {
            articleId.isNotEmpty() && it.split(Regex("[\\s,;\"\\[\\]]+")).contains(articleId)
        }
    }
}

val BikeModel.isLc8: Boolean
    get() = plugins.wifiConfigService.bluetoothDeviceName.contains("LC8")
/**
 * Matching is case-insensitive against a fixed list, and a null segment counts as not off-road.
 */
val BikeModel.isOffRoadSegment get() = segment?.lowercase()?.let { it in listOf("motocross", "enduro", "supermoto", "cross country",) } ?: false
val BikeModel.isNotOffRoadSegment get() = !isOffRoadSegment
val BikeModel.isNavigationAvailable: Boolean get() = plugins.navigation.available
/**
 * Defined as the negation of off-road, so a bike with a null segment counts as road.
 */
val BikeModel.isRoadSegment: Boolean get() = isNotOffRoadSegment

/**
 * Checks if there is a CCU3 connectivity unit available in the list of supported units.
 *
 * @return true if CCU3 is in the list, false otherwise
 */
fun BikeModelData.supportsCcu3(): Boolean {
    return bikeModel?.supportedConnectivityUnits?.contains(ConnectivityUnit.CCU3) == true
}

/**
 * Checks if there's a CCU3 connectivity unit available in the supported units list.
 *
 * @return true if CCU3 is supported, false otherwise
 */
fun BikeModel.hasCcu3Unit(): Boolean {
    return ConnectivityUnit.CCU3 in supportedConnectivityUnits
}

/**
 * Filters a [ConnectivityUnit] based on enabled feature flags.
 *
 * This function checks if a connectivity unit should be included based on the currently
 * enabled feature flags. It handles special cases where:
 * - CUO is only available when the Cuo flag is enabled
 * - BCCU is only available when the Bccu flag is enabled
 *
 * @param enabledFeatures A set of currently enabled feature flags
 * @return The connectivity unit if it should be included based on flags, null otherwise
 */
fun ConnectivityUnit.filterEnabled(enabledFeatures: Set<FeatureFlag>): ConnectivityUnit? {
    return when {
        // CUO only available when Cuo flag is enabled
        this == ConnectivityUnit.CUO && FeatureFlag.Cuo !in enabledFeatures -> null
        // BCCU only available when Bccu flag is enabled
        this == ConnectivityUnit.BCCU && FeatureFlag.Bccu !in enabledFeatures -> null
        // All other units are always available
        else -> this
    }
}
