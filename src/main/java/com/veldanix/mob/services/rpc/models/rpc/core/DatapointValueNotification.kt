/*
 * Decodes one datapoint value from the start of a payload. The value is read as a two-byte
 * datapoint id, a DataManager lookup for that id, and then as many bytes as the datapoint's type
 * size times its element count. totalReadBytes records how much was consumed, so a caller can step
 * through several values packed into one buffer.
 */
package com.veldanix.mob.services.rpc.models.rpc.core

import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.MyDataPoint
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToShorts
import com.veldanix.mob.services.rpc.models.rpc.core.utils.decodeDatapointValue
import com.veldanix.mob.services.rpc.models.rpc.core.utils.sizeof

abstract class DatapointValueNotification : Notification {
    val datapoint: MyDataPoint
    val totalReadBytes: Int
    val rawValue: ByteArray
    val value: List<Any?>

    constructor(payload: ByteArray) {
        if (payload.size <= 1) {
            throw IllegalArgumentException("payload is not valid")
        }
        val datapoint = byteArrayToShorts(payload.copyOfRange(0, 2))[0]
        this.datapoint = DataManager.dataPoints.firstOrNull { it.id == datapoint }
            ?: throw IllegalArgumentException("Datapoint $datapoint does not exist")
        // Example: a type size of 4 with size 3 gives toRead 12, and totalReadBytes 14.
        val toRead = this.datapoint.type.sizeof() * this.datapoint.size
        totalReadBytes = toRead + 2 // include datapoint id length
        // The payload may be longer than totalReadBytes; any trailing bytes are left for the
        // caller.
        if (toRead < 0 || payload.size < totalReadBytes) {
            throw IllegalArgumentException("payload is not valid")
        }
        rawValue = payload.copyOfRange(2, totalReadBytes)
        value = decodeDatapointValue(rawValue, this.datapoint).toList()
    }


    override fun toString(): String {
        return "${datapoint.name}: $value (${encodeHex(rawValue)})"
    }
}
