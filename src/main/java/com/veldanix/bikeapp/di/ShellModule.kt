/*
 * Koin module of the app shell's services, actions and repositories that the main activity, the
 * main fragments and the garage resolve. MainApplication starts it with the app's other modules
 * (beside loginModule, which holds the per-user Realm they work on).
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.ActionDispatcher2
import com.veldanix.bikeapp.actions.ConnectionManager
import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.actions.DeleteBikeAction
import com.veldanix.bikeapp.actions.DisconnectConnectingBikeAction
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.actions.PairCuAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.CacheRepository
import com.veldanix.bikeapp.repo.impl.AppSettingsRepositoryImpl
import com.veldanix.bikeapp.repo.impl.CacheRepositoryImpl
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SagDataRepository
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.services.AutoDisconnectionService
import com.veldanix.bikeapp.services.BleAutoconnectionService
import com.veldanix.bikeapp.services.CertificationService
import com.veldanix.bikeapp.services.RcmManager
import com.veldanix.bikeapp.services.RideService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.services.ridingcoach.SyncManager
import com.veldanix.bikeapp.util.BluetoothUtil
import com.veldanix.bikeapp.util.BluetoothClassicConnectionStateMonitor
import com.veldanix.bikeapp.util.BrilabexEventHandlerImpl
import com.brilabex.navi.BrilabexEventHandler
import timber.log.Timber
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.services.GarageEntriesStore
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.veldanix.bikeapp.repo.AppPreferences
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.repo.PreferencesRepository
import com.veldanix.bikeapp.repo.ProfileRepository
import com.veldanix.bikeapp.repo.impl.InAppPurchaseRepositoryImpl
import com.veldanix.bikeapp.repo.impl.ProfileRepositoryImpl
import com.veldanix.bikeapp.services.backend.PaymentService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val shellModule = module {
    // riding coach (part rider): the sync from the bike of the past syncs screen
    includes(ridingCoachSyncModule)
    includes(definitionsModule)
    single<AppSettings> { AppSettingsRepositoryImpl(androidContext()) }
    single { ConnectionManager(getOrNull()) }
    single { ActionDispatcher2() }
    single { RideService(getOrNull()) }
    single { SyncManager(getOrNull()) }
    single { RidingCoachService(getOrNull<FirebaseEventLogger>(), getOrNull()) }
    single { CertificationService(androidContext(), getOrNull()) }
    single { BikeModelDataRepository(get(), getOrNull()) }
    single { CcuDeviceRepository(get(), get()) }
    single { SuspensionSettingRepository(get(), getOrNull()) }
    single { SagDataRepository(get(), getOrNull()) }
    single { GarageEntryRepository(get(), get(), get(), get(), get(), get()) }
    // bike link (part mob) and the garage actions (part garage)
    single { BluetoothUtil(androidContext()) }
    single { AutoDisconnectionService(getOrNull()) }
    single { ConnectionActionsFactory(this, it) }
    single { BleAutoconnectionService(get(), get(), get(), getOrNull(), get(), get(), get()) }
    single<DisconnectConnectingBikeAction>(definition = SuspendDisconnectDef)
    single<PairCuAction> { BluetoothActionsFactory(this, it) }
    single<DiscoverConnectivityUnitAction>(definition = DiscoverConnectivityUnitActionDef)
    single<DeleteBikeAction>(definition = DeleteBikeActionDef)
    single<AddBikeAction>(definition = AddBikeActionDef)
    single<AppStateSyncService>(definition = AppStateSyncServiceDef)
    single<GarageSyncAction>(definition = GarageSyncActionDef)
    single<CacheRepository> { CacheRepositoryImpl() }
    single { RcmManager(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // route transfer to the bike (RcmManager, map navigation); its discovery service and monitor are in ccu3/CcuModules
    single<GarageEntriesStore>(definition = GarageServiceDefinition)
    single<BikeRenameAction>(definition = RideSessionDefinition.instance)
    single<RouteTransferProvider>(definition = RouteTransferDefinition)
    single<com.veldanix.bikeapp.util.tbt.BccuTbtPlusManager> { TurnByTurnFactory.invoke(this, it) }
    // the rider's name and avatar, and billing (GarageViewModel, AppStateSyncService); AppPreferences is the settings
    // store under its other name, PreferencesRepository the older navigation module's settings (its premium flag)
    single<ProfileRepository> { ProfileRepositoryImpl(get(), get(), getOrNull()) }
    single<AppPreferences> { get<AppSettings>() as AppPreferences }
    single<PreferencesRepository> { SettingsManagerImpl(androidContext(), SettingsManagerModule.sharedPreferences(androidContext())) }
    single { PaymentService(get(), getOrNull()) }
    single<BillingRepository> { InAppPurchaseRepositoryImpl(androidContext(), get(), get(), getOrNull(), get(), get(), get(), get()) }
    single<com.veldanix.bikeapp.actions.SetUnitSystemAction>(definition = UnitSystemDefinition.instance)
    // the developer options' service booklet welcome reset
    factory<com.veldanix.bikeapp.actions.DeveloperAction>(definition = WelcomeActionFactory)
    // the older navigation module's host side: the host's logger (to the app's log) and event handler, which the
    // plan chooser hands to the launcher; the handler's autoconnect watches the paired Bluetooth devices, whose
    // monitor is made with the app (createdAtStart) so that it knows the links made before the module loads
    single<BrilabexLogger> {
        object : BrilabexLogger {
            override fun v(tag: String, msg: String) = Timber.tag(tag).v(msg)
            override fun d(tag: String, msg: String) = Timber.tag(tag).d(msg)
            override fun i(tag: String, msg: String) = Timber.tag(tag).i(msg)
            override fun w(tag: String, msg: String) = Timber.tag(tag).w(msg)
            override fun e(tag: String, msg: String) = Timber.tag(tag).e(msg)
        }
    }
    single { BrilabexEventHandlerImpl(getOrNull()) }
    single<BrilabexEventHandler> { get<BrilabexEventHandlerImpl>() }
    single(createdAtStart = true) { BluetoothClassicConnectionStateMonitor(androidContext()) }
}
