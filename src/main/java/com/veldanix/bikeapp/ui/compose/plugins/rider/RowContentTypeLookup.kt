/*
 * Turns a per-item content-type selector into an index-based function whose result may be null.
 * The index must lie within the captured list.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.services.backend.SyncItem
import com.zenribex.litpromx.modules.sync.util.SyncHelper

class RowContentTypeLookup(
    private val selector: (Pair<SyncItem, SyncHelper.SyncRowAndStatus?>) -> Any?,
    private val list: List<Pair<SyncItem, SyncHelper.SyncRowAndStatus?>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return selector(list[index])
    }
}
