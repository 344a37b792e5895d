package com.brilabex.navi.favorites

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.sdk.position.GeoCoordinates
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Favourites from the map's search: the favourites page sets home to a searched place, and a searched place added
 * to the favourites under the name given in the name dialog is listed by that name. At night (the phone's dark theme)
 * the name dialog's prefilled name is readable.
 */
class FavoritesJobTest : BehindTheChecks() {

    @Test
    @Config(qualifiers = "+night") // the phone in its dark theme
    fun homeAndANamedFavouriteFromTheSearch() {
        NaviSteps.installedMap("AT", "Austria")
        NaviSteps.mapDataPlace("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe", city = "Wien", iso = "AT")
        NaviSteps.mapDataPlace("Stephansdom", GeoCoordinates(48.2085, 16.3731), "SYChurch", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        NaviSteps.tap(map, R.id.toolbar)
        NaviSteps.tapText(map, map.getString(R.string.favorites))

        NaviSteps.tapText(map, map.getString(R.string.set_home_address))
        NaviSteps.searchAndOpen(map, "Stephans", "Stephansdom")
        NaviSteps.tap(map, R.id.poiDetailButton)
        NaviSteps.step("home set") { map.getString(R.string.home) in NaviSteps.texts(map) }
        assertTrue(map.getString(R.string.set_home_address) !in NaviSteps.texts(map))

        NaviSteps.tap(map, R.id.addFavorite)
        NaviSteps.searchAndOpen(map, "Sperl", "Café Sperl")
        NaviSteps.tap(map, R.id.poiDetailButton)
        NaviSteps.step("the name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // the prefilled name against the dialog's window, drawn in its theme's background
        val drawn = android.util.TypedValue().also { nameDialog.context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        assertTrue("the name unreadable", ColorUtils.calculateContrast(nameDialog.findViewById<EditText>(R.id.editText)!!.currentTextColor, drawn) >= 4.5)
        nameDialog.findViewById<EditText>(R.id.editText)!!.setText("Coffee")
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        NaviSteps.step("the favourite listed") { "Coffee" in NaviSteps.texts(map) }
    }
}
