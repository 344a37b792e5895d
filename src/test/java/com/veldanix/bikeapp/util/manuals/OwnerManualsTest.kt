package com.veldanix.bikeapp.util.manuals

import android.content.Context
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.di.settingsModule
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bike's owner's manual saved on the device is listed by the app's ManualService and opened from it. */
@RunWith(RobolectricTestRunner::class)
class OwnerManualsTest {

    @Test
    fun savedOwnersManualIsListedAndOpened() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val saved = File(context.filesDir, "manuals/Duke 890_EN.pdf").apply {
            parentFile!!.mkdirs()
            writeText("%PDF-1.4")
        }
        val koin = GlobalContext.get()
        if (koin.getOrNull<ManualService>() == null) loadKoinModules(settingsModule)
        val service = koin.get<ManualService>()
        idleUntil { service.manuals.value != null }

        assertEquals(setOf(ManualProperties(false, "Duke 890", "EN")), service.manuals.value)

        var opened: Result<DownloadedManual>? = null
        val model = BikeModel().apply { articleId = "A100"; articleDescription = "Duke 890" }
        service.requestManual(model, ManualType.OWNERS_MANUAL) { opened = it }
        idleUntil { opened != null }

        val manual = opened!!.getOrThrow()
        assertEquals(ManualType.OWNERS_MANUAL, manual.type)
        assertEquals(saved.canonicalPath, manual.file.canonicalPath)
        // the screen hands the file to a PDF viewer through the app's FileProvider
        val uri = FileProvider.getUriForFile(context, "com.veldanix.bikeapp.ktm.fileprovider", manual.file)
        assertTrue(uri.toString(), uri.toString().endsWith("/manuals/Duke%20890_EN.pdf"))
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
