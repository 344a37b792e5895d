package com.veldanix.bikeapp.ui

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renletra.profile.idleUntil
import com.veldanix.R
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The profile tab, signed in through the launcher's sign-in screen: the rider's names show, and a nickname confirmed
 * with Enter is stored in the rider's profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
    }

    @Test
    fun profileTabShowsTheRiderAndStoresAConfirmedNickname() {
        val activity = AppStartSteps.signedInOnTheGarage("paula@example.com", "Paula")
        val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!
        tabs.selectedItemId = R.id.navigation_graph_profile
        fun field(id: Int): EditText? = activity.findViewById<View>(id)?.findViewById(R.id.editTextEditable)
        idleUntil { field(R.id.firstNameInput)?.text?.toString() == "Paula" }
        assertEquals("Rider", field(R.id.lastNameInput)!!.text.toString())
        assertEquals("paula@example.com", field(R.id.emailInput)!!.text.toString())

        val nickname = field(R.id.nicknameInput)!!
        nickname.setText("Roadrunner")
        nickname.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val profiles = GlobalContext.get().get<UserProfileRepository>()
        idleUntil { profiles.getUserOrCreate().nickName == "Roadrunner" }
    }
}
