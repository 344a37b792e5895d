/*
 * The settings screen of a garage bike (garage graph, BikeSettingsFragmentArgs.garageEntryId):
 * hosts BikeSettingsMain with the app's actions from Koin (an action the app does not bind leaves
 * its control without effect) and the garage graph's controller for the screens outside it.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.bikeapp.ui.compose.bikesettings.BikeSettingsMain
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import org.koin.android.ext.android.getKoin

/**
 * The garageEntryId comes from navArgs, which reads the arguments through
 * BikeSettingsFragmentArgs.fromBundle and so throws when either required argument is missing.
 */
class BikeSettingsFragment : Fragment() {
    private val args: BikeSettingsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each action is resolved through Koin's getOrNull, with the type taken from the matching
        // BikeSettingsMain parameter; a type Koin has no definition for comes back as null instead
        // of throwing.
        val koin = getKoin()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The controller is taken from the fragment, qualified with
                    // this@BikeSettingsFragment, because inside apply the receiver is the
                    // ComposeView.
                    BikeSettingsMain(
                        selectedGarageEntryId = args.garageEntryId,
                        legacyNavController = this@BikeSettingsFragment.findNavController(),
                        nicknameAction = koin.getOrNull(),
                        vinAction = koin.getOrNull(),
                        serviceBookletAction = koin.getOrNull(),
                        bluetoothAddressAction = koin.getOrNull(),
                        connectAction = koin.getOrNull(),
                        suspensionSensorAction = koin.getOrNull(),
                        setAutoLoggingAction = koin.getOrNull(),
                        autoConnectAction = koin.getOrNull(),
                        unclaimAction = koin.getOrNull(),
                        factoryResetAction = koin.getOrNull(),
                        featureToggleManager = koin.getOrNull(),
                        connectivityUnitAction = koin.getOrNull(),
                        deleteBikeAction = koin.getOrNull(),
                        rideService = koin.getOrNull(),
                        ridingCoachService = koin.getOrNull(),
                        appLogger = koin.getOrNull(),
                    )
                }
            }
        }
    }
}
