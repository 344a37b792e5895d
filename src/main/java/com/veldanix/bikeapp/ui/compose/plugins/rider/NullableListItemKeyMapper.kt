/*
 * The same index-to-item lookup as ListItemKeyMapper, but items and keys may be null.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

class NullableListItemKeyMapper(
    private val keyMapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyMapper(items[index])
    }
}
