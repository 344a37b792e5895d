/*
 * Identifies which approach route is selected: via the nearest point or via the start.
 */
package com.pelverix.navigation.state.navi

enum class ApproachedRoute {
    NEAREST,
    START,
}
