package com.zenribex.litpromx.modules.lpmain.views

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Which lap bar is drawn in the fastest colours. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KTMVerticalLapBarsTest {

    @Test
    fun withHighlightLargestValTheLargestValuesBarTakesTheFastestColours() {
        val bars = KTMVerticalLapBars(ApplicationProvider.getApplicationContext<Application>())
        bars.layout(0, 0, 300, 200)
        bars.setBarParams(false, Color.BLUE, Color.BLUE, Color.RED, Color.RED, Color.GREEN, Color.GREEN)
        bars.setLapData(listOf(30f, 50f, 40f), listOf(0, 1, 2), emptyList(), null, false, false, true)
        val drawn = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).also { bars.draw(Canvas(it)) }
        // three bars 30 px wide with 52.5 px gaps: the middle (largest) one is centred at x 150 and reaches up to y 20
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(drawn.getPixel(150, 100)))
    }
}
