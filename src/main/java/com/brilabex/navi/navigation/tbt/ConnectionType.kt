package com.brilabex.navi.navigation.tbt

/**
 * How a display is attached to the turn-by-turn provider: NONE when nothing is connected.
 */
enum class ConnectionType {
    NONE,
    TBT
}
