package com.brilabex.navi.managemaps

import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.map.CountryDetails
import com.brilabex.sdk.map.MapInstaller
import com.brilabex.sdk.map.MapInstallerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowStatFs

/**
 * Offline maps from the map's dashboard: with no map installed the screen offers a download; the continents of the
 * map server's catalogue list their countries, a tapped country is downloaded, and the offline maps list it.
 */
class OfflineMapsJobTest : BehindTheChecks() {

    @Test
    fun downloadACountryFromTheContinents() {
        // the phone's free storage (the host's part) for the engine's data folder
        ShadowStatFs.registerStats("", 1_000_000, 500_000, 500_000)
        // the maps the map server offers
        NaviSteps.engineBehindTheLicenceCheck()
        MapInstallerProvider.getInstance().get().apply {
            addAvailableCountry("AT", CountryDetails("Austria", "Europe", 50_000_000, emptyList(), MapInstaller.DEFAULT_VERSION))
            addAvailableCountry("CZ", CountryDetails("Czechia", "Europe", 40_000_000, emptyList(), MapInstaller.DEFAULT_VERSION))
            addAvailableCountry("JP", CountryDetails("Japan", "Asia", 90_000_000, emptyList(), MapInstaller.DEFAULT_VERSION))
        }
        val map = NaviSteps.openMap()
        NaviSteps.openDashboard(map)
        NaviSteps.tapText(map, map.getString(R.string.manage_maps))
        val maps = NaviSteps.followStart(map, ManageMapsActivity::class.java)

        NaviSteps.tapText(maps, maps.getString(R.string.download_new_map))
        NaviSteps.step("the continents") { NaviSteps.texts(maps).containsAll(listOf("Asia", "Europe")) }
        NaviSteps.tapText(maps, "Europe")
        NaviSteps.step("Europe's countries") { NaviSteps.texts(maps).containsAll(listOf("Austria", "Czechia")) }
        NaviSteps.tapText(maps, "Austria")

        maps.onBackPressedDispatcher.onBackPressed()
        maps.onBackPressedDispatcher.onBackPressed()
        NaviSteps.step("the offline maps") { maps.getString(R.string.download_new_map) !in NaviSteps.texts(maps) }
        assertEquals(listOf("Austria"), NaviSteps.texts(maps).filter { it in setOf("Austria", "Czechia", "Japan") })
    }
}
