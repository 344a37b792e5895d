/*
 * Decides which garage actions to show for a bike. Seven fixed BikePlugin entries each pair a
 * label resource with an icon. availableActions adds each entry whose check passes, in a fixed
 * order. The checks combine the bike data, the current connectivity unit, the roadside assistance
 * info and feature flags read from AppContainer.
 */
package com.veldanix.bikeapp.util

import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.model.BikeData
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat

/**
 * These are shared instances, so every returned list holds the same objects.
 */
val navigation = BikePlugin(R.string.garage_action_service_ccu_navigation, R.drawable.ic_navigation)
val userSettings = BikePlugin(R.string.garage_action_service_user_settings, R.drawable.ic_motor_tuning)
val suspension = BikePlugin(R.string.garage_action_service_suspension, R.drawable.ic_suspension_recommendation)
val ridingCoach = BikePlugin(R.string.garage_action_service_riding_coach, R.drawable.ic_riding_coach)
val rsa = BikePlugin(R.string.garage_action_rsa, R.drawable.ic_assistance)
val ownersManual = BikePlugin(R.string.garage_action_owners_manual, R.drawable.ic_owners_manual)
val serviceBooklet = BikePlugin(R.string.garage_action_service_booklet, R.drawable.maintenance)

/**
 * The result keeps insertion order, from service booklet to owner's manual. Connectivity is read
 * from its current value at the time of each check.
 */
fun availableActions(bike: Bike): List<BikePlugin> {
    val bikeData = AppBikeData(bike.model)
    val featureChecker: FeatureToggles = AppContainer.component().featureFlags()
    return mutableListOf<BikePlugin>().apply {
        if (featureChecker.isEnabled(FeatureFlag.ServiceBooklet)) {
            add(serviceBooklet)
        }
        if (isLoggingServiceAvailable(bikeData, bike.connectivityUnit().value)) {
            add(ridingCoach)
        }
        if (bikeData.supportsNavigation) {
            add(navigation)
        }
        if (isUserSettingsAvailable(bikeData, bike.bikeModel, bike.connectivityUnit().value)) {
            add(userSettings)
        }
        if (bikeData.supportsSuspensionRecommendation) {
            add(suspension)
        }
        if (isRsaAvailable(bike)) {
            add(rsa)
        }
        if (bike.hasManual) {
            add(ownersManual)
        }
    }
}

/**
 * Riding coach requires a CUO unit and the Cuo flag. It then needs either logging service support
 * or the WhitelistFeatures flag. For example, CUO with Cuo on, no support and whitelist on gives
 * true.
 */
private fun isLoggingServiceAvailable(
    bikeData: BikeData,
    connectivityUnit: ConnectivityUnit?
): Boolean {
    val supportsLoggingService = bikeData.supportsLoggingService
    if (connectivityUnit != ConnectivityUnit.CUO) return false
    val featureChecker: FeatureToggles = AppContainer.component().featureFlags()
    if (!featureChecker.isEnabled(FeatureFlag.Cuo)) return false
    return supportsLoggingService ||
        featureChecker.isEnabled(FeatureFlag.WhitelistFeatures)
}

/**
 * The type must be "RSA". A null expiry date counts as available. Otherwise the action stays until
 * more than six whole months have passed since expiry: expiry seven months ago gives -7 and false,
 * and six months and twenty days ago gives -6 and true.
 */
private fun isRsaAvailable(bike: Bike): Boolean {
    val rsaInfo = bike.roadsideAssistance

    val endDate = rsaInfo.endDate
    return rsaInfo.type == "RSA" &&
        (
            (
                endDate?.let {                      //available until six months after the expiry date
                    val monthsLeft = Months.monthsBetween(
                        LocalDate.now(),
                        LocalDate.parse(it, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                    ).months
                    monthsLeft >= -6
                }
                ) ?: true
            )
}

/**
 * A bike model is required, and a CUO unit also needs the Cuo flag. A bike that supports the
 * service must use CUO or CCU2. Failing support, the model needs ustprofiles and the whitelist
 * flag. For example, CCU2 without support, with profiles and whitelist on, gives true.
 */
private fun isUserSettingsAvailable(
    bikeData: BikeData,
    bikeModel: BikeModel?,
    connectivityUnit: ConnectivityUnit?
): Boolean {
    if (bikeModel == null) return false
    val ustprofiles = bikeModel.plugins.userSettings.ustprofiles

    val featureChecker = AppContainer.component().featureFlags()
    val supportsUserSettingsService = bikeData.supportsUserSettingsService
    if (!featureChecker.isEnabled(FeatureFlag.Cuo) && connectivityUnit == ConnectivityUnit.CUO) {
        return false
    }
    if (supportsUserSettingsService && connectivityUnit !in arrayOf(
            ConnectivityUnit.CUO,
            ConnectivityUnit.CCU2
        )
    ) {
        return false
    }
    return supportsUserSettingsService || (
        ustprofiles != null &&
            featureChecker.isEnabled(FeatureFlag.WhitelistFeatures)
    )
}
