package com.renletra.profile

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import com.google.android.material.textfield.TextInputEditText
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.activites.ResetPasswordActivity
import com.renletra.profile.manager.AuthenticationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sign-in, register, reset-password and edit-profile screens, driven as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileScreensTest {

    @Before
    fun setUp() {
        initializeProfile()
    }

    private fun <T : View> AppCompatActivity.view(id: Int): T = requireViewById(id)

    private fun AppCompatActivity.type(id: Int, text: String) {
        view<TextView>(id).text = text
    }

    @Test
    fun registerAnAccountThroughTheScreens() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.bt_login_register) != null }
        activity.view<View>(R.id.bt_login_register).performClick()

        // Consent step: tick every box once the site's consents are loaded.
        idleUntil { (activity.findViewById<LinearLayout>(R.id.ll_consent_placeholder)?.childCount ?: 0) > 0 }
        val placeholder = activity.view<LinearLayout>(R.id.ll_consent_placeholder)
        for (i in 0 until placeholder.childCount) {
            placeholder.getChildAt(i).requireViewById<CheckBox>(R.id.cb_consent).isChecked = true
        }
        activity.view<View>(R.id.bt_consent_next).performClick()

        idleUntil { activity.findViewById<View>(R.id.register_button) != null && AuthenticationManager.passwordSchema.value != null }
        activity.type(R.id.register_firstname, "Rita")
        activity.type(R.id.register_lastname, "Rider")
        activity.type(R.id.auto_complete_gender, "Female")
        activity.type(R.id.auto_complete_language, "German (de)")
        activity.type(R.id.auto_complete_country, "Austria (AUT)")
        activity.type(R.id.register_mail, "rita@example.com")
        activity.type(R.id.register_pwd, "Secret123")
        activity.type(R.id.register_pwd2, "Secret123")
        activity.view<View>(R.id.register_button).performClick()

        idleUntil { activity.findViewById<View>(R.id.finish_button_next) != null }
        idleUntil { AuthenticationManager.profile.value?.firstname == "Rita" }
        assertTrue(AuthenticationManager.isLoggedIn())
        val profile = AuthenticationManager.profile.value!!
        assertEquals("rita@example.com", profile.email)
        assertEquals("AUT", profile.country)
        // The required consents given at registration are read back from the account.
        assertTrue(profile.consent.any { it.id == "terms" && it.isGranted })

        activity.view<View>(R.id.finish_button_next).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun signInShowsTheErrorOfAWrongPasswordAndAcceptsTheRightOne() {
        registerAccount("max@example.com", "Secret123", "Max")
        logout()
        assertFalse(AuthenticationManager.isLoggedIn())

        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.bt_login) != null }
        activity.type(R.id.et_login_mail, "max@example.com")
        activity.type(R.id.et_login_password, "wrong-Password1")
        activity.view<View>(R.id.bt_login).performClick()

        val error = activity.view<TextView>(R.id.tv_login_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.profile_error_invalid_email_or_password), error.text.toString())
        assertFalse(AuthenticationManager.isLoggedIn())

        activity.view<TextInputEditText>(R.id.et_login_password).setText("Secret123")
        activity.view<View>(R.id.bt_login).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(AuthenticationManager.isLoggedIn())
    }

    @Test
    fun forgotPasswordFromTheSignInScreen() {
        registerAccount("ida@example.com", "Secret123", "Ida")
        logout()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.tv_login_forgot_password) != null }
        activity.view<View>(R.id.tv_login_forgot_password).performClick()
        idleUntil { activity.findViewById<View>(R.id.reset_button) != null }

        // A malformed address is refused on the form; nothing is requested.
        activity.type(R.id.et_forgot_pwd_mail, "ida.example.com")
        activity.view<View>(R.id.reset_button).performClick()
        val field = activity.view<com.google.android.material.textfield.TextInputLayout>(R.id.il_forgot_password_mail)
        assertEquals(activity.getString(R.string.profile_provide_valid_email_address), field.error.toString())

        activity.type(R.id.et_forgot_pwd_mail, "ida@example.com")
        activity.view<View>(R.id.reset_button).performClick()
        val description = activity.view<TextView>(R.id.tv_forgot_password_description)
        idleUntil { description.text.toString() == activity.getString(R.string.profile_forgot_password_requested) }
        assertEquals(View.GONE, activity.view<View>(R.id.tv_forgot_pwd_error).visibility)
    }

    @Test
    fun resetThePasswordOfTheSignedInUser() {
        registerAccount("ana@example.com", "Secret123", "Ana")
        idleUntil { AuthenticationManager.profile.value?.email == "ana@example.com" }

        AuthenticationManager.startPasswordResetProcess(app())
        val started: Intent = shadowOf(app()).nextStartedActivity
        assertEquals(ResetPasswordActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, started).setup().get()
        idleUntil { activity.findViewById<View>(R.id.bt_reset_password) != null && AuthenticationManager.passwordSchema.value != null }

        activity.type(R.id.et_reset_password, "Secret123")
        activity.type(R.id.et_reset_password_new, "Better456")
        activity.type(R.id.et_reset_password_new_repeat, "Better456")
        activity.view<View>(R.id.bt_reset_password).performClick()
        idleUntil { activity.isFinishing }

        logout()
        var oldRefused = false
        AuthenticationManager.login("ana@example.com", "Secret123", 0, {}, { oldRefused = it.errorCode == 3001 })
        idleUntil { oldRefused }
        var signedIn = false
        AuthenticationManager.login("ana@example.com", "Better456", 0, { signedIn = true }, {})
        idleUntil { signedIn }
    }

    @Test
    fun wrongCurrentPasswordIsReportedOnTheResetScreen() {
        registerAccount("eva@example.com", "Secret123", "Eva")
        idleUntil { AuthenticationManager.profile.value?.email == "eva@example.com" }
        AuthenticationManager.startPasswordResetProcess(app())
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(app()).nextStartedActivity).setup().get()
        idleUntil { activity.findViewById<View>(R.id.bt_reset_password) != null && AuthenticationManager.passwordSchema.value != null }

        activity.type(R.id.et_reset_password, "NotMine123")
        activity.type(R.id.et_reset_password_new, "Better456")
        activity.type(R.id.et_reset_password_new_repeat, "Better456")
        activity.view<View>(R.id.bt_reset_password).performClick()

        val error = activity.view<TextView>(R.id.tv_reset_error_response)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.profile_reset_password_incorrect), error.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun editTheProfileAndSeeItKept() {
        registerAccount("leo@example.com", "Secret123", "Leo")
        idleUntil { AuthenticationManager.profile.value?.email == "leo@example.com" }

        AuthenticationManager.startUpdateProfileProcess(app())
        val started = shadowOf(app()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(cls, started).setup().get()
        // The form is filled from the account and the consent list is built.
        idleUntil {
            activity.view<TextView>(R.id.edit_text_first_name).text.toString() == "Leo" &&
                activity.view<LinearLayout>(R.id.ll_full_profile_consent_placeholder).childCount > 0
        }

        activity.type(R.id.edit_text_first_name, "Leonie")
        activity.view<View>(R.id.button_save).performClick()
        idleUntil { activity.isFinishing }

        // A fresh read from the account service returns the saved name.
        var firstname: String? = null
        AuthenticationManager.getProfile({ firstname = it.firstname }, {})
        idleUntil { firstname != null }
        assertEquals("Leonie", firstname)
    }
}
