/*
 * Tests the profile tab's account jobs. Each test signs in on the garage with its own address,
 * switches the bottom navigation to the profile tab, and uses its links or calls
 * AuthenticationManager directly. Waiting is done through AppStartSteps.step or idleUntil, and
 * checks against the server go through serverAccepts. confirmDialog takes the first DialogFragment
 * among the profile tab host's child fragments and clicks its confirm button. signInShown waits
 * until the main nav controller reaches loginFragment. tearDown closes the app after every test.
 */
package com.renletra.profile

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renletra.profile.activites.ResetPasswordActivity
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Param
import com.renletra.profile.models.Profile
import com.renletra.profile.models.UpdateProfileParams
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.veldanix.R as AppR

/**
 * The account jobs of the profile tab, from the launcher: logging off and deleting the account return the main
 * screen to sign-in; the password is changed (a wrong current one refused first); a profile saved with fields
 * left unset keeps their stored values.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
    }

    private fun profileTab(mail: String): MainActivity {
        val activity = AppStartSteps.signedInOnTheGarage(mail)
        activity.requireViewById<BottomNavigationView>(AppR.id.mainBottomNavigationView).selectedItemId = AppR.id.navigation_graph_profile
        // The log-off link being shown is the sign that the profile tab's layout is on screen.
        AppStartSteps.step("profile tab") { activity.findViewById<View>(AppR.id.logoffLink)?.isShown == true }
        return activity
    }

    /** Taps the confirm button of the dialog the profile tab shows. */
    private fun confirmDialog(activity: MainActivity) {
        val host = AppStartSteps.tabHost(activity, AppR.id.navigation_graph_profile)
        // The dialog is looked up again on each call, because it may not exist yet when the wait
        // starts; without a DialogFragment the result is null.
        fun dialog() = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view
        // The wait ends once the confirm button exists, and the click that follows throws if it
        // has gone by then.
        AppStartSteps.step("dialog") { dialog()?.findViewById<View>(AppR.id.confirmationButton) != null }
        dialog()!!.requireViewById<View>(AppR.id.confirmationButton).performClick()
    }

    private fun signInShown(activity: MainActivity) =
        AppStartSteps.step("sign-in screen") { AppStartSteps.mainNavController(activity).currentDestination?.id == AppR.id.loginFragment }

    @Test
    fun loggingOffReturnsToSignIn() {
        val activity = profileTab("tom@example.com")
        activity.requireViewById<View>(AppR.id.logoffLink).performClick()
        confirmDialog(activity)
        signInShown(activity)
        // Besides the screen change, the manager must also report that no one is signed in.
        assertFalse(AuthenticationManager.isLoggedIn())
    }

    @Test
    fun deletingTheAccountReturnsToSignInAndTheAccountIsGone() {
        val activity = profileTab("una@example.com")
        activity.requireViewById<View>(AppR.id.deleteAccountLink).performClick()
        confirmDialog(activity)
        signInShown(activity)
        // The deleted account's address and password must no longer be accepted by the server.
        assertFalse(serverAccepts("una@example.com", "Secret123"))
    }

    @Test
    fun thePasswordIsChangedFromTheProfileTab() {
        val activity = profileTab("ana@example.com")
        val link = activity.requireViewById<View>(AppR.id.passwortResetLink)
        assertTrue(link.isShown)
        link.performClick()
        // openedOver gives the controller of the form opened over the main activity, and get takes
        // the activity itself.
        val form = AppStartSteps.openedOver(activity, ResetPasswordActivity::class.java).get()
        // The form checks passwords against the schema, so typing waits until the schema has
        // arrived as well as the button.
        idleUntil { form.findViewById<View>(R.id.bt_reset_password) != null && AuthenticationManager.passwordSchema.value != null }
        fun Activity.type(id: Int, text: String) { requireViewById<TextView>(id).text = text }

        // The new pair is valid and matching, so the refusal can only come from the wrong current
        // password.
        form.type(R.id.et_reset_password, "NotMine123")
        form.type(R.id.et_reset_password_new, "Better456")
        form.type(R.id.et_reset_password_new_repeat, "Better456")
        form.requireViewById<View>(R.id.bt_reset_password).performClick()
        val error = form.requireViewById<TextView>(R.id.tv_reset_error_response)
        idleUntil { error.visibility == View.VISIBLE }
        // The error text is compared with the string resource, not a literal, so the check holds
        // in any locale.
        assertEquals(form.getString(R.string.profile_reset_password_incorrect), error.text.toString())

        // Only the current-password field is retyped; both new fields still hold Better456.
        form.type(R.id.et_reset_password, "Secret123")
        form.requireViewById<View>(R.id.bt_reset_password).performClick()
        AppStartSteps.backFrom(form, activity)
        // The server now refuses the old password and accepts the new one.
        assertFalse(serverAccepts("ana@example.com", "Secret123"))
        assertTrue(serverAccepts("ana@example.com", "Better456"))
    }

    @Test
    fun aProfileSavedWithFieldsUnsetKeepsTheirStoredValues() {
        AppStartSteps.signedInOnTheGarage("eva@example.com")
        var saved = false
        // Only first and last name are wrapped in Param; every other field of the update is left
        // unset.
        AuthenticationManager.saveProfile(
            params = UpdateProfileParams(firstname = Param("Eva"), lastname = Param("Rider")),
            success = { saved = true }, error = { fail("save failed: ${it.errorCode}") }
        )
        // idleUntil keeps running until the success callback sets saved.
        idleUntil { saved }
        var profile: Profile? = null
        AuthenticationManager.getProfile({ profile = it }, { fail("no profile: ${it.errorCode}") })
        idleUntil { profile != null }
        assertEquals("Eva", profile!!.firstname)
        // Gender, language and country, which the save did not set, must still hold the stored
        // profile's values.
        assertEquals(listOf("f", "de", "AUT"), listOf(profile!!.gender, profile!!.language, profile!!.country))
    }
}
