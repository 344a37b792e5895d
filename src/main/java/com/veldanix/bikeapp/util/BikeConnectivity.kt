/*
 * Works out which connectivity units a bike model offers and whether it supports ETBT navigation,
 * and builds display names for bike data. Unit choice starts from the model's declared supported
 * units, then falls back to rules on segment, model year and the navigation plugin. CUO and BCCU
 * are then dropped unless their feature flags are enabled, the same rule filterEnabledUnit applies
 * to a single unit. resolveConnectivityUnit picks a single unit with its own year rules. The name
 * formatters share getSimpleName, which trims the year and edition off the description before they
 * are added back.
 */
package com.veldanix.bikeapp.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.model.BikeData
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit

private const val etbtRetrofittableBikesKey = "etbt_retrofittable_bikes"

fun BikeModel.getEnabledConnectivityUnits(enabledFeatures: Set<FeatureFlag>): List<ConnectivityUnit> =
    supportedConnectivityUnits.let { supported ->
        when {
            // An array holding only UNKNOWN yields no units, while an empty array falls through to
            // the rules below.
            supported.isAllUnknown() -> emptySet()
            supported.isNotEmpty() -> supported.toSet()
            // Example: an enduro bike from 2021 gets CCU2 and CUO on the next branch, while a year
            // of 2019 or no year gives CCU2 alone.
            isOffRoadSegment() && modelYear.let { it != null && it >= 2023 } -> setOf(ConnectivityUnit.CUO)
            isOffRoadSegment() && modelYear in 2020..2022 -> setOf(ConnectivityUnit.CCU2, ConnectivityUnit.CUO)
            isOffRoadSegment() -> setOf(ConnectivityUnit.CCU2)
            isNavigationAvailable() && plugins.wifiConfigService.bluetoothDeviceName != "null" ->
                setOf(ConnectivityUnit.CCU2)
            else -> emptySet()
        }
    }.filter { !(it == ConnectivityUnit.CUO && !enabledFeatures.contains(FeatureFlag.Cuo)) }
        .filter { !(it == ConnectivityUnit.BCCU && !enabledFeatures.contains(FeatureFlag.Bccu)) }

fun BikeModel.canSupportEtbt() =
    (plugins.navigation.available && plugins.navigation.nav == "ETBT") ||
            (plugins.navigation.available && plugins.navigation.nav == "TBT" && isEtbtRetrofittable(articleId) != false)

// Returns null when the remote config list is empty
private fun isEtbtRetrofittable(articleId: String) =
    FirebaseRemoteConfig.getInstance()
        .getString(etbtRetrofittableBikesKey)
        .let { if (it.isNotEmpty()) articleId.isNotEmpty() && it.split(Regex("[\\s,;\"\\[\\]]+")).contains(articleId) else null }

fun BikeData.formatNameWithEditionAndSpec(): String =
    listOfNotNull(
        getSimpleName().orEmpty(),
        articleEdition,
        spec?.let { "($it)" },
    ).joinToString(" ")

fun BikeData.formatNameWithEditionAndYear(): String =
    listOfNotNull(
        getSimpleName().orEmpty(),
        articleEdition,
        modelYear?.toString(),
    ).joinToString(" ")

// Strips a trailing model year and then a trailing edition from the article description
fun BikeData.getSimpleName(): String? =
    articleDescription
        ?.stripEnding(modelYear?.toString())
        ?.stripEnding(articleEdition)

fun BikeModel.isOffRoadSegment() =
    segment?.lowercase().orEmpty() in listOf("motocross", "enduro", "supermoto", "cross country")

fun BikeModel.isRoadBike() = !isOffRoadSegment()

fun BikeModel.isNotOffRoad() = isRoadBike()

fun BikeModel.hasLc8Device() = plugins.wifiConfigService.bluetoothDeviceName.contains("LC8")

fun BikeModel.isNavigationAvailable(): Boolean = plugins.navigation.available

fun ConnectivityUnit.isEnabled(enabledFeatures: Set<FeatureFlag>) =
    filterEnabledUnit(enabledFeatures) != null

fun ConnectivityUnit.filterEnabledUnit(enabledFeatures: Set<FeatureFlag>) =
    if ((this == ConnectivityUnit.CUO && !enabledFeatures.contains(FeatureFlag.Cuo)) ||
        (this == ConnectivityUnit.BCCU && !enabledFeatures.contains(FeatureFlag.Bccu))
    ) {
        null
    } else {
        this
    }

private fun String.stripEnding(ending: String?) =
    when {
        ending == null -> this
        // Example: "Alpha Sport 2023" with ending "2023" becomes "Alpha Sport".
        substringAfterLast(" ", "") == ending -> substringBeforeLast(" ")
        else -> this
    }

/**
 * An empty array is not all-unknown, so the inferred rules still apply.
 */
fun Array<ConnectivityUnit>.isAllUnknown() = isNotEmpty() && all { it == ConnectivityUnit.UNKNOWN }
