/*
 * Gives each lazy list row its key: the item's own key, or else a random whole number from 0 to
 * 100 inclusive, as text.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.services.backend.SyncItem
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlin.random.Random
import kotlin.random.nextInt

object RowKeySelector : (Pair<SyncItem, SyncHelper.SyncRowAndStatus?>) -> String {
    override fun invoke(p1: Pair<SyncItem, SyncHelper.SyncRowAndStatus?>): String {
        // Items without a key fall back to a random one
        return p1.first.key() ?: Random.nextInt(0..100).toString()
    }
}
