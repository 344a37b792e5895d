/*
 * Logs a claiming_failed event for each DeviceFailureResult, with the response code, the reason,
 * the headset state and the bike parameters; other results are ignored.
 */
package com.veldanix.bikeapp.services

import app.pairing.DeviceFailureResult
import com.veldanix.kmrc.request_response.Result
import kotlinx.coroutines.flow.FlowCollector

internal class ClaimFailureCollector(private val viewModel: ClaimViewModel) : FlowCollector<Result> {
  override suspend fun emit(value: Result) {
    when (value) {
      is DeviceFailureResult -> {
        val addresses = value.failuresPerDevice?.keys?.map { it.address }
        // The value is "unknown" when no failed device addresses exist to check.
        val headsetConnected = if (addresses.isNullOrEmpty()) {
          "unknown"
        } else {
          viewModel.isDeviceConnected(addresses).toString()
        }
        val params = viewModel.buildEventParams()
        val hashMap = hashMapOf(
          "reason" to value.responseCode.name(),
          "reason_detail" to value.reason,
          "headset_connected" to headsetConnected,
          *params
        )
        viewModel.analyticsLogger.log(
          "claiming_failed",
          hashMap as HashMap<String, String>
        )
      }
      else -> {
        // NO OP
      }
    }
  }
}
