/*
 * Turns a list of engine-map entries into lazy list items, each wrapped in swipe-to-delete and
 * drawn as an EngineMapItem that is marked selected when its id matches the page cache's selected
 * map id.
 */
package com.veldanix.bikeapp.ui.compose.engine

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import com.veldanix.bikeapp.actions.engine.DeleteEngineMapAction
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.state.PageCache
import com.veldanix.bikeapp.ui.compose.global.swipeToDelete

class EngineListBuilder (
    private val list: List<EntryState<EngineMapState>>,
    private val pageCache: PageCache,
    private val action: DeleteEngineMapAction?,
    private val onNameClick: (String) -> Unit,
    private val changed: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = list.size,
            key = { index -> index },
            contentType = { _ -> null }
        ) { n ->
            list[n].value()?.let { enginemap ->
                val selected = enginemap.id() == pageCache.selectedMapId()
                swipeToDelete<EngineMapState>(
                    null,
                    enginemap,
                    { action?.delete(enginemap) },
                ) {
                    EngineMapItem(
                        enginemap,
                        selected,
                        remember(onNameClick, enginemap) { { onNameClick(enginemap.id()) } })
                }
            }
        }

    }
}
