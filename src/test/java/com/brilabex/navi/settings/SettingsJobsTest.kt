package com.brilabex.navi.settings

import android.os.Looper
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.licensing.LicenseManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.managers.voice.VoiceManager
import dagger.android.AndroidInjector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Settings in a plain host: the root screen opens Notifications; with the basic licence the
 * premium warnings (speed cameras) stay off however they are tapped, while a basic warning
 * (railway crossings) is switched off and SettingsManager reads it so.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun notificationsFromRootWithBasicLicence() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        settings.isPremium = false // the stored licence is the basic one (the app's default is premium)
        val voiceManager = Proxy.newProxyInstance(VoiceManager::class.java.classLoader, arrayOf(VoiceManager::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as VoiceManager
        val controller = Robolectric.buildActivity(ScreenHost::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            when (instance) {
                is RootSettingsFragment -> {
                    RootSettingsFragment_MembersInjector.injectSettingsManager(instance, settings)
                    RootSettingsFragment_MembersInjector.injectViewModelFactory(instance, ViewModelFactory(emptyMap()))
                    RootSettingsFragment_MembersInjector.injectVoiceManager(instance, voiceManager)
                }
                is NotificationsSettingsFragment -> NotificationsSettingsFragment_MembersInjector.injectLicenseManager(
                    instance, LicenseManagerImpl(BrilabexLoggerImpl(), settings))
            }
        }
        controller.setup()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, RootSettingsFragment()).commitNow()
        idle()

        val root = host.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as RootSettingsFragment
        val notificationsEntry = (0 until root.preferenceScreen.preferenceCount).map { root.preferenceScreen.getPreference(it) }
            .single { it.fragment == NotificationsSettingsFragment::class.java.name }
        root.onPreferenceTreeClick(notificationsEntry)
        idle()
        host.supportFragmentManager.executePendingTransactions()

        val notifications = host.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NotificationsSettingsFragment
        val speedCameras = notifications.findPreference<SwitchPreference>(host.getString(R.string.preferenceKey_notification_speedCameras))!!
        assertFalse(speedCameras.isChecked)
        speedCameras.performClick()
        assertFalse(speedCameras.isChecked)

        val railway = notifications.findPreference<SwitchPreference>(host.getString(R.string.preferenceKey_notification_railwayCrossing))!!
        assertTrue(railway.isChecked)
        assertTrue(settings.isNotificationRailwayCrossingEnabled)
        railway.performClick()
        assertFalse(railway.isChecked)
        assertFalse(settings.isNotificationRailwayCrossingEnabled)
        // a live host would be recreated without its injector by a later night mode change
        controller.pause().stop().destroy()
    }
}
