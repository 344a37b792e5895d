/*
 * The writes GarageSyncAction hands to its RealmUpdater (each one changes a stored garage entry
 * from the backend's bike) and the results it passes to ManualService.requestManual (each one
 * records on the entry that its manual is now there).
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.UpdateBikeMutation
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.util.manuals.DownloadedManual
import com.veldanix.mob.GarageQuery
import java.util.Date

/** Takes the backend's delivery certificate number; 0.0 stays unset, as for a new bike. */
class BikeDcnUpdate(private val localBike: GarageEntry, private val backendBike: GarageQuery.Bike1?) : () -> Unit {
    override fun invoke() {
        localBike.deliveryCertificateNumber = backendBike?.deliveryCertificateNumber()?.takeIf { it != 0.0 }
    }
}

/** The backend's copy is newer: its fields overwrite the local entry's, and its updatedAt is taken. */
class BikeRemoteUpdate(
    private val localBike: GarageEntry,
    private val backendBike: GarageQuery.Bike1?,
    private val remoteBike: GarageQuery.Bike,
    private val remoteUpdatedAt: Date,
) : () -> Unit {
    override fun invoke() {
        localBike.name = remoteBike.nickname() ?: ""
        localBike.isFavorite = remoteBike.isFavorite() ?: false
        localBike.existing = remoteBike.existing() ?: false
        localBike.vin = backendBike?.vin() ?: ""
        localBike.deliveryCertificateNumber = backendBike?.deliveryCertificateNumber()?.takeIf { it != 0.0 }
        localBike.deviceId = backendBike?.bluetoothDeviceId()
        localBike.customImageUrl = backendBike?.properties()?.firstOrNull { it.key() == "customBikePicture" }?.value()
            ?.takeIf { it.isNotEmpty() }
        backendBike?.connectivityUnit()?.let { localBike.connectivityUnit = it.rawValue() }
        localBike.updatedAt = remoteUpdatedAt
    }
}

/** What only the backend keeps (roadside assistance) is taken on every sync. */
class BikeBackendUpdate(private val localBike: GarageEntry, private val backendBike: GarageQuery.Bike1?) : () -> Unit {
    override fun invoke() {
        localBike.roadSideAssistanceType = backendBike?.typeOfRoadSideAssistance()
        localBike.roadsideAssistanceCountryCode = backendBike?.roadsideAssistanceCountryCode()
        localBike.roadsideAssistanceServiceEndDate = backendBike?.roadsideAssistanceServiceEndDate()
    }
}

/** The uploaded bike's new updatedAt from the mutation's answer, so the next sync finds both sides equal. */
class BikeUpdateCallback(private val updated: UpdateBikeMutation.Data1?, private val localBike: GarageEntry) : () -> Unit {
    override fun invoke() {
        DateUtils2.parseDate(updated?.updatedAt)?.let { localBike.updatedAt = it }
    }
}

class OwnersManualCallback(private val entry: GarageEntry) : (Result<DownloadedManual>) -> Unit {
    override fun invoke(result: Result<DownloadedManual>) {
        result.onSuccess { entry.storeHasOwnersManual(true) }
    }
}

class CuoManualCallback(private val entry: GarageEntry) : (Result<DownloadedManual>) -> Unit {
    override fun invoke(result: Result<DownloadedManual>) {
        result.onSuccess { entry.storeHasCuoManual(true) }
    }
}
