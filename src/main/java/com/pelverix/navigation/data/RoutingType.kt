/*
 * Lists the two routing modes; @Keep stops shrinkers removing or renaming them.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

@Keep
enum class RoutingType {
    STREET,
    OFFROAD
}
