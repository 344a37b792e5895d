/*
 * Shows the site's password rules on the registration form whenever they are (re)loaded.
 */
package com.renletra.profile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.renletra.profile.R
import com.renletra.profile.databinding.ProfileFragmentRegisterBinding
import com.renletra.profile.models.PasswordSchema

/**
 * Writes into the binding it was constructed with, so it updates whichever registration view that
 * binding belongs to.
 */
internal class PasswordSchemaObserver(
    private val binding: ProfileFragmentRegisterBinding,
    private val fragment: Fragment
) : Observer<PasswordSchema> {
    override fun onChanged(value: PasswordSchema) {
        // minLength and minGroups fill the first and second format arguments of the rules text;
        // for example, 8 and 3 produce the message with 8 and 3 in those positions.
        binding.textViewPasswordRequirementsDescription.text = fragment.getString(
            R.string.profile_password_requirements_description,
            value.minLength,
            value.minGroups
        )
    }
}
