/*
 * The screens the bike settings open outside their own host, as directions of the garage graph's
 * bike settings destination (BikeSettingsFragmentDirections), each with the garage entry it is for.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.navigation.NavDirections

object ScreenParams {
    fun bikeHrmSetup(garageEntryId: String): NavDirections =
        BikeSettingsFragmentDirections.actionToHrmSetupFragment(garageEntryId)

    fun diagnosticsOverview(garageEntryId: String, garageTitle: String): NavDirections =
        BikeSettingsFragmentDirections.actionToAppDiagnosticsFragment(garageEntryId, garageTitle)

    fun bikeDownloadCuoLogs(garageEntryId: String): NavDirections =
        BikeSettingsFragmentDirections.actionToBikeLogDownloadFragment(garageEntryId)

    fun bikeCuoOta(garageEntryId: String): NavDirections =
        BikeSettingsFragmentDirections.actionToCuoOtaUpdateFragment(garageEntryId)

    fun bikeCuoDebug(garageEntryId: String): NavDirections =
        BikeSettingsFragmentDirections.actionToCuoDebugMenuFragment(garageEntryId)

    /** The bike's errors: its operating condition screen. */
    fun bikeErrors(garageEntryId: String, garageTitle: String): NavDirections =
        BikeSettingsFragmentDirections.actionToOperatingConditionFragment(garageEntryId, garageTitle)
}
