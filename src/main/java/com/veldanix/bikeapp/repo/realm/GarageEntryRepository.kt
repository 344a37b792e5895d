/*
 * Reads and writes GarageEntry objects in the Realm database that BaseRealmRepository's getRealm
 * returns. It also answers yes/no questions about the stored entries by looking up each entry's
 * articleId in the optional bike model repository. Every method starts from getRealm and does
 * nothing, or returns null, when it yields no Realm. Setters fetch the entry with findById and
 * change its fields inside executeTransaction, because managed Realm objects may only be modified
 * within a write transaction. Deleting a bike removes its device through the CCU repository first,
 * then its suspension settings and sag data, then the entry itself.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * Log tag used by the Timber calls in deleteBike.
 */
private const val TAG = "GarageEntryRepository"

/**
 * Every collaborating repository and the feature toggles are optional; when one is null, checks
 * that depend on it evaluate to false or null instead of throwing.
 */
class GarageEntryRepository(
    private val ccuDeviceRepository: CcuDeviceRepository? = null,
    private val suspensionSettingRepository: SuspensionSettingRepository? = null,
    private val suspensionSagDataRepository: SagDataRepository? = null,
    private val bikeModelDataRepository: BikeModelDataRepository? = null,
    private val featureToggles: FeatureToggles? = null,
    realmDb: RealmPersistence
) : BaseRealmRepository(realmDb) {

    /**
     * Checks if there is a garage entry with a VIN whose bike model offers free basic navigation.
     */
    fun hasNavigationBasicWithVin(): Boolean? = getRealm()?.let {
        // A missing model repository or unknown articleId makes the ?. chain yield null, and null
        // == true is false, so such entries never count.
        it.where(GarageEntry::class.java).findAll().any { gEntry ->
            bikeModelDataRepository?.findModelByArticleId(gEntry.articleId)
                ?.let { it.navigationAvailable && it.navigationBasic == "FREE" && !gEntry.vin.isNullOrEmpty() } == true
        }
    }

    /**
     * True only when the Cuo flag is on and at least one entry's model supports track logging;
     * with no entries the result is false, with no Realm it is null.
     */
    fun hasTrackLoggingEntries(): Boolean? = getRealm()?.let {
        it.where(GarageEntry::class.java).findAll().any { gEntry ->
            bikeModelDataRepository?.findModelByArticleId(gEntry.articleId)?.trackLoggingAvailable == true &&
                featureToggles?.isEnabled(FeatureFlag.Cuo) == true
        }
    }

    /**
     * An entry whose model lookup fails is treated as lacking navigation.
     */
    fun hasNavigationAvailable(): Boolean? = getRealm()?.where(GarageEntry::class.java)?.findAll()?.any{ gEntry ->
        bikeModelDataRepository?.findModelByArticleId(gEntry.articleId)
            ?.navigationAvailable == true
    }
    /**
     * Compares roadSideAssistanceType with the literal "RSA" and needs no model lookup.
     */
    fun hasRoadSideAssistance(): Boolean? = getRealm()?.where(GarageEntry::class.java)?.findAll()?.any {
                it.roadSideAssistanceType == "RSA"
            }
    fun hasOtherEntryWithDevice(deviceId: String, excludedGarageEntryId: String?): Boolean? =
        getRealm()?.let {
            // With a null excludedGarageEntryId, every entry bound to deviceId counts as long as
            // its _id is set.
            it.where(GarageEntry::class.java).findAll().any { gEntry ->
                gEntry.deviceId == deviceId && gEntry._id != excludedGarageEntryId
            }
        }

    fun addGarageEntry(userId: String, garageEntry: GarageEntry) {
        // Replaces any _id the caller set with a new user-scoped id, whereas saveEntry keeps the
        // given _id.
        garageEntry._id = IdGenerator.createUserScopedId(userId)
        getRealm()?.executeTransaction { realm -> realm.copyToRealmOrUpdate(garageEntry) }
    }

    fun disconnectEntry(garageEntryId: String) {
        // Unbinds the device, marks the entry not connected and stamps updatedAt with the current
        // time; an unknown id is ignored.
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction {
                    garageEntry.isReallyConnected = false
                    garageEntry.deviceId = null
                    garageEntry.updatedAt = Date()
                }
            }
        }
    }

    fun makeDefaultEntry(garageEntry: GarageEntry) {
        getRealm()?.also { realm ->
            val allGarageEntries = realm.where(GarageEntry::class.java).findAll()
            // At most one entry ends up default: each is reset and only the matching _id is set
            // true, all in one transaction. Example: A default and B not, calling with B leaves A
            // false and B true; an unmatched _id leaves none default.
            realm.executeTransaction {
                allGarageEntries.forEach { entry ->
                    entry.isDefault = false
                    if (entry._id == garageEntry._id) entry.isDefault = true
                }
            }
        }
    }

    fun updateEntryTimestamp(
        garageEntryId: String,
        updatedAt: Date
    ) {
        // Queries by _id directly, with the same effect as findById; a missing entry means no
        // write.
        getRealm()?.also { realm ->
            realm.where(GarageEntry::class.java).equalTo("_id", garageEntryId).findFirst()?.also { garageEntry ->
                realm.executeTransaction { garageEntry.updatedAt = updatedAt }
            }
        }
    }

    fun saveEntry(garageEntry: GarageEntry) {
        getRealm()?.executeTransaction { realm -> realm.copyToRealmOrUpdate(garageEntry) }
    }

    fun setAutoLogging(
        garageEntryId: String,
        autoLoggingEnabled: Boolean
    ) {
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction { garageEntry.cuoAutoLoggingActivated = autoLoggingEnabled }
            }
        }
    }

    fun setFirmwareUpdateAvailable(
        garageEntryId: String,
        firmwareUpdateAvailable: Boolean
    ) {
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction { garageEntry.firmwareUpdateAvailable = firmwareUpdateAvailable }
            }
        }
    }

    fun setReallyConnected(
        garageEntryId: String,
        isReallyConnected: Boolean
    ) {
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction {
                    garageEntry.isReallyConnected = isReallyConnected
                    // Unlike the other flag setters, this also refreshes updatedAt.
                    garageEntry.updatedAt = Date()
                }
            }
        }
    }

    fun setBondedState(
        garageEntryId: String,
        isBonded: Boolean
    ) {
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction { garageEntry.isBonded = isBonded }
            }
        }
    }

    /**
     * Sets the connection half of isClaimed; the entry counts as claimed once it also has a
     * device id.
     */
    fun setClaimed(
        garageEntryId: String,
        isClaimed: Boolean
    ) {
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction { garageEntry.isReallyConnected = isClaimed }
            }
        }
    }

    fun setSuspensionSensorActivated(
        garageEntryId: String,
        suspensionSensorEnabled: Boolean
    ) {
        getRealm()?.also { realm ->
            findById(garageEntryId)?.also { garageEntry ->
                realm.executeTransaction { garageEntry.suspensionSensorActivated = suspensionSensorEnabled }
            }
        }
    }

    fun deleteBike(
        userId: String,
        garageEntry: GarageEntry
    ) {
        Timber.tag(TAG).i("deleteBikeInDatabase, userId: $userId, garageEntryId.bikeId: ${garageEntry.bikeId}")
        
        // Delete from CCU if device exists
        garageEntry.deviceId?.let {
            // Runs before and outside the Realm transaction, so the device is deleted even when
            // getRealm yields no Realm.
            ccuDeviceRepository?.deleteByDeviceId(it)
        }
        
        getRealm()?.executeTransaction {
            // Read before deleteFromRealm, after which the managed object's fields can no longer
            // be read.
            val garageEntryId = garageEntry._id
            
            // Dependent suspension settings and sag data are removed in the same transaction as
            // the entry.
            suspensionSettingRepository?.deleteAllByGarageId(garageEntryId)
            suspensionSagDataRepository?.deleteSuspensionSagByGarageEntryId(garageEntryId)
            garageEntry.deleteFromRealm()
            Timber.tag(TAG).i("deleteBikeInDatabase finished")
        }
    }
    fun deleteAllEntries() {
        getRealm()?.also { realm ->
            realm.where(GarageEntry::class.java).findAll().forEach { entry ->
                realm.executeTransaction {
                    entry.deleteFromRealm()
                }
            }
        }
    }

    fun getEntriesSortedByCreation() =
        getRealm()?.where(GarageEntry::class.java)?.findAll()?.sort("creationTs")

    fun getAllEntries(): List<GarageEntry>? = getRealm()?.let {
        it.where(GarageEntry::class.java).findAll()?.toList()
    }

    /**
     * Emits all entries now and again after each change; with no open Realm, one empty list.
     */
    fun observeAll(): Flow<List<GarageEntry>> =
        getRealm()?.where(GarageEntry::class.java)?.asFlow() ?: flowOf(emptyList())

    fun getBikeModelByAddress(address: String): BikeModel? =
        findByDeviceId(address)?.articleId?.let {
            bikeModelDataRepository?.findModelByArticleId(it)?.bikeModel
    }

    /**
     * Unlike hasNavigationAvailable, returns the matching entries themselves.
     */
    fun getNavigationEntries(): List<GarageEntry>? = getRealm()?.let {
        it.where(GarageEntry::class.java).findAll().filter { gEntry ->
            bikeModelDataRepository?.findModelByArticleId(gEntry.articleId)?.navigationAvailable == true
        }
    }

    /**
     * @param id The bikeId field
     */
    fun findByBikeId(id: String): GarageEntry? = getRealm()?.let {
        it.where(GarageEntry::class.java).equalTo("bikeId", id).findFirst()
    }

    fun findByDeviceId(deviceId: String): GarageEntry? = getRealm()?.let {
        // If several entries share a deviceId, the query does not define which one comes first.
        it.where(GarageEntry::class.java).equalTo("deviceId", deviceId).findFirst()
    }

    fun findByDeviceAddress(deviceAddress: String): GarageEntry? = findByDeviceId(deviceAddress)

    fun findById(id: String): GarageEntry? = getRealm()?.let {
        // findFirst returns null when no entry has this _id.
        it.where(GarageEntry::class.java).equalTo("_id", id).findFirst()
    }
}
