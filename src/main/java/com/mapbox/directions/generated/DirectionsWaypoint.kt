/*
 * Reads and writes a waypoint record in FlatBuffers binary form. The companion writes a five-slot
 * table through a FlatBufferBuilder: the name string and property vector must be created before
 * startDirectionsWaypoint, then the add calls, then endDirectionsWaypoint. Reading starts at
 * getRootAsDirectionsWaypoint, and each getter then decodes its field from the shared ByteBuffer
 * on every access, located through the vtable from bb_pos.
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

@Suppress("unused")
class DirectionsWaypoint : Table() {
  
  /**
   * Returns this so one instance can be repositioned over many records without allocating.
   */
  fun __assign(
    _i: Int,
    _bb: ByteBuffer,
    
  ): DirectionsWaypoint {
      __init(_i, _bb)
      return this
  }
  fun __init(_i: Int, _bb: ByteBuffer) {
    __reset(_i, _bb)
    
  }
  
  /**
   * An absent slot reads as false, the default that addIsNull leaves out of the buffer.
   */
  val isNull : Boolean
    get() {
      val o = __offset(4)
      return if (o != 0) {
        0.toByte() != bb.get(o + bb_pos)
      } else {
        false
      }
    }
  /**
   * endDirectionsWaypoint makes the builder reject tables without this field, so buffers written
   * here always have it.
   */
  val name : String
    get() {
      val o = __offset(6)
      return if (o != 0) {
          __string(o + bb_pos)
      } else {
        throw AssertionError("No value for (required) field name")
      }
    }
  val nameAsByteBuffer : ByteBuffer
    get() = __vector_as_bytebuffer(6, 1)
    
  fun nameInByteBuffer(_bb: ByteBuffer) : ByteBuffer = __vector_in_bytebuffer(_bb, 6, 1)
  /**
   * Allocates a new Coordinate on each access; location(obj) reuses a caller's instance.
   */
  val location : Coordinate
    get() = location(Coordinate())
    
    
  fun location(obj: Coordinate) : Coordinate {
    val o = __offset(8)
    return if (o != 0) {
        obj.__assign(o + bb_pos, bb)
    } else {
      throw AssertionError("No value for (required) field location")
    }
    
  }
  /**
   * addDistance skips the default 0.0, so a zero distance reads back as null, not 0.0.
   */
  val distance : Double?
    get() {
      val o = __offset(10)
      return if (o != 0) {
          bb.getDouble(o + bb_pos)
      } else {
        null
      }
      
    }
  val unrecognizedPropertiesLength : Int
    get() {
      val o = __offset(12)
      return if (o != 0) __vector_len(o) else 0
    }
  val unrecognizedPropertiesAsByteBuffer : ByteBuffer
    get() = __vector_as_bytebuffer(12, 1)
    
  fun unrecognizedPropertiesInByteBuffer(_bb: ByteBuffer) : ByteBuffer =
      __vector_in_bytebuffer(_bb, 12, 1)
  /**
   * Element j sits j bytes past the vector start; j is not range-checked.
   */
  fun unrecognizedProperties(j: Int) : UByte {
    val o = __offset(12)
    return if (o != 0) {
      bb.get(__vector(o) + j * 1).toUByte()
    } else {
      0u
    }
  }
  companion object {
    fun validateVersion() = Constants.FLATBUFFERS_25_2_10()
    fun getRootAsDirectionsWaypoint(_bb: ByteBuffer): DirectionsWaypoint = getRootAsDirectionsWaypoint(_bb, DirectionsWaypoint())
    /**
     * The root offset is read relative to the buffer's position, e.g. position 8 holding 12 puts
     * the table at 20.
     */
    fun getRootAsDirectionsWaypoint(_bb: ByteBuffer, obj: DirectionsWaypoint): DirectionsWaypoint {
      _bb.order(ByteOrder.LITTLE_ENDIAN)
      return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
    }

    /**
     * Slot id n maps to vtable offset 4 + 2n, so location (id 2) is read at offset 8.
     */
    fun startDirectionsWaypoint(builder: FlatBufferBuilder) = builder.startTable(5)
    fun addIsNull(builder: FlatBufferBuilder, isNull: Boolean) = builder.addBoolean(0, isNull, false)
    fun addName(builder: FlatBufferBuilder, name: Int) = builder.addOffset(1, name, 0)
    fun addLocation(builder: FlatBufferBuilder, location: Int) = builder.addStruct(2, location, 0)
    fun addDistance(builder: FlatBufferBuilder, distance: Double) = builder.addDouble(3, distance, 0.0)
    fun addUnrecognizedProperties(builder: FlatBufferBuilder, unrecognizedProperties: Int) = builder.addOffset(4, unrecognizedProperties, 0)
    fun endDirectionsWaypoint(builder: FlatBufferBuilder) : Int {
      val o = builder.endTable()
      // 6 and 8 are the vtable offsets of name and location.
      builder.required(o, 6)
      builder.required(o, 8)
      return o
    }
    fun startUnrecognizedPropertiesVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(1, numElems, 1)
    @ExperimentalUnsignedTypes
    fun createUnrecognizedPropertiesVector(builder: FlatBufferBuilder, data: UByteArray) : Int {
      builder.startVector(1, data.size, 1)
      // The builder fills backward, so bytes are added last to first to keep data[0] first in
      // memory.
      for (i in data.size - 1 downTo 0) {
        builder.addByte(data[i].toByte())
      }
      return builder.endVector()
    }
  }
}
