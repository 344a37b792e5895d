/*
 * Copies changed volume values into the manager's volume flow; a repeat of the stored value is
 * ignored, and only non-null changes reach the navable.
 */
package com.veldanix.bikeapp.util.tbt

import kotlinx.coroutines.flow.FlowCollector

internal class VolumeCollector(private val manager: BccuTbtPlusManager) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != manager.volumeFlow.value) {
            manager.volumeFlow.tryEmit(value)
            if (value != null) {
                manager.navable?.navigationVolumeChanged(value)
            }
        }
    }

}
