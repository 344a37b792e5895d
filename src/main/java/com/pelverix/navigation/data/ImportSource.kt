/*
 * Lists the origins a route can be imported or created from.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

@Keep
enum class ImportSource {
    GPX_TRACK,
    GPX_ROUTE,
    ROUTE_CALCULATION,
    BRILABEX
}
