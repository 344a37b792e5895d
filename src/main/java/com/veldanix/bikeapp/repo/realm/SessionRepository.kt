/*
 * Stores and looks up RCSession rows in Realm, matching a session either by litproSyncId or by
 * overlapping filenames. Each public method fetches the Realm through getRealm and returns null or
 * does nothing when it is unavailable. Writes go to private helpers that run inside
 * executeTransaction on that same Realm. insertSession is an upsert: findExistingSession tries
 * litproSyncId first and falls back to the filenames match, then either overwrites the found row
 * through copySessionFields or inserts a managed copy. Returned sessions are live managed objects
 * of that Realm.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.util.LitproSyncUtils
import io.realm.Realm

class SessionRepository(realmDb: RealmPersistence) : BaseRealmRepository(realmDb) {
    companion object {
        private const val TAG = "[RCSessionsRepository]"
    }

    /**
     * The transaction block runs synchronously, so savedRcSession is set before it is read; if the
     * transaction throws, the exception leaves this method and nothing is committed.
     */
    fun insertSession(rcSession: RCSession): RCSession? {
        timber.log.Timber.Forest.tag(TAG).d("insert session in realm: ${rcSession._id}")
        return getRealm()?.let { realm ->
            lateinit var savedRcSession: RCSession
            realm.executeTransaction { savedRcSession = upsertSessionInTransaction(rcSession, it) }
            savedRcSession.also { timber.log.Timber.Forest.tag(TAG).d("return session from realm: ${it._id}") 
            }
        }
    }

    fun getSessionByFilenames(filenames: List<String>): RCSession? {
        timber.log.Timber.Forest.tag(TAG).d("trying to get realm object via filenames: $filenames")
        return getRealm()?.let { realm ->
            val searchString = filenames.firstOrNull()?.let { LitproSyncUtils.findTimestampPart(it) }
            if (searchString != null) {
                // The contains predicate only narrows the candidates; a row matches when one
                // filenames list holds every entry of the other, e.g. stored [A, B] matches a
                // request of [A] or [A, B, C] but not [A, C].
                realm.where(RCSession::class.java)
                    .beginGroup() // Start grouping
                    .contains("filenames", searchString) // Check if 'filenames' contains 'searchString'
                    .endGroup() // End grouping
                    .findAll()
                    .firstOrNull { item ->
                        item.filenames.containsAll(filenames) || filenames.containsAll(item.filenames)
                    }
            } else {
                timber.log.Timber.Forest.tag(TAG).d("couldn't find realm object via filenames: $filenames")
                null
            }
        }
    }

    fun getSessionByLitproSyncId(id: String): RCSession? {
        // A blank id is rejected before the Realm is opened, so it never matches rows whose
        // litproSyncId is empty.
        if (id.isEmpty()) {
            timber.log.Timber.Forest.tag(TAG).w("getByLitproSyncId: ID is empty")
            return null
        }

        return getRealm()?.let { realm ->
            realm.where(RCSession::class.java)
                .equalTo(RealmFieldNames.litproSyncId, id)
                .findFirst()
                .also {
                    if (it == null) {
                        timber.log.Timber.Forest.tag(TAG).w("getByLitproSyncId: No session found for id: $id")
                    }
                }
        } ?: run {
            timber.log.Timber.Forest.tag(TAG).e("getByLitproSyncId: Realm instance is null")
            null
        }
    }

    /**
     * findAll never returns null, so null here means the Realm was unavailable; toList copies the
     * result into a plain list, but its elements stay managed.
     */
    fun getAllSessions(): List<RCSession>? {
        return getRealm()?.let { realm ->
            realm.where(RCSession::class.java).findAll()?.toList()
        }
    }

    fun deleteSessionBySyncId(syncID: String): Result<Unit> {
        timber.log.Timber.Forest.tag(TAG).d("delete session from realm by syncId: $syncID")
        // Success is returned even when no row has this id or the Realm is unavailable; only an
        // exception from the query or the delete becomes a failure.
        return try {
            getRealm()?.let { realm ->
                realm.executeTransaction { r ->
                    deleteSessionBySyncIdInTransaction(syncID, r)
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            timber.log.Timber.Forest.tag(TAG).e(e, "Error deleting session by syncId: $syncID")
            Result.failure(e)
        }
    }

    fun deleteAllSessions() {
        // Unlike the other deletes, errors here are not caught and reach the caller.
        timber.log.Timber.Forest.tag(TAG).d("delete all sessions from realm")
        getRealm()?.let { realm ->
            realm.executeTransaction { r ->
                deleteAllSessionsInTransaction(realm, r)
            }
        }
    }

    fun deleteSession(rcSession: RCSession): Result<Unit> {
        timber.log.Timber.Forest.tag(TAG).d("delete session from realm")
        // rcSession must be a managed object of this Realm, otherwise deleteFromRealm throws and
        // the catch turns it into a failure.
        return try {
            getRealm()?.let { realm ->
                realm.executeTransaction { r ->
                    deleteSessionInTransaction(rcSession, r)
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            timber.log.Timber.Forest.tag(TAG).e(e, "Error deleting session")
            Result.failure(e)
        }
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private fun upsertSessionInTransaction(rcSession: RCSession, realm: Realm): RCSession {
        val existingItem = findExistingSession(realm, rcSession)

        // existingItem is managed, so the writes in copySessionFields persist when the surrounding
        // transaction commits, and the row keeps its _id.
        return if (existingItem != null) {
            timber.log.Timber.Forest.tag(TAG).d("found already existing session in realm: ${existingItem._id}")
            copySessionFields(existingItem, rcSession)
            existingItem
        } else {
            realm.copyToRealm(rcSession)
        }
    }

    private fun findExistingSession(realm: Realm, rcSession: RCSession): RCSession? {
        // A set litproSyncId is tried first, with the filenames match as the fallback; an empty id
        // goes straight to the filenames match.
        return if (rcSession.litproSyncId.isNotEmpty()) {
            findSessionByLitproSyncId(realm, rcSession) ?: findSessionByFilenames(realm, rcSession)
        } else {
            findSessionByFilenames(realm, rcSession)
        }
    }

    private fun findSessionByLitproSyncId(realm: Realm, rcSession: RCSession): RCSession? {
        timber.log.Timber.Forest.tag(TAG).d("trying to get realm object via litproSyncId")
        return realm.where(RCSession::class.java)
            .equalTo(RealmFieldNames.litproSyncId, rcSession.litproSyncId)
            .findFirst()
    }

    private fun findSessionByFilenames(realm: Realm, rcSession: RCSession): RCSession? {
        timber.log.Timber.Forest.tag(TAG).d("litproSyncId is empty, trying to get realm object via filenames")
        return rcSession.filenames.firstOrNull()?.let { fileName ->
            val searchString = LitproSyncUtils.findTimestampPart(fileName)
            searchString?.let {
                realm.where(RCSession::class.java)
                    .contains("filenames", searchString)
                    .findAll()
                    .firstOrNull { existingItem ->
                        existingItem.filenames.containsAll(rcSession.filenames) ||
                                rcSession.filenames.containsAll(existingItem.filenames)
                    }
            }
        }
    }

    private fun copySessionFields(existingItem: RCSession, rcSession: RCSession) {
        // The incoming session overwrites every listed field, including litproSyncId, so an
        // incoming empty id clears a stored one; both lists are cleared and refilled so their
        // contents equal the incoming ones exactly.
        existingItem.litproSyncId = rcSession.litproSyncId
        existingItem.garageEntryId = rcSession.garageEntryId
        existingItem.filenames.apply {
            clear()
            addAll(rcSession.filenames)
        }
        existingItem.isUploadedToKTMBackend = rcSession.isUploadedToKTMBackend
        existingItem.isUploadedToLitProBackend = rcSession.isUploadedToLitProBackend
        existingItem.hasTrackConfig = rcSession.hasTrackConfig
        existingItem.isAnalyzed = rcSession.isAnalyzed
        existingItem.missingFileNames.apply {
            clear()
            addAll(rcSession.missingFileNames)
        }
    }

    private fun deleteAllSessionsInTransaction(outerRealm: Realm, realm: Realm) {
        // deleteAllSessions passes the same Realm as both arguments, so this query runs inside the
        // open transaction.
        outerRealm.where(RCSession::class.java).findAll()
            .deleteAllFromRealm()
    }

    private fun deleteSessionInTransaction(rcSession: RCSession, realm: Realm) {
        rcSession.deleteFromRealm()
    }

    private fun deleteSessionBySyncIdInTransaction(syncID: String, realm: Realm) {
        // Only the first row with this id is deleted; with no match nothing happens.
        realm.where(RCSession::class.java)
            .equalTo(RealmFieldNames.litproSyncId, syncID)
            .findFirst()?.deleteFromRealm()
    }
}
