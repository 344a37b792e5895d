package com.renletra.profile

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.manager.AuthenticationManager
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.veldanix.R as AppR

/**
 * The launcher's sign-in, the profile module's form: a new rider registers from the first screen and is signed in
 * without signing in again; a country whose name holds parentheses is accepted; a forgotten password is requested;
 * a wrong password is refused with its error.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
    }

    private fun Activity.type(id: Int, text: String) {
        requireViewById<TextView>(id).text = text
    }

    /** The launcher, signed out, with the profile module's sign-in opened over it from its sign-in screen. */
    private fun signInForm(): Pair<MainActivity, LoginActivity> {
        val activity = AppStartSteps.signInScreen()
        activity.requireViewById<View>(AppR.id.loginButton).performClick()
        return activity to AppStartSteps.openedOver(activity, LoginActivity::class.java).get()
    }

    /** The launcher, signed out, with the registration form of the profile module's sign-in, its consents given. */
    private fun registrationForm(): Pair<MainActivity, LoginActivity> {
        val activity = AppStartSteps.signInScreen()
        // Signed out, the app itself opens the profile module's sign-in over the launcher.
        val form = AppStartSteps.openedOver(activity, LoginActivity::class.java).get()
        form.requireViewById<View>(R.id.bt_login_register).performClick()

        idleUntil { (form.findViewById<LinearLayout>(R.id.ll_consent_placeholder)?.childCount ?: 0) > 0 }
        val consents = form.requireViewById<LinearLayout>(R.id.ll_consent_placeholder)
        for (i in 0 until consents.childCount) {
            consents.getChildAt(i).requireViewById<CheckBox>(R.id.cb_consent).isChecked = true
        }
        form.requireViewById<View>(R.id.bt_consent_next).performClick()

        // The form checks the password against the site's rules once they have arrived.
        idleUntil { form.findViewById<View>(R.id.register_button) != null && AuthenticationManager.passwordSchema.value != null }
        return activity to form
    }

    @Test
    fun aNewRiderRegistersOnTheFirstScreenAndIsSignedIn() {
        val (activity, form) = registrationForm()
        form.type(R.id.register_firstname, "Rita")
        form.type(R.id.register_lastname, "Rider")
        form.type(R.id.auto_complete_gender, "Female")
        form.type(R.id.auto_complete_language, "German (de)")
        form.type(R.id.auto_complete_country, "Austria (AUT)")
        form.type(R.id.register_mail, "rita@example.com")
        form.type(R.id.register_pwd, "Secret123")
        form.type(R.id.register_pwd2, "Secret123")
        form.requireViewById<View>(R.id.register_button).performClick()
        idleUntil { form.findViewById<View>(R.id.finish_button_next) != null }
        form.requireViewById<View>(R.id.finish_button_next).performClick()

        // The sign-in hands the launcher its success; the main screen follows with the new rider.
        AppStartSteps.backFrom(form, activity)
        AppStartSteps.step("main screen") { AppStartSteps.mainNavController(activity).currentDestination?.id == AppR.id.mainFragment }
        activity.requireViewById<BottomNavigationView>(AppR.id.mainBottomNavigationView).selectedItemId = AppR.id.navigation_graph_profile
        fun field(id: Int): EditText? = activity.findViewById<View>(id)?.findViewById(AppR.id.editTextEditable)
        AppStartSteps.step("the rider on the profile tab") { field(AppR.id.firstNameInput)?.text?.toString() == "Rita" }
        assertEquals("rita@example.com", field(AppR.id.emailInput)!!.text.toString())
    }

    @Test
    fun aCountryWithParenthesesInItsNameIsAccepted() {
        val (_, form) = registrationForm()
        form.type(R.id.auto_complete_country, "Myanmar (Burma) (MMR)")
        assertEquals(null, form.requireViewById<TextInputLayout>(R.id.text_input_layout_country).error)
    }

    @Test
    fun aForgottenPasswordIsRequestedFromTheSignInScreen() {
        serverAccount("ida@example.com", "Secret123", "Ida")
        val (_, form) = signInForm()
        form.requireViewById<View>(R.id.tv_login_forgot_password).performClick()
        idleUntil { form.findViewById<View>(R.id.reset_button) != null }

        // A malformed address is refused on the form; nothing is requested.
        form.type(R.id.et_forgot_pwd_mail, "ida.example.com")
        form.requireViewById<View>(R.id.reset_button).performClick()
        val field = form.requireViewById<TextInputLayout>(R.id.il_forgot_password_mail)
        assertEquals(form.getString(R.string.profile_provide_valid_email_address), field.error.toString())

        form.type(R.id.et_forgot_pwd_mail, "ida@example.com")
        form.requireViewById<View>(R.id.reset_button).performClick()
        val description = form.requireViewById<TextView>(R.id.tv_forgot_password_description)
        idleUntil { description.text.toString() == form.getString(R.string.profile_forgot_password_requested) }
        assertEquals(View.GONE, form.requireViewById<View>(R.id.tv_forgot_pwd_error).visibility)
    }

    @Test
    fun aWrongPasswordIsRefusedWithItsError() {
        serverAccount("max@example.com", "Secret123", "Max")
        val (activity, form) = signInForm()
        form.type(R.id.et_login_mail, "max@example.com")
        form.type(R.id.et_login_password, "wrong-Password1")
        form.requireViewById<View>(R.id.bt_login).performClick()

        val error = form.requireViewById<TextView>(R.id.tv_login_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(form.getString(R.string.profile_error_invalid_email_or_password), error.text.toString())
        assertFalse(form.isFinishing)
        assertEquals(AppR.id.loginFragment, AppStartSteps.mainNavController(activity).currentDestination?.id)
    }
}
