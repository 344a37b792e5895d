/*
 * Koin module of the push handling: the services FirebaseCloudMessagingService hands the pushes to
 * (CUO firmware, rider subscription news, riding coach sync) and what they store and send with.
 * MainApplication starts it with the app's other modules.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.SetFirmwareUpdateAvailableAction
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.services.CuoFirmwarePushNotificationService
import com.veldanix.bikeapp.services.NotificationPersistenceService
import com.veldanix.bikeapp.services.RidingCoachNotificationService
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val pushModule = module {
    single { SessionRepository(get()) }
    single { RidingCoachBackendService() }
    single { RidingCoachSyncService(androidContext(), getOrNull(), get(), get(), get()) }
    single { NotificationPersistenceService(androidContext()) }
    single {
        val garage = get<GarageEntryRepository>()
        SetFirmwareUpdateAvailableAction(object : SetFirmwareUpdateAvailableAction.FirmwareUpdateAvailableSetter {
            override suspend fun setUpdateAvailable(garageEntryId: String, updateAvailable: Boolean) =
                garage.setFirmwareUpdateAvailable(garageEntryId, updateAvailable)
        }, getOrNull())
    }
    single { CuoFirmwarePushNotificationService(get(), getOrNull(), androidContext(), get(), get(), get(), get()) }
    single { RidingCoachNotificationService(get(), getOrNull(), androidContext(), get(), get()) }
}
