// Stand-in for Mapbox Navigation's generated FlatBuffers struct Coordinate (not served by a registry):
// a view over one inline coordinate in a buffer, with the members DirectionsWaypoint calls.
package com.mapbox.directions.generated

import com.google.flatbuffers.Struct
import java.nio.ByteBuffer

class Coordinate : Struct() {
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
    fun __assign(_i: Int, _bb: ByteBuffer): Coordinate {
        __init(_i, _bb)
        return this
    }
}
