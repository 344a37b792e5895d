/*
 * Enumerates twelve elevation levels, minus one through four in two options, and declares every
 * Option1 entry before any Option2 entry.
 */
package com.pelverix.nitro.common.components

enum class Elevation {
    RegularLevelMinus1Option1,
    RegularLevel0Option1,
    RegularLevel1Option1,
    RegularLevel2Option1,
    RegularLevel3Option1,
    RegularLevel4Option1,
    RegularLevelMinus1Option2,
    RegularLevel0Option2,
    RegularLevel1Option2,
    RegularLevel2Option2,
    RegularLevel3Option2,
    RegularLevel4Option2
}
