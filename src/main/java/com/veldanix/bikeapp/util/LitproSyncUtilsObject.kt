/*
 * LitproSyncUtils as its callers reach it (LitproSyncUtils.x): the sync id and log file name
 * helpers of LitproSyncUtils.kt under the names the callers use.
 */
package com.veldanix.bikeapp.util

import android.content.Context
import com.veldanix.bikeapp.SyncStateHolder
import java.io.File
import java.util.Date

/**
 * Every member only forwards to a top-level function of the same package and adds no logic of its
 * own, so a change in behaviour belongs in that function, not here.
 */
object LitproSyncUtils {
    fun findTimestampPart(name: String): String? = name.extractOriginalTimestamp()

    fun normalizeSyncId(litproSyncId: String): String = toKtmSyncId(litproSyncId)

    fun parseSyncIdEpoch(litproSyncId: String): Long = extractSyncTimestamp(litproSyncId)

    /**
     * The package-qualified name is needed because an unqualified call would resolve to this
     * member itself and recurse without end; the same holds for the other qualified calls below.
     */
    fun stripSyncSuffix(litproSyncId: String): String = com.veldanix.bikeapp.util.stripSyncSuffix(litproSyncId)

    fun extractSyncIdCore(litproSyncId: String): String = com.veldanix.bikeapp.util.extractSyncIdCore(litproSyncId)

    fun isSyncIdWithTimestamp(litproSyncId: String): Boolean =
        com.veldanix.bikeapp.util.isSyncIdWithTimestamp(litproSyncId)

    fun buildSyncIdForUser(userId: String, ktmSyncId: String): String =
        com.veldanix.bikeapp.util.buildSyncIdForUser(userId, ktmSyncId)

    /**
     * This calls buildSyncIdForDevice, not buildSyncIdForUser, and passes a device id as the
     * second argument.
     */
    fun buildSyncId(userId: String, deviceId: String): String = buildSyncIdForDevice(userId, deviceId)

    fun stripTimestampSuffix(filename: String): String = com.veldanix.bikeapp.util.stripTimestampSuffix(filename)

    /**
     * The Result from shareBclsAsZip is passed back unchanged.
     */
    fun zipAndShareBcls(context: Context, files: List<File>): Result<Unit> = shareBclsAsZip(context, files)

    fun syncDateOf(entry: SyncStateHolder): Date = getSessionDate(entry)
}
