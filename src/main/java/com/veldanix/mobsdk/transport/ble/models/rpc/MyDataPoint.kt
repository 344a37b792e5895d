/*
 * A datapoint of the CUO master contract (read from its JSON), with the subject it belongs to.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc

class MyDataPoint(
    val id: Short = 0,
    val name: String = "",
    val type: String = "",
    val size: Int = 1,
    val scale: Int = 1,
    val offset: Int = 0,
    val attributes: Array<String> = emptyArray(),
    var subject: String? = null
)
