/*
 * The engine map mode (EngineMapUtils).
 */
package com.veldanix.bikeapp.model.impl

enum class MapMode {
    UNDEFINED, BASIC, ADVANCED, PRO
}
