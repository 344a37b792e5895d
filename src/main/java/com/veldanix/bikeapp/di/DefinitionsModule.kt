/*
 * Koin module of the app's loose di/ definitions (the factory vals and objects of this package
 * that no other module registers). Each type here is registered nowhere else, so loading it beside
 * the app's other modules overrides nothing.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction
import com.veldanix.bikeapp.actions.ChangeBikeNicknameAction
import com.veldanix.bikeapp.actions.CreateAccountOnLitProAction
import com.veldanix.bikeapp.actions.DeleteServiceBookletEntryIntent
import com.veldanix.bikeapp.actions.DisconnectAllCUOsAction
import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction
import com.veldanix.bikeapp.actions.SetSuspensionSensorAction
import com.veldanix.bikeapp.platform.ForwardingLogTree
import com.veldanix.bikeapp.platform.LogFileSink
import org.koin.dsl.module

internal val definitionsModule = module {
    includes(androidServiceModule, garageScreenModule, factoryResetModule)
    single<DisconnectBikeAction>(definition = DisconnectActionDef)
    single<DisconnectAllCUOsAction>(definition = TimedDisconnectDef)
    single<ExportBclLogsAction>(definition = FileActionDef)
    single<CreateAccountOnLitProAction>(definition = FlagStoreDef)
    single<ChangeBikeNicknameAction> { NicknameActionFactory(this, it) }
    single<SetSuspensionSensorAction> { SuspensionSensorDefinition.instance(this, it) }
    single<RiderRequirementsExpandableToggledAction> { RidingCoachViewDefinition.instance(this, it) }
    single<BikeConnectivityValidateAction> { DeviceValidationDefinition.instance(this, it) }
    single<DeleteServiceBookletEntryIntent>(definition = HistoryDeleteDef)
    single<ForwardingLogTree> { PlatformInfoDefinition(this, it) }
    single<LogFileSink> { PlatformDeviceFactory(this, it) }
}
