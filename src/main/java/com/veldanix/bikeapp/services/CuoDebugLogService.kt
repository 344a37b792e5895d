/*
 * Stores, lists and prunes debug log byte blobs in the app cache, under one folder per logged-in
 * user and bike. Plain and coded logs share that folder and are told apart only by their file name
 * prefix. Every public call except deleteOldCodedLogs first records the bike id in shared state,
 * and the folder path is rebuilt from it on each call. Writes run in a coroutine on the IO
 * dispatcher.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.platform.AppLogger
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CuoDebugLogService(
    private val context: Context,
    private val logger: AppLogger?,
    private val loginManager: LoginManager,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {

    /**
     * Set by the public calls and read by getBikeLogDir, so deleteOldCodedLogs acts on whichever
     * bike was used last.
     */
    private var bikeId: String? = null

    /**
     * Gives cacheDir/cachedDebugLogs/<user id>/<bike id>, or null when no user is logged in or no
     * bike id is set yet.
     */
    private fun getBikeLogDir(): File? = if (getLoggedInUserId() != null && bikeId != null) {
        File(context.cacheDir, "$CACHED_LOGS_DIR/${getLoggedInUserId()}/${bikeId}")
    } else null

    private fun getLoggedInUserId(): String? {
        return if (loginManager.isLoggedIn()) {
            // Cuts the user id to at most 32 characters before it is used as a folder name.
            loginManager.getStoredProfile()._id.take(32)
        } else null
    }

    fun deleteOldCodedLogs() {
        logger?.info("$TAG Deleting old coded logs")
        // Picks the newest coded log by last-modified time as the one to keep. With no coded log
        // at all, nothing is deleted.
        val filesInBetweenDirectory = getBikeLogDir()?.listFiles()?.filter { it.name.startsWith(
            CODED_LOG_PREFIX) }?.maxByOrNull { it.lastModified() }
        logger?.info("$TAG Keeping ${filesInBetweenDirectory?.name}")
        if (filesInBetweenDirectory != null) {
            // Checks every other file in the folder, of either prefix. Only those created more
            // than 86,400,000 ms (one day) ago are deleted.
            getBikeLogDir()?.listFiles()?.filterNot { it == filesInBetweenDirectory }?.forEach {
                logger?.info("$TAG Deleting ${it.name}")
                val attr = Files.readAttributes(Paths.get(it.path), BasicFileAttributes::class.java)
                val creationTime = attr.creationTime().toMillis()
                if (Date().time - creationTime > TimeUnit.DAYS.toMillis(1)) {
                    it.delete()
                }
            }
        }
    }

    /**
     * Same pruning as deleteOldCodedLogs, but keeps the newest debugLog file and first stores the
     * given bike id.
     */
    fun deleteOldLogs(bikeId: String) {
        logger?.info("$TAG Deleting old logs")
        this.bikeId = bikeId
        val filesInBetweenDirectory = getBikeLogDir()?.listFiles()?.filter { it.name.startsWith(
            DEBUG_LOG_PREFIX) }?.maxByOrNull { it.lastModified() }
        logger?.info("$TAG Keeping ${filesInBetweenDirectory?.name}")
        if (filesInBetweenDirectory != null) {
            getBikeLogDir()?.listFiles()?.filterNot { it == filesInBetweenDirectory }?.forEach {
                logger?.info("$TAG Deleting ${it.name}")
                val attr = Files.readAttributes(Paths.get(it.path), BasicFileAttributes::class.java)
                val creationTime = attr.creationTime().toMillis()
                if (Date().time - creationTime > TimeUnit.DAYS.toMillis(1)) {
                    it.delete()
                }
            }
        }
    }

    fun listCodedLogs(bikeId: String): List<File>? {
        logger?.info("$TAG Retrieving coded logs from ${getBikeLogDir()}")
        this.bikeId = bikeId
        // Returns null when the folder is missing, is not a directory, or cannot be built because
        // no user is logged in.
        if (getBikeLogDir()?.exists() == false) return null
        if (getBikeLogDir()?.isDirectory == false) return null
        return getBikeLogDir()?.listFiles()?.filter {
            // The match is case-sensitive, so "debugLog" files never contain "codedDebugLog" and
            // the two lists never overlap.
            it.name.contains(CODED_LOG_PREFIX)
        }
    }

    fun listLogs(bikeId: String): List<File>? {
        logger?.info("$TAG Retrieving logs from ${getBikeLogDir()}")
        this.bikeId = bikeId
        if (getBikeLogDir()?.exists() == false) return null
        if (getBikeLogDir()?.isDirectory == false) return null
        return getBikeLogDir()?.listFiles()?.filter {
            it.name.contains(DEBUG_LOG_PREFIX)
        }
    }

    /**
     * The callbacks are empty, so callers of saveCodedLogs and saveLogs get no report of success
     * or failure.
     */
    fun saveCodedLogs(codedLogs: ByteArray, bikeId: String) = writeLogs(
        bikeId = bikeId, logs = null, codedLogs = codedLogs,
        success = {},
        error = {},
    )

    fun saveLogs(logs: ByteArray, bikeId: String) = writeLogs(
        bikeId = bikeId, logs = logs, codedLogs = null,
        success = {},
        error = {},
    )

    fun writeLogs(
        bikeId: String,
        logs: ByteArray?,
        codedLogs: ByteArray?,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        if (logs == null && codedLogs == null) {
            success()
            return
        }
        this.bikeId = bikeId

        // Define the directory
        val userLogsDir = getBikeLogDir()

        if (userLogsDir == null) {
            error("user id null")
            return
        }
        try {
            coroutineScope.launch {
                // Has one-second resolution. Two writes of the same kind within one second get the
                // same name, and writeBytes replaces the earlier file.
                val timeStamp = SimpleDateFormat("yyyy-MM-dd__HH-mm-ss", Locale.GERMAN).format(Date())
                try {
                withContext(Dispatchers.IO) {
                    if (!userLogsDir.exists()) {
                        userLogsDir.mkdirs()
                    }

                    if (logs != null) {
                        val debugLogFile = File(userLogsDir, "${DEBUG_LOG_PREFIX}_$timeStamp")
                        debugLogFile.writeBytes(logs)
                    }

                    if (codedLogs != null) {
                        val codedLogFile = File(userLogsDir, "${CODED_LOG_PREFIX}_$timeStamp")
                        codedLogFile.writeBytes(codedLogs)
                    }
                }
                } catch (e: IOException) {
                    error(e.message ?: e.toString())
                    return@launch
                }
                // Runs back on the scope's dispatcher after both files are written.
                success()
            }
        } catch (e: IOException) {
            error(e.message ?: e.toString())
        }
    }

    companion object {
        const val TAG = "[CuoDebugLogService]"
        /**
         * The folder name under cacheDir. The two prefixes below are joined to the timestamp with
         * an underscore.
         */
        const val CACHED_LOGS_DIR = "cachedDebugLogs"
        const val DEBUG_LOG_PREFIX = "debugLog"
        const val CODED_LOG_PREFIX = "codedDebugLog"
    }
}
