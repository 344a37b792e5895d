/*
 * Track logging of a CUO: whether ride logs are waiting on the unit, read from its log status
 * data point; uploadProgress follows a running log upload.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.TrackLogService
import com.veldanix.mob.services.rpc.RPCClient
import kotlinx.coroutines.flow.MutableStateFlow

class RpcTrackLogService(private val rpcClient: RPCClient, private val logger: BaseLogger?) : TrackLogService {

    companion object {
        const val DP_LOG_FILE_STATUS = "logFileStatus"
    }

    override val uploadProgress = MutableStateFlow<Double?>(null)

    override suspend fun getLogFileStatus(): Result<TrackLogService.LogFileStatus> =
        rpcClient.readValue(DP_LOG_FILE_STATUS).map {
            when (it.asNumbers().firstOrNull()?.toInt()) {
                0 -> TrackLogService.LogFileStatus.NO_LOGS_AVAILABLE
                1 -> TrackLogService.LogFileStatus.LOGS_AVAILABLE
                2 -> TrackLogService.LogFileStatus.LOGGING_ACTIVE
                else -> TrackLogService.LogFileStatus.UNKNOWN
            }
        }
}
