/*
 * One data point of the master contract as read from its JSON: id, name, element type
 * (T_UINT8 ... T_DOUBLE, T_CHAR), element count, scale and offset, and its subject.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.datamanager

class MyDataPoint(
    val id: Short = 0,
    val name: String = "",
    val type: String = "",
    val size: Int = 1,
    var scale: Int = 1,
    val offset: Int = 0,
    val attributes: Array<String> = emptyArray(),
    var subject: String? = null
) {
    val ID: Int
        get() = id.toInt()

    /** Size of the whole value in bytes. */
    val dataPointSize: Int
        get() = size * when (type) {
            "T_UINT8", "T_INT8", "T_CHAR" -> 1
            "T_UINT16", "T_INT16" -> 2
            "T_UINT32", "T_INT32", "T_FLOAT" -> 4
            "T_UINT64", "T_INT64", "T_DOUBLE" -> 8
            else -> 1
        }

    override fun toString(): String = "MyDataPoint(id=$id, name=$name, type=$type, size=$size)"
}
