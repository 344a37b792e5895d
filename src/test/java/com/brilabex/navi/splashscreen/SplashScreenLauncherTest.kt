package com.brilabex.navi.splashscreen

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AutoTimeNightManager
import androidx.lifecycle.ViewModel
import com.brilabex.navi.BrilabexCommonActivity_MembersInjector
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl
import com.brilabex.navi.managers.drawer.DrawerModelImpl
import com.brilabex.navi.managers.init.AppInitManagerImpl_Factory
import com.brilabex.navi.managers.init.initializers.FavoritesInitializer
import com.brilabex.navi.managers.init.initializers.ManagersInitializer
import com.brilabex.navi.managers.init.initializers.MapInitializer
import com.brilabex.navi.managers.init.initializers.SdkInitializer
import com.brilabex.navi.managers.language.LanguageManager
import com.brilabex.navi.managers.network.ConnectivityManagerImpl
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.storage.AppDataStorageManagerImpl
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.utils.coroutine.DefaultDispatcherProvider
import com.veldanix.bikeapp.util.SplashScreenLauncher
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the app: the launcher opens the navigation module's splash screen, whose engine start refuses the
 * placeholder licence, so the splash screen shows the restart/close dialog (the Dagger graph is stood in for
 * at the injector: the splash screen's members are injected as its module binds them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SplashScreenLauncherTest.App::class)
class SplashScreenLauncherTest {

    class App : Application(), HasAndroidInjector {
        var injector = AndroidInjector<Any> { }
        override fun androidInjector(): AndroidInjector<Any> = injector
    }

    @Test
    fun launcherOpensSplashScreenThatShowsTheLicenceRefusal() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashScreenLauncher.startFromActivity(host, null, null, "host.Launcher", "garage-1")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SplashScreenActivity::class.java.name, intent.component?.className)
        assertEquals("host.Launcher", intent.getStringExtra("launcher_activity"))

        val logger = BrilabexLoggerImpl()
        val persistence = PersistenceManagerImpl(app.getSharedPreferences("base_persistence_preferences", Context.MODE_PRIVATE))
        val settings = SettingsManagerImpl(app, SettingsManagerModule.sharedPreferences(app))
        val notReached = Provider<Nothing> { throw AssertionError("initializers after the engine must not run") }
        val appInitManager = AppInitManagerImpl_Factory.create(
            Provider { SdkInitializer(app, AppDataStorageManagerImpl(app, persistence), logger, persistence) },
            notReached as Provider<MapInitializer>, notReached as Provider<FavoritesInitializer>,
            notReached as Provider<ManagersInitializer>,
            Provider { settings }, Provider { persistence }, Provider { logger },
            Provider { DefaultDispatcherProvider() }, Provider { AutoTimeNightManager(app) }
        ).get()
        val connectivity = ConnectivityManagerImpl(
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager, app, logger)
        app.injector = AndroidInjector { instance ->
            if (instance is SplashScreenActivity) {
                BrilabexCommonActivity_MembersInjector.injectLogger(instance, logger)
                BrilabexCommonActivity_MembersInjector.injectBackPressedManager(instance, BackPressedManagerImpl(DrawerModelImpl()))
                BrilabexCommonActivity_MembersInjector.injectLanguageManager(instance, LanguageManager(settings))
                BrilabexCommonActivity_MembersInjector.injectAppInitManager(instance, appInitManager)
                SplashScreenActivity_MembersInjector.injectViewModelFactory(instance, ViewModelFactory(mapOf(
                    SplashScreenViewModel::class.java to Provider<ViewModel> { SplashScreenViewModel(connectivity, appInitManager) })))
            }
        }

        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.sdk_error_message), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.restart), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
