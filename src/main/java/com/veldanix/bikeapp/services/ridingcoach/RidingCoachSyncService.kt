/*
 * Caches riding-coach log files on disk and uploads one session's files to the backend as a single
 * gzip-compressed JSON request body. Session files live under filesDir/<user
 * id>/ridingcoach/bcl/<timestamp part of the first file name>/, so a logged-in user is needed to
 * read, write or delete them. A separate folder, cachedCompressedLogs, holds compressed files that
 * do not depend on the user. The upload path runs uploadSessionFiles, then uploadSession, then
 * uploadSessionData. It reads the cached bytes, streams them into a temporary .gz file, hands that
 * file to the backend service, and records the outcome on the Realm session and in KTMSyncManager.
 */
package com.veldanix.bikeapp.services.ridingcoach

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Base64OutputStream
import com.google.gson.Gson
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.services.backend.HttpStatusException
import com.veldanix.bikeapp.services.backend.RawSyncData
import com.veldanix.bikeapp.services.backend.RawSyncDataResponse
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.zenribex.litpromx.modules.lpmain.session.KTMSyncManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default scope runs on the main dispatcher with its own Job, so launched writes outlive their
 * callers and hop to Dispatchers.IO only inside the write methods.
 */
class RidingCoachSyncService(
    private val context: Context,
    private val logger: AppLogger?,
    private val rcSessionsRepository: SessionRepository,
    private val ridingCoachBackendService: RidingCoachBackendService,
    private val loginManager: LoginManager,
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    ) {

    /**
     * Fire-and-forget: the Result of writeBclFile is dropped, so callers never learn whether the
     * user id, the timestamp part or the write failed.
     */
    fun saveBclFile(bclName: String, data: ByteArray) {
        mainScope.launch {
            writeBclFile(bclName, data)
        }
    }

    suspend fun getBclFiles(bclName: String): List<File>? {
        return readBclFiles(bclName)
    }

    fun saveCachedCompressedFile(bclName: String, data: ByteArray) {
        mainScope.launch {
            writeCachedCompressedFile(bclName, data)
        }
    }

    /**
     * Returns null when the folder has never been created or is not a directory, and also when
     * listFiles itself returns null.
     */
    fun listCachedCompressedFiles(): List<File>? {
        val cachedCompressedDirectory = getCachedCompressedDirectory()

        return if (cachedCompressedDirectory.exists() && cachedCompressedDirectory.isDirectory) {
            cachedCompressedDirectory.listFiles()?.toList()
        } else null
    }

    /**
     * A null name does nothing and logs nothing; a name with no match still logs the deletion
     * message.
     */
    fun deleteCachedCompressedFile(fileName: String?) {
        if(fileName != null) {
            val cachedCompressedDirectory = getCachedCompressedDirectory()
            val filesToDelete = cachedCompressedDirectory.listFiles { file ->
                matchesFileName(fileName, file)
            }
            filesToDelete?.forEach { file ->
                file.delete()
                // Keeps the collection held by AppContainer in step with the disk, so that list
                // must hold the same File paths that listFiles produces here.
                AppContainer.getInstance().getCachedCompressedFiles().remove(file)
            }
            logger?.debug("[RidingCoachSyncService] Cached Compressed File $fileName deleted")
        }
    }

    /**
     * Deletes the whole per-session timestamp folder, found from the first stored file name. The
     * other file names are not checked, so all of a session's files are assumed to share that
     * folder.
     */
    fun deleteCachedSessionFiles(session: RCSession): Result<Unit> {
        val cachedLogsDirectory = getBclDirectory()
            ?: return Result.failure(Exception("couldn't find parentDir for local session files"))

        val dateTimePrefix = session.filenames.firstOrNull()
            ?.let { LitproSyncUtils.findTimestampPart(it) }
            ?: return Result.failure(Exception("couldn't extract dateTime prefix from bcl filename"))
        return try {
            val directoryToDelete = File(cachedLogsDirectory, dateTimePrefix)
            if (directoryToDelete.exists() && directoryToDelete.deleteRecursively()) {
                logger?.info("[RidingCoachSyncService] Cached files for session ${session._id} deleted successfully")
                Result.success(Unit)
            } else {
                // Existence is checked again after the failed attempt, which tells a folder that
                // was never there apart from one that could not be fully removed.
                val errMsg = if (directoryToDelete.exists()) {
                    "Failed to delete cached files for session ${session._id}"
                } else {
                    "Cache directory for session ${session._id} does not exist"
                }
                Result.failure(Exception(errMsg))
            }
        } catch (e: IOException) {
            Result.failure(Exception("Error while deleting cached session files for session ${session._id}: ${e.message}"))
        }
    }

    /**
     * Not keyed by user, unlike getBclDirectory, so these files are shared across logins on the
     * device.
     */
    private fun getCachedCompressedDirectory(): File {
        return File(context.filesDir.absolutePath, "cachedCompressedLogs")
    }

    /**
     * Despite the variable name, this only lists the regular files in the session's timestamp
     * folder. It returns null when the user is logged out, the name has no timestamp part or the
     * folder is missing.
     */
    private suspend fun readBclFiles(bclName: String): List<File>? {
        val cachedLogsDirectory = getBclDirectory() ?: return null
        val dateTimePrefix = LitproSyncUtils.findTimestampPart(bclName) ?: return null
        return withContext(Dispatchers.IO) {
            val dirToDelete = File(cachedLogsDirectory, dateTimePrefix)
            if (dirToDelete.exists() && dirToDelete.isDirectory) {
                dirToDelete.listFiles()?.filter { it.isFile }
            } else {
                null
            }
        }
    }

    private fun matchesFileName(
        fileName: String,
        file: File
    ): Boolean {
        return file.name == fileName
    }

    /**
     * Returns null when no user is logged in, and every caller treats that as a failure or an
     * empty result. The id is cut to its first 32 characters, so two ids that share that prefix
     * share one folder.
     */
    private fun getBclDirectory(): File? {
        val userId = getLoggedInUserId()
        return userId?.let { File(context.filesDir.absolutePath, "$it/ridingcoach/bcl") }
    }

    /**
     * Keeps only the regular files whose names are in the session's list, and maps an empty match
     * to null so the caller reports it as a failure. The timestamp check on the first name only
     * makes the result null when that name has no timestamp part; its value is not used.
     */
    private fun findMatchingFiles(
        filenames: List<String>,
        cachedLogsDirectory: File?
    ): List<File>? {
        if (cachedLogsDirectory == null) {
            return null
        }

        val firstFilename = filenames.firstOrNull() ?: return null
        LitproSyncUtils.findTimestampPart(firstFilename) ?: return null

        return if (cachedLogsDirectory.exists() && cachedLogsDirectory.isDirectory) {
            cachedLogsDirectory.listFiles()?.filter { it.isFile && it.name in filenames }
                ?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
    }

    private fun getLoggedInUserId(): String? {
        return if (loginManager.isLoggedIn()) {
            loginManager.getStoredProfile()._id.take(32)
        } else {
            null
        }
    }

    /**
     * Creates the timestamp folder on first use. A second write with the same bclName overwrites
     * the earlier bytes. Only IOException is turned into a failure.
     */
    private suspend fun writeBclFile(bclName: String, data: ByteArray): Result<Unit> {
        return try {
            val cachedLogsDirectory = getBclDirectory()
                ?: return Result.failure(Exception("user id null"))

            val dateTimePrefix = LitproSyncUtils.findTimestampPart(bclName)
                ?: return Result.failure(Exception("couldn't extract dateTime prefix from bcl filename"))

            withContext(Dispatchers.IO) {
                val sessionDir = File(cachedLogsDirectory, dateTimePrefix)
                if (!sessionDir.exists()) {
                    sessionDir.mkdirs()
                }
                val bclFile = File(sessionDir, bclName)
                bclFile.writeBytes(data)
            }
            Result.success(Unit)
        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    /**
     * Files are stored flat under the compressed folder, so a later file with the same name
     * replaces the earlier one.
     */
    private suspend fun writeCachedCompressedFile(bclName: String, data: ByteArray): Result<Unit> {
        return try {
            val cachedLogsDirectory = getCachedCompressedDirectory()

            withContext(Dispatchers.IO) {
                if (!cachedLogsDirectory.exists()) {
                    cachedLogsDirectory.mkdirs()
                }
                val cachedCompressedFile = File(cachedLogsDirectory, bclName)
                cachedCompressedFile.writeBytes(data)
            }
            Result.success(Unit)
        } catch (e: IOException) {
            Result.failure(e)
        }
    }


    /**
     * Builds the body by hand, streaming it rather than holding it whole in memory: the Gson JSON
     * of RawSyncData with its closing brace removed, then a session_data field whose value is a
     * JSON string that itself encodes an object of file name to Base64 contents.
     */
    private suspend fun uploadSessionData(
        ktmSyncId: String,
        bclFiles: Map<String, ByteArray>,
        deviceIEEE: String,
        syncBeginTimestamp: Long,
        syncEndTimestamp: Long,
        ccuType: CcuType
    ): Result<RawSyncDataResponse> {
        val userId = getLoggedInUserId() ?: return Result.failure(Exception("userId null"))
        val cachedLogsDirectory =
            getBclDirectory() ?: return Result.failure(Exception("cachedLogsDirectory null"))

        // createdTimestamp is in seconds, matching the second-based sync timestamps that
        // uploadSession passes in.
        val rawSyncData = RawSyncData(
            deviceIEEE = deviceIEEE,
            timestamp = System.currentTimeMillis() / 1000,
            syncStartedTimestamp = syncBeginTimestamp,
            syncDefinition = """[{"syncBeginTimestamp":$syncBeginTimestamp,"syncEndTimestamp":$syncEndTimestamp}]""",
            syncFinishedTimestamp = syncEndTimestamp,
            userID = userId,
            versionInfo = "Android ${Build.VERSION.RELEASE}",
            syncType = ccuType.syncTypeCode(),
            appOrigin = "com.veldanix.bikeapp.ktm 3.6.6.2025100301-release"
        )

        // bclFiles must be non-empty; uploadSessionFiles checks this first. Because uploadSession
        // passes a sorted map, the temp file is named after the alphabetically first file, e.g.
        // "a.bcl" gives temp_request_body_a.gz.
        val bclName = (bclFiles.keys.toList()[0]).removeSuffix(".bcl")
        val tempRequestBodyFile = File(cachedLogsDirectory, "temp_request_body_$bclName.gz")

        try {
            withContext(Dispatchers.IO) {
                cachedLogsDirectory.mkdirs()

                // append = false truncates any body left by an earlier attempt for the same first
                // file. Closing the gzip stream through use also closes fos.
                val fos = FileOutputStream(tempRequestBodyFile, false /* append */)
                GZIPOutputStream(fos).use { gzip ->
                    OutputStreamWriter(gzip, Charsets.UTF_8).buffered().use { writer ->
                        val jsonWithoutComma = Gson().toJson(rawSyncData).dropLast(1)
                        writer.write(jsonWithoutComma)
                        // trim strips the padding spaces of the raw literal, leaving
                        // ,"session_data":"{ so the nested object opens inside a string value.
                        writer.write(""" ,"session_data":"{ """.trim())
                        // write the concatenated part (file_name:file_contents,)
                        var index = 0
                        for (file in bclFiles) {
                            if (index > 0) {
                                writer.write(", ")
                            }
                            // The raw string keeps its backslashes, so each quote is written
                            // already escaped for use inside the outer JSON string. Two files give
                            // {\"a.bcl\":\"QUJD\", \"b.bcl\":\"...\"}.
                            writer.write(""" \"${file.key}\":\" """.trim())
                            // Flushing is required before writing straight to gzip. Otherwise the
                            // buffered name would land after the Base64 bytes.
                            writer.flush()
                            // Base64 text is written past the writer straight into the gzip
                            // stream. It is ASCII, so the result is the same as writing it through
                            // UTF-8.
                            writeBase64Chunks(file.value, gzip, 1024)
                            writer.write(""" \" """.trim())
                            index += 1
                        }

                        // Closes the nested object, the session_data string and the outer object,
                        // in that order.
                        writer.write(""" }"} """.trim())
                    }
                }
            }
        } catch (e: IOException) {
            tempRequestBodyFile.delete()
            return Result.failure(Exception("failed to write temp request body file: ${e.message}", e))
        }

        return try {
            ridingCoachBackendService.uploadRequestBody(ktmSyncId, tempRequestBodyFile)
        } finally {
            tempRequestBodyFile.delete()
        }
    }

    // NO_CLOSE keeps the underlying stream open for the rest of the request body
    private fun writeBase64Chunks(data: ByteArray, output: OutputStream, chunkSize: Int = 1024) {
        // NO_WRAP avoids line breaks, which would be raw control characters inside a JSON string.
        // Closing the Base64 stream flushes the final padded group, so each file's text is
        // complete before the closing quote is written.
        Base64OutputStream(output, Base64.NO_CLOSE or Base64.NO_WRAP).use { base64Out ->
            data.asIterable()
                .chunked(chunkSize)
                .forEach {
                    base64Out.write(it.toByteArray())
                }
        }
    }

    /**
     * Both timestamps are taken at upload time in seconds, so the sync range is at most one second
     * wide and does not describe when the ride was recorded.
     */
    private suspend fun uploadSession(
        bclFiles: Map<String,ByteArray>,
        rcSyncId: String
    ): Result<Unit> {
        val syncBeginTimestamp = (System.currentTimeMillis() / 1000)
        val syncEndTimestamp = (System.currentTimeMillis() / 1000)


        // The session is looked up by litproSyncId, and every key derived below comes from the
        // stored value, not from the rcSyncId argument.
        val session = rcSessionsRepository.getSessionByLitproSyncId(rcSyncId) ?: return Result.failure(
            Exception("session not found in realm"))
        val litproSyncId = session.litproSyncId
        val ktmSyncId = LitproSyncUtils.normalizeSyncId(litproSyncId)
        val ktmOfflineSessionsUploadStatusKey = LitproSyncUtils.stripSyncSuffix(litproSyncId)
        val deviceIEEE = LitproSyncUtils.extractSyncIdCore(litproSyncId)
        val syncEpoch = LitproSyncUtils.parseSyncIdEpoch(litproSyncId)

        // An already-uploaded session returns success without contacting the backend or changing
        // the KTMSyncManager status.
        if (session.isUploadedToKTMBackend) {
            logger?.warning("[RidingCoachSyncService] session already uploaded")
            return Result.success(Unit)
        }

        // Sorting by file name fixes both the order of entries inside session_data and which name
        // is used for the temp file.
        val sortedBclFiles = bclFiles.toSortedMap()
        logger?.info("[RidingCoachSyncService] uploading bcl files: ${sortedBclFiles.keys}")
        val uploadResult = uploadSessionData(ktmSyncId, sortedBclFiles, deviceIEEE, syncBeginTimestamp, syncEndTimestamp, CcuType.CUO)
        val uploadException = uploadResult.exceptionOrNull()
        if (uploadException == null) {
            logger?.info("[RidingCoachSyncService] server upload result: success")
            // isValid guards against a Realm object that was deleted or closed while the upload
            // was in progress.
            if (session.isValid) {
                session.setKTMUploadState()
            }
            logger?.info("[RidingCoachSyncService] set session upload status to completed")
            KTMSyncManager.setSessionUploadStatus(
                KTMSyncManager.KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_COMPLETED,
                ktmOfflineSessionsUploadStatusKey,
                syncEpoch
            )
            return Result.success(Unit)
        } else if (uploadException is HttpStatusException && uploadException.status == 304) {
            logger?.info("[RidingCoachSyncService] server upload result: not modified")
            if (session.isValid) {
                session.setKTMUploadState()
            }
            logger?.info("[RidingCoachSyncService] set session upload status to completed")
            KTMSyncManager.setSessionUploadStatus(
                KTMSyncManager.KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_COMPLETED,
                ktmOfflineSessionsUploadStatusKey,
                syncEpoch
            )
            return Result.success(Unit)
        } else {
            // Only this branch leaves isUploadedToKTMBackend unset, so a later call will try the
            // upload again.
            logger?.warning("[RidingCoachSyncService] server upload result: failure '${uploadException.message}'")
            logger?.info("[RidingCoachSyncService] set session upload status to failed")
            KTMSyncManager.setSessionUploadStatus(
                KTMSyncManager.KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_FAILED,
                ktmOfflineSessionsUploadStatusKey,
                syncEpoch
            )
            return Result.failure(uploadException)
        }
    }

    /**
     * Public entry point. Having no file names is reported as success, but a name without a
     * timestamp part or no matching cached file is a failure.
     */
    suspend fun uploadSessionFiles(litproSyncId: String): Result<Unit> {
        val cachedLogsDirectory = getBclDirectory()
            ?: return Result.failure(Exception("Cached logs directory is null"))
        val session = rcSessionsRepository.getSessionByLitproSyncId(litproSyncId)
            ?: return Result.failure(Exception("Realm session is null for id: $litproSyncId"))

        // Collect file names from the session
        val filenames = session.filenames.toList()
        if (filenames.isEmpty()) {
            logger?.info("[RidingCoachSyncService] no cached bcl files for session $litproSyncId")

            return Result.success(Unit)
        }
        // Find matching files in the cached directory
        val dateTimePrefix = filenames.firstOrNull()?.let {
            LitproSyncUtils.findTimestampPart(it)
        } ?: return Result.failure(Exception("Failed to extract date time prefix from filename"))
        val matchingDirectory = File(cachedLogsDirectory, dateTimePrefix)
        val cachedBclFiles = findMatchingFiles(filenames, matchingDirectory)
            ?: return Result.failure(Exception("Failed to get matching files in bcl directory"))

        // Identify missing files
        val missingFiles = filenames.filter { name -> cachedBclFiles.none { it.name == name } }
        if (missingFiles.isNotEmpty()) {
            val errorMessage = "Session is missing ${missingFiles.size} of ${session.filenames.size} files"
            logger?.warning("[RidingCoachSyncService] $errorMessage for session: $litproSyncId")
            // Delete the session from the repository
            rcSessionsRepository.deleteSession(session)
            return Result.failure(Throwable(errorMessage))
        }

        // Read file contents
        val fileContents = try {
            withContext(Dispatchers.IO) {
                // Loads every file fully into memory; a read error on any file fails the whole
                // upload.
                cachedBclFiles.associate { it.name to it.readBytes() }
            }
        } catch (e: IOException) {
            return Result.failure(Exception("Failed to read cached bcl file: ${e.message}", e))
        }
        if (fileContents.isEmpty()) {
            logger?.warning("[RidingCoachSyncService] No files to upload for session: $litproSyncId")
            return Result.failure(Exception("No files to upload"))
        }

        logger?.info("[RidingCoachSyncService] Uploading ${fileContents.size} cached bcl files for session $litproSyncId: ${fileContents.keys}")
        return uploadSession(fileContents, litproSyncId)
    }

}
