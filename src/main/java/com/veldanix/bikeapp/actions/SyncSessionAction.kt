/*
 * Runs one log sync with a bike's CUO unit and publishes its progress and errors through a new
 * EntryState<RideLogState> registered on AppContainer. startSync launches dispatchBikeSync on
 * syncScope. That function checks syncability and deviceParams, can stop logging, queries the log
 * status, joins the CUO Wi-Fi and downloads the log files into the shared downloadedBcls list. It
 * then disconnects, waits for internet and hands the files, grouped by timestamp part, to
 * ProcessBclFilesAction. cancelSync cancels the running job and raises cancelRequested meanwhile,
 * so a failure caused by the cancellation shows as a retry rather than an error.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.RideLogState
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.CuoWifiException
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.util.ResultLogger
import com.veldanix.mob.services.TrackLogService
import com.veldanix.mob.services.rpc.CuoWifiCredentialManager
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.services.LogIndexEntry
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.cuo.CuoWifiManager
import com.brilabex.navi.utils.roundDecimalPlaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * Every bike operation is injected through a single-method interface, so the flow can be driven by
 * substitutes. The default syncScope runs on the main dispatcher with its own Job, so a sync keeps
 * running until it finishes or is cancelled here, independent of any caller's scope.
 */
class SyncSessionAction(
    private val downloadBcls: BclDownloader,
    private val logRidingCoachEvent: RideCoachEventLogger,
    private val deleteLogs: CuoLogsDeleter,
    private val getBclFileStatus: LogFileStatusChecker,
    private val deleteLogsAfterDownload: () -> Boolean,
    private val cacheBclFile: BclFileCache,
    private val cacheCompressedBcl: CompressedBclCache,
    private val cacheDebugLogFile: DebugLogFileCache,
    private val cacheCodedDebugLogFile: CodedDebugLogCache,
    private val processBclFilesAction: ProcessBclFilesAction,
    private val connectToWifi: WifiConnector,
    private val disconnectFromWifi: WifiDisconnector,
    private val waitForInternet: InternetWaiter,
    private val controlCuoLoggerAction: ControlCuoLoggerAction,
    private val downloadDebugLogs: DebugLogsDownloader,
    private val deleteLocalDebugLogs: LocalDebugLogsDeleter,
    private val downloadCodedDebugLogs: CodedDebugLogsDownloader,
    private val deleteLocalCodedDebugLogs: LocalCodedDebugLogsDeleter,
    private val logger: AppLogger?,
    private val syncScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Holds the sync currently running so that startSync and cancelSync can cancel it; only one
     * job is tracked at a time.
     */
    private var syncJob: Job? = null
    /**
     * True only while cancelSync waits for the job to finish; dispatchBikeSync reads it on its
     * failure paths to show a retry instead of an error.
     */
    private var cancelRequested = false

    fun cancelSync() {
        // The work runs in a new main-thread coroutine because cancelAndJoin suspends, while
        // cancelSync itself returns at once.
        CoroutineScope(Dispatchers.Main).launch {
            cancelRequested = true
            Timber.tag(TAG).i("cancelSync - started")
            // Waits until the job has fully completed, so cancelRequested stays true during any
            // failure handling the job still performs while it unwinds.
            val job = syncJob
            job?.cancelAndJoin()
            // Reset after the join so the next startSync does not treat its own failures as
            // cancellations.
            if (syncJob === job) {
                syncJob = null
                cancelRequested = false
            }
            Timber.tag(TAG).i("cancelSync - canceled job")
        }
    }

    /**
     * Starts the sync process for a bike
     * @param bike The bike to sync
     * @param stopLogging Whether to stop logging before sync
     */
    fun startSync(bike: Bike, stopLogging: Boolean = false) {
        // A new call replaces any sync in progress; the old job is only cancelled, not joined, so
        // its cleanup can still run while the new job starts.
        syncJob?.cancel()
        cancelRequested = false
        syncJob = syncScope.launch() {
            dispatchBikeSync(bike, stopLogging)
        }
    }


    /**
     * This function dispatches the sync to the Bike
     * @param bike The bike to sync
     * @param stopLogging Whether to stop logging before sync
     */
    private suspend fun dispatchBikeSync(
        bike: Bike,
        stopLogging: Boolean
    ) {
        logger?.info("$TAG dispatch bike.bikeId=${bike.bikeId}")

        // Each dispatch publishes a fresh state object, so observers see clean progress and error
        // state for this attempt; processLogsByGroup later reads the log index back from it
        // through AppContainer.
        val importState = EntryState<RideLogState>(RideLogState())
        AppContainer.getInstance().setRideLogState(importState)
        // downloadedBcls is instance state that processLogsByGroup also uses; clearing it here
        // keeps files from an earlier sync out of this one.
        downloadedBcls.clear()
        // A bike that is not syncable ends the sync before loading starts, leaving the state with
        // only the error.
        if (!bike.isSyncable) {
            importState.errorState.reportError(AppErrors.syncNotPossible())
            return
        }
        importState.errorState.startLoading()

        // stop logging if wanted
        if (stopLogging) {
            logger?.info("$TAG stop logging ...")
            controlCuoLoggerAction.executeCommand(bike, CuoLoggingAction.STOP)
            logger?.info("$TAG logging stopped, waiting 1s")
            // Pauses one second after the stop command before the log status is queried.
            delay(1000)
        }

        // init wifi credentials
        if (AppContainer.getInstance().getWifiConnectionState() != CuoWifiManager.WifiConnectionState.Connecting) {
            // Credentials are re-initialised unless a Wi-Fi connection is already in progress, so
            // an ongoing attempt keeps the credentials it started with; the download call later
            // forces them non-null.
            CuoWifiCredentialManager.init()
        }

        // ensure that the bike has deviceParams
        val deviceParams = bike.deviceParams
        // deviceParams supplies the device id for Wi-Fi and the parameters for every bike call, so
        // without it nothing further can run.
        if (deviceParams == null) {
            logger?.error("$TAG no deviceParams found")
            importState.errorState.reportError(AppErrors.syncNotPossible())
            return
        }

        logger?.info("$TAG getLogFileStatus deviceParams=${deviceParams}")
        val result = ResultLogger.logResult(
            result = getBclFileStatus.getLogFileStatus(deviceParams),
            logger = this.logger,
            contextDesc = "$TAG getLogFileStatus"
        )
        // NO_LOGS_AVAILABLE and LOGGING_ACTIVE end the sync before Wi-Fi is touched, while
        // LOGS_AVAILABLE and UNKNOWN continue to the Wi-Fi connection.
        if (result.isSuccess) {
            val logFileInfo = result.getOrThrow()
            when (logFileInfo) {
                TrackLogService.LogFileStatus.NO_LOGS_AVAILABLE -> {
                    logger?.info("$TAG no logs available on the CUO")
                    importState.errorState.reportError(AppErrors.noLogsAvailable())
                    return
                }
                TrackLogService.LogFileStatus.LOGS_AVAILABLE -> logger?.info("$TAG logs are available on the CUO")
                TrackLogService.LogFileStatus.LOGGING_ACTIVE -> {
                    importState.errorState.reportError(AppErrors.loggingActive())
                    return
                }
                TrackLogService.LogFileStatus.UNKNOWN -> logger?.info("$TAG unknown log file availability; checking availability after wi-fi connect ...")
            }
        }
        // A failed status query is reported but does not stop the sync; the flow still tries Wi-Fi
        // and the download, which can report further state afterwards.
        if (result.isFailure) {
            val exception = result.exceptionOrNull()
            if (exception != null) {
                importState.errorState.reportError(AppErrors.logFileStatusFailed(), exception)
            }
        }

        // Once this succeeds the phone is on the CUO network, and every later path of the download
        // result goes through disconnectCuoWifiAndCheckInternet.
        val wifiResult = connectToWifi.connectToWifi(deviceParams.deviceId)
        if (wifiResult.isSuccess) {
            logger?.info("$TAG connected to CUO Wi-Fi")
        }
        // Any connect failure sets the Wi-Fi state to Disconnected, reports an error and returns,
        // so no download is attempted.
        if (wifiResult.isFailure) {
            try {
                // An error of any other type raises ClassCastException here, which the catch below
                // maps to the generic connection-failed error.
                val e = wifiResult.exceptionOrNull() as CuoWifiException
                AppContainer.getInstance().setWifiConnectionState(CuoWifiManager.WifiConnectionState.Disconnected)
                logger?.error("$TAG connect to CUO Wi-Fi failed: ${e.message}")
                val cause = e.cause
                // This one RPC failure, operation code 9 with operation error 5, is reported as
                // logging active rather than as a Wi-Fi failure; all other causes are mapped by
                // errorCode.
                if (cause is RPCClient.RPCErrorException && cause.opCode == 9 && cause.rpcResponse.operationError == 5.toByte()) {
                    importState.errorState.reportError(AppErrors.loggingActive())
                } else when (e.errorCode) {
                    // A missing error code and any unlisted code both fall back to the generic
                    // connection-failed error.
                    null -> importState.errorState.reportError(AppErrors.wifiConnectionFailed(), e)
                    CuoWifiManager.CuoWifiManagerCallback.ErrorCode.WifiDisabled -> importState.errorState.reportError(
                        AppErrors.wifiDisabled(), e
                    )
                    CuoWifiManager.CuoWifiManagerCallback.ErrorCode.WifiApEnabled -> importState.errorState.reportError(
                        AppErrors.wifiApEnabled(), e
                    )
                    else -> importState.errorState.reportError(AppErrors.wifiConnectionFailed(), e)
                }
            } catch (e: ClassCastException) {
                logger?.error("$TAG Couldn't cast Wifi-Error: ${e.message}")
                importState.errorState.reportError(AppErrors.wifiConnectionFailed(), e)
            }

            return
        }

        logger?.info("$TAG getting debug logs")
        val downloadBclsResult = downloadBcls.downloadBcls(
            deviceParams = deviceParams,
            ip = "10.0.0.1",
            authUser = CuoWifiCredentialManager.basicAuthUsername!!,
            authPassword = CuoWifiCredentialManager.basicAuthPassword!!,
            onIndexFetched = { logIndex ->
                logger?.info("$TAG ${logIndex.size} logs to download [${logIndex.map { it.fileName }}]")
                importState.value?.setEntries(logIndex)
                importState.value?.setTotalEntries(logIndex.size)
                importState.value?.setCurrentIndex(0)
            },
            onLogDownloaded = { index, fileName, fullSize, byteArray ->
                logger?.info("$TAG downloaded log $index with ${byteArray?.size ?: "null"} bytes")
                var currentIndex = importState.value?.getCurrentIndex() ?: 0
                importState.value?.setCurrentIndex(++currentIndex)
                if (byteArray != null) {
                    // Only files with bytes are kept; a null payload still advances currentIndex
                    // but is neither processed nor cached.
                    downloadedBcls.add(BclFile(byteArray, fileName))
                    // Each file is cached as soon as it arrives, so it stays stored even if a
                    // later file fails.
                    cacheBclFile.cacheBclFile(fileName, byteArray)
                }
            },
            onDecompressLogFailed = { index, fileName, fullSize, byteArray ->
                logger?.info("$TAG saved log $index with ${byteArray?.size ?: "null"} bytes which failed to decompress")
                if (byteArray != null) {
                    // Logs that failed to decompress are cached in compressed form and never added
                    // to downloadedBcls, so processLogsByGroup counts them as missing.
                    cacheCompressedBcl.cacheCompressedBcl(fileName, byteArray)
                }
            },
            onCurrentLogBytesRead = {
                val progress =
                    importState.value?.getProgress() ?: 0.0
                val totalSize =
                    importState.value?.getSelectedEntry() ?: 0
                val percent =
                    (progress / totalSize * 100).roundDecimalPlaces(2)
                logger?.debug("$TAG $percent% ($progress of $totalSize)")
                importState.value?.setProgress(progress + it)
            },
            onTotalLogsSize = { totalSize ->
                importState.value?.setSelectedEntry(totalSize)
            }
        )

        // after downloading everything, disconnect from cuo Wi-Fi and wait for the internet
        if (downloadBclsResult.isSuccess) {
            val additionalParams = HashMap<String, String>()
            // add the count of transmitted buckets
            additionalParams["sync_bucket_count"] = downloadedBcls.size.toString()
            // The success event carries the count of downloaded files as sync_bucket_count, for
            // example "3" when three files arrived.
            logRidingCoachEvent.logRidingCoachEvent(
                articleId = bike.bikeModel.articleId,
                additionalParams = additionalParams,
                eventName = "rc_sync_success")
            // On success the disconnect and internet wait run before processing, so processing
            // starts once the phone has left the CUO network.
            disconnectCuoWifiAndCheckInternet(deviceParams, importState)
            processLogsByGroup(downloadedBcls, bike)
            // reportSuccess ends the success path, and it runs after any disconnect or internet
            // error has already been reported on errorState.
            importState.errorState.reportSuccess()
        }
        if (downloadBclsResult.isFailure) {
            val failExc = downloadBclsResult.exceptionOrNull()
            logger?.info("$TAG failed downloading CUO logs, error: $failExc")
            if(failExc != null){
                val additionalParams = HashMap<String, String>()
                // An exception without a message is sent as an empty fail_reason.
                additionalParams["fail_reason"] = failExc.message?:""
                logRidingCoachEvent.logRidingCoachEvent(
                    articleId = bike.bikeModel.articleId,
                    additionalParams = additionalParams,
                    eventName = "rc_sync_failed"
                )
            }
            // Files that arrived before the failure are still processed, so a partial sync keeps
            // what was downloaded.
            processLogsByGroup(downloadedBcls, bike)
            // During a cancellation the failure is shown as a retry; otherwise the download
            // exception is reported, and a failure with no exception and no cancellation reports
            // nothing here.
            when {
                cancelRequested -> {
                    importState.errorState.showRetry()
                }
                failExc != null -> {
                    importState.errorState.reportError(AppErrors.syncFailed(), failExc)
                }
            }
            // Unlike the success path, the disconnect here runs after processing and after the
            // error is reported.
            disconnectCuoWifiAndCheckInternet(deviceParams, importState)
        }
        if (wifiResult.isFailure) {
            val connectExc = wifiResult.exceptionOrNull()
            logger?.info("$TAG failed connecting to CUO Wifi")
            if (cancelRequested) {
                importState.errorState.showRetry()
            } else {
                importState.errorState.reportError(AppErrors.syncFailed(), connectExc)
            }
            disconnectCuoWifiAndCheckInternet(deviceParams, importState)
        }
        logger?.info("$TAG dispatch finished")
    }

    /**
     * Leaves the CUO network and then waits for regular internet; the internet wait runs only if
     * the disconnect succeeded. Either failure is reported on importState without stopping the
     * caller.
     */
    private suspend fun disconnectCuoWifiAndCheckInternet(
        deviceParams: DeviceParams,
        importState: EntryState<RideLogState>
    ) {
        val disconnectResult = disconnectFromWifi.disconnectFromWifi(deviceParams.deviceId)
        // after downloading everything, disconnect from cuo Wi-Fi and wait for the internet
        if (disconnectResult.isSuccess) {
            logger?.info("$TAG disconnected from CUO Wi-Fi")

            val internetResult = waitForInternet.waitForInternet()
            if (internetResult.isSuccess) {
                logger?.info("$TAG got internet connection after CUO Wi-Fi connection")
            }
            if (internetResult.isFailure) {
                val exc = internetResult.exceptionOrNull()
                logger?.warning("$TAG did not got internet connection after CUO Wi-Fi connection: ${exc?.message}")
                importState.errorState.reportError(AppErrors.noInternetAfterWifi(), exc)
            }
        }
        if (disconnectResult.isFailure) {
            val exc = disconnectResult.exceptionOrNull()
            logger?.warning("$TAG could not disconnect from CUO Wi-Fi: ${exc?.message}")
            importState.errorState.reportError(AppErrors.wifiDisconnectFailed(), exc)
        }
    }

    /**
     * For each timestamp group of downloaded files, passes ProcessBclFilesAction those files plus
     * the indexed names with the same key that were not downloaded. If the index lists A, B and C,
     * A and B share key K1, C has K2, and only A and C arrived, K1 gets [A] with missing [B] and
     * K2 gets [C] with none missing. Missing names whose key has no downloaded file are never
     * passed on.
     */
    private suspend fun processLogsByGroup(
        logs: List<BclFile>,
        bike: Bike
    ) {
        // process downloaded bcls
        val groupedLogs: Map<String, List<BclFile>> = groupLogsByKey(logs)
        // Read from AppContainer, where dispatchBikeSync registered importState, so its entries
        // hold the index delivered by onIndexFetched.
        val cachedRideLogState: RideLogState? =
            AppContainer.getInstance().getRideLogState().value

        val missingLogs = findMissingLogNames(logs, cachedRideLogState?.getEntries())

        for ((key, bclFiles) in groupedLogs) {
            // Names without a timestamp part fall under "unknown", the same key groupLogsByKey
            // uses, so they pair with downloaded files that also lack one.
            val filteredLogs =
                missingLogs.groupBy { LitproSyncUtils.findTimestampPart(it) ?: "unknown" }
                    .filterKeys { key == it }
                    .values.flatten()
            Timber.tag(TAG).i("missing session files: [$filteredLogs]")
            Timber.tag(TAG).i("available grouped files: [${bclFiles.map { it.fileName }}]")
            processBclFilesAction.processBclFiles(bike, bclFiles, filteredLogs, false)
        }
    }

    /**
     * Set difference by file name: indexed names that are absent from the downloaded files. A null
     * index yields an empty list, and duplicate names collapse.
     */
    private fun findMissingLogNames(
        downloadedBcls: List<BclFile>,
        availableBcls: List<LogIndexEntry>?
    ): List<String> {
        val cuoLogs = availableBcls?.map { it.fileName }?.toSet() ?: emptySet()
        val localLogs: Set<String> = downloadedBcls.map { it.fileName }.toSet()
        return (cuoLogs - localLogs).toList()
    }

    /**
     * Keys come from findTimestampPart, with "unknown" when it returns null. Groups keep
     * first-appearance order because mutableMapOf creates a LinkedHashMap.
     */
    private fun groupLogsByKey(logFiles: List<BclFile>): Map<String, List<BclFile>> {
        val group = mutableMapOf<String, MutableList<BclFile>>()

        logFiles.forEach { logFile ->

            val key = LitproSyncUtils.findTimestampPart(logFile.fileName)

            // If a group with this key already exists, add the log file to the group; otherwise, create a new group.
            group.getOrPut(key ?: "unknown") { mutableListOf() }.add(logFile)
        }

        return group
    }

    companion object {
        /**
         * Prefix used on every log line of this action.
         */
        private const val TAG = "[SyncSessionAction]"
    }

    /**
     * Downloads all logs and reports progress through the callbacks. The sync treats a failed
     * Result as a failed download but keeps whatever onLogDownloaded delivered before it.
     */
    interface BclDownloader {
        suspend fun downloadBcls(
            deviceParams: DeviceParams,
            ip: String,
            authUser: String,
            authPassword: String,
            onIndexFetched: (List<LogIndexEntry>) -> Unit,
            onLogDownloaded: (Int, String, Int, ByteArray?) -> Unit,
            onDecompressLogFailed: (Int, String, Int, ByteArray?) -> Unit,
            onCurrentLogBytesRead: ((Double) -> Unit)?,
            onTotalLogsSize: ((Int) -> Unit)?
        ): Result<Unit>
    }

    /**
     * Records a named event with the bike's article id and optional extra parameters; the sync
     * sends rc_sync_success and rc_sync_failed.
     */
    interface RideCoachEventLogger {
        suspend fun logRidingCoachEvent(articleId: String, additionalParams: HashMap<String, String>?, eventName: String)
    }

    /**
     * Takes the same address and basic-auth credentials as the download call.
     */
    interface CuoLogsDeleter {
        suspend fun deleteLogsOnCuo(
            deviceParams: DeviceParams,
            ip: String,
            authUser: String,
            authPassword: String
        ): Result<Unit>
    }
    /**
     * The returned LogFileStatus decides whether dispatchBikeSync continues to the Wi-Fi step.
     */
    interface LogFileStatusChecker {
        suspend fun getLogFileStatus(deviceParams: DeviceParams): Result<TrackLogService.LogFileStatus>
    }
    /**
     * Stores a decompressed log under its file name from the index.
     */
    interface BclFileCache {
        fun cacheBclFile(logFilename: String, log: ByteArray)
    }

    /**
     * Stores a log whose decompression failed, keyed by its file name.
     */
    interface CompressedBclCache {
        fun cacheCompressedBcl(logFilename: String, log: ByteArray)
    }


    interface DebugLogFileCache {
        fun cacheDebugLog(log: ByteArray, bikeId: String)
    }

    interface CodedDebugLogCache {
        fun cacheCodedDebugLog(log: ByteArray, bikeId: String)
    }

    interface GarageBclUploader {
        suspend fun uploadBcls(
            bclFiles: List<BclFile>,
            userId: String,
            deviceId: String,
            garageEntryId: String,
        ): Result<SyncStateHolder>
    }
    /**
     * A failure Result makes dispatchBikeSync report an error and stop before downloading.
     */
    interface WifiConnector {
        suspend fun connectToWifi(deviceId: String): Result<Unit>
    }
    /**
     * A failure Result is reported as wifiDisconnectFailed and skips the internet wait.
     */
    interface WifiDisconnector {
        suspend fun disconnectFromWifi(deviceId: String): Result<Unit>
    }
    /**
     * A failure Result is reported as noInternetAfterWifi.
     */
    interface InternetWaiter {
        suspend fun waitForInternet(): Result<Unit>
    }

    /**
     * Delivers each debug log as raw bytes, with the same progress callbacks as BclDownloader.
     */
    interface DebugLogsDownloader {
        suspend fun downloadDebugLogs(
            deviceParams: DeviceParams,
            ip: String,
            authUser: String,
            authPassword: String,
            onLogDownloaded: (ByteArray) -> Unit,
            onCurrentLogBytesRead: ((Double) -> Unit)?,
            onTotalLogsSize: ((Int) -> Unit)?
        ): Result<Unit>
    }

    /**
     * Same callback contract as DebugLogsDownloader, for coded debug logs.
     */
    interface CodedDebugLogsDownloader {
        suspend fun downloadCodedDebugLogs(
            deviceParams: DeviceParams,
            ip: String,
            authUser: String,
            authPassword: String,
            onLogDownloaded: (ByteArray) -> Unit,
            onCurrentLogBytesRead: ((Double) -> Unit)?,
            onTotalLogsSize: ((Int) -> Unit)?
        ): Result<Unit>
    }

    interface LocalDebugLogsDeleter {
        @Throws(IOException::class)
        suspend fun deleteLocalDebugLogs(bikeId: String)
    }
    interface LocalCodedDebugLogsDeleter {
        @Throws(IOException::class)
        suspend fun deleteLocalCodedDebugLogs()
    }


    /**
     * Filled by onLogDownloaded, then read for the bucket count and by processLogsByGroup. It
     * belongs to the instance, so every sync this action runs shares it, and each dispatch clears
     * it first.
     */
    private var downloadedBcls: MutableList<BclFile> = mutableListOf()
}
