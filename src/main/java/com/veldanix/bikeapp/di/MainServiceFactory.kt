/*
 * Assembles AppServices from twenty dependencies: Realm-backed repositories and settings, feature
 * toggles, logging, location, device and tracking services, several action objects, cache and app
 * settings, the navigation unit-system service and the Android context. All twenty are resolved
 * into locals first, then passed positionally in an order that differs from the lookup order.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.actions.BikeActions2
import com.veldanix.bikeapp.actions.BikeItemActions
import com.veldanix.bikeapp.actions.ConnectionActions
import com.veldanix.bikeapp.actions.DeviceValidationAction
import com.veldanix.bikeapp.actions.NavigationActions2
import com.veldanix.bikeapp.actions.SetUnitSystemAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.CacheRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmSettings
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.AppServices
import com.veldanix.bikeapp.services.DeviceService
import com.veldanix.bikeapp.services.LocationService
import com.veldanix.bikeapp.services.TrackingService
import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainServiceFactory : Function2<Scope, ParametersHolder, AppServices> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppServices {
        // Dependencies are resolved in this order, then passed in constructor order.
        val garageEntries = scope.get<GarageEntriesRepository>()
        val bikeModelData = scope.get<BikeModelDataRepository>()
        val realmStore = scope.get<RealmStore>()
        val ccuDevices = scope.get<CcuDeviceRepository>()
        val realmSettings = scope.get<RealmSettings>()
        val featureToggles = scope.get<FeatureToggleManager>()
        val logger = scope.get<AppLogger>()
        val locationService = scope.get<LocationService>()
        // deviceService is looked up ninth but is the fourteenth argument, placed after
        // trackingService.
        val deviceService = scope.get<DeviceService>()
        val bikeActions = scope.get<BikeActions2>()
        val connectionActions = scope.get<ConnectionActions>()
        val navigationActions = scope.get<NavigationActions2>()
        val trackingService = scope.get<TrackingService>()
        val bikeItemActions = scope.get<BikeItemActions>()
        val deviceValidationAction = scope.get<DeviceValidationAction>()
        // The Android context is resolved sixteenth but passed as the final argument;
        // androidContext() fails if Koin was started without one.
        val context = scope.androidContext()
        val appSettings = scope.get<AppSettings>()
        val cacheRepository = scope.get<CacheRepository>()
        // setUnitSystemAction, resolved near the end, is the twelfth argument, directly after
        // navigationActions; appSettings and cacheRepository are also passed in reverse of their
        // lookup order.
        val setUnitSystemAction = scope.get<SetUnitSystemAction>()
        val navUnitSystemService = scope.get<NavUnitSystemService>()
        // Each get may construct its definition on first use, so the lookup order above decides
        // which instances are created first, while this list alone decides which constructor
        // parameter receives each one.
        return AppServices(
            garageEntries,
            bikeModelData,
            realmStore,
            ccuDevices,
            realmSettings,
            featureToggles,
            logger,
            locationService,
            bikeActions,
            connectionActions,
            navigationActions,
            setUnitSystemAction,
            trackingService,
            deviceService,
            bikeItemActions,
            deviceValidationAction,
            cacheRepository,
            appSettings,
            navUnitSystemService,
            context,
        )
    }
}
