/*
 * Gives each lazy list row its key: the item's own key, or else one drawn from the identity of the
 * item object, as text.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.services.backend.SyncItem
import com.zenribex.litpromx.modules.sync.util.SyncHelper

object RowKeySelector : (Pair<SyncItem, SyncHelper.SyncRowAndStatus?>) -> String {
    override fun invoke(p1: Pair<SyncItem, SyncHelper.SyncRowAndStatus?>): String {
        // Items without a key fall back to one tied to the item object itself
        return p1.first.key() ?: "keyless-" + System.identityHashCode(p1.first).toString()
    }
}
