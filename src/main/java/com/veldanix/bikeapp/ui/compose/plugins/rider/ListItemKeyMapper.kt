/*
 * Turns a per-item key function into a per-index one over a captured list.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

class ListItemKeyMapper(
    private val keyMapper: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items makes the list lookup throw before keyMapper runs.
        return keyMapper(items[index])
    }
}
