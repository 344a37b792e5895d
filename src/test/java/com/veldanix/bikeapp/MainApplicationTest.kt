package com.veldanix.bikeapp

import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.repo.FilesRepository
import com.veldanix.bikeapp.ui.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's start: the manifest's MainApplication keeps itself for static callers and starts Koin with the app's modules. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    @Test
    fun startKeepsInstanceAndStartsKoinWithAppModules() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()

        assertSame(app, MainApplication.instance)
        assertSame(app, MainApplication.AppContextHolder.appContext())

        val koin = GlobalContext.get()
        val files = koin.get<FilesRepository>()
        assertEquals(app.filesDir, files.getFilesDir())
        assertSame(koin.get<LocalFeatureToggleRepo>(), koin.get<LocalFeatureToggleRepo>())
    }
}
