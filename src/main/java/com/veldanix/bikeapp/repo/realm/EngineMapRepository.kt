/*
 * Manages engine maps and per-garage engine map state in the inherited Realm. EngineMap records
 * are linked to a garage by "garageId". The history list and the single last-uploaded entry are
 * held on a GarageEntry found by "_id". Finders hand out objects only when Realm reports them
 * valid and otherwise return null. Every method returns null or does nothing when the realm is
 * null or the garage entry is missing. initEngineMapForDevice chains setLastUploaded and
 * addHistoryEntry to seed a garage, and the delete methods remove stored objects from Realm rather
 * than only unlinking them.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.model.realm.EngineMapHistoryEntry
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import io.realm.RealmList
import io.realm.RealmResults
import java.util.Date

class EngineMapRepository(realmDb: RealmPersistence) : BaseRealmRepository(realmDb) {
    /**
     * Get all engine map history entries for a given garage entry
     */
    fun findHistoryEntries(garageEntryId: String): RealmList<EngineMapHistoryEntry>? {
        var entries: RealmList<EngineMapHistoryEntry>? = null
        getRealm()?.let { realmCopy ->
            val garageEntry: GarageEntry? =
                realmCopy.where(GarageEntry::class.java).equalTo("_id", garageEntryId).findFirst()
            // This is the garage entry's managed list itself, so it stays live and shows later
            // changes made through addHistoryEntry or deleteHistoryEntries.
            val copies = garageEntry?.engineMapHistoryEntries
            if (copies?.isValid == true) {
                entries = copies
            }
        }
        return entries
    }

    /**
     * Get the last uploaded engine map for a given garage entry
     */
    fun findLastUploaded(garageEntryId: String): EngineMapLastUploaded? {
        var lastUploaded: EngineMapLastUploaded? = null

        getRealm()?.let {
            val garageEntry: GarageEntry? = it.where(GarageEntry::class.java)
                .equalTo("_id", garageEntryId)
                .findFirst()
            val engineMapLastUploaded = garageEntry?.engineMapLastUploaded
            // isValid is false for a deleted object or a closed realm; in that case null is
            // returned instead.
            if (engineMapLastUploaded?.isValid == true) {
                lastUploaded = engineMapLastUploaded
            }
        }
        return lastUploaded
    }

    /**
     * Will replace existing engine map with same _id or create a new one
     */
    fun saveEngineMap(engineMap: EngineMap): EngineMap {
        getRealm()?.let {
            it.executeTransaction {
                it.copyToRealmOrUpdate(engineMap)
            }
        }

        // Returns the argument, not the managed copy that copyToRealmOrUpdate produces, so later
        // edits to the returned object are not saved automatically.
        return engineMap
    }

    fun deleteEngineMapById(engineMapId: String) {
        // The lookup runs inside the write transaction, so it sees the latest state before
        // deleting; an unknown id deletes nothing.
        getRealm()?.let { r ->
            r.executeTransaction { realmTx ->
                val engineMap: EngineMap? = realmTx.where(EngineMap::class.java)
                    .equalTo("_id", engineMapId)
                    ?.findFirst()
                if (engineMap?.isValid == true) {
                    engineMap.deleteFromRealm()
                }
            }
        }
    }

    fun deleteEngineMapsForGarage(garageEntryId: String) {
        getRealm()?.let { r ->
            r.executeTransaction { realmTx ->
                val engineMaps: RealmResults<EngineMap>? = realmTx.where(EngineMap::class.java)
                    .equalTo("garageId", garageEntryId)
                    .findAll()
                // An empty match is still valid and simply deletes nothing.
                if (engineMaps?.isValid == true) {
                    engineMaps.deleteAllFromRealm()
                }
            }
        }
    }

    /**
     * Add engine map history entry to a garage entry
     */
    fun addHistoryEntry(garageEntryId: String, engineMapHistoryEntry: EngineMapHistoryEntry) {
        getRealm()?.let {
            it.executeTransaction {
                val garageEntry: GarageEntry? = it.where(GarageEntry::class.java)
                    .equalTo("_id", garageEntryId)
                    .findFirst()
                // Adding an unmanaged entry to the managed list copies it into Realm within this
                // transaction; an unknown garage id drops the entry without error.
                garageEntry?.engineMapHistoryEntries?.add(engineMapHistoryEntry)
            }
        }
    }

    /**
     * Remove lastUploaded engine map of a garage entry
     */
    fun deleteLastUploaded(garageEntryId: String) {
        getRealm()?.let {
            it.executeTransaction {
                val garageEntry: GarageEntry? = it.where(GarageEntry::class.java)
                    .equalTo("_id", garageEntryId)
                    .findFirst()
                garageEntry?.engineMapLastUploaded?.let { lastUploaded ->
                    if (lastUploaded.isValid) {
                        // deleteFromRealm removes the stored object, which also clears the garage
                        // entry's link to it.
                        lastUploaded.deleteFromRealm()
                    }
                }
            }
        }
    }

    /**
     * Delete all engine map history entries of a garage entry
     * Does not delete the engine map!
     */
    fun deleteHistoryEntries(garageEntryId: String) {
        getRealm()?.let {
            it.executeTransaction {
                val garageEntry: GarageEntry? = it.where(GarageEntry::class.java)
                    .equalTo("_id", garageEntryId)
                    .findFirst()
                garageEntry?.engineMapHistoryEntries?.let { historyEntries ->
                    if (historyEntries.isValid) {
                        // Deletes each entry object from Realm, which also leaves the list empty.
                        historyEntries.deleteAllFromRealm()
                    }
                }
            }
        }
    }

    /**
     * Sets the last uploaded engine map of a garage entry.
     * The garage entry is looked up before the write transaction starts.
     */
    fun setLastUploaded(garageEntryId: String, engineMapLastUploaded: EngineMapLastUploaded) {
        getRealm()?.let { r ->
            val garageEntry: GarageEntry? =
                r.where(GarageEntry::class.java).equalTo("_id", garageEntryId).findFirst()

            r.executeTransaction {
                // Assigning to a field of the managed entry writes the given object into Realm and
                // links it. With no garage entry found, the transaction commits without changes.
                garageEntry?.engineMapLastUploaded = engineMapLastUploaded
            }
        }
    }

    /**
     * Find engine map by engine map id
     */
    fun findEngineMapById(id: String): EngineMap? {
        var engineMap: EngineMap? = null

        getRealm()?.let {
            val copy: EngineMap? = it.where(EngineMap::class.java).equalTo("_id", id).findFirst()
            if (copy?.isValid == true) {
                engineMap = copy
            }
        }
        return engineMap
    }

    /**
     * Get all engine maps of a specific garage entry
     */
    fun findEngineMapsByGarageId(garageEntryId: String): RealmResults<EngineMap>? {
        var engineMaps: RealmResults<EngineMap>? = null
        getRealm()?.let {
            val copies: RealmResults<EngineMap>? =
                it.where(EngineMap::class.java)
                    .equalTo("garageId", garageEntryId)
                    .findAll()
            if (copies?.isValid == true) {
                engineMaps = copies
            }
        }
        return engineMaps
    }

    /**
     * Saves a "FACTORY" entry as "last uploaded" and adds a "created"
     * history entry for the given device.
     */
    fun initEngineMapForDevice(garageEntryId: String, deviceId: String) {
        // These steps run as two separate transactions, last-uploaded first, so if the history
        // insert throws, the FACTORY entry stays committed. An unknown garage id makes both steps
        // no-ops.
        setLastUploaded(
            garageEntryId,
            EngineMapLastUploaded("FACTORY")
        )
        addHistoryEntry(
            garageEntryId,
            EngineMapHistoryEntry(
                deviceId = deviceId,
                isFactoryDefault = true
            )
        )
    }

    /**
     * Update the upload timestamp of an engine map
     */
    fun updateUploadedTs(engineMapId: String, updatedAt: Date) {
        getRealm()?.let { realm ->
            val engineMap: EngineMap? = realm.where(EngineMap::class.java)
                .equalTo("_id", engineMapId)
                .findFirst()
            // The write transaction is opened only when the map exists, so an unknown id changes
            // nothing.
            engineMap?.let {
                realm.executeTransaction {
                    engineMap.uploadedTs = updatedAt
                }
            }
        }
    }
}
