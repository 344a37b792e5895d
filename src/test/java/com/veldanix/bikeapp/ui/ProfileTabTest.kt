/*
 * Two tests sign in through the launcher and switch to the profile tab; tearDown closes the app
 * after each one. Each profile field is an included layout whose inner EditText has the
 * editTextEditable id, and the local field helper finds it under the input's own id. The first
 * test types a nickname, sends Enter, and polls the user profile repository from Koin until it
 * holds the nickname. The second opens the full profile form over the main activity, saves a
 * changed first name, goes back, and waits for the tab to show the new name.
 */
package com.veldanix.bikeapp.ui

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renletra.profile.idleUntil
import com.veldanix.R
import com.renletra.profile.R as ProfileR
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The profile tab, signed in through the launcher's sign-in screen: the rider's names show, and a nickname confirmed
 * with Enter is stored in the rider's profile; names saved on "Edit profile" show when the tab is back.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    /**
     * Runs after every test, whether it passes or fails, so the next test starts from a closed
     * app.
     */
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
        // Polls until the first name field shows the name given at sign-in, which means the tab
        // has loaded the profile. Only then are the other fields read.
        idleUntil { field(R.id.firstNameInput)?.text?.toString() == "Paula" }
        assertEquals("Rider", field(R.id.lastNameInput)!!.text.toString())
        assertEquals("paula@example.com", field(R.id.emailInput)!!.text.toString())

        val nickname = field(R.id.nicknameInput)!!
        nickname.setText("Roadrunner")
        // Only an ACTION_DOWN Enter is dispatched, with no focus change. The test expects this key
        // press alone to store the nickname.
        nickname.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val profiles = GlobalContext.get().get<UserProfileRepository>()
        // getUserOrCreate is polled until the stored profile carries the nickname confirmed with
        // Enter.
        idleUntil { profiles.getUserOrCreate().nickName == "Roadrunner" }
    }

    @Test
    fun editedNamesShowOnTheProfileTab() {
        val activity = AppStartSteps.signedInOnTheGarage("leo@example.com", "Leo")
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_profile
        fun field(id: Int): EditText? = activity.findViewById<View>(id)?.findViewById(R.id.editTextEditable)
        idleUntil { field(R.id.firstNameInput)?.text?.toString() == "Leo" }
        activity.findViewById<View>(R.id.editProfileLink)!!.performClick()

        @Suppress("UNCHECKED_CAST") // the sign-in module's edit form is internal to it
        val type = Class.forName("com.renletra.profile.activites.FullProfileActivity") as Class<Activity>
        // openedOver yields the form activity that the edit link started on top of the main
        // activity. get() unwraps it.
        val form = AppStartSteps.openedOver(activity, type).get()
        // The form is filled from the account and its consent list is built before it saves.
        idleUntil {
            form.findViewById<TextView>(ProfileR.id.edit_text_first_name)?.text?.toString() == "Leo" &&
                form.requireViewById<LinearLayout>(ProfileR.id.ll_full_profile_consent_placeholder).childCount > 0
        }
        // Only the first name changes. The other fields are saved as the form filled them.
        form.requireViewById<TextView>(ProfileR.id.edit_text_first_name).text = "Leonie"
        form.requireViewById<View>(ProfileR.id.button_save).performClick()
        // The tab is read only after returning to the main activity, because its fields refresh
        // from the stored profile.
        AppStartSteps.backFrom(form, activity)
        AppStartSteps.step("the saved name on the profile tab") { field(R.id.firstNameInput)?.text?.toString() == "Leonie" }
    }
}
