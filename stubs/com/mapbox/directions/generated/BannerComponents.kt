// Stand-in for Mapbox Navigation's generated FlatBuffers table BannerComponents (not served by a registry):
// a view over one banner component table in a buffer, with the members BannerText calls.
package com.mapbox.directions.generated

import com.google.flatbuffers.Table
import java.nio.ByteBuffer

class BannerComponents : Table() {
    fun __assign(_i: Int, _bb: ByteBuffer): BannerComponents {
        __init(_i, _bb)
        return this
    }
    fun __init(_i: Int, _bb: ByteBuffer) {
        __reset(_i, _bb)
    }
}
