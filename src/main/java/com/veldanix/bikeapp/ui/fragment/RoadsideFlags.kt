/*
 * Marks a roadside assistance flow opened from the garage as pending: set before the garage
 * navigates to a roadside screen, cleared when the garage is resumed again.
 */
package com.veldanix.bikeapp.ui.fragment

class RoadsideFlags {
    private var pending = false

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    companion object {
        val instance = RoadsideFlags()
    }
}
