/*
 * Turns a batch of BCL files into a stored riding-coach session plus a SyncStateHolder describing
 * the outcome. The single method first applies the leaderboard consent preference and derives a
 * sanitized device id. It then takes one of four paths: files missing, a good sync id, a decoder
 * status that still stores a session, or a failure. Every stored session is inserted through
 * SessionRepository before the holder is built. Outcomes are returned as Result values, and
 * exceptions raised inside the try block come back as SyncException.
 */
package com.veldanix.bikeapp.services.ridingcoach

import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.AppPreferences
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.zenribex.ktmsync.classes.CUODecoder
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RidingCoachSessionService(
    private val appSettingsRepository: AppPreferences,
    private val rcSessionsRepository: SessionRepository,
    private val logger: AppLogger? = null
) {

    companion object {
        const val TAG = "[RidingCoachSessionService]"
    }


    suspend fun syncBclFiles(
        bclFiles: List<BclFile>,
        missingFiles: List<String>? = null,
        userId: String,
        deviceId: String,
        garageEntryId: String
    ): Result<SyncStateHolder> {

        // Runs before the try block, so an exception from this call or from buildSyncId reaches
        // the caller instead of becoming Result.failure.
        LPSessionManager.setLeaderboardConsentGranted(appSettingsRepository.ridingCoachLeaderboardConsentAccepted)

        val createdDeviceIEEE = LitproSyncUtils.buildSyncId(userId, deviceId)
        logger?.debug("${TAG} Created deviceIEEE: $createdDeviceIEEE")

        try {

            val sanitizedDeviceIEEE = LPFrameworkUtils.getSanitizedIEEE(createdDeviceIEEE)
            // Account creation runs on the IO dispatcher. Its result is only logged and never
            // changes which branch is taken below.
            val ktmAccountCreated = withContext(Dispatchers.IO) {
                LPFrameworkUtils().createKTMAccountIfNeeded(sanitizedDeviceIEEE)
            }

            logger?.debug("${TAG} KTM account creation success: ${ktmAccountCreated}")
            logger?.debug("${TAG} sanitizedDeviceIEEE: ${sanitizedDeviceIEEE}")

            val decoder = CUODecoder()

            // With missing files, store a session without a sync id and report the missing files
            Timber.tag(TAG).i("missing files: $missingFiles")
            // A null list and an empty list behave the same. Only a non-empty list skips the
            // decoder entirely and stores the supplied file names alongside the missing ones.
            if (missingFiles != null && missingFiles.isNotEmpty()) {
                val rcSession = RCSession(garageEntryId = garageEntryId).apply {
                    bclFiles.forEach { filenames.add(it.fileName) }
                    missingFiles.forEach { missingFileNames.add(it) }
                }
                rcSessionsRepository.insertSession(rcSession)
                // The session has no sync id set here, so the holder gets RCSession's default.
                // Present files go to warnings and missing files go to errors.
                val syncStateHolder = SyncStateHolder(rcSession.litproSyncId).apply {
                    warnings.addAll(rcSession.filenames)
                    errors.addAll(rcSession.missingFileNames)
                    uploadStatus = SyncStatus.FILES_MISSING
                }
                return Result.success(syncStateHolder)
            } else {
                logger?.debug("${TAG} SyncBCLFiles with customerId: $userId")
                val bclFileData = bclFiles.map { it.content }
                val fileNames = bclFiles.map { it.fileName }
                // syncId may be null. Both values together decide the branch: the timestamp check
                // comes first, then the status check.
                val (syncId, syncStatus) = decoder.syncIdForBCLFiles(
                    userId,
                    sanitizedDeviceIEEE,
                    bclFileData
                )

                // A sync id without a valid timestamp means the bcl files had no valid GNSS timestamp
                if (syncId != null && !LitproSyncUtils.isSyncIdWithTimestamp(syncId)) {
                    logger?.info("${TAG} Data sync failed, bcl files did not have a valid GNSS timestamp (litProSyncId=${syncId})")
                    // No session is inserted on this path.
                    return Result.failure(InvalidTimestampException(syncId))
                } else {
                    logger?.info("${TAG} SyncId = $syncId, status = $syncStatus")
                }

                // A Good status with a null syncId does not match here. It falls through to the
                // SyncStatusException branch below.
                if (syncId != null && syncStatus == CUODecoder.SyncDataStatus.Good) {
                    val rcSession = RCSession(litproSyncId = syncId, garageEntryId = garageEntryId)
                    fileNames.forEach { rcSession.filenames.add(it) }

                    // The session is inserted before decoding. If decodeBCLFiles throws, the
                    // stored session remains and the catch block returns SyncException.
                    rcSessionsRepository.insertSession(rcSession)

                    withContext(Dispatchers.IO) {
                        decoder.decodeBCLFiles(
                            userId,
                            sanitizedDeviceIEEE,
                            bclFileData
                        )
                    }
                    logger?.info("${TAG} Data sync finished")
                    // On success, warnings still carry every file name, the same as in the other
                    // stored-session branches.
                    val syncStateHolder = SyncStateHolder(rcSession.litproSyncId).apply {
                        warnings.addAll(rcSession.filenames)
                    }

                    return Result.success(syncStateHolder)
                } else {
                    // Too much data or an unsupported master json
                    if (syncStatus == CUODecoder.SyncDataStatus.UnsupportedMasterJson || syncStatus == CUODecoder.SyncDataStatus.TooMuchData) {
                        // Store the session without a sync id and report a local processing failure

                        val rcSession = RCSession(garageEntryId = garageEntryId).apply {
                            fileNames.forEach { filenames.add(it) }
                            // The insert happens inside apply, after filenames has been filled, so
                            // the stored session already lists every file.
                            rcSessionsRepository.insertSession(this)
                        }

                        val syncStateHolder = SyncStateHolder(rcSession.litproSyncId).apply {
                            warnings.addAll(rcSession.filenames)
                            uploadStatus = SyncStatus.LOCAL_PROCESSING_FAILURE
                            // The Result is success even though processing failed. Callers must
                            // read uploadStatus or error to tell this case apart from a good sync.
                            this.error.value = RidingCoachException(syncStatus.description)
                        }

                        return Result.success(syncStateHolder)
                    } else {
                        logger?.info("${TAG} Data sync failed, could not get valid syncId from bcl files, syncStatus is $syncStatus")
                        // This is reached for any other status, and also for a Good status whose
                        // syncId is null.
                        return Result.failure(SyncStatusException(syncStatus))
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Coroutine CancellationException is rethrown above, so a cancelled sync reaches the
            // caller as cancellation. Every other Exception is returned as a SyncException failure.
            logger?.error("${TAG} LITPro sync exception: $e")
            return Result.failure(SyncException(e))
        }

    }
}
