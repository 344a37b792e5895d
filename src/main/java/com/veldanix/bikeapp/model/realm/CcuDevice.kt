/*
 * A Realm-stored device record whose _id string also yields the device address and transport
 * protocol.
 */
package com.veldanix.bikeapp.model.realm

import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class CcuDevice(
    @PrimaryKey var _id: String = "",
    var vin: String = "",
    var ccuId: String? = null,
    var vehicleStatusJson: String? = null,
    var vehicleStatusTs: Date? = null
) : RealmObject() {

    /**
     * Returns the text after the last hyphen, so "a-tcp:b" gives "tcp:b"; without a hyphen the
     * whole _id is returned.
     */
    fun getDeviceAddress() = _id.substringAfterLast("-")

    /**
     * TCP only when _id contains "-tcp:"; any other _id, including an empty one, gives RFCOMM.
     */
    fun getProtocol() =
        if (Regex("(-tcp:)").containsMatchIn(_id)) KTransportProtocol.TCP else KTransportProtocol.RFCOMM
}
