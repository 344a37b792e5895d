/*
 * Wraps the raw bytes of one request and reads fixed offsets from them. The opcode is at byte 0,
 * the session at byte 2, the length at byte 3 and the datapoint ID at byte 4. toString resolves
 * the opcode and datapoint names through the contract JSON held by ContractJsonManager, so that
 * contract must be loaded before a request is printed.
 */
package com.veldanix.mobsdk.prpc

import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.OpCode
import com.veldanix.mob.services.rpc.toRpcString
import com.veldanix.mobsdk.contractjson.ContractJsonDatapoint
import com.veldanix.mobsdk.contractjson.ContractJsonManager

class PRpcRequest(private val pRpcRequest: ByteArray) {

    /**
     * Only the "bikeSignals" subject is searched. The result is null when no contract is loaded or
     * no datapoint has this ID.
     */
    private fun getDataPointWithId(datapointId: Short): ContractJsonDatapoint? {
        return ContractJsonManager.contractJson?.subjects
            ?.firstOrNull { subject -> subject.name == "bikeSignals" }
            ?.datapoints
            ?.firstOrNull { datapoint -> datapoint.id == datapointId }
    }

    /**
     * A missing contract yields null, but a loaded contract with no matching opcode ID makes first
     * throw.
     */
    private fun getOpCode(): OpCode? =
        ContractJsonManager.contractJson?.opCodes?.first { it.getID() == getOpCodeId().toShort() }

    private fun getOpCodeName(): String? =
        getOpCode()?.name

    fun getDatapointId(): Byte =
        pRpcRequest[4]

    fun getHeader(): ByteArray =
        pRpcRequest.copyOfRange(0, 4)

    fun getLength(): Byte =
        pRpcRequest[3]

    fun getOpCodeId(): Byte =
        pRpcRequest[0]

    fun getRequest(): ByteArray =
        pRpcRequest

    fun getSessionId(): Byte =
        pRpcRequest[2]

    // Value bytes start at offset 6 and end at the 4-byte header plus the length
    fun getValue(): Array<out Any> =
        if (getLength() > 2) {
            // With length 5 this copies indices 6 until 9, so three value bytes. Any length of 2
            // or less gives an empty array.
            pRpcRequest.copyOfRange(6, getLength() + 4).toTypedArray()
        } else {
            byteArrayOf().toTypedArray()
        }

    override fun toString(): String {
        val name = "${getOpCodeName()} Request"
        val datapoint = this.getDataPointWithId(getDatapointId().toShort())
        // This throws when the datapoint ID is not in bikeSignals, so printing needs a known
        // datapoint.
        datapoint!!
        val datapointName = "Name: " + datapoint.name
        val datapointAttributes = "Attributes: " + datapoint.attributes.joinToString()
        val datapointSize = "Size: " +  datapoint.size
        val datapointType = "Type: " + datapoint.type
        val opCode = "OpCode: ${getOpCodeId()} (${getOpCodeName()})"
        val sessionId = "SessionID: ${getSessionId()}"
        val len = "Len: ${getLength()}"
        // The payload shows the whole request, header bytes included.
        val payload = "Payload: ${pRpcRequest.toTypedArray().toRpcString()}"
        return "\n$name\n  Datapoint\n    $datapointName\n    $datapointAttributes\n    $datapointSize\n    $datapointType\n  $opCode\n  $sessionId\n  $len\n  $payload\n"
    }
}
