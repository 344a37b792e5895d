/*
 * Asks for the password of the existing account a social sign-in conflicts with, and resolves
 * the linking interruption (5) with it through the shared ProfileViewModel.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.R
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_LINKING_REQUIRED
import com.renletra.profile.config.PASSWORD
import com.renletra.profile.config.isValidInput
import com.renletra.profile.databinding.ProfileFragmentLinkAccountBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class ProfileLinkAccountFragment : Fragment() {

    private var _binding: ProfileFragmentLinkAccountBinding? = null
    private val binding get() = _binding!!

    private val model: ProfileViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentLinkAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Sets the shared error handler when this screen starts, so a wrong password reported by
        // the resolve request appears in this screen's error view.
        model.onError = { error ->
            _binding?.let {
                it.linkAccountActivityIndicator.visibility = View.GONE
                it.tvLinkAccountError.visibility = View.VISIBLE
                it.tvLinkAccountError.text = error?.getErrorMessage(requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.linkAccountActivityIndicator.visibility = View.GONE
        binding.tvLinkAccountError.visibility = View.GONE
        // A missing profile puts an empty string into the description, so the text is still
        // formatted without a mail.
        binding.textViewLinkAccountsDescription.text = getString(
            R.string.profile_link_account_description,
            AuthenticationManager.profile.value?.email ?: ""
        )
        binding.mbLinkAcount.setOnClickListener {
            binding.tvLinkAccountError.visibility = View.GONE
            // Only checks that the field is not empty; the password is not checked against the
            // password rules here.
            if (!binding.ilLinkAccountPasssword.isValidInput(
                    mandatoryFieldMessage = getString(R.string.profile_field_mandatory)
                )
            ) return@setOnClickListener
            binding.linkAccountActivityIndicator.visibility = View.VISIBLE
            // The password is passed untrimmed under the PASSWORD key, and the indicator stays
            // visible until the onError handler hides it.
            model.resolveInterruption(
                INTERRUPTION_ACCOUNT_LINKING_REQUIRED,
                mutableMapOf(PASSWORD to binding.linkAccountPassword.text.toString())
            )
        }
    }
}
