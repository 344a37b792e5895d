/*
 * Lists the five states a RouteProgress can report.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

@Keep
enum class RouteProgressState {
    INITIALIZED,
    TRACKING,
    COMPLETE,
    OFF_ROUTE,
    UNCERTAIN
}
