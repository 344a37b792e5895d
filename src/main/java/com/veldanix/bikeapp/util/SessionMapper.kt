/*
 * Maps a sync state holder to a Realm RCSession. Its upload status becomes step flags, and its
 * warning and error lists become RealmLists.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.model.realm.RCSession
import io.realm.RealmList

/**
 * The flags use SyncStatus's declared order, so reordering its values changes them. Only COMPLETE
 * sets isSuccess.
 */
fun SyncStateHolder.toRCSession() = RCSession(
    litproSyncId = litproSyncId,
    warnings = warnings.toRealmList(),
    errors = errors.toRealmList(),
    completedRecording = uploadStatus >= SyncStatus.UPLOADED_TO_KTM_BACKEND,
    isTrackRegistrationSuccess = uploadStatus >= SyncStatus.NEEDS_TRACK_SETUP,
    processingCompleted = uploadStatus >= SyncStatus.PROCESSING,
    isSuccess = uploadStatus == SyncStatus.COMPLETE
)

/**
 * Copies the elements into a new unmanaged RealmList and leaves the source list untouched.
 */
fun <T> List<T>.toRealmList(): RealmList<T> = RealmList<T>().apply { addAll(this@toRealmList) }
