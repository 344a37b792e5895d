/*
 * What the service booklet screen does with a record: add a new one to the bike's booklet, or
 * save the changes to an existing one. Both report through the record's EntryState.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.ServiceRecord
import com.veldanix.bikeapp.state.EntryState

fun interface AddServiceRecordActions {
    fun addServiceRecord(bikeId: String, state: EntryState<ServiceRecord>, record: ServiceRecord)
}

fun interface ServiceBookletActions {
    fun updateServiceRecord(bikeId: String, state: EntryState<ServiceRecord>, record: ServiceRecord)
}
