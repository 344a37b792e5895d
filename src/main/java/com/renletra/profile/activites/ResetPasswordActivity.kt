/*
 * Hosts the reset password navigation graph and picks its first screen at runtime from the profile
 * held by AuthenticationManager. onCreate inflates the layout and reads the current profile value
 * once. It then passes that value to setStartDestination, which inflates the graph, changes its
 * start and installs it on the NavController.
 */
package com.renletra.profile.activites

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.renletra.profile.R
import com.renletra.profile.databinding.ProfileActivityResetPasswordBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class ResetPasswordActivity : AppCompatActivity() {

    private lateinit var binding: ProfileActivityResetPasswordBinding
    private val model: ProfileViewModel by viewModels()

    /**
     * Resolved lazily so the fragment lookup happens only after setContentView has created the nav
     * host.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nh_reset_password) as NavHostFragment
        navHostFragment.navController
    }

    /**
     * Starts with the reset password screen when the current profile allows a
     * password reset, else with the forgot password screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ProfileActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the profile is null, setStartDestination is not called and the controller keeps
        // whatever graph it already had.
        val profile = AuthenticationManager.profile.value
        if (profile != null) {
            setStartDestination(profile.passwordResetIsAvailable)
        }

        // A changed password ends the screen.
        model.state.observe(this) {
            if (it == 23) {
                Toast.makeText(applicationContext, R.string.profile_reset_password_success, Toast.LENGTH_LONG).show()
                finish()
            }
        }
    }

    private fun setStartDestination(resetPassword: Boolean) {
        val navGraph = navController.navInflater
            .inflate(R.navigation.profile_reset_password_graph)
        navGraph.setStartDestination(
            if (resetPassword) R.id.resetPasswordFragment
            else R.id.forgotPasswordFragment
        )
        // The graph is assigned only after its start destination is changed, because setting the
        // graph is what navigates to its start.
        navController.graph = navGraph
    }
}
