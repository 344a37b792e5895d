/*
 * The Compose garage that MainAppFragment shows for a signed-in rider when the NewGarage flag is
 * on. It receives the garage's actions and services from the fragment's Koin scope, loads the
 * rider's garage from the backend and opens on the Compose bike list; leaving the list returns
 * through the fragment's NavController.
 */
package com.veldanix.bikeapp.ui.compose.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.actions.AvailableFiltersAction
import com.veldanix.bikeapp.actions.BikeListFiltersAction
import com.veldanix.bikeapp.actions.ChangeBikeNicknameAction
import com.veldanix.bikeapp.actions.ChangeCuTypeAction
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.actions.ChangeVinAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.actions.DisconnectConnectingBikeAction
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.bikeapp.actions.GarageBikeActions
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.actions.PairCuAction
import com.veldanix.bikeapp.actions.RideAction
import com.veldanix.bikeapp.actions.RouteAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SetSuspensionSensorAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.services.BleAutoconnectionService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.garage.BikeListMain

/**
 * Has no state of its own; MainScreen is its only member, and everything the garage needs comes in
 * through that function's parameters from the caller.
 */
object MainScreenHost {
    /**
     * Composes the garage in two steps: it starts the garage sync as a side effect, then gives the
     * bike list its filter, search and add-bike actions plus two navigation callbacks. The sync is
     * keyed on garageSyncAction, so recomposing with the same instance does not start it again,
     * while passing a different instance cancels the running launch and starts a new one. The
     * launch is also cancelled when MainScreen leaves the composition.
     */
    @Composable
    fun MainScreen(
        onSetHistory: () -> Unit,
        discoverAction: DiscoverConnectivityUnitAction,
        pairAction: PairCuAction,
        addBike: AddBikeAction,
        disconnectAction: DisconnectConnectingBikeAction,
        fetchFilters: AvailableFiltersAction,
        sortingAction: BikeListFiltersAction,
        syncAction: SyncAction,
        changeVinAction: ChangeVinAction,
        routeAction: RouteAction,
        snackBarNavController: NavController,
        changeBikeNicknameAction: ChangeBikeNicknameAction,
        changeCuDcnAction: ChangeDcnAction,
        changeCuNicknameAction: ChangeDeviceIdAction,
        connectBikeAction: ConnectBikeAction,
        setSuspensionSensorAction: SetSuspensionSensorAction,
        setAutoLoggingAction: SetAutoLoggingAction,
        claimCuAction: ClaimCuAction,
        rideAction: RideAction,
        featureFlags: FeatureToggles,
        changeCuType: ChangeCuTypeAction,
        garageBikeActions: GarageBikeActions,
        garageSyncAction: GarageSyncAction,
        bleConnect: BleAutoconnectionService,
        ridingCoachService: RidingCoachService,
        loginManager: LoginManager
    ) {
        // The signed-in rider's garage is loaded from the backend when the garage is first composed.
        LaunchedEffect(garageSyncAction) { garageSyncAction.launchSync() }
        // The argument names differ from the parameter names: fetchFilters drives the filter panel
        // and sortingAction the bike search. onBack records history before it pops the
        // NavController's back stack, so the history callback runs while this destination is still
        // on top; backToGarage records history only and pops nothing.
        BikeListMain(
            filterPanelActions = fetchFilters,
            bikeSearchActions = sortingAction,
            addBikeActions = addBike,
            onBack = {
                onSetHistory()
                snackBarNavController.popBackStack()
            },
            backToGarage = { onSetHistory() }
        )
    }
}
