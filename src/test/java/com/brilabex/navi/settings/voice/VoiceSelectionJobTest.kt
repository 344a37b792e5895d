package com.brilabex.navi.settings.voice

import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.storage.StorageManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.managers.voice.VoiceManagerImpl
import com.brilabex.navi.settings.voice.activity.VoicesManagementActivity
import com.brilabex.navi.settings.voice.adapter.VoiceLanguagesAdapter
import com.brilabex.navi.settings.voice.adapter.VoicesManagementAdapter
import com.brilabex.navi.settings.voice.fragment.BaseVoicesFragment_MembersInjector
import com.brilabex.navi.settings.voice.fragment.VoiceLanguagesFragment
import com.brilabex.navi.settings.voice.fragment.VoiceLanguagesFragment_MembersInjector
import com.brilabex.navi.settings.voice.fragment.VoicesManagementFragment
import com.brilabex.navi.settings.voice.fragment.VoicesManagementFragment_MembersInjector
import com.brilabex.navi.settings.voice.viewmodel.VoiceLanguagesFragmentViewModel
import com.brilabex.navi.settings.voice.viewmodel.VoicesManagementFragmentViewModel_Factory
import com.brilabex.navi.settings.voice.viewmodel.VoicesManagementFragmentViewModel_Factory_Impl
import com.brilabex.sdk.rx.voice.RxVoiceDownload
import com.brilabex.sdk.rx.voice.RxVoiceManager
import com.brilabex.sdk.voice.VoiceEntry
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import javax.inject.Provider

/**
 * Voices in a plain host (the voice screens sit behind the engine's licence check, so they are
 * started directly): the languages list opens the voices of Czech; there a voice that is not
 * installed is downloaded on the first tap and chosen on the second, which stores it in settings.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceSelectionJobTest {

    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answers.toMap().getOrElse(m.name) { throw UnsupportedOperationException(m.name) }
        } as T

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun RecyclerView.row(text: String) = run {
        measure(0, 0); layout(0, 0, 1080, 1920)
        idle()
        (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }
            .first { row -> row.findText().contains(text) }
    }

    private fun android.view.View.findText(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findText() }
        else -> emptyList()
    }

    @Test
    fun chooseLanguageThenDownloadAndChooseVoice() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val download = RxVoiceDownload()
        download.addAvailableVoice(VoiceEntry("vsj-cs-jana", "vsj-cs-jana", "Jana", "cs", false, 4_000_000L, VoiceEntry.VoicePackageStatus.Installed))
        download.addAvailableVoice(VoiceEntry("vsj-cs-petr", "vsj-cs-petr", "Petr", "cs", false, 6_000_000L, VoiceEntry.VoicePackageStatus.NotInstalled))
        val logger = BrilabexLoggerImpl()
        val voiceManager = VoiceManagerImpl(RxVoiceManager(), download, settings, logger)
        val online = fake<ConnectivityManager>("isNetworkAvailable" to true)
        val storage = fake<StorageManager>("getAvailableSpaceInBytes" to 100_000_000L)
        val languagesFactory = ViewModelFactory(mapOf(VoiceLanguagesFragmentViewModel::class.java to Provider {
            VoiceLanguagesFragmentViewModel(voiceManager, online, settings, VoiceLanguagesAdapter(), logger) }))
        val voicesFactory = VoicesManagementFragmentViewModel_Factory_Impl.create(VoicesManagementFragmentViewModel_Factory(
            { voiceManager }, { online }, { settings }, { VoicesManagementAdapter() }, { logger }, { storage })).get()

        val controller = Robolectric.buildActivity(ScreenHost::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            when (instance) {
                is VoiceLanguagesFragment -> VoiceLanguagesFragment_MembersInjector.injectViewModelFactory(instance, languagesFactory)
                is VoicesManagementFragment -> VoicesManagementFragment_MembersInjector.injectVoicesManagementFragmentViewModelFactory(instance, voicesFactory)
            }
            if (instance is com.brilabex.navi.settings.voice.fragment.BaseVoicesFragment) {
                BaseVoicesFragment_MembersInjector.injectConnectivityManager(instance, online)
            }
        }
        controller.setup()

        host.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, VoiceLanguagesFragment()).commitNow()
        idle()
        host.findViewById<RecyclerView>(R.id.recyclerView)!!.row("Czech").performClick()
        idle()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(VoicesManagementActivity::class.java.name, started.component!!.className)
        assertEquals("Czech", started.getStringExtra("extra-language-name"))

        host.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, VoicesManagementFragment.newInstance(started.getStringExtra("extra-language-code")!!)).commitNow()
        idle()
        val voices = host.findViewById<RecyclerView>(R.id.recyclerView)!!
        voices.row("Petr").performClick() // not installed: downloads it
        idle()
        assertEquals(VoiceEntry.VoicePackageStatus.Installed, download.getAvailableVoiceList().blockingGet().single { it.id == "vsj-cs-petr" }.status)
        voices.row("Petr").performClick() // installed now: chooses it
        idle()

        assertEquals("vsj-cs-petr", settings.selectedVoiceId)
        assertEquals("Petr", settings.selectedVoiceName)
        assertEquals("cs", settings.selectedVoiceLanguageIso)
        assertTrue(voices.row("Petr").findViewById<RadioButton>(R.id.selected)!!.isChecked)
        // a live host would be recreated without its injector by a later night mode change
        controller.pause().stop().destroy()
    }
}
