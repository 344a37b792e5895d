package com.veldanix.bikeapp.ui.activity

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start as the manifest declares it: the launcher MainActivity shows the sign-in destination while signed
 * out; signing in there with an account of the sign-in stand-in leads to the main screen with the garage tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
    }

    @Test
    fun launcherShowsSignInThenGarageTabAfterSigningIn() {
        val activity = AppStartSteps.signedInOnTheGarage("start@example.com")
        val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!
        assertEquals(R.id.navigation_graph_garage, tabs.selectedItemId)
    }
}
