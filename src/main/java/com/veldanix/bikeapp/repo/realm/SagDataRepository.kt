/*
 * Reads, saves and deletes SuspensionSag rows in Realm by garageEntryId, using the Realm from
 * getRealm and returning null or doing nothing when it is unavailable. Saves go through
 * copyToRealmOrUpdate inside a transaction, so an existing row with the same primary key is
 * overwritten rather than duplicated.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.model.realm.SuspensionSag
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import io.realm.Realm
import timber.log.Timber

private const val TAG = "SagDataRepository"

class SagDataRepository (realmDb: RealmPersistence, private val logger: AppLogger? = null) : BaseRealmRepository(realmDb) {

    init {
        logger?.tag = TAG
        logger?.verbose("init")
    }

    /**
     * Returns only the first row for the id, as a managed object.
     */
    fun getSuspensionSag(garageEntryId: String): SuspensionSag? {
        return getRealm()?.let { realm ->
            realm.where(SuspensionSag::class.java)
                .equalTo(RealmFieldNames.garageEntryId, garageEntryId)
                .findFirst().also { logger?.info("Looking for suspension sag, found : ${it != null}") }
        }
    }

    fun saveSuspensionSag(suspensionSag: SuspensionSag): SuspensionSag? {
        return getRealm()?.let { realm ->
            var savedSag: SuspensionSag? = null
            realm.executeTransaction { savedSag = saveSagInTransaction(suspensionSag, it) }
            savedSag
        }
    }

    fun deleteSuspensionSags(garageEntryId: String) {
        getRealm()?.let { realm ->
            realm.executeTransaction { r ->
                deleteSagsInTransaction(realm, garageEntryId, r)
            }
        }
    }

    fun deleteSuspensionSagByGarageEntryId(garageEntryId: String) {
        Timber.tag(TAG).i("deleteSuspensionSagByGarageEntryId($garageEntryId)")
        getRealm()?.let { realm ->
            var result = false
            // GarageEntryRepository.deleteBike calls this inside its own transaction.
            val delete = Realm.Transaction { r ->
                result = r.where(SuspensionSag::class.java)
                    .equalTo(RealmFieldNames.garageEntryId, garageEntryId)
                    .findAll()
                    .deleteAllFromRealm()
            }
            if (realm.isInTransaction) delete.execute(realm) else realm.executeTransaction(delete)
            // deleteAllFromRealm returns false when no row matched, so "failed" is also logged for
            // an id that has no sags.
            if (result) Timber.tag(TAG).i("deleteSuspensionSagByGarageEntryId() successful")
            else Timber.tag(TAG).i("deleteSuspensionSagByGarageEntryId() failed")
        }
    }

    private fun saveSagInTransaction(suspensionSag: SuspensionSag, realm: Realm): SuspensionSag {
        return realm.copyToRealmOrUpdate(suspensionSag)
    }

    private fun deleteSagsInTransaction(outerRealm: Realm, garageEntryId: String, realm: Realm) {
        // Deletes every row for the id, not just the first; deleteSuspensionSags passes the same
        // instance as outerRealm and realm.
        outerRealm.where(SuspensionSag::class.java)
            .equalTo(RealmFieldNames.garageEntryId, garageEntryId)
            .findAll()
            .deleteAllFromRealm()
    }
}
