package com.veldanix.bikeapp.viewmodel

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.ui.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings → licence information: the page the app's Koin gives shows once loaded, and links off it go out. */
@RunWith(RobolectricTestRunner::class)
class LicensePageTest {

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun licencePageShowsOnceLoadedAndHandsOnOutsideLinks() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val viewModel = GlobalContext.get().get<LicenseInformationViewModel>()

        viewModel.onPageStarted(viewModel.homeUrl, null)
        assertEquals(View.INVISIBLE, viewModel.contentVisibility.value)

        viewModel.onPageFinished(viewModel.homeUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, viewModel.contentVisibility.value)
        assertEquals(View.INVISIBLE, viewModel.progressVisibilityState.value)

        assertFalse(viewModel.shouldOverrideUrlLoading(request(viewModel.homeUrl)))
        assertTrue(viewModel.shouldOverrideUrlLoading(request("https://example.org/licence")))
        assertEquals("https://example.org/licence", viewModel.navigationUris.value.toString())
    }
}
