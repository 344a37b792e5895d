/*
 * Start screen of the login flow: signs in with mail and password through AuthenticationManager
 * and ends the flow (state 23) on success. A failed sign-in shows its error under the form.
 * Register leads to the consent step before the registration form (state 24); the forgot-password
 * link leads to the reset request (state 22). Interruptions of the sign-in (missing consent,
 * unverified mail) arrive as states through the shared ProfileViewModel.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.R
import com.renletra.profile.config.isValidInput
import com.renletra.profile.config.resetError
import com.renletra.profile.databinding.ProfileFragmentLoginBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class LoginFragment : Fragment() {

    private var _binding: ProfileFragmentLoginBinding? = null
    private val binding get() = _binding!!

    private val model: ProfileViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        model.onError = { error ->
            _binding?.let {
                it.pbLogin.visibility = View.GONE
                it.tvLoginError.visibility = View.VISIBLE
                it.tvLoginError.text = error?.getErrorMessage(requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pbLogin.visibility = View.GONE
        binding.tvLoginError.visibility = View.GONE

        binding.etLoginMail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.ilLoginMail.resetError()
        }
        binding.etLoginPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.ilLoginPassword.resetError()
        }

        binding.btLogin.setOnClickListener {
            binding.tvLoginError.visibility = View.GONE
            val mandatory = getString(R.string.profile_field_mandatory)
            // Both checks run, so each empty field shows its own error.
            val mailValid = binding.ilLoginMail.isValidInput(mandatoryFieldMessage = mandatory)
            val passwordValid = binding.ilLoginPassword.isValidInput(mandatoryFieldMessage = mandatory)
            if (!mailValid || !passwordValid) return@setOnClickListener

            binding.pbLogin.visibility = View.VISIBLE
            AuthenticationManager.login(
                binding.etLoginMail.text.toString().trim(),
                binding.etLoginPassword.text.toString(), // passwords are not trimmed
                0,
                {
                    _binding?.pbLogin?.visibility = View.GONE
                    model.state.postValue(23)
                },
                { error -> model.onError?.invoke(error) }
            )
        }

        binding.btLoginRegister.setOnClickListener {
            model.state.postValue(24)
        }

        binding.tvLoginForgotPassword.setOnClickListener {
            model.state.postValue(22)
        }
    }
}
