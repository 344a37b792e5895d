/*
 * Holds the Compose-observable state of one sync: its id, an error, lists of warning and error
 * messages, an AppErrorState and an upload status. Getters for the id, the sync state and the
 * upload status return current values, so a read during composition subscribes to them. The error
 * getter and the two list getters return the state objects themselves, so mutations made by
 * callers stay in this holder.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.veldanix.bikeapp.state.AppErrorState

class SyncStateHolder(litproSyncId: String) {

    private val litproSyncIdState: MutableState<String> = mutableStateOf(litproSyncId)
    @get:JvmName("errorRef") @set:JvmName("errorRef")
    var error = mutableStateOf<Throwable?>(null)
    @get:JvmName("warningsRef") @set:JvmName("warningsRef")
    var warnings = mutableStateListOf<String>()
    @get:JvmName("errorsRef") @set:JvmName("errorsRef")
    var errors = mutableStateListOf<String>()
    private val syncState = mutableStateOf(AppErrorState())
    /**
     * A new holder always starts as NOT_UPLOADED.
     */
    private val uploadStatusState = mutableStateOf(SyncStatus.NOT_UPLOADED)

    /** The sync's id and upload status, read and written as plain values by the actions. */
    var litproSyncId: String
        @JvmName("litproSyncIdValue") get() = litproSyncIdState.value
        @JvmName("litproSyncIdValue") set(value) { litproSyncIdState.value = value }

    var uploadStatus: SyncStatus
        @JvmName("uploadStatusValue") get() = uploadStatusState.value
        @JvmName("uploadStatusValue") set(value) { uploadStatusState.value = value }

    /** Names of the log files the sync is made of, oldest first. */
    val fileNames: SnapshotStateList<String> = mutableStateListOf()

    fun getError(): MutableState<Throwable?> {
        return error
    }

    fun getWarnings(): SnapshotStateList<String> {
        return warnings
    }

    fun getSyncState(): AppErrorState {
        return syncState.value
    }

    fun getLitproSyncId(): String {
        return litproSyncIdState.value
    }

    fun getErrors(): SnapshotStateList<String> {
        return errors
    }

    fun getUploadStatus(): SyncStatus {
        return uploadStatusState.value
    }

    /**
     * Replaces the state object itself rather than its value. Anyone already holding the earlier
     * object keeps observing that one.
     */
    fun setError(value: MutableState<Throwable?>) {
        this.error = value
    }

    fun setWarnings(value: SnapshotStateList<String>) {
        this.warnings = value
    }

    /**
     * Writes through .value, so readers that are observing recompose.
     */
    fun setSyncState(value: AppErrorState) {
        this.syncState.value = value
    }

    fun setLitproSyncId(value: String) {
        this.litproSyncIdState.value = value
    }

    fun setErrors(value: SnapshotStateList<String>) {
        this.errors = value
    }

    fun setUploadStatus(value: SyncStatus) {
        this.uploadStatusState.value = value
    }

}
