/*
 * Converts the ConnectivityUnit enum into BikeInputTypes.ConnectivityUnit2, the form the add and
 * update inputs expect.
 */
package com.veldanix.bikeapp.services.backend

import com.veldanix.mob.type.ConnectivityUnit

fun ConnectivityUnit.toConnectivityUnit2(): BikeInputTypes.ConnectivityUnit2 {
    return when (this) {
        ConnectivityUnit.CCU2 -> BikeInputTypes.ConnectivityUnit2.CCU2
        ConnectivityUnit.CUO -> BikeInputTypes.ConnectivityUnit2.CUO
        // The target constants use different casing, such as bCCU and none.
        ConnectivityUnit.BCCU -> BikeInputTypes.ConnectivityUnit2.bCCU
        ConnectivityUnit.CCU3 -> BikeInputTypes.ConnectivityUnit2.CCU3
        ConnectivityUnit.NONE -> BikeInputTypes.ConnectivityUnit2.none
        ConnectivityUnit.UNKNOWN -> BikeInputTypes.ConnectivityUnit2.unknown
        // Both UNKNOWN and CCU (which the input type has no constant for) become unknown. The
        // when has no else, so a new ConnectivityUnit constant stops compilation until it is mapped.
        ConnectivityUnit.CCU -> BikeInputTypes.ConnectivityUnit2.unknown
    }
}
