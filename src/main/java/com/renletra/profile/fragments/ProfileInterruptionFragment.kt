/*
 * Shows an interruption of the sign-in that only needs the user to go on: the mail is not
 * verified yet (1), the account was verified (2) or linking the accounts was canceled (6). The
 * step shown is the state that led here; continue resolves it through the shared ProfileViewModel.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.R
import com.renletra.profile.config.INTERRUPTION_ACCOUNT_VERIFIED
import com.renletra.profile.config.INTERRUPTION_MAIL_NOT_VERIFIED
import com.renletra.profile.databinding.ProfileFragmentInterruptionBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class ProfileInterruptionFragment : Fragment() {

    private var _binding: ProfileFragmentInterruptionBinding? = null
    /**
     * Valid only while the view exists; the error handler below reads _binding instead, so a late
     * error after onDestroyView changes nothing.
     */
    private val binding get() = _binding!!

    private val model: ProfileViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentInterruptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The error replaces the explanation text in the description view, because this layout has
        // no separate error view; the title keeps showing the interruption.
        model.onError = { error ->
            _binding?.let {
                it.registerActivityIndicator2.visibility = View.GONE
                it.tvInterruptionDescription.text = error?.getErrorMessage(requireContext())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is read once when the view is created, so later state changes do not change
        // the texts, and continue resolves this captured code; with no state yet, the screen
        // treats it as the mail-not-verified case.
        val interruption = model.state.value ?: INTERRUPTION_MAIL_NOT_VERIFIED
        binding.registerActivityIndicator2.visibility = View.GONE
        // Shows the current profile's mail; a null profile gives null text, so the view stays
        // empty.
        binding.tvInterruptionEmailAddress.text = AuthenticationManager.profile.value?.email
        // Any code other than the two named ones, for example 6, falls to the else branch and
        // shows the link-canceled texts.
        when (interruption) {
            INTERRUPTION_MAIL_NOT_VERIFIED -> {
                binding.tvInterruptionTitle.setText(R.string.profile_interruption_mail_not_verified_title)
                binding.tvInterruptionDescription.setText(R.string.profile_interruption_mail_not_verified_description)
            }
            INTERRUPTION_ACCOUNT_VERIFIED -> {
                binding.tvInterruptionTitle.setText(R.string.profile_interruption_account_verified_title)
                binding.tvInterruptionDescription.setText(R.string.profile_interruption_account_verified_description)
            }
            else -> {
                binding.tvInterruptionTitle.setText(R.string.profile_interruption_link_canceled_title)
                binding.tvInterruptionDescription.setText(R.string.profile_interruption_link_canceled_description)
            }
        }
        // The indicator stays visible until the onError handler hides it.
        binding.mbInterruptionContinue.setOnClickListener {
            binding.registerActivityIndicator2.visibility = View.VISIBLE
            // This step needs no values from the user, so an empty map is passed.
            model.resolveInterruption(interruption, mutableMapOf())
        }
    }
}
