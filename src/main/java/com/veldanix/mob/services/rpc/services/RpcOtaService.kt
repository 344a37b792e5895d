/*
 * Firmware update of a CUO: the image is uploaded over the CUO's Wi-Fi to its webserver (HTTP
 * PUT with basic auth), then executeUpdate tells the CUO over RPC to flash it. Flash progress and
 * the outcome arrive as status notifications of the OTA data points; getUpdateStatus reads them.
 * The webserver address the app passes can be pointed elsewhere with the system property
 * mob.cuo.webserver (host[:port]).
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.OtaService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.models.rpc.core.DatapointValueNotification
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class RpcOtaService(private val rpcClient: RPCClient, private val logger: BaseLogger?) : OtaService {

    companion object {
        /**
         * These are the numeric values of the otaStatus data point, as read by getUpdateStatus and
         * onNotification.
         */
        const val DP_OTA_STATUS = "otaStatus"
        const val DP_OTA_PROGRESS = "otaFlashProgress"
        const val STATUS_NOT_ACTIVE = 0
        const val STATUS_IN_PROGRESS = 1
        const val STATUS_UPLOAD_FINISHED = 2
        const val STATUS_SUCCEEDED = 3
        const val STATUS_FAILED = 4
    }

    private val TAG = "[RpcOtaService][${rpcClient.deviceAddress}]"

    override val uploadProgress = MutableStateFlow<Double?>(null)
    override val flashProgress = MutableStateFlow<Double?>(null)
    /**
     * Replay 1 lets a subscriber that arrives after the flash still see the success. The extra
     * buffer slot lets tryEmit succeed from the notification callback without suspending.
     */
    override val updateSucceeded = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)
    /**
     * This is null while no failure is known. executeUpdate resets it before each new flash.
     */
    override val updateFailed = MutableStateFlow<String?>(null)

    init {
        rpcClient.addNotificationListener(::onNotification)
    }

    private fun onNotification(response: NotificationResponse) {
        response.notifications.filterIsInstance<DatapointValueNotification>().forEach { n ->
            val number = (n.value.firstOrNull() as? Number)?.toDouble() ?: return@forEach
            when (n.datapoint.name) {
                DP_OTA_PROGRESS -> flashProgress.value = number
                // Notifications react only to status 3 and 4. Statuses 0, 1 and 2 change nothing
                // here.
                DP_OTA_STATUS -> when (number.toInt()) {
                    STATUS_SUCCEEDED -> updateSucceeded.tryEmit(true)
                    STATUS_FAILED -> updateFailed.value = "flashing failed"
                }
            }
        }
    }

    override suspend fun getUpdateStatus(): Result<OtaService.UpdateStatus> {
        // A failed read is returned as a failure right away. A value that reads but is empty gives
        // a null status, which falls to NotActive.
        val status = rpcClient.readValue(DP_OTA_STATUS).getOrElse { return Result.failure(it) }
            .asNumbers().firstOrNull()?.toInt()
        return Result.success(
            when (status) {
                // If the progress read fails, or its value is empty, progress is reported as 0.0.
                STATUS_IN_PROGRESS -> OtaService.UpdateStatus.InProgress(
                    rpcClient.readValue(DP_OTA_PROGRESS).getOrNull()?.asNumbers()?.firstOrNull() ?: 0.0
                )
                STATUS_UPLOAD_FINISHED -> OtaService.UpdateStatus.UploadFinished
                // Status 4 gives Failed("status 4"). Status 0, status 3 and any other value map to
                // NotActive.
                STATUS_FAILED -> OtaService.UpdateStatus.Failed("status $status")
                else -> OtaService.UpdateStatus.NotActive
            }
        )
    }

    override suspend fun executeUpdate(fileName: String): Result<Unit> {
        // The failure and the progress are reset before the flash is requested. This way
        // collectors do not carry over values from an earlier attempt.
        updateFailed.value = null
        flashProgress.value = 0.0
        return rpcClient.executeOtaUpdate(fileName).map { }
    }

    override suspend fun uploadOtaUpdate(
        host: String,
        username: String,
        password: String,
        fileName: String,
        file: ByteArray
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // The system property, if set, replaces the host the caller passed. Either value is
            // inserted into the URL as it is, and so is fileName in the path.
            val target = System.getProperty("mob.cuo.webserver") ?: host
            val connection = URL("http://$target/upload/$fileName").openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            // Fixed-length streaming sends the body without buffering it in memory. The bytes
            // written must match file.size exactly.
            connection.setFixedLengthStreamingMode(file.size)
            // This is a Basic auth header: Base64 of "username:password", with the text encoded as
            // UTF-8 by toByteArray.
            connection.setRequestProperty(
                "Authorization",
                "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray())
            )
            uploadProgress.value = 0.0
            val code = try {
                connection.outputStream.use { out ->
                    var written = 0
                    // The file is written in chunks of 16 KiB, and progress is updated after each
                    // one. A 40000-byte file gives 0.4096, 0.8192 and then 1.0. An empty file
                    // writes nothing, and progress stays at 0.0.
                    file.asList().chunked(16 * 1024).forEach { chunk ->
                        out.write(chunk.toByteArray())
                        written += chunk.size
                        uploadProgress.value = written.toDouble() / file.size
                    }
                }
                // This is read after the stream is closed, and it waits for the server's reply.
                connection.responseCode
            } finally {
                // disconnect runs even when writing or reading the response throws.
                connection.disconnect()
            }
            // A non-2xx code throws IllegalStateException. runCatching turns it, like any I/O
            // error, into a failed Result.
            check(code in 200..299) { "upload of $fileName failed with HTTP $code" }
            logger?.info("$TAG uploaded $fileName (${file.size} bytes)")
            Unit
        }
    }
}
