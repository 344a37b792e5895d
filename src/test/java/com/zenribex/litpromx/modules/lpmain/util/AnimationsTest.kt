/*
 * Drives Animations.onTouchEvent with synthetic touches on a 100 by 100 view under Robolectric,
 * idling the main looper a second after each touch so the "alpha" animation can finish. It checks
 * that the view stays dimmed to 0.3 while the finger moves inside and goes back to 1 once it
 * leaves.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The "alpha" pressed look of a view as the finger moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimationsTest {

    @Test
    fun aPressStaysDimWhileTheFingerMovesInsideAndFadesBackOnceOutside() {
        val view = View(ApplicationProvider.getApplicationContext<Application>()).apply { layout(0, 0, 100, 100) }
        fun touch(action: Int, x: Float) {
            Animations.onTouchEvent(view, MotionEvent.obtain(0L, 0L, action, x, 50f, 0), "alpha")
            // One second of idling lets the pressed look settle before alpha is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        touch(MotionEvent.ACTION_DOWN, 50f)
        // A 2 px move stays inside the view, so it stays pressed.
        touch(MotionEvent.ACTION_MOVE, 52f)
        assertEquals(0.3f, view.alpha, 0.01f)
        // x 120 is past the view's right edge at 100.
        touch(MotionEvent.ACTION_MOVE, 120f)
        assertEquals(1f, view.alpha, 0.01f)
    }
}
