/*
 * The work SyncSessionAction (the sync of a session from the bike's CUO) injects, joined to the
 * classes that do it: the log status through the CUO's track log service, the CUO's Wi-Fi through
 * WifiServiceRegistry (CuoWifiManager), the logs read from the CUO's webserver over that Wi-Fi,
 * the caches of RidingCoachSyncService and CuoDebugLogService, the analytics event logger, the
 * app's network state, and the CUO's logging control over RPC.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.CuoDebugLogService
import com.veldanix.bikeapp.services.CuoWifiException
import com.veldanix.bikeapp.services.WifiServiceRegistry
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import com.veldanix.mob.services.TrackLogService
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCNoPayloadRequest
import com.veldanix.mob.services.rpc.services.LogIndexEntry
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getTrackLogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import java.util.zip.GZIPInputStream

/** Whether logs wait on the CUO, read from its track log service over Bluetooth. */
internal object RidingCoachLogFileStatus : SyncSessionAction.LogFileStatusChecker {
    override suspend fun getLogFileStatus(deviceParams: DeviceParams): Result<TrackLogService.LogFileStatus> =
        deviceParams.getTrackLogService()?.getLogFileStatus()
            ?: Result.failure(IllegalStateException("no track log service for ${deviceParams.deviceId}"))
}

/** Joins and leaves the CUO's Wi-Fi through the bike's WifiService. */
internal class RidingCoachCuoWifi(
    private val wifiServiceRegistry: WifiServiceRegistry
) : SyncSessionAction.WifiConnector, SyncSessionAction.WifiDisconnector {
    override suspend fun connectToWifi(deviceId: String): Result<Unit> =
        runCatching { wifiServiceRegistry.getOrCreateService(deviceId) }
            .fold(onSuccess = { it.connect() }, onFailure = { Result.failure(CuoWifiException(null, it)) })

    override suspend fun disconnectFromWifi(deviceId: String): Result<Unit> = wifiServiceRegistry.stopService(deviceId)
}

/**
 * The CUO's webserver, reached over its Wi-Fi with the basic auth credentials the CUO was given:
 * /logs/index lists the ride logs (a line each: index;file name;size), /logs/<file name> is one
 * log, gzip-compressed, and DELETE /logs removes them; /debuglogs and /codeddebuglogs are the
 * unit's debug logs. The address the app passes can be pointed elsewhere with the system property
 * mob.cuo.webserver (host[:port]), as for the firmware upload.
 */
internal object RidingCoachCuoLogs : SyncSessionAction.BclDownloader, SyncSessionAction.CuoLogsDeleter,
    SyncSessionAction.DebugLogsDownloader, SyncSessionAction.CodedDebugLogsDownloader {

    override suspend fun downloadBcls(
        deviceParams: DeviceParams,
        ip: String,
        authUser: String,
        authPassword: String,
        onIndexFetched: (List<LogIndexEntry>) -> Unit,
        onLogDownloaded: (Int, String, Int, ByteArray?) -> Unit,
        onDecompressLogFailed: (Int, String, Int, ByteArray?) -> Unit,
        onCurrentLogBytesRead: ((Double) -> Unit)?,
        onTotalLogsSize: ((Int) -> Unit)?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val index = String(read(ip, "logs/index", authUser, authPassword, null)).lines().filter { it.isNotBlank() }.map {
                val (number, fileName, size) = it.split(";")
                LogIndexEntry(number.trim().toInt(), fileName.trim(), size.trim().toInt())
            }
            onIndexFetched(index)
            onTotalLogsSize?.invoke(index.sumOf { it.size })
            for (entry in index) {
                val log = read(ip, "logs/${entry.fileName}", authUser, authPassword, onCurrentLogBytesRead)
                val decompressed = runCatching { GZIPInputStream(log.inputStream()).use { it.readBytes() } }
                if (decompressed.isSuccess) {
                    onLogDownloaded(entry.index, entry.fileName, entry.size, decompressed.getOrNull())
                } else {
                    onDecompressLogFailed(entry.index, entry.fileName, entry.size, log)
                }
            }
        }
    }

    override suspend fun deleteLogsOnCuo(deviceParams: DeviceParams, ip: String, authUser: String, authPassword: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val connection = open(ip, "logs", authUser, authPassword)
                connection.requestMethod = "DELETE"
                val code = connection.responseCode
                connection.disconnect()
                check(code in 200..299) { "deleting the logs failed with HTTP $code" }
            }
        }

    override suspend fun downloadDebugLogs(
        deviceParams: DeviceParams,
        ip: String,
        authUser: String,
        authPassword: String,
        onLogDownloaded: (ByteArray) -> Unit,
        onCurrentLogBytesRead: ((Double) -> Unit)?,
        onTotalLogsSize: ((Int) -> Unit)?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { onLogDownloaded(read(ip, "debuglogs", authUser, authPassword, onCurrentLogBytesRead, onTotalLogsSize)) }
    }

    override suspend fun downloadCodedDebugLogs(
        deviceParams: DeviceParams,
        ip: String,
        authUser: String,
        authPassword: String,
        onLogDownloaded: (ByteArray) -> Unit,
        onCurrentLogBytesRead: ((Double) -> Unit)?,
        onTotalLogsSize: ((Int) -> Unit)?
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { onLogDownloaded(read(ip, "codeddebuglogs", authUser, authPassword, onCurrentLogBytesRead, onTotalLogsSize)) }
    }

    private fun open(ip: String, path: String, authUser: String, authPassword: String): HttpURLConnection {
        val target = System.getProperty("mob.cuo.webserver") ?: ip
        return (URL("http://$target/$path").openConnection() as HttpURLConnection).apply {
            setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("$authUser:$authPassword".toByteArray()))
        }
    }

    private fun read(
        ip: String,
        path: String,
        authUser: String,
        authPassword: String,
        onBytesRead: ((Double) -> Unit)?,
        onSize: ((Int) -> Unit)? = null
    ): ByteArray {
        val connection = open(ip, path, authUser, authPassword)
        try {
            val code = connection.responseCode
            check(code in 200..299) { "reading $path failed with HTTP $code" }
            onSize?.invoke(connection.contentLength)
            val bytes = ByteArrayOutputStream()
            connection.inputStream.use { input ->
                val buffer = ByteArray(16 * 1024)
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    bytes.write(buffer, 0, count)
                    onBytesRead?.invoke(count.toDouble())
                }
            }
            return bytes.toByteArray()
        } finally {
            connection.disconnect()
        }
    }
}

