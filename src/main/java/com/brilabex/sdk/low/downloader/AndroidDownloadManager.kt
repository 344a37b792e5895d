/*
 * Connects native download requests to a `Downloader` whose results are read as Android
 * `DownloadManager` rows. `download` validates the request, `enqueueRequest` hands it over with a
 * hashed temp file name and records it, and `startWatcherJob` polls it. Each poll reports progress
 * through `DownloadProgress`, and the poll hands off to `finishDownload` once the download ends;
 * that step moves the temp file to its destination and reports `DownloadFinished`. The shared
 * state is the `downloads` map, which is also the lock for every map and storage change.
 * `initInternal` must run first because `context` and `downloader` are lateinit. `destroy`
 * persists the tracked entries and stops the watchers, and `loadDownloads` restores them by
 * matching URL and destination.
 */
package com.brilabex.sdk.low.downloader

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.annotation.RestrictTo
import com.google.gson.JsonSyntaxException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.diagnostics.LogConnector.LogLevel
import com.brilabex.sdk.low.downloader.common.Downloader
import com.brilabex.sdk.low.http.DownloadInfoStorage
import com.brilabex.sdk.network.NetworkSettings
import com.brilabex.sdk.utils.getIntColumn
import com.brilabex.sdk.utils.sha256
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The object keeps a Context for its whole life, but `initInternal` stores the application context
 * rather than the one it is given.
 */
@SuppressLint("StaticFieldLeak")
object AndroidDownloadManager {
    private const val DOWNLOAD_FILE_EXT = ".tmp"
    private const val DB_NAME = "DownloadManager.db"
    /**
     * Any access before `initInternal` throws `UninitializedPropertyAccessException`, and so does
     * `downloader` below.
     */
    private lateinit var context: Context
    private lateinit var downloader: Downloader

    /**
     * Once this is set, later `initInternal` calls are ignored and the first context and
     * downloader are kept.
     */
    private var initialized = false

    /**
     * Lazy creation means the storage is built on first use, after `initInternal` has set
     * `context`.
     */
    private val downloadInfoStorage by lazy { DownloadInfoStorage(context, DB_NAME) }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun initInternal(context: Context, downloader: Downloader) {
        if (!initialized) {
            AndroidDownloadManager.context = context.applicationContext
            AndroidDownloadManager.downloader = downloader
            initialized = true
        }
    }

    /**
     * These are implemented in native code. `downloadPtr` is the value passed to `download`, kept
     * in `DownloadFileInfo` and handed back unchanged.
     */
    private external fun DownloadFinished(downloadPtr: Long, success: Boolean)

    private external fun DownloadResume(downloadPtr: Long, id: Long)

    internal external fun DownloadProgress(downloadPtr: Long, bytesDownloaded: Long, bytesTotal: Long)

    private external fun DownloadCanceled(downloadPtr: Long)

    private external fun GetUserAgent(): String

    /**
     * The map is keyed by the ID returned from `downloader.enqueue`. Every method that reads or
     * changes it synchronizes on this map.
     */
    internal val downloads = LinkedHashMap<Long, DownloadFileInfo>()

    /**
     * Watcher coroutines run here on the IO dispatcher. `destroy` cancels only the children, so
     * the scope can still launch new watchers afterwards.
     */
    private val downloadWatchersScope = CoroutineScope(Dispatchers.IO)

    private const val TAG = "AndroidDownloadManager"

