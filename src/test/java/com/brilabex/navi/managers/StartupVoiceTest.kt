/*
 * Checks which voice the navigation module picks when its managers start. The settings get the app
 * language "de", an RxVoiceDownload holds an English and a German voice that are both installed,
 * and ManagersInitializer runs init over a VoiceManagerImpl built on them, with every dispatcher
 * Unconfined. The first init finds no saved voice, so it takes the German one and saves its id;
 * once the English voice's id is saved, a second init switches to it.
 */
package com.brilabex.navi.managers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.managers.init.initializers.ManagersInitializer
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.managers.voice.VoiceManagerImpl
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.coroutine.DispatcherProvider
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.rx.voice.RxVoiceManager
import com.brilabex.sdk.voice.VoiceEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings and voices: at start-up the navigation module speaks with the saved voice, or else with an installed voice of the app language, which it then keeps. */
@RunWith(RobolectricTestRunner::class)
class StartupVoiceTest {

    /** The test runs on the main thread, which runBlocking holds. */
    private val onThisThread = object : DispatcherProvider {
        // Unconfined runs each coroutine at once on the calling thread, so the work that init
        // starts finishes inside runBlocking, before the assertions run.
        override fun main() = Dispatchers.Unconfined
        override fun default() = Dispatchers.Unconfined
        override fun io() = Dispatchers.Unconfined
        override fun unconfined() = Dispatchers.Unconfined
    }

    @Test
    fun startUsesTheAppLanguageVoiceUntilAnotherIsSaved() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        settings.language = "de"
        val download = RxVoiceDownload()
        // Both voices start as NotInstalled; installVoice below installs them, and
        // blockingSubscribe waits for each install to finish.
        val english = VoiceEntry("en-v1", "en-emma", "Emma", "en", false, 1000L, VoiceEntry.VoicePackageStatus.NotInstalled)
        val german = VoiceEntry("de-v1", "de-hans", "Hans", "de", false, 1000L, VoiceEntry.VoicePackageStatus.NotInstalled)
        listOf(english, german).forEach { download.addAvailableVoice(it); download.installVoice(it).blockingSubscribe() }

        val logger = BrilabexLoggerImpl()
        val positions = RxPositionManager()
        val voiceManager = VoiceManagerImpl(RxVoiceManager(), download, settings, logger)
        val start = ManagersInitializer(voiceManager, positions, CurrentPositionModel(positions),
            CurrentRouteModel(RxNavigationManager(), logger), onThisThread)

        start.init()
        // The settings keep the voice id ("de-hans"), while the current voice is compared by its
        // entry id ("de-v1").
        assertEquals("de-hans", settings.selectedVoiceId)
        // A new RxVoiceManager is asked, so this check relies on the current voice being held
        // outside the instance the manager was given.
        assertEquals("de-v1", RxVoiceManager().getCurrentVoice().blockingGet()?.id)

        settings.selectedVoiceId = "en-emma"
        start.init()
        assertEquals("en-v1", RxVoiceManager().getCurrentVoice().blockingGet()?.id)
    }
}
