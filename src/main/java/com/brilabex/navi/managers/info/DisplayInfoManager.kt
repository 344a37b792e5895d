/*
 * Display facts of the current activity's window, shown on the About screen.
 */
package com.brilabex.navi.managers.info

interface DisplayInfoManager {

    /** Width x height in pixels and the density in dpi. */
    val resolutionInfo: String
}