    /**
     * The method first forgets the download locally, notifying native code and deleting the
     * persisted record. It then asks the downloader for its state and removes it there only when
     * it has not already succeeded, so a completed download's row is left as it is.
     */
    @JvmStatic
    private fun cancel(downloadId: Long) {
        log("Cancelling download $downloadId")
        synchronized(downloads) {
            downloads.remove(downloadId)?.let {
                DownloadCanceled(it.downloadPtr)
            } ?: log("Download $downloadId not found in downloads map", LogLevel.Warn)
            downloadInfoStorage.delete(downloadId)
        }
        val query = DownloadQuery(DownloadQuery.Filter.ByIds(longArrayOf(downloadId)))
        try {
            downloader.query(query).use {
                if (it.moveToFirst()) {
                    val statusColIndex = it.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    // `getColumnIndex` returns -1 when the column is absent.
                    if (statusColIndex < 0) {
                        log("Cancelling $downloadId error - column COLUMN_STATUS not found", LogLevel.Warn)
                        return
                    }
                    val status = it.getInt(statusColIndex)
                    if (status != DownloadManager.STATUS_SUCCESSFUL) {
                        val removed = downloader.remove(downloadId)
                        // `remove` returns the number of downloads it removed, so 1 means this ID
                        // was dropped.
                        if (removed == 1) {
                            log("Download $downloadId successfully removed from DownloadManager")
                        } else {
                            log("Couldn't remove download $downloadId from DownloadManager")
                        }
                    } else {
                        log("Download $downloadId already finished, not doing anything")
                    }
                } else {
                    log("Download $downloadId not found in DownloadManager", LogLevel.Warn)
                }
            }
        } catch (e: Exception) {
            // If the query itself throws, the method removes the download from the downloader
            // without checking its status.
            log("Exception occurred when cancelling download with ID $downloadId: $e")
            val removed = downloader.remove(downloadId)
            log("Removing download ID $downloadId with result $removed")
        }
    }

    /**
     * The catch blocks of `getDownloadProgress` and `getDownloadStatus` call this, dropping the
     * download without running another query.
     */
    private fun cancelWithoutQuery(downloadId: Long) {
        log("Cancelling download $downloadId without query")
        synchronized(downloads) {
            downloads.remove(downloadId)?.let {
                DownloadCanceled(it.downloadPtr)
            } ?: log("Download $downloadId not found in downloads map", LogLevel.Warn)
            downloadInfoStorage.delete(downloadId)
        }
        val removed = downloader.remove(downloadId)
        if (removed == 0) {
            log("Could not remove download $downloadId")
        }
    }


