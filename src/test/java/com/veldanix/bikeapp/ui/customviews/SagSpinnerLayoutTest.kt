/*
 * Checks under Robolectric that a SagSpinnerLayout follows its SagSpinnerHolderImpl only while
 * attached. Once attached and given the state, the options LiveData has observers; right after
 * removal it has none. Attached again, an input value set on the state shows in the chosen-item
 * text. The main looper is idled after each attach, so work posted on attaching runs before the
 * next step.
 */
package com.veldanix.bikeapp.ui.customviews

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.SagAssistantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sag spinner of the sag assistant follows its state while on screen, and its state lets it go once it is taken off. */
@RunWith(RobolectricTestRunner::class)
class SagSpinnerLayoutTest {

    @Test
    fun aSpinnerTakenOffTheScreenIsReleasedByItsStateAndFollowsItAgainWhenPutBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = FrameLayout(activity)
        activity.setContentView(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // The second LiveData starts with the list "10", "20"; the other two start without a
        // value.
        val state = SagAssistantViewModel.SagSpinnerHolderImpl(MutableLiveData(), MutableLiveData(listOf("10", "20")), MutableLiveData())
        val spinner = SagSpinnerLayout(activity)
        screen.addView(spinner)
        shadowOf(Looper.getMainLooper()).idle()
        spinner.setViewState(state)
        assertTrue(state.options().hasObservers())

        screen.removeView(spinner)
        // This is checked without idling the looper, so the observers must be gone by the time
        // removeView returns.
        assertFalse(state.options().hasObservers())

        screen.addView(spinner)
        shadowOf(Looper.getMainLooper()).idle()
        state.input().value = "20"
        assertEquals("20", spinner.findViewById<TextView>(R.id.sagSpinnerChosenItem)!!.text.toString())
    }
}
