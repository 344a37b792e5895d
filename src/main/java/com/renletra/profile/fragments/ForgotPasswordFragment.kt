/*
 * Asks for the account's mail address and requests a password reset for it through
 * AuthenticationManager. On success the description tells the user that the reset was requested;
 * errors show under the field.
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
import com.renletra.profile.databinding.ProfileFragmentForgotPasswordBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class ForgotPasswordFragment : Fragment() {

    private var _binding: ProfileFragmentForgotPasswordBinding? = null
    /**
     * binding is only usable between onCreateView and onDestroyView; the asynchronous callbacks
     * below go through _binding?.let, because the view may already be gone when they arrive.
     */
    private val binding get() = _binding!!

    /**
     * The model is scoped to the activity, so this screen shares the same instance, including
     * onError and state, with the other sign-in screens.
     */
    private val model: ProfileViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sets the shared error handler each time this screen starts, so a failure of the reset
        // request shows here and not on the screen that was started before.
        model.onError = { error ->
            _binding?.let {
                it.pbForgotPwd.visibility = View.GONE
                it.tvForgotPwdError.visibility = View.VISIBLE
                // A null error gives null text, which leaves the error view visible but empty.
                it.tvForgotPwdError.text = error?.getErrorMessage(requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pbForgotPwd.visibility = View.GONE
        binding.tvForgotPwdError.visibility = View.GONE
        // Focusing the mail field clears the error it showed after an earlier failed check.
        binding.etForgotPwdMail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.ilForgotPasswordMail.resetError()
        }
        binding.resetButton.setOnClickListener {
            binding.tvForgotPwdError.visibility = View.GONE
            // The check runs before any request, and an invalid mail returns without showing the
            // progress indicator.
            if (!binding.ilForgotPasswordMail.isValidInput(
                    AuthenticationManager.schema.value?.mailRegex.toString(),
                    getString(R.string.profile_field_mandatory),
                    getString(R.string.profile_provide_valid_email_address)
                )
            ) return@setOnClickListener

            // The indicator is hidden again by the success callback or by the onError handler set
            // in onStart.
            binding.pbForgotPwd.visibility = View.VISIBLE
            AuthenticationManager.resetPassword(
                binding.etForgotPwdMail.text.toString().trim(),
                {
                    // On success only the description changes and no state is posted, so the user
                    // stays on this screen and sees the confirmation.
                    _binding?.let {
                        it.pbForgotPwd.visibility = View.GONE
                        it.tvForgotPasswordDescription.text =
                            getString(R.string.profile_forgot_password_requested)
                    }
                },
                { error -> model.onError?.invoke(error) }
            )
        }
    }
}
