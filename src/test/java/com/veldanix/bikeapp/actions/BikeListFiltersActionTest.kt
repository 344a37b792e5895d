package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.mob.resolver.datamodel.BikeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The add-bike model search: filter options, pages appended by cursor, a new search starts over. */
@RunWith(RobolectricTestRunner::class)
class BikeListFiltersActionTest {

    private fun model(id: String, segment: String) = BikeModel().apply { articleId = id; this.segment = segment }

    @Test
    fun searchAndFilterPagesThroughTheModels() {
        AppContainer.register(AppContainer())
        val catalogue = listOf(model("A1", "Street"), model("A2", "Street"), model("A3", "Street"), model("B1", "Offroad"))
        val cursors = mutableListOf<String?>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // the stand-in backend: two models a page, the cursor is the index of the next page
        val action = BikeListFiltersAction({ cursor, segment, search ->
            cursors += cursor
            val hits = catalogue.filter { it.segment == segment && it.articleId.startsWith(search) }
            val from = cursor?.toIntOrNull() ?: 0
            Result.success(hits.drop(from).take(2) to (from + 2).takeIf { it < hits.size }?.toString())
        }, { _, _, _, _ -> Result.failure(IllegalStateException("no year filter")) }, null, scope)
        AvailableFiltersAction({ Result.success(listOf("Street", "Offroad") to listOf(2024)) }, null, scope)
            .loadAvailableFilters()
        val state = AppContainer.instance().appState

        assertEquals(listOf("Street", "Offroad"), state.optionsState.items?.first)
        action.loadBikeList("Street", "A", reset = true)
        action.loadBikeList("Street", "A")
        assertEquals(listOf("A1", "A2", "A3"), state.bikesState.items?.map { it.articleId })
        action.loadBikeList("Offroad", "", reset = true)
        assertEquals(listOf("B1"), state.bikesState.items?.map { it.articleId })
        assertEquals(listOf("", "2", ""), cursors)
    }
}
