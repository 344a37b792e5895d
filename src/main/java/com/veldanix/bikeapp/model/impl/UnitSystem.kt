/*
 * The unit system of the app's distances and weights, stored as an Int (UnitSystemMapper).
 */
package com.veldanix.bikeapp.model.impl

enum class UnitSystem {
    METRIC, IMPERIAL
}
