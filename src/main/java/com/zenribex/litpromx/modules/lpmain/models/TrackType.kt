/*
 * The surface of a track, with the number the server uses for it.
 */
package com.zenribex.litpromx.modules.lpmain.models

enum class TrackType(val intValue: Int) {
    CIRCUIT(0), CLAY(1), SAND(2), STONE(3)
}
