/*
 * Picks the signpost to show: the first on-route sign with a nonzero background color, otherwise
 * the first on-route sign, and null when none are on the route.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.navigation.routeeventnotifications.SignpostInfo

fun List<SignpostInfo>.getValidNaviSignInfo(): SignpostInfo? {
    return when {
        this.isEmpty() -> null
        else -> {
            val isOnRouteSigns = filter { it.isOnRoute }
            when {
                isOnRouteSigns.isEmpty() -> null
                else -> {
                    // For example, on-route colors [0, nonzero] pick the second sign, while [0, 0]
                    // falls back to the first.
                    isOnRouteSigns.firstOrNull { navisign ->
                        navisign.backgroundColor != 0
                    } ?: isOnRouteSigns[0]
                }
            }
        }
    }
}
