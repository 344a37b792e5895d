/*
 * The terrain the suspension is set up for, stored as an Int (TerrainAndStyleMapper).
 */
package com.veldanix.bikeapp.model.impl

enum class TerrainType {
    UNDEFINED, SOFT, MEDIUM, HARD, SAND
}
