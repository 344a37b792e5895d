/*
 * Hosts the Compose pairing screen (BluetoothPairingWindow) for one garage entry, the destination
 * GarageFragmentDirections.actionToBluetoothPairing and BluetoothPairingFragmentArgs name. The
 * screen scans with the garage's DiscoverConnectivityUnitAction and pairs a picked unit with its
 * PairCuAction; it looks the bike up by the entry's VIN. Leaving the screen navigates up.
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
import com.veldanix.bikeapp.actions.AddBikeActions
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.bikeapp.actions.PairCuAction
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.pairing.BluetoothPairingWindow
import org.koin.android.ext.android.getKoinScope

class BluetoothPairingFragment : Fragment() {
    private val args by navArgs<BluetoothPairingFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val vin = getKoinScope().get<GarageEntryRepository>().findById(args.garageEntryId)?.vin
            setContent {
                AppTheme {
                    BluetoothPairingWindow(
                        actions = getKoinScope().get<DiscoverConnectivityUnitAction>(),
                        bluetoothActions = getKoinScope().get<PairCuAction>(),
                        addBikeActions = getKoinScope().getOrNull<AddBikeActions>(),
                        bikeId = vin,
                        onSettings = { findNavController().navigateUp() },
                    )
                }
            }
        }
}