    /**
     * Returns false when the target already exists, has no parent, or its missing parent cannot be
     * created. For example, `/a/b/c.bin` with `/a/b` missing causes `/a/b` to be created and
     * returns true.
     */
    private fun checkStorage(path: String): Boolean {
        File(path).absoluteFile.run {
            when {
                exists() -> {
                    log("File $absolutePath already exists!")
                    return false
                }
                // A path such as the filesystem root has no parent, so it is rejected.
                parentFile == null -> return false
                parentFile?.exists() == false -> {
                    if (!parentFile!!.mkdirs()) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Every tracked download is written to storage so that `loadDownloads` can match it later.
     * Native code is not told about these downloads here; they are only dropped from the map.
     */
    @JvmStatic
    private fun destroy() {
        log("destroy()")
        synchronized(downloads) {
            downloads.forEach { (id, fileInfo) ->
                downloadInfoStorage.insert(id, fileInfo.url, fileInfo.destination)
            }
            downloads.clear()
        }
        downloadWatchersScope.coroutineContext.cancelChildren()
    }

    /**
     * Returns the same ID if the download is already tracked and has succeeded or is still
     * running. It returns -1 if `checkStorage` rejects the destination, and otherwise the new ID
     * from `enqueueRequest`.
     */
    @JvmStatic
    private fun download(
        downloadId: Long,
        address: String,
        destination: String,
        networkSettingsJson: String,
        downloadPtr: Long
    ): Long {
        synchronized(downloads) {
            val downloadFileInfo = downloads[downloadId]
            if (downloadFileInfo != null) {
                // `finishDownload` below locks `downloads` again. This works because
                // `synchronized` is reentrant for the same thread.
                when (getDownloadStatus(downloadId).first) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        log("download $downloadId was already completed in DownloadManager - not downloading again")
                        finishDownload(downloadId)
                        return downloadId
                    }
                    // A null status means the row was not found or the query threw. In that case,
                    // as with a failed download, the old entry is dropped and the request is
                    // enqueued again under a new ID.
                    DownloadManager.STATUS_FAILED, null -> {
                        log("download $downloadId was not found or found failed in DownloadManager - downloading again")
                        downloadInfoStorage.delete(downloadId)
                        downloads.remove(downloadId)
                    }
                    else -> {
                        log("download $downloadId already running")
                        startWatcherJob(downloadId)
                        return downloadId
                    }
                }
            }
            // An existing file at `destination` makes `checkStorage` fail, so a download never
            // starts over an existing final file.
            if (!checkStorage(destination)) {
                return -1
            }
            // `apply` returns the new ID unchanged after its watcher has started.
            return enqueueRequest(DownloadFileInfo(address, destination, networkSettingsJson, downloadPtr)).apply {
                startWatcherJob(this)
            }
        }
    }

    private fun enqueueRequest(downloadFileInfo: DownloadFileInfo): Long {
        synchronized(downloads) {
            // The name is the SHA-256 of the destination plus `.tmp`, so the same destination
            // always gets the same temp name.
            val tmpFile = getDestinationInExternalFilesDir(downloadFileInfo)
            File("${context.getExternalFilesDir(null)?.absolutePath}/$tmpFile").apply {
                if (exists()) {
                    log("tmpFile: $tmpFile already exists, deleting", LogLevel.Warn)
                    delete()
                }
            }
            // Both malformed JSON and a null result from `fromJson` fall back to default
            // `NetworkSettings`.
            val networkSettings = try {
                NetworkSettings.fromJson(downloadFileInfo.networkSettingsJson)
            } catch (e: JsonSyntaxException) {
                log("Unable to deserialize NetworkSettings from json: ${downloadFileInfo.networkSettingsJson}, using defaults", LogLevel.Warn)
                null
            } ?: NetworkSettings()
            val downloadId = downloader.enqueue(
                DownloadRequest(
                    Uri.parse(downloadFileInfo.url),
                    tmpFile,
                    networkSettings,
                    mapOf(
                        "User-Agent" to GetUserAgent()
                    ))
            )
            // The map and storage are updated only after `enqueue` has returned the ID they are
            // keyed by.
            log("download(id=$downloadId, address=${downloadFileInfo.url}, destination=${downloadFileInfo.destination}, destinationInExternalFilesDir=$tmpFile), settings=${downloadFileInfo.networkSettingsJson}")
            downloads[downloadId] = downloadFileInfo
            downloadInfoStorage.insert(downloadId, downloadFileInfo.url, downloadFileInfo.destination)
            return downloadId
        }
    }

    /**
     * The result is a success only when the status is `STATUS_SUCCESSFUL` and, for a tracked
     * entry, the temp file moves to its destination. A final progress value is reported before
     * `DownloadFinished`. If the ID is not in the map, nothing is reported and nothing is removed.
     */
    internal fun finishDownload(downloadId: Long) {
        synchronized(downloads) {
            val (status, reason) = getDownloadStatus(downloadId)
            var success = false

            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                val downloadFileInfo = downloads[downloadId]
                if (downloadFileInfo != null) {
                    val destinationInExternalFilesDir = getDestinationInExternalFilesDir(downloadFileInfo)
                    // The temp file is looked for under the app's external files directory, using
                    // the same hashed name that `enqueueRequest` gave the downloader.
                    val tmpFile = File("${context.getExternalFilesDir(null)?.absolutePath}/$destinationInExternalFilesDir")
                    success = moveFile(tmpFile, File(downloadFileInfo.destination))
                    getDownloadProgress(downloadId)?.run {
                        DownloadProgress(downloadFileInfo.downloadPtr, first, second)
                    }
                } else {
                    success = true
                }
            }
            downloads[downloadId]?.run {
                val fileCheckResult = File(destination).run {
                    canRead() to canWrite()
                }
                // `reason` comes from `getDownloadStatus`, which fills it only for failed or
                // paused downloads.
                val resultString = if (success) "success" else "failed (reason: $reason)"
                log("downloadFinished(id=$downloadId, result=$resultString, address=$url, destination=$destination (readable=${fileCheckResult.first}, writeable=${fileCheckResult.second})")
                DownloadFinished(downloadPtr, success)
                downloads.remove(downloadId)
                downloadInfoStorage.delete(downloadId)
            }
        }
    }

    /**
     * A destination of `/maps/x.bin` becomes the hash of that string followed by `.tmp`.
     */
    private fun getDestinationInExternalFilesDir(downloadFileInfo: DownloadFileInfo) = "${downloadFileInfo.destination.sha256()}$DOWNLOAD_FILE_EXT"

    /**
     * Returns (bytes downloaded, bytes total), or null if the row or either column is missing. Any
     * exception cancels the whole download through `cancelWithoutQuery` and then returns null.
     */
    internal fun getDownloadProgress(downloadId: Long): Pair<Long, Long>? {
        val query = DownloadQuery(DownloadQuery.Filter.ByIds(longArrayOf(downloadId)))
        return try {
            downloader.query(query).use {
                if (!it.moveToFirst())
                    return null

                val bytesDownloadedColumnIndex = it.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                val bytesTotalColumnIndex = it.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                if (bytesDownloadedColumnIndex < 0 || bytesTotalColumnIndex < 0) return null
                val bytesDownloaded = it.getLong(bytesDownloadedColumnIndex)
                val bytesTotal = it.getLong(bytesTotalColumnIndex)
                Pair(bytesDownloaded, bytesTotal)
            }
        } catch (e: Exception) {
            log("Exception occurred while getting download progress for ID $downloadId: $e")
            cancelWithoutQuery(downloadId)
            null
        }
    }

    /**
     * Returns the download's status and, for failed or paused downloads, its reason.
     */
    internal fun getDownloadStatus(downloadId: Long): Pair<Int?, Int?> {
        // A missing row gives (null, null). An exception does the same, but only after cancelling
        // the download, so callers such as the watcher then treat the download as finished.
        val query = DownloadQuery(DownloadQuery.Filter.ByIds(longArrayOf(downloadId)))
        return try {
            downloader.query(query).use {
                if (!it.moveToFirst())
                    return Pair(null, null)

                val status = it.getIntColumn(DownloadManager.COLUMN_STATUS)
                if (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_PAUSED)
                    Pair(status, it.getIntColumn(DownloadManager.COLUMN_REASON) )
                else
                    Pair(status, null)
            }
        } catch (e: Exception) {
            log("Exception occurred while getting download status for ID $downloadId: $e")
            cancelWithoutQuery(downloadId)
            Pair(null, null)
        }
    }

    /**
     * For each file, the method looks for a persisted record with the same URL and destination. It
     * re-tracks the file under that record's ID and tells native code through `DownloadResume`.
     * Files with no match are skipped, and no watcher is started here.
     */
    @JvmStatic
    private fun loadDownloads(files: List<DownloadFileInfo>) {
        synchronized(downloads) {
            val downloadInfo = downloadInfoStorage.getDownloadInfo()
            files.forEach { downloadFileInfo ->
                downloadInfo.find {
                    it.url == downloadFileInfo.url &&
                            it.destination == downloadFileInfo.destination
                }?.let {
                    downloads[it.id] = downloadFileInfo
                    log("resuming download ${it.id}")
                    DownloadResume(downloadFileInfo.downloadPtr, it.id)
                }
            }
        }
    }

    private fun log(message: String, level: LogLevel = LogLevel.Debug) =
        BrilabexContext.getInstance().log(TAG, message, level)

    /**
     * An existing destination is only logged. `renameTo` is tried first, and the fallback
     * `Files.move` replaces the destination.
     */
    private fun moveFile(src: File, dst: File): Boolean {
        if (dst.exists()) {
            log("Destination file already exists: ${dst.absolutePath}", LogLevel.Warn)
        }
        return if (src.renameTo(dst)) {
            true
        } else {
            try {
                Files.move(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING)
                true
            } catch (e: IOException) {
                log("moveFile IOException: ${e.message}")
                false
            } finally {
                // This runs only on the fallback path. The source is deleted whether or not the
                // move succeeded.
                src.delete()
            }
        }
    }

    /**
     * The watcher polls every 500 ms without holding the lock. A null, successful or failed status
     * ends it through `finishDownload`. Other statuses, such as pending, running or paused, keep
     * it polling and reporting progress. Cancelling the scope stops it at `delay`.
     */
    private fun startWatcherJob(downloadId: Long) {
        downloadWatchersScope.launch {
            log("starting watcher for download $downloadId")
            while (isActive) {
                // Only the status is needed here, so just the first component of the pair is
                // taken.
                val (downloadStatus) = getDownloadStatus(downloadId)
                if (downloadStatus == null ||
                    downloadStatus == DownloadManager.STATUS_SUCCESSFUL ||
                    downloadStatus == DownloadManager.STATUS_FAILED
                    ) {
                    finishDownload(downloadId)
                    break
                } else
                    getDownloadProgress(downloadId)?.let { (bytesDownloaded, bytesTotal) ->
                        synchronized(downloads) {
                            downloads[downloadId]?.run {
                                DownloadProgress(downloadPtr, bytesDownloaded, bytesTotal)
                            }
                        }
                    }
                delay(500)
            }
        }
    }
}
