/*
 * The main graph's sign-in destination. The form is the profile module's sign-in (LoginActivity with
 * its sign-in, "Create account" and "Forgot your password?"), which this screen's button opens. Once
 * the rider is signed in there, the profile it returns is handed to LoginManager and a logged-in
 * result moves on to the main screen: when the sign-in module reports its success through the
 * activity's intent (MainViewModel.onboardingSuccessful), or when the sign-in opened from here
 * finishes. An account without profile or a failed profile read shows its error under the button.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.veldanix.NavigationGraphMainDirections
import com.veldanix.R
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.login.impl.LoginResult
import com.veldanix.bikeapp.viewmodel.MainViewModel
import com.veldanix.databinding.FragmentLoginBinding
import com.renletra.profile.manager.AuthenticationManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LoginFragment : Fragment() {
    private val loginManager: LoginManager by inject()
    private val mainViewModel: MainViewModel by activityViewModel()
    private val loginResult = MutableLiveData<LoginResult>()
    private var binding: FragmentLoginBinding? = null

    /**
     * Set while the sign-in opened from here is in front. It is opened with no activity to start
     * afterwards, so the intent that started the app (a notification's link) stays the activity's.
     */
    private var signInOpened = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val loginBinding = FragmentLoginBinding.inflate(inflater, container, false)
        binding = loginBinding
        return loginBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.loginButton.setOnClickListener {
            signInOpened = true
            AuthenticationManager.startLoginProcess(requireContext().applicationContext, false)
        }
        mainViewModel.onboardingSuccessful.observe(viewLifecycleOwner) { signIn() }
        loginResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoginResult.LoggedInResult, is LoginResult.RemoteLoggedInResult ->
                    findNavController().navigate(NavigationGraphMainDirections.actionGlobalMainFragment())
                is LoginResult.NoProfileResult -> showError(getString(R.string.screens_login_no_profile))
                is LoginResult.LoginErrorResult -> showError(getString(R.string.screens_login_failed, result.code))
                else -> showProgress(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (signInOpened) {
            signInOpened = false
            signIn()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Hands the profile of the rider signed in at the sign-in service to LoginManager. */
    private fun signIn() {
        if (!AuthenticationManager.isLoggedIn()) return
        showProgress(true)
        AuthenticationManager.getProfile({ profile ->
            loginManager.login(profile, loginResult)
        }, { error ->
            loginResult.postValue(LoginResult.LoginErrorResult(error.errorCode))
        })
    }

    private fun showProgress(show: Boolean) {
        binding?.let {
            it.loginProgress.visibility = if (show) View.VISIBLE else View.GONE
            it.loginButton.isEnabled = !show
            if (show) it.loginErrorText.visibility = View.GONE
        }
    }

    private fun showError(text: String) {
        showProgress(false)
        binding?.let {
            it.loginErrorText.text = text
            it.loginErrorText.visibility = View.VISIBLE
        }
    }
}
