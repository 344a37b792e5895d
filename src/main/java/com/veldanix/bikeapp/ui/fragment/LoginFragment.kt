/*
 * The main graph's sign-in destination. The rider enters e-mail and password; the profile module
 * signs in, the profile it returns is handed to LoginManager, and a logged-in result moves on to
 * the main screen. A missing field, a refused sign-in or an account without profile shows its
 * error under the button.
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
import com.veldanix.databinding.FragmentLoginBinding
import com.renletra.profile.manager.AuthenticationManager
import org.koin.android.ext.android.inject

class LoginFragment : Fragment() {
    private val loginManager: LoginManager by inject()
    private val loginResult = MutableLiveData<LoginResult>()
    private var binding: FragmentLoginBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val loginBinding = FragmentLoginBinding.inflate(inflater, container, false)
        binding = loginBinding
        return loginBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.loginButton.setOnClickListener { signIn() }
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

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun signIn() {
        val loginBinding = binding ?: return
        val email = loginBinding.loginEmail.text.toString().trim()
        val password = loginBinding.loginPassword.text.toString()
        if (email.isEmpty() || password.isEmpty()) {
            showError(getString(R.string.screens_login_missing_fields))
            return
        }
        showProgress(true)
        AuthenticationManager.login(email, password, 0, {
            AuthenticationManager.getProfile({ profile ->
                loginManager.login(profile, loginResult)
            }, { error ->
                loginResult.postValue(LoginResult.LoginErrorResult(error.errorCode))
            })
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
