/*
 * Walks the settings screens from the map's dashboard, checking each change both on the screen
 * and, for distance units, in the stored settings. The voices are registered with RxVoiceDownload
 * and free storage is faked before the map opens, so the voice screens find them. Each section
 * ends with back presses to the settings list, because tapText looks for its text on the screen
 * currently shown. The order matters for that reason: every section starts from the list.
 */
package com.brilabex.navi.settings

import android.widget.RadioButton
import android.widget.TextView
import android.widget.CompoundButton
import com.veldanix.bikeapp.ui.AppStartSteps
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.navi.settings.voice.activity.VoiceLanguagesActivity
import com.brilabex.navi.settings.voice.activity.VoicesManagementActivity
import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.voice.VoiceEntry
import android.content.ClipboardManager
import androidx.appcompat.app.AlertDialog
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowStatFs

/**
 * Settings from the map's dashboard: a notification switched off stays off; distances in miles and yards once
 * chosen in view and units; the app info lists the device's facts,
 * a long press copies one; the voice settings list the languages of the voices the engine offers, and a language's
 * voice that is not installed is downloaded on the first tap and chosen on the second.
 */
class SettingsJobTest : BehindTheChecks() {

    /**
     * One long test: each section relies on the settings activity left open by the section before
     * it.
     */
    @Test
    fun notificationsAndVoices() {
        // the phone's free storage (the host's part) for the engine's data folder
        ShadowStatFs.registerStats("", 1_000_000, 500_000, 500_000)
        // the voices the engine's voice server offers
        RxVoiceDownload().apply {
            // Installed voice; it shares its language with Petr, the language the test later taps
            // as Czech.
            addAvailableVoice(VoiceEntry("cs-jana", "cs-jana", "Jana", "cs", false, 4_000_000L, VoiceEntry.VoicePackageStatus.Installed))
            // Not installed: its first tap below downloads it instead of choosing it.
            addAvailableVoice(VoiceEntry("cs-petr", "cs-petr", "Petr", "cs", false, 6_000_000L, VoiceEntry.VoicePackageStatus.NotInstalled))
        }
        val map = NaviSteps.openMap()
        NaviSteps.openDashboard(map)
        NaviSteps.tapText(map, map.getString(R.string.settings))
        // followStart returns the activity the dashboard tap started, and the later steps act on
        // it.
        val settings = NaviSteps.followStart(map, SettingsActivity::class.java)

        NaviSteps.tapText(settings, settings.getString(R.string.notifications))
        val railway = settings.getString(R.string.settings_railway_crossing)
        // Looked up again on every call, so the polling step reads the row as it is shown now.
        // single() fails unless the row holds exactly one switch.
        fun railwaySwitch() = NaviSteps.rowOf(NaviSteps.shown(settings).first { it is TextView && it.text == railway })
            .let { row -> AppStartSteps.allViews(row).filterIsInstance<CompoundButton>().single() }
        NaviSteps.step("the notifications") { NaviSteps.texts(settings).contains(railway) }
        // The railway crossing notification starts switched on, so a single tap is enough to turn
        // it off.
        assertTrue(railwaySwitch().isChecked)
        NaviSteps.tapText(settings, railway)
        NaviSteps.step("railway crossings off") { !railwaySwitch().isChecked }
        // Back to the settings list before the next section.
        settings.onBackPressedDispatcher.onBackPressed()

        NaviSteps.tapText(settings, settings.getString(R.string.view_and_units))
        NaviSteps.step("kilometres") { "Kilometres" in NaviSteps.texts(settings) }
        NaviSteps.tapText(settings, settings.getString(R.string.settings_distance_units))
        NaviSteps.step("the units offered") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val units = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Second entry, position 1 of the dialog's list; the next step expects it to read "Miles
        // and yards".
        units.performItemClick(units, 1, units.adapter.getItemId(1)) // Miles and yards
        NaviSteps.step("miles and yards") { "Miles and yards" in NaviSteps.texts(settings) }
        // A fresh manager over the same preferences reads the stored choice, so the check covers
        // the saved value as well as the label.
        assertEquals(SettingsManager.DistanceFormatType.MilesYards,
            SettingsManagerImpl(settings, SettingsManagerModule.sharedPreferences(settings)).distanceFormatType)
        settings.onBackPressedDispatcher.onBackPressed()

        NaviSteps.tapText(settings, settings.getString(R.string.settings_app_info))
        NaviSteps.tapText(settings, settings.getString(R.string.info))
        val deviceName = settings.getString(R.string.device_name)
        NaviSteps.step("the device's facts") { deviceName in NaviSteps.texts(settings) }
        // The row holding the device name; its subtitle carries the value that gets copied.
        val deviceRow = NaviSteps.rowOf(NaviSteps.shown(settings).first { it is TextView && it.text == deviceName })
        deviceRow.performLongClick()
        val clipboard = settings.getSystemService(ClipboardManager::class.java)!!
        // The clipboard's first item must equal the row's subtitle.
        assertEquals(deviceRow.findViewById<TextView>(R.id.subtitle)!!.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Two back presses: out of the info screen, then out of app info.
        settings.onBackPressedDispatcher.onBackPressed()
        settings.onBackPressedDispatcher.onBackPressed()

        NaviSteps.tapText(settings, settings.getString(R.string.settings_voice))
        // The second tap finds the same label on the voice screen that the first tap opened.
        NaviSteps.tapText(settings, settings.getString(R.string.settings_voice))
        val languages = NaviSteps.followStart(settings, VoiceLanguagesActivity::class.java)
        NaviSteps.tapText(languages, "Czech")
        val voices = NaviSteps.followStart(languages, VoicesManagementActivity::class.java)
        NaviSteps.step("Czech voices") { NaviSteps.texts(voices).containsAll(listOf("Jana", "Petr")) }
        NaviSteps.tapText(voices, "Petr") // not installed: downloads it
        NaviSteps.tapText(voices, "Petr") // installed now: chooses it
        // True when the radio button in the named voice's row is checked.
        fun chosen(name: String) = NaviSteps.rowOf(NaviSteps.shown(voices).first { it is TextView && it.text == name })
            .findViewById<RadioButton>(R.id.selected)!!.isChecked
        NaviSteps.step("Petr chosen") { chosen("Petr") }
        // Choosing Petr leaves Jana unchosen, so only one voice is chosen at a time.
        assertFalse(chosen("Jana"))
    }
}
