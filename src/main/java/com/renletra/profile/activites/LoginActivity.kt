/*
 * Hosts the login flow as a navigation graph and turns each state code from ProfileViewModel into
 * a move to the matching fragment. The view model is scoped to this activity, so every observer of
 * its state sees the same instance. The class name passed in the launching intent is stored on the
 * view model. When state 23 arrives, that activity is started if a name was given, and this one
 * finishes.
 */
package com.renletra.profile.activites

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renletra.profile.R
import com.renletra.profile.config.INTERRUPTION_ACCOUNTS_LINKED
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_LINKING_REQUIRED
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_VERIFIED
import com.renletra.profile.config.INTERRUPTION_ADDITIONAL_DATA_MISSING
import com.renletra.profile.config.INTERRUPTION_CONSENT_MISSING
import com.renletra.profile.config.INTERRUPTION_MAIL_NOT_VERIFIED
import com.renletra.profile.databinding.ProfileActivityLoginBinding
import com.renletra.profile.viewmodels.ProfileViewModel

class LoginActivity : AppCompatActivity() {

    private val model: ProfileViewModel by viewModels()
    private lateinit var binding: ProfileActivityLoginBinding

    /**
     * Looked up lazily because the NavHostFragment exists only after setContentView inflates the
     * layout; resolving it earlier would fail the cast on null.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment
        navHostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is fixed to portrait, so the activity is not rebuilt on rotation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ProfileActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The value is null when the extra named activityToFinishAfterDone is absent, in which
        // case state 23 only finishes.
        model.activityToStartAfterFinish = intent.getStringExtra("activityToFinishAfterDone")

        // Each login state code maps to a navigation step of the login flow
        model.state.observe(this) {
            when (it) {
                INTERRUPTION_MAIL_NOT_VERIFIED, INTERRUPTION_ACCOUNT_VERIFIED -> {
                    navController.navigate(R.id.profileInterruptionFragment)
                }
                21 -> {
                    navController.navigate(R.id.registerFragment)
                }
                22 -> {
                    navController.navigate(R.id.forgotPasswordFragment)
                }
                24 -> {
                    // The navFromRegister flag lets the consent screen tell this route apart from
                    // state 3, which navigates to the same fragment with no arguments.
                    val bundle = Bundle().apply {
                        putBoolean("navFromRegister", true)
                    }
                    navController.navigate(R.id.consentFragment, bundle)
                }
                INTERRUPTION_CONSENT_MISSING -> navController.navigate(R.id.consentFragment)
                INTERRUPTION_ADDITIONAL_DATA_MISSING -> navController.navigate(R.id.additionalDataFragment)
                INTERRUPTION_ACCOUNT_LINKING_REQUIRED -> {
                    navController.navigate(R.id.profileLinkAccountFragment)
                }
                INTERRUPTION_ACCOUNTS_LINKED -> {
                    navController.navigate(R.id.profileInterruptionFragment)
                }
                23 -> {
                    val cls = model.activityToStartAfterFinish
                    if (cls != null) {
                        // Class.forName throws if the stored name matches no class. The new-task
                        // flag is needed because the activity is started from the application
                        // context rather than from an activity.
                        val intent = Intent(applicationContext, Class.forName(cls)).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("OnboardingSuccessFul", true)
                        }
                        applicationContext.startActivity(intent)
                    }
                    // Runs whether or not a follow-up activity was started, so state 23 always
                    // closes the login flow.
                    finish()
                }
                20 -> {
                    navController.navigate(R.id.finishFragment)
                }
                else -> Unit
            }
        }
    }
}