/** Keeps each downloaded log (and each that failed to decompress) in the riding coach's cache. */
internal class RidingCoachLogCache(
    private val syncService: RidingCoachSyncService
) : SyncSessionAction.BclFileCache, SyncSessionAction.CompressedBclCache {
    override fun cacheBclFile(logFilename: String, log: ByteArray) = syncService.saveBclFile(logFilename, log)

    override fun cacheCompressedBcl(logFilename: String, log: ByteArray) = syncService.saveCachedCompressedFile(logFilename, log)
}

/** The CUO's debug logs, kept and cleared on this device by CuoDebugLogService. */
internal class RidingCoachDebugLogs(
    private val debugLogService: CuoDebugLogService
) : SyncSessionAction.DebugLogFileCache, SyncSessionAction.CodedDebugLogCache,
    SyncSessionAction.LocalDebugLogsDeleter, SyncSessionAction.LocalCodedDebugLogsDeleter {
    override fun cacheDebugLog(log: ByteArray, bikeId: String) {
        debugLogService.saveLogs(log, bikeId)
    }

    override fun cacheCodedDebugLog(log: ByteArray, bikeId: String) {
        debugLogService.saveCodedLogs(log, bikeId)
    }

    override suspend fun deleteLocalDebugLogs(bikeId: String) = debugLogService.deleteOldLogs(bikeId)

    override suspend fun deleteLocalCodedDebugLogs() = debugLogService.deleteOldCodedLogs()
}

/** The sync's events, sent to the app's analytics with the bike model's article id. */
internal class RidingCoachSyncEvents(
    private val eventLogger: FirebaseEventLogger
) : SyncSessionAction.RideCoachEventLogger {
    override suspend fun logRidingCoachEvent(articleId: String, additionalParams: HashMap<String, String>?, eventName: String) {
        eventLogger.log(eventName, HashMap(additionalParams.orEmpty()).apply { put("article_id", articleId) })
    }
}

/** Waits (up to 30 s) until the app's network state reports the phone online again. */
internal object RidingCoachInternetWaiter : SyncSessionAction.InternetWaiter {
    override suspend fun waitForInternet(): Result<Unit> {
        repeat(60) {
            if (AppContainer.getInstance().isOnline) return Result.success(Unit)
            delay(500)
        }
        return Result.failure(IllegalStateException("no internet connection"))
    }
}

/**
 * Starts or stops logging on the bike's CUO: the master contract's loggingControl operation
 * (op code 6, no parameters) over the bike's RPC client.
 */
internal object RidingCoachCuoLoggingControl : ControlCuoLoggerAction.DeviceCommand {
    private const val OP_LOGGING_CONTROL: Short = 6

    override suspend fun execute(deviceParams: DeviceParams): Result<Unit> =
        runCatching { AndroidBleClientRegistry.rpcClient(deviceParams.deviceId) }
            .mapCatching { it.execute("logging control", RPCNoPayloadRequest(OP_LOGGING_CONTROL)).getOrThrow() }
            .map { }
}
