/*
 * Runs the change-password screen: the user enters the current password, a new one and a repeat,
 * and these are checked on the spot before any request is made. The screen shares an
 * activity-scoped ProfileViewModel, which is given an error handler in onStart and the reset
 * request on button click. The progress bar is shown only while a request runs, and both the
 * result callback and the error handler hide it again. View access goes through a nullable
 * binding, so callbacks that fire after onDestroyView do nothing.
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
import com.renletra.profile.config.isValidPassword
import com.renletra.profile.config.resetError
import com.renletra.profile.databinding.ProfileFragmentResetPasswordBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.viewmodels.ProfileViewModel

class ResetPasswordFragment : Fragment() {

    private var _binding: ProfileFragmentResetPasswordBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so this fragment and others in the same activity share the same
     * error handler and reset state.
     */
    private val model: ProfileViewModel by activityViewModels()

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = ProfileFragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so late callbacks, which use _binding?, skip UI work instead
        // of touching a destroyed view.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // The view may already be gone when the error arrives
        model.setOnError {
            _binding?.apply {
                tvResetErrorResponse.visibility = View.VISIBLE
                // The message is resolved through the fragment's context; a null error leaves the
                // text empty.
                tvResetErrorResponse.text = it?.getErrorMessage(requireContext())
                pbResetPassword.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setFocusChangeListenerForInputFields()
        binding.apply {
            pbResetPassword.visibility = View.GONE
            textViewPasswordRequirementsDescriptionReset.apply {
                // Both values may be null if the password schema has not been loaded yet.
                text = getString(
                    R.string.profile_password_requirements_description,
                    AuthenticationManager.passwordSchema.value?.minLength,
                    AuthenticationManager.passwordSchema.value?.minGroups,
                )
            }

            btResetPassword.setOnClickListener {
                tvResetErrorResponse.visibility = View.GONE

                // Clearing focus makes the next tap on a field a fresh focus gain, which clears
                // that field's error through setFocusChangeListenerForInputFields.
                etResetPassword.clearFocus()
                etResetPasswordNew.clearFocus()
                etResetPasswordNewRepeat.clearFocus()

                // Every check runs even after one fails, so each field shows its own error in the
                // same pass.
                var validInput = true
                if (!ilResetPassword.isValidInput(mandatoryFieldMessage = getString(R.string.profile_field_mandatory))) {
                    validInput = false
                }

                if (!ilResetPasswordNew.isValidPassword(
                        mandatoryFieldMessage = getString(R.string.profile_field_mandatory),
                        nonCompliantPasswordFieldMessage = getString(R.string.profile_password_does_not_meet_requirements),
                    )
                ) {
                    validInput = false
                }

                // The comparisons run only when the repeat field is filled, and they use trimmed
                // text; the same-as-current check wins over the mismatch check, e.g. current
                // "abc1", new "abc1", repeat "xyz" gives only the new-password error.
                if (ilResetPasswordNewRepeat.isValidInput(mandatoryFieldMessage = getString(R.string.profile_field_mandatory))) {
                    if (ilResetPassword.editText?.text.toString().trim() ==
                        ilResetPasswordNew.editText?.text.toString().trim()
                    ) {
                        // the new password must differ from the current one
                        ilResetPasswordNew.error = getString(R.string.profile_reset_password_new_password_must_be_different)
                        validInput = false
                    } else if (ilResetPasswordNew.editText?.text.toString().trim() !=
                        ilResetPasswordNewRepeat.editText?.text.toString().trim()
                    ) {
                        ilResetPasswordNewRepeat.error = getString(R.string.profile_passwords_no_match)
                        validInput = false
                    }
                } else {
                    validInput = false
                }

                // On any failure no request is sent and the progress bar stays hidden.
                if (!validInput) return@setOnClickListener

                // Hidden again by the result callback, or by the error handler set in onStart.
                binding.pbResetPassword.visibility = View.VISIBLE
                model.resetPassword(
                    currentPassword = etResetPassword.text.toString().trim(),
                    newPassword = etResetPasswordNew.text.toString().trim(),
                    resultCallback = {
                        _binding?.pbResetPassword?.visibility = View.GONE
                    }
                )
            }
        }
    }

    /**
     * Gaining focus on a field clears the error left from the last validation, so stale messages
     * vanish while the user edits.
     */
    private fun setFocusChangeListenerForInputFields() {
        binding.apply {
            etResetPassword.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    ilResetPassword.resetError()
                }
            }
            etResetPasswordNew.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    ilResetPasswordNew.resetError()
                }
            }
            etResetPasswordNewRepeat.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
                if (hasFocus) {
                    ilResetPasswordNewRepeat.resetError()
                }
            }
        }
    }
}
