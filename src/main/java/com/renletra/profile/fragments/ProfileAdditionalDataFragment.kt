/*
 * Shows a form for gender, first name, last name, language and country, fills it from the
 * signed-in profile, validates it and passes the edited values to the shared ProfileViewModel. The
 * three dropdown fields are checked live by text watchers, and all five fields are checked again
 * when submit is tapped. If any check fails, the scroll view moves to the first field with an
 * error. Profile data comes both from the AuthenticationManager LiveData and from an explicit
 * getProfile call, and both go through updateFormValues. The binding exists only between
 * onCreateView and onDestroyView, so late callbacks check _binding before touching views.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.R
import com.renletra.profile.config.INTERRUPTION_ADDITIONAL_DATA_MISSING
import com.renletra.profile.databinding.ProfileFragmentAdditionalDataBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Param
import com.renletra.profile.models.UpdateProfileParams
import com.renletra.profile.models.Profile
import com.renletra.profile.utils.CountryUIHelper
import com.renletra.profile.utils.GenderUIHelper
import com.renletra.profile.utils.LanguageUIHelper
import com.renletra.profile.viewmodels.ProfileViewModel
import kotlin.math.max

class ProfileAdditionalDataFragment : Fragment() {

    /**
     * Scoped to the hosting activity, so the same ProfileViewModel instance is shared with other
     * fragments of that activity.
     */
    private val model: ProfileViewModel by activityViewModels()
    private var _binding: ProfileFragmentAdditionalDataBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that may run outside
     * that window test _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated before any adapter or watcher that uses it is set up, so it is
     * ready before any text event can reach the validators.
     */
    private lateinit var countryUIHelper: CountryUIHelper
    private lateinit var languageUIHelper: LanguageUIHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentAdditionalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reassigned on every onStart so the model reports to this instance. The null check covers
        // an error arriving after the view is gone, where binding and the views would not exist.
        model.onError = {
            if (_binding != null) {
                setLoadingState(false)
                Toast.makeText(requireContext().applicationContext, R.string.profile_full_profile_update_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the adapters and watchers below, which read the helpers' display names
        // and validators.
        countryUIHelper = CountryUIHelper(requireContext())
        languageUIHelper = LanguageUIHelper(requireContext())

        binding.buttonSubmit.setOnClickListener {
            // updateErrors runs every validator, so all invalid fields show their message at once
            // before the scroll moves to the first one.
            if (updateErrors()) {
                scrollToFirstFieldWithError()
            } else {
                submit()
            }
        }

        val genders = GenderUIHelper.allGenderDescriptions(requireContext())
        binding.autoCompleteGender.setAdapter(
            ArrayAdapter(requireContext(), R.layout.profile_list_item, genders)
        )
        // onTextChanged also fires for setText from updateFormValues, so filled-in values are
        // validated as they arrive.
        binding.autoCompleteGender.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateGenderError()
            }
        })

        val countries = countryUIHelper.allCountryDisplayNames
        binding.autoCompleteCountry.setAdapter(
            ArrayAdapter(requireContext(), R.layout.profile_list_item, countries)
        )
        binding.autoCompleteCountry.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateCountryError()
            }
        })

        val languages = languageUIHelper.allLanguageDisplayNames
        binding.autoCompleteLanguage.setAdapter(
            ArrayAdapter(requireContext(), R.layout.profile_list_item, languages)
        )
        binding.autoCompleteLanguage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLanguageError()
            }
        })

        // The form starts visible; only submit switches it to the loading indicator.
        setLoadingState(false)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and cannot reach
        // a null binding.
        AuthenticationManager.profile.observe(viewLifecycleOwner) {
            updateFormValues(it)
        }
        // The success callback repeats the _binding check because it may run after the view is
        // gone. It also clears the loading state before filling the form.
        AuthenticationManager.getProfile({ profile ->
            if (_binding != null) {
                setLoadingState(false)
                updateFormValues(profile)
            }
        }, {

        })
    }

    private fun scrollToFirstFieldWithError()
    {
        // The order of this list decides which erroring field counts as first.
        val fields = listOf(
            binding.textInputLayoutGender,
            binding.textInputLayoutFirstName,
            binding.textInputLayoutLastName,
            binding.textInputLayoutLanguage,
            binding.textInputLayoutCountry
        )

        // Returns without scrolling when no field has an error. Otherwise it takes that field's
        // top in pixels within its parent.
        val firstPosition = fields.firstOrNull {
            it.error != null
        }?.top ?: return

        val offset = 20

        // The offset keeps a small margin above the field, and max clamps at zero. For example, a
        // top of 15 gives max(0, -5) = 0, while a top of 300 scrolls to 280.
        binding.scrollViewMain.smoothScrollTo(0, max(0, firstPosition - offset))
    }

    private fun setLoadingState(loading: Boolean) {
        val binding = binding
        if (loading) {
            binding.activityIndicator.visibility = View.VISIBLE
            // The scroll view is hidden with INVISIBLE, which keeps its layout space, while the
            // indicator uses GONE when it is not shown.
            binding.scrollViewMain.visibility = View.INVISIBLE
        } else {
            binding.activityIndicator.visibility = View.GONE
            binding.scrollViewMain.visibility = View.VISIBLE
        }
    }

    private fun updateFormValues(profile: Profile) {
        binding.apply {
            // Each field is overwritten only when the profile value is non-empty, so a blank
            // profile value leaves existing input in place. Passing false to setText keeps the
            // dropdown from opening and filtering.
            if ((profile.gender?.length ?: 0) > 0)
            {
                autoCompleteGender.setText(GenderUIHelper.getGenderDescFromValue(requireContext(), profile.gender), false)
            }

            if (profile.firstname.length > 0)
            {
                editTextFirstName.setText(profile.firstname)
            }

            if (profile.lastname.length > 0)
            {
                editTextLastName.setText(profile.lastname)
            }

            if ((profile.gender?.length ?: 0) > 0)
            {
                autoCompleteGender.setText(GenderUIHelper.getGenderDescFromValue(requireContext(), profile.gender), false)
            }

            if ((profile.country?.length ?: 0) > 0)
            {
                // The profile holds a three-letter country code, and the helper turns it into the
                // display name used by the dropdown.
                autoCompleteCountry.setText(profile.country?.let { countryUIHelper.displayNameFromCountryCode3(it) }, false)
            }

            if ((profile.language?.length ?: 0) > 0)
            {
                autoCompleteLanguage.setText(profile.language?.let { languageUIHelper.languageDisplayName(it) }, false)
            }
        }
    }

    private fun submit() {
        setLoadingState(true)
        // Called only after updateErrors found no errors, so the helpers can map the text back to
        // codes. The loading state set above is cleared again by onError if the model reports a
        // failure.
        val params = updateParamsFromForm()
        model.resolveInterruption(INTERRUPTION_ADDITIONAL_DATA_MISSING, mutableMapOf("additionalData" to params))
    }

    private fun updateParamsFromForm(): UpdateProfileParams {
        val binding = binding
        // Gender, country and language become null params when their text cannot be mapped back to
        // a value.
        val genderValue = GenderUIHelper.getGenderValueFromDesc(requireContext(), binding.autoCompleteGender.text.toString())
        return UpdateProfileParams(
            firstname = Param(binding.editTextFirstName.text.toString()),
            lastname = Param(binding.editTextLastName.text.toString()),
            country = countryUIHelper.countryCode3FromInputText(binding.autoCompleteCountry.text.toString())?.let { Param(it) },
            language = languageUIHelper.languageCodeFromInputText(binding.autoCompleteLanguage.text.toString())?.let { Param(it) },
            gender = genderValue?.let { Param(it) }
        )
    }

    private fun updateErrors(): Boolean {
        // listOf evaluates all five validators before any is tested, so every field's error is
        // updated. A chain of || would stop at the first failure and leave later fields stale.
        return listOf(
            updateCountryError(),
            updateLanguageError(),
            updateFirstNameError(),
            updateLastNameError(),
            updateGenderError()
        ).any { it }
    }

    /**
     * Returns true when the field has an error. Blank text gets the mandatory message, unknown
     * text gets the invalid message, and valid text clears the error.
     */
    private fun updateCountryError(): Boolean {
        val text = binding.autoCompleteCountry.text?.toString()
        if (text.isNullOrBlank()) {
            binding.textInputLayoutCountry.error = getString(R.string.profile_field_mandatory)
            return true
        }

        if (!countryUIHelper.isCountryInputValid(text)) {
            binding.textInputLayoutCountry.error = getString(R.string.profile_invalid_country)
            return true
        }

        binding.textInputLayoutCountry.error = null
        return false
    }

    private fun updateLanguageError(): Boolean {
        val text = binding.autoCompleteLanguage.text?.toString()
        if (text.isNullOrBlank()) {
            binding.textInputLayoutLanguage.error = getString(R.string.profile_field_mandatory)
            return true
        }

        if (!languageUIHelper.isLanguageInputValid(text)) {
            binding.textInputLayoutLanguage.error = getString(R.string.profile_invalid_language)
            return true
        }

        binding.textInputLayoutLanguage.error = null
        return false
    }

    private fun updateFirstNameError(): Boolean {
        // Whitespace-only text counts as missing because of isNullOrBlank.
        if (binding.editTextFirstName.text.isNullOrBlank()) {
            binding.textInputLayoutFirstName.error = getString(R.string.profile_field_mandatory)
            return true
        }

        binding.textInputLayoutFirstName.error = null
        return false
    }

    private fun updateLastNameError(): Boolean {
        if (binding.editTextLastName.text.isNullOrBlank()) {
            binding.textInputLayoutLastName.error = getString(R.string.profile_field_mandatory)
            return true
        }

        binding.textInputLayoutLastName.error = null
        return false
    }

    /**
     * Checks the text against the gender descriptions shown in the dropdown, not against stored
     * gender values.
     */
    private fun updateGenderError(): Boolean {
        val text = binding.autoCompleteGender.text?.toString()

        if (text.isNullOrBlank()) {
            binding.textInputLayoutGender.error = getString(R.string.profile_field_mandatory)
            return true
        }

        if (!GenderUIHelper.isValidGenderDesc(requireContext(), text)) {
            binding.textInputLayoutGender.error = getString(R.string.profile_invalid_country)
            return true
        }

        binding.textInputLayoutGender.error = null
        return false
    }
}
