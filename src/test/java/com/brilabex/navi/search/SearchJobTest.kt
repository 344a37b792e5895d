package com.brilabex.navi.search

import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Search from the map screen: a tap on the search bar opens the search; a query that matches none of the engine's
 * places says so, a query lists the matching places of the map data, and a tapped place shows its detail with the
 * directions button; a query typed on and back at once lists its places again.
 */
class SearchJobTest : BehindTheChecks() {

    @Test
    fun searchFromTheMapListsPlacesAndOpensADetail() {
        NaviSteps.installedMap("AT", "Austria")
        NaviSteps.mapDataPlace("Café Central", GeoCoordinates(48.2104, 16.3655), "SYCafe", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Tankstelle Ring", GeoCoordinates(48.2050, 16.3700), "SYPetrolStation", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.tap(map, R.id.toolbar)

        NaviSteps.view<android.widget.EditText>(map, R.id.inputField).setText("Zanzibar")
        NaviSteps.step("nothing found") { map.getString(R.string.no_results) in NaviSteps.texts(map) }

        NaviSteps.view<android.widget.EditText>(map, R.id.inputField).setText("Café")
        NaviSteps.step("both cafés listed") { NaviSteps.texts(map).containsAll(listOf("Café Central", "Café Sperl")) }
        assertTrue("Tankstelle Ring" !in NaviSteps.texts(map))
        NaviSteps.searchAndOpen(map, "Café", "Café Sperl")
        assertEquals(map.getString(R.string.get_directions), NaviSteps.view<android.widget.Button>(map, R.id.poiDetailButton).text.toString())
    }

    @Test
    fun aQueryTypedOnAndBackListsItsPlacesAgain() {
        NaviSteps.installedMap("AT", "Austria")
        NaviSteps.mapDataPlace("Café Central", GeoCoordinates(48.2104, 16.3655), "SYCafe", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.tap(map, R.id.toolbar)
        val input = NaviSteps.view<android.widget.EditText>(map, R.id.inputField)
        input.setText("Café")
        NaviSteps.step("both cafés listed") { NaviSteps.texts(map).containsAll(listOf("Café Central", "Café Sperl")) }

        // a letter typed on and taken back again at once: the list is the one of the query in the field
        input.setText("Café S")
        input.setText("Café")
        repeat(20) { NaviSteps.idle(); Thread.sleep(20) } // the pause in typing, and the search of what it left
        NaviSteps.step("both cafés listed again") { NaviSteps.texts(map).containsAll(listOf("Café Central", "Café Sperl")) }
    }
}
