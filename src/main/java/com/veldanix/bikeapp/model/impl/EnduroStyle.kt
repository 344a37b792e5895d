/*
 * The enduro riding style, stored as an Int (TerrainAndStyleMapper).
 */
package com.veldanix.bikeapp.model.impl

enum class EnduroStyle {
    UNDEFINED, CLASSIC, CROSS_COUNTRY, HARD_ENDURO
}
