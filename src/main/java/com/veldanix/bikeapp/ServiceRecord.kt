/*
 * One entry of a bike's service booklet as the service booklet screen edits it: the dealer (name
 * and town), the date, the work done, the mileage (or operating hours) with its unit, and a
 * comment. The fields are Compose state, so the form shows each edit; a copy is edited and
 * compared with the stored record to tell whether anything changed. id is the backend's id of
 * the entry once it is saved.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Date

class ServiceRecord(
    id: String = "",
    dealer: String? = null,
    date: Date? = null,
    work: String = "",
    mileage: String? = null,
    mileageUnit: String? = null,
    comment: String? = null,
    editable: Boolean? = true,
) {
    var id: String by mutableStateOf(id)
    var dealer: String? by mutableStateOf(dealer)
    var date: Date? by mutableStateOf(date)
    var work: String by mutableStateOf(work)
    var mileage: String? by mutableStateOf(mileage)
    var mileageUnit: String? by mutableStateOf(mileageUnit)
    var comment: String? by mutableStateOf(comment)
    var editable: Boolean? by mutableStateOf(editable)

    /** Keeps the backend's id of the entry once it is created. */
    fun updateRemoteId(remoteId: String) {
        id = remoteId
    }

    fun copy(): ServiceRecord = ServiceRecord(id, dealer, date, work, mileage, mileageUnit, comment, editable)

    private fun fields(): List<Any?> = listOf(id, dealer, date, work, mileage, mileageUnit, comment, editable)

    override fun equals(other: Any?): Boolean = other is ServiceRecord && other.fields() == fields()

    override fun hashCode(): Int = fields().hashCode()
}

/** A service booklet entry: the service record under the name the booklet actions use. */
typealias ServiceBookletEntry = ServiceRecord
