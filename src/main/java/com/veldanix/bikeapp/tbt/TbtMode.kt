/*
 * How turn-by-turn guidance reaches the bike: not at all, as plain TBT, or as TBT+ (through the
 * handlebar remote's connectivity unit).
 */
package com.veldanix.bikeapp.tbt

enum class TbtMode {
    NONE,
    TBT,
    TBT_PLUS,
}
