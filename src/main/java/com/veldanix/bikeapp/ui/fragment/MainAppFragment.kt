/*
 * Chooses the first screen after startup from login state and a feature flag, then records the
 * device installation id for analytics. When no user is logged in, it registers a new AppContainer
 * and navigates to the login destination. When a user is logged in, it posts the stored customer
 * id (which opens that rider's local data) and either builds a Compose garage screen or navigates
 * to the main destination, depending on the NewGarage flag. Dependencies come from the fragment's
 * Koin scope: lazily for the fields, and once per composition inside the garage screen.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.FeatureFlag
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
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.services.BleAutoconnectionService
import com.veldanix.bikeapp.services.ServicesHost
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.main.MainScreenHost
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.android.ext.android.getKoinScope
import storage.CustomerIdStore

class MainAppFragment : Fragment() {
    /**
     * Resolved from the Koin scope on first access, which is in onCreateView, then cached; the
     * synchronized lazy resolves it at most once even if several threads touch it.
     */
    private val loginManager: LoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val loginStateHolder: LoginEventNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }
    private val featureFlags: FeatureToggles by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get() }

    /**
     * Uses requireContext, so it may only be called while the fragment is attached; the screen's
     * content is wrapped first in ServicesHost.Content and then in AppTheme.
     */
    private fun createGarageView() =
        requireContext().let { ComposeView(it) }.apply {
            setContent {
                ServicesHost.Content { _ ->
                    AppTheme {
                        // This context is composable
                        val addBike = getKoinScope().get<AddBikeAction>()
                        val changeVin = getKoinScope().get<ChangeVinAction>()
                        val routeAction = getKoinScope().get<RouteAction>()
                        val fetchFilters = getKoinScope().get<AvailableFiltersAction>()
                        val applyFilters = getKoinScope().get<BikeListFiltersAction>()
                        val syncAction = getKoinScope().get<SyncAction>()
                        val pairCuAction = getKoinScope().get<PairCuAction>()
                        val disconnectCU = getKoinScope().get<DisconnectConnectingBikeAction>()
                        val discoverAction = getKoinScope().get<DiscoverConnectivityUnitAction>()
                        // The fragment's own NavController is handed to MainScreen under the name
                        // snackBarNavController.
                        val snackBarNavController = findNavController()
                        val claimCuAction = getKoinScope().get<ClaimCuAction>()
                        val changeCUName = getKoinScope().get<ChangeDeviceIdAction>()
                        val setUnitDcn = getKoinScope().get<ChangeDcnAction>()
                        val setSuspensionSensor = getKoinScope().get<SetSuspensionSensorAction>()
                        val connectBike = getKoinScope().get<ConnectBikeAction>()
                        val garageBikeActions = getKoinScope().get<GarageBikeActions>()
                        val changeCuType = getKoinScope().get<ChangeCuTypeAction>()
                        val featureFlags = getKoinScope().get<FeatureToggles>()
                        val changeBikeNickname = getKoinScope().get<ChangeBikeNicknameAction>()
                        val rideAction = getKoinScope().get<RideAction>()
                        val setAutoLoggingAction = getKoinScope().get<SetAutoLoggingAction>()
                        val bleConnectAction = getKoinScope().get<BleAutoconnectionService>()
                        val loginManager = getKoinScope().get<LoginManager>()
                        val garageSyncAction = getKoinScope().get<GarageSyncAction>()
                        val ridingCoachService = getKoinScope().get<RidingCoachService>()
                        // The history callback is an empty lambda; every other argument is one of
                        // the instances resolved above, matched by name.
                        MainScreenHost.MainScreen(
                            onSetHistory = { },
                            discoverAction = discoverAction,
                            pairAction = pairCuAction,
                            addBike = addBike,
                            disconnectAction = disconnectCU,
                            fetchFilters = fetchFilters,
                            sortingAction = applyFilters,
                            syncAction = syncAction,
                            changeVinAction = changeVin,
                            routeAction = routeAction,
                            snackBarNavController = snackBarNavController,
                            changeBikeNicknameAction = changeBikeNickname,
                            changeCuDcnAction = setUnitDcn,
                            changeCuNicknameAction = changeCUName,
                            connectBikeAction = connectBike,
                            setSuspensionSensorAction = setSuspensionSensor,
                            setAutoLoggingAction = setAutoLoggingAction,
                            claimCuAction = claimCuAction,
                            rideAction = rideAction,
                            featureFlags = featureFlags,
                            changeCuType = changeCuType,
                            garageBikeActions = garageBikeActions,
                            garageSyncAction = garageSyncAction,
                            bleConnect = bleConnectAction,
                            ridingCoachService = ridingCoachService,
                            loginManager = loginManager
                        )
                    }
                }
            }
        }

    /**
     * Always returns a View: the Compose garage view when logged in with NewGarage enabled,
     * otherwise an empty placeholder while navigation moves to another destination.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (!loginManager.isLoggedIn()) {
            // A fresh AppContainer is registered before leaving for login; onViewCreated later
            // reads AppContainer.container() no matter which branch ran here.
            AppContainer.register(AppContainer())
            findNavController().navigate(R.id.loginFragment, null)
            // onCreateView cannot return null, so an empty View stands in until the navigation
            // above replaces this destination.
            View(context)
        } else {
            // The stored customer id is posted before any logged-in screen is built or
            // navigated to.
            loginStateHolder.customerIdEvents.value = CustomerIdStore.getCustomerId()
            // For example, with NewGarage enabled the Compose garage screen is returned; with it
            // disabled the app goes to mainFragment and this fragment shows only a placeholder.
            if (featureFlags.isEnabled(FeatureFlag.NewGarage)) {
                createGarageView()
            } else {
                findNavController().navigate(R.id.mainFragment, null)
                View(context)
            }
        }
    }

    /**
     * Runs after every branch of onCreateView, including the placeholder ones, because a View is
     * always returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Task is requested immediately and awaited in the coroutine, so the id lookup does
        // not block this call.
        val firebaseUserTask = FirebaseInstallations.getInstance().id
        // The coroutine is tied to the fragment's lifecycle rather than the view's; if that
        // lifecycle is destroyed before the id arrives, it is cancelled and no user id is set.
        lifecycle.coroutineScope.launch {
            val userId = firebaseUserTask.await()
            // The id is stored in the container first; both Analytics and Crashlytics then read it
            // back through getUserId, so they receive the same stored value.
            AppContainer.container().setUserId(userId)
            FirebaseAnalytics.getInstance(view.context).setUserId(AppContainer.container().getUserId())
            FirebaseCrashlytics.getInstance().setUserId(AppContainer.container().getUserId()!!)
        }
    }

}
