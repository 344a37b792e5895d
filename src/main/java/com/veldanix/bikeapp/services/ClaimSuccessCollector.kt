/*
 * Logs a claiming_success event for each device status that is emitted, using the view model's
 * bike parameters and whether that device is connected over Bluetooth; a null deviceAddress counts
 * as not connected.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.mob.services.base.params.VehicleStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ClaimSuccessCollector(private val viewModel: ClaimViewModel) :
  FlowCollector<Pair<CcuDevice, VehicleStatus>> {
  override suspend fun emit(value: Pair<CcuDevice, VehicleStatus>) {
    val params = viewModel.buildEventParams()
    val hashMap = hashMapOf(
      *params,
      "headset_connected" to viewModel.isDeviceConnected(
        listOfNotNull(value.first.getDeviceAddress())
      ).toString()
    )
    viewModel.analyticsLogger.log(
      "claiming_success",
      hashMap as HashMap<String, String>
    )
  }
}
