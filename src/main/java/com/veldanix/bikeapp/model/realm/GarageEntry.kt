/*
 * Realm-persisted record of one bike in a user's garage, holding its identity, roadside assistance
 * details, manual availability and connectivity-unit state. Computed properties interpret the
 * stored fields: the unit string becomes an enum, claim status combines two fields, and live
 * connection is looked up in the app's bike store. The store methods write a flag inside a Realm
 * transaction, and only while the object is valid.
 */
package com.veldanix.bikeapp.model.realm

import com.veldanix.bikeapp.AppContainer
import com.veldanix.mob.services.isConnected
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.getConnectionService
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Class which represents entry for a users garage
 */
open class GarageEntry(
    @PrimaryKey var _id: String = "",
    var bikeId: String? = null,
    var vin: String? = null,
    var name: String? = null,
    var deliveryCertificateNumber: Double? = null,
    var existing: Boolean = false,
    var articleId: String = "",
    var deviceId: String? = null,
    var creationTs: Date = Date(),
    var isFavorite: Boolean = false,
    var isDefault: Boolean = false,
    var isReallyConnected: Boolean = false,
    var updatedAt: Date? = null,
    var engineMapLastUploaded: EngineMapLastUploaded? = null,
    var engineMapHistoryEntries: RealmList<EngineMapHistoryEntry> = RealmList(),
    var roadSideAssistanceType: String? = null,
    var roadsideAssistanceServiceEndDate: String? = null,
    var roadsideAssistanceCountryCode: String? = null,
    var ownersManualAvailable: Boolean = false,
    var cuoManualAvailable: Boolean = false,
    var customImageUrl: String? = null,
    var cuoHasGpsAntenna: Boolean? = null,
    var cuoData: CuoData? = null,
    var firmwareUpdateAvailable: Boolean = false,
    var claimedHrm: String? = null,
    var suspensionSensorActivated: Boolean = false,
    var cuoAutoLoggingActivated: Boolean = false,
    var connectivityUnit: String = "UNKNOWN",
    var lastConnected: Date? = null,
    var isBonded: Boolean = true
) : RealmObject() {

    /**
     * Parsed from the stored connectivityUnit string on every read, so writing that string changes
     * this value.
     */
    val connectivityUnitType: ConnectivityUnit
        get() = ConnectivityUnit.safeValueOf(connectivityUnit)

    // Combines the user id and the device id
    private fun getFullId(userId: String, deviceId: String): String {
        // For example, userId "u1" and deviceId "d7" give "u1-d7".
        return "$userId-$deviceId"
    }

    val hasBCcuWithAuthentication: Boolean
        get() = true

    val hasCuo: Boolean
        get() = connectivityUnitType == ConnectivityUnit.CUO

    fun hasCuoManual() = cuoManualAvailable

    fun hasOwnersManual() = ownersManualAvailable

    /**
     * Needs both a non-null deviceId and the isReallyConnected flag; a device id alone is not
     * enough.
     */
    val isClaimed: Boolean
        get() = deviceId != null && isReallyConnected

    /**
     * Takes the first bike state whose device id matches this entry's; with no match, or no params
     * or connection service, the result is false.
     */
    val isConnected: Boolean
        get() =
            AppContainer.R.getBikeStore()
                .getBikeStates()
                .firstOrNull { it.deviceParams?.deviceId == deviceId }
                ?.deviceParams
                ?.let { getConnectionService(it) }
                ?.isConnected() ?: false

    fun storeHasCuoManual(hasCuoManual: Boolean) {
        // Writes only for a valid entry with a CUO unit; any other call does nothing.
        if (isValid && hasCuo) {
            realm.executeTransaction { cuoManualAvailable = hasCuoManual }
        }
    }

    fun storeHasOwnersManual(hasOwnersManual: Boolean) {
        // Unlike storeHasCuoManual, there is no unit check here, only the validity check.
        if (isValid) {
            realm.executeTransaction { ownersManualAvailable = hasOwnersManual }
        }
    }
}
