/*
 * Realm-persisted riding coach session: the LITPro sync id, the garage entry it was recorded on,
 * the log files it is made of (and those still missing), its upload and analysis state, and the
 * warnings and errors its processing reported.
 */
package com.veldanix.bikeapp.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class RCSession(
    @PrimaryKey var _id: String = UUID.randomUUID().toString(),
    var litproSyncId: String = "",
    var garageEntryId: String? = null,
    var filenames: RealmList<String> = RealmList(),
    var missingFileNames: RealmList<String> = RealmList(),
    var isUploadedToKTMBackend: Boolean = false,
    var isUploadedToLitProBackend: Boolean = false,
    var hasTrackConfig: Boolean = false,
    var isAnalyzed: Boolean = false,
    var warnings: RealmList<String> = RealmList(),
    var errors: RealmList<String> = RealmList(),
    var completedRecording: Boolean = false,
    var isTrackRegistrationSuccess: Boolean = false,
    var processingCompleted: Boolean = false,
    var isSuccess: Boolean = false,
) : RealmObject() {

    /** Marks the session as uploaded to the backend, in a write transaction of its Realm. */
    fun setKTMUploadState() {
        realm.executeTransaction { isUploadedToKTMBackend = true }
    }
}
