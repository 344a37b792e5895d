/*
 * Inflates the zoom menu from the application context and an empty attribute set, then taps its
 * menu button with a touch down and up pair. It then polls the main looper until the zoom-in
 * button becomes visible.
 */
package com.brilabex.navi.views.zoomcontrols

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map screen's zoom menu: its data-bound layout inflates, and a tap on the menu button swaps it for the zoom buttons. */
@RunWith(RobolectricTestRunner::class)
class ZoomControlsMenuTest {

    @Test
    fun tapOnMenuButtonShowsZoomButtons() {
        val menu = ZoomControlsMenu(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build())
        val menuButton = menu.findViewById<View>(R.id.menuButton)!!
        val zoomIn = menu.findViewById<View>(R.id.zoomInButton)!!
        // The zoom buttons start hidden.
        assertEquals(View.GONE, zoomIn.visibility)

        val time = SystemClock.uptimeMillis()
        // Dispatching DOWN and then UP, 50 ms apart at the same point, sends the button through
        // its touch handling the way a tap would.
        menuButton.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        menuButton.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))

        // The open flag and the hidden menu button are already set right after the tap.
        assertTrue(menu.isMenuOpened)
        assertEquals(View.GONE, menuButton.visibility)
        val end = System.currentTimeMillis() + 5_000
        // The zoom-in button shows only later, so the loop idles the looper every 10 ms for at
        // most 5 s of wall-clock time; if it never shows, the assertion below fails.
        while (zoomIn.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, zoomIn.visibility)
    }
}
