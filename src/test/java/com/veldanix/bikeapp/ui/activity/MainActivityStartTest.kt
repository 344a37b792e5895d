package com.veldanix.bikeapp.ui.activity

import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renletra.profile.idleUntil
import com.renletra.profile.logout
import com.renletra.profile.registerAccount
import com.veldanix.R
import com.veldanix.bikeapp.ui.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start as the manifest declares it: the launcher MainActivity shows the sign-in destination while signed
 * out; signing in there with an account of the sign-in stand-in leads to the main screen with the garage tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @Test
    fun launcherShowsSignInThenGarageTabAfterSigningIn() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        registerAccount("start@example.com", "Secret123")
        logout()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
        idleUntil { host.navController.currentDestination?.id == R.id.loginFragment }

        activity.findViewById<EditText>(R.id.loginEmail)!!.setText("start@example.com")
        activity.findViewById<EditText>(R.id.loginPassword)!!.setText("Secret123")
        activity.findViewById<android.view.View>(R.id.loginButton)!!.performClick()

        idleUntil { host.navController.currentDestination?.id == R.id.mainFragment }
        val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!
        idleUntil { tabs.selectedItemId == R.id.navigation_graph_garage }
        assertEquals(R.id.navigation_graph_garage, tabs.selectedItemId)
    }
}
