/*
 * Reads and writes one banner text record in a FlatBuffers buffer. getRootAsBannerText, or
 * __assign for a nested table, positions the view, and each accessor then looks up its field with
 * __offset. An absent field gives null, 0 or an empty length instead of a value. For writing, the
 * text string and both vectors must be built before startBannerText or createBannerText opens the
 * table, then fields are added and endBannerText closes it. Field slot n corresponds to vtable
 * offset 4 + 2n, so slot 0 (text) is offset 4 and slot 6 (unrecognizedProperties) is offset 16.
 */
package com.mapbox.directions.generated

import com.google.flatbuffers.Constants
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.ExperimentalUnsignedTypes
import kotlin.UByte
import kotlin.UByteArray

class BannerText : Table() {

    fun components(j: Int) : BannerComponents? = components(BannerComponents(), j)
    /**
     * Each vector element is a 4-byte relative offset that __indirect resolves to a nested table,
     * so j = 2 reads at vector start + 8; obj is reused to avoid allocating a new view.
     */
    fun components(obj: BannerComponents, j: Int) : BannerComponents? {
        val o = __offset(6)
        return if (o != 0) {
            obj.__assign(__indirect(__vector(o) + j * 4), bb)
        } else {
            null
        }
    }
    fun __assign(_i: Int, _bb: ByteBuffer) : BannerText {
        __init(_i, _bb)
        return this
    }
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    val componentsLength : Int
        get() {
            val o = __offset(6)
            return if (o != 0) {
                __vector_len(o)
            } else {
                0
            }
        }
    /**
     * Null only when the slot is absent; because addDegrees uses default 0.0, a written 0.0 is
     * normally dropped by the builder and reads back as null.
     */
    val degrees : Double?
        get() {
            val o = __offset(12)
            return if (o != 0) {
                bb.getDouble(o + bb_pos)
            } else {
                null
            }
        }
    val drivingSide : Byte?
        get() {
            val o = __offset(14)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                null
            }
        }
    val modifier : Byte?
        get() {
            val o = __offset(10)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                null
            }
        }
    /**
     * Unlike the other fields, absence throws here instead of giving null; endBannerText rejects
     * such tables when they are built.
     */
    val text : String
        get() {
            val o = __offset(4)
            if (o == 0) { throw AssertionError("No value for (required) field text") }
            return __string(o + bb_pos)
        }
    fun textInByteBuffer(_bb : ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 4, 1)
    val textAsByteBuffer : ByteBuffer
        get() = __vector_as_bytebuffer(4, 1)
    /**
     * Null only when the raw byte slot is absent; the byte is converted through
     * ManeuverType.fromByteOrThrow.
     */
    val type : ManeuverType?
        get() {
            val b = _type
            return if(b != null) ManeuverType.fromByteOrThrow(b) else null
        }
    internal val _type : Byte?
        get() {
            val o = __offset(8)
            return if (o != 0) {
                bb.get(o + bb_pos)
            } else {
                null
            }
        }
    /**
     * Elements are single bytes, so index j reads at vector start + j; a missing vector yields 0u
     * for any j.
     */
    fun unrecognizedProperties(j: Int) : UByte {
        val o = __offset(16)
        return if (o != 0) {
            bb.get(__vector(o) + j * 1).toUByte()
        } else {
            0u
        }
    }
    fun unrecognizedPropertiesInByteBuffer(_bb : ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 16, 1)
    val unrecognizedPropertiesLength : Int
        get() {
            val o = __offset(16)
            return if (o != 0) {
                __vector_len(o)
            } else {
                0
            }
        }
    val unrecognizedPropertiesAsByteBuffer : ByteBuffer
        get() = __vector_as_bytebuffer(16, 1)
    companion object {
        fun validateVersion() = Constants.FLATBUFFERS_25_2_10()
        fun getRootAsBannerText(_bb: ByteBuffer) : BannerText = getRootAsBannerText(_bb, BannerText())
        // The first 4 bytes at the buffer's position hold the root table offset relative to that
        // position, read in little-endian order.
        fun getRootAsBannerText(_bb: ByteBuffer, obj: BannerText) : BannerText {
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
        }
        // Fields are added largest first (the 8-byte double, then 4-byte offsets, then bytes),
        // which keeps alignment padding small; a zero offset for components or
        // unrecognizedProperties equals the default and is not stored.
        fun createBannerText(builder: FlatBufferBuilder, textOffset: Int, componentsOffset: Int, type: Byte?, modifier: Byte?, degrees: Double?, drivingSide: Byte?, unrecognizedPropertiesOffset: Int) : Int {
            builder.startTable(7)
            degrees?.let { addDegrees(builder, it) }
            addUnrecognizedProperties(builder, unrecognizedPropertiesOffset)
            addComponents(builder, componentsOffset)
            addText(builder, textOffset)
            drivingSide?.let { addDrivingSide(builder, it) }
            modifier?.let { addModifier(builder, it) }
            type?.let { addType(builder, it) }
            return endBannerText(builder)
        }
        fun startBannerText(builder: FlatBufferBuilder) = builder.startTable(7)
        fun addText(builder: FlatBufferBuilder, text: Int) = builder.addOffset(0, text, 0)
        fun addComponents(builder: FlatBufferBuilder, components: Int) = builder.addOffset(1, components, 0)
        // The builder writes back to front, so elements are added in reverse to leave data[0]
        // first in the finished vector.
        fun createComponentsVector(builder: FlatBufferBuilder, data: IntArray) : Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }
        fun startComponentsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(4, numElems, 4)
        fun addType(builder: FlatBufferBuilder, type: Byte) = builder.addByte(2, type, 0)
        fun addModifier(builder: FlatBufferBuilder, modifier: Byte) = builder.addByte(3, modifier, 0)
        fun addDegrees(builder: FlatBufferBuilder, degrees: Double) = builder.addDouble(4, degrees, 0.0)
        fun addDrivingSide(builder: FlatBufferBuilder, drivingSide: Byte) = builder.addByte(5, drivingSide, 0)
        fun addUnrecognizedProperties(builder: FlatBufferBuilder, unrecognizedProperties: Int) = builder.addOffset(6, unrecognizedProperties, 0)
        @ExperimentalUnsignedTypes
        fun createUnrecognizedPropertiesVector(builder: FlatBufferBuilder, data: UByteArray) : Int {
            builder.startVector(1, data.size, 1)
            for (i in data.size - 1 downTo 0) {
                builder.addByte(data[i].toByte())
            }
            return builder.endVector()
        }
        fun startUnrecognizedPropertiesVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
        // required(o, 4) checks vtable offset 4, the text slot, so a table built without addText
        // fails here rather than when it is read.
        fun endBannerText(builder: FlatBufferBuilder) : Int {
            val o = builder.endTable()
            // field 4 (text) is required
            builder.required(o, 4)
            return o
        }
    }
}
