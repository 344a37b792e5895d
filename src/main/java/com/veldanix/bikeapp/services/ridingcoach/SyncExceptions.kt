/*
 * The failures RidingCoachSessionService.syncBclFiles returns: BCL files whose sync id carries no
 * valid GNSS timestamp, a decoder status that gives no session, and any other exception of a sync.
 */
package com.veldanix.bikeapp.services.ridingcoach

import com.zenribex.ktmsync.classes.CUODecoder

class InvalidTimestampException(val syncId: String) : Exception("sync id without a valid timestamp: $syncId")

class SyncStatusException(val syncStatus: CUODecoder.SyncDataStatus) : Exception(syncStatus.description)

class SyncException(cause: Throwable) : Exception(cause.message, cause)
