/*
 * Turns a per-item key selector into an index-based key function for lazy list items. The index
 * must lie within the captured list.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.services.backend.SyncItem
import com.zenribex.litpromx.modules.sync.util.SyncHelper

class RowKeyLookup(
    private val selector: (Pair<SyncItem, SyncHelper.SyncRowAndStatus?>) -> Any,
    private val list: List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return selector(list[index])
    }
}
