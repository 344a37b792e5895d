/*
 * Sync states of an item, from missing files through upload and processing to completion.
 */
package com.veldanix.bikeapp

enum class SyncStatus {
    FILES_MISSING,
    LOCAL_PROCESSING_FAILURE,
    NOT_UPLOADED,
    UPLOADED_TO_KTM_BACKEND,
    NEEDS_TRACK_SETUP,
    PROCESSING,
    COMPLETE,
    ;
}
