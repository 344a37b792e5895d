package com.brilabex.navi.splashscreen

import android.content.Context
import androidx.appcompat.app.AutoTimeNightManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.managers.init.AppInitManagerImpl_Factory
import com.brilabex.navi.managers.init.initializers.FavoritesInitializer
import com.brilabex.navi.managers.init.initializers.ManagersInitializer
import com.brilabex.navi.managers.init.initializers.MapInitializer
import com.brilabex.navi.managers.init.initializers.SdkInitializer
import com.brilabex.navi.managers.network.ConnectivityManagerImpl
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.storage.AppDataStorageManagerImpl
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.coroutine.DefaultDispatcherProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import javax.inject.Provider

/** The splash screen's start: the map engine refuses the placeholder licence, so the app shows the restart/close dialog. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenLicenceRefusalTest {

    @Test
    fun refusedEngineShowsRestartOrCloseDialog() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val logger = BrilabexLoggerImpl()
        val persistence = PersistenceManagerImpl(context.getSharedPreferences("base_persistence_preferences", Context.MODE_PRIVATE))
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val sdkInitializer = SdkInitializer(context, AppDataStorageManagerImpl(context, persistence), logger, persistence)
        val notReached = Provider<Nothing> { throw AssertionError("initializers after the engine must not run") }
        val appInitManager = AppInitManagerImpl_Factory.create(
            Provider { sdkInitializer },
            notReached as Provider<MapInitializer>,
            notReached as Provider<FavoritesInitializer>,
            notReached as Provider<ManagersInitializer>,
            Provider { settings }, Provider { persistence }, Provider { logger },
            Provider { DefaultDispatcherProvider() }, Provider { AutoTimeNightManager(context) }
        ).get()
        val connectivity = ConnectivityManagerImpl(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager, context, logger)

        val viewModel = SplashScreenViewModel(connectivity, appInitManager)
        var dialog: Components.DialogComponent? = null
        viewModel.showDialog.observeForever { dialog = it }
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = LifecycleRegistry(this)
        }
        viewModel.onStart(owner)

        val end = System.currentTimeMillis() + 10_000
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(R.string.sdk_error_message, dialog?.message)
        assertEquals(R.string.restart, dialog?.positiveButtonText)
        assertEquals(false, appInitManager.isInitialized())
    }
}
