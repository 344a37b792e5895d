/*
 * Runs the registration form: it fills the gender, country and language dropdowns, checks every
 * field on the device, and sends a valid form to the shared ProfileViewModel's register call. The
 * view model's onError callback is set in onStart and reports server errors back into the form.
 * The text watchers and the submit button use the same update*Error methods, so errors show both
 * while the user types and when they submit. The binding exists only between onCreateView and
 * onDestroyView. The helper objects are created in onCreate, before any view code uses them.
 */
package com.renletra.profile.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.renletra.profile.R
import com.renletra.profile.config.ERROR_INVALID_MAIL
import com.renletra.profile.config.isValidInput
import com.renletra.profile.config.isValidPassword
import com.renletra.profile.config.resetError
import com.renletra.profile.databinding.ProfileFragmentRegisterBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.utils.CountryUIHelper
import com.renletra.profile.utils.GenderUIHelper
import com.renletra.profile.utils.LanguageUIHelper
import com.renletra.profile.utils.resolveRegSrc
import com.renletra.profile.viewmodels.ProfileViewModel

class RegisterFragment : Fragment() {
    /**
     * Filled from the fragment arguments in onCreate under ARG_PARAM1 and ARG_PARAM2. It stays
     * null when no arguments were supplied.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * The model is scoped to the host activity, so the onError callback and the register call go
     * to the instance that the activity shares.
     */
    private val model: ProfileViewModel by activityViewModels()

    @Suppress("PropertyName")
    private var _binding: ProfileFragmentRegisterBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView. Callbacks
     * that can fire outside that window must use _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * These are lateinit and assigned in onCreate. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var countryUIHelper: CountryUIHelper
    private lateinit var languageUIHelper: LanguageUIHelper
    private lateinit var genderUiHelper: GenderUIHelper

    /**
     * Each read turns the current dropdown text into the helper's code and falls back to "" when
     * nothing matches. They are only read on submit, after validation has passed.
     */
    private val country get()= countryUIHelper.countryCode3FromInputText(binding.autoCompleteCountry.text.toString()) ?: ""
    private val gender get() = genderUiHelper.getGenderValueFromDesc(requireContext(), binding.autoCompleteGender.text.toString()) ?: ""
    private val language get()= languageUIHelper.languageCodeFromInputText(binding.autoCompleteLanguage.text.toString()) ?: ""

    // Scrolls to the first input field that currently shows an error
    private fun scrollToFirstFieldWithError() {
        // The order of this list decides which error wins. The scroll goes to the first failing
        // entry in this list.
        val fieldOrder = listOf(
            binding.ilRegisterFirstName,
            binding.ilRegisterLastName,
            binding.textInputLayoutGender,
            binding.textInputLayoutLanguage,
            binding.textInputLayoutCountry,
            binding.ilRegisterLoginId,
            binding.ilRegisterPassword,
            binding.ilRegisterPasswordRepeat
        )
        val firstInvalidIndex = fieldOrder.indexOfFirst { it.error != null }
        if (firstInvalidIndex != -1) {
            val target = fieldOrder[firstInvalidIndex]
            // Leaves a 20 px margin above the field and is clamped so it never goes negative. For
            // example, top 12 gives -8, which becomes 0.
            val scrollY = (target.top - 20).coerceAtLeast(0)
            binding.scrollViewMain.smoothScrollTo(0, scrollY)
        }
    }

    // Returns true when the country input is missing or invalid
    private fun updateCountryError(): Boolean {
        val input = binding.autoCompleteCountry.text?.toString()
        var hasError = false

        // Text made only of spaces counts as missing. Non-blank text must also pass the helper's
        // own validity check.
        if (input.isNullOrBlank()) {
            binding.textInputLayoutCountry.error = getString(R.string.profile_field_mandatory)
            hasError = true
        } else if (!countryUIHelper.isCountryInputValid(input)) {
            binding.textInputLayoutCountry.error = getString(R.string.profile_invalid_country)
            hasError = true
        } else {
            binding.textInputLayoutCountry.error = null
        }
        return hasError
    }

    // Returns true when the gender input is missing or invalid
    private fun updateGenderError(): Boolean {
        val input = binding.autoCompleteGender.text?.toString()
        var hasError = false

        if (input.isNullOrBlank()) {
            binding.textInputLayoutGender.error = getString(R.string.profile_field_mandatory)
            hasError = true
        } else if (!GenderUIHelper.isValidGenderDesc(requireContext(), input)) {
            binding.textInputLayoutGender.error = getString(R.string.profile_invalid_country)
            hasError = true
        } else {
            binding.textInputLayoutGender.error = null
        }
        return hasError
    }

    // Returns true when the language input is missing or invalid
    private fun updateLanguageError(): Boolean {
        val input = binding.autoCompleteLanguage.text?.toString()
        var hasError = false

        if (input.isNullOrBlank()) {
            binding.textInputLayoutLanguage.error = getString(R.string.profile_field_mandatory)
            hasError = true
        } else if (!languageUIHelper.isLanguageInputValid(input)) {
            binding.textInputLayoutLanguage.error = getString(R.string.profile_invalid_language)
            hasError = true
        } else {
            binding.textInputLayoutLanguage.error = null
        }
        return hasError
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The country and language helpers are built from the context. Gender uses the
        // GenderUIHelper object itself.
        countryUIHelper = CountryUIHelper(requireContext())
        languageUIHelper = LanguageUIHelper(requireContext())
        genderUiHelper = GenderUIHelper

        // Logs the same registration source value that is later passed to register.
        Log.d("Registration", "registration source: ${resolveRegSrc(context)}")

        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProfileFragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy. After this, the binding
        // getter throws until the next onCreateView.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reassigned on every onStart, which replaces any callback set earlier on the shared
        // model. The safe call skips the update when no view exists. For error code 3007, the
        // message is also attached to the login id field.
        model.onError = { error ->
            _binding?.let {
                it.tvRegisterError.text = error?.getErrorMessage(requireContext())
                it.registerActivityIndicator.visibility = View.GONE
                if(error?.errorCode == ERROR_INVALID_MAIL){
                    it.ilRegisterLoginId.error = error.getErrorMessage(requireContext())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts hidden. It is shown on a valid submit and hidden again by onError.
        binding.registerActivityIndicator.visibility = View.GONE

        val observer = PasswordSchemaObserver(binding, this)
        // Observing with viewLifecycleOwner ends the observation at onDestroyView, so the observer
        // never touches a cleared binding.
        AuthenticationManager.passwordSchema.observe(viewLifecycleOwner, observer)

        val ctx = requireContext()
        val adapterGender = ArrayAdapter(ctx, R.layout.profile_list_item, genderUiHelper.allGenderDescriptions(ctx))
        binding.autoCompleteGender.setAdapter(adapterGender)
        // Runs on every edit, including when a dropdown item is picked. A first character typed
        // into an empty field therefore replaces the mandatory error immediately.
        binding.autoCompleteGender.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateGenderError()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val adapterCountry = ArrayAdapter(ctx, R.layout.profile_list_item, countryUIHelper.allCountryDisplayNames)
        binding.autoCompleteCountry.setAdapter(adapterCountry)
        binding.autoCompleteCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateCountryError()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        val adapterLanguage = ArrayAdapter(ctx, R.layout.profile_list_item, languageUIHelper.allLanguageDisplayNames)
        binding.autoCompleteLanguage.setAdapter(adapterLanguage)
        binding.autoCompleteLanguage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateLanguageError()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Entering a password field clears its previous error, so the user is not shown a stale
        // message while retyping.
        binding.registerPwd.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.ilRegisterPassword.resetError()
            }
        }
        binding.registerPwd2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.ilRegisterPasswordRepeat.resetError()
            }
        }

        binding.registerButton.setOnClickListener {
            // All errors are cleared first, so after validation only the current failures are
            // shown.
            binding.tvRegisterError.text = ""
            binding.ilRegisterFirstName.resetError()
            binding.ilRegisterLastName.resetError()
            binding.textInputLayoutGender.resetError()
            binding.textInputLayoutLanguage.resetError()
            binding.textInputLayoutCountry.resetError()
            binding.ilRegisterLoginId.resetError()
            binding.ilRegisterPassword.resetError()
            binding.ilRegisterPasswordRepeat.resetError()
            binding.ilRegisterPassword.clearFocus()
            binding.ilRegisterPasswordRepeat.clearFocus()

            // Every check runs even after one fails, so all invalid fields show their errors at
            // once instead of only the first.
            var isValid = true

            if (!binding.ilRegisterFirstName.isValidInput(mandatoryFieldMessage = getString(R.string.profile_field_mandatory))) {
                isValid = false
            }
            if (!binding.ilRegisterLastName.isValidInput(mandatoryFieldMessage = getString(R.string.profile_field_mandatory))) {
                isValid = false
            }

            if(updateGenderError()){
                isValid = false
            }

            if(updateLanguageError()){
                isValid = false
            }

            if(updateCountryError()){
                isValid = false
            }

            val schema = AuthenticationManager.schema.value
            val mailRegex = (schema?.mailRegex).toString()

            if (!binding.ilRegisterLoginId.isValidInput(
                    mailRegex,
                    getString(R.string.profile_field_mandatory),
                    getString(
                        R.string.profile_provide_valid_email_address
                    ))
            ) {
                isValid = false
            }

            if (!binding.ilRegisterPassword.isValidPassword(
                    getString(R.string.profile_field_mandatory),
                    getString(
                        R.string.profile_password_does_not_meet_requirements
                    ))
            ) {
                isValid = false
            }

            // The two passwords are compared only when the repeat field is non-empty. On a
            // mismatch, only the repeat field is marked.
            if (!binding.ilRegisterPasswordRepeat.isValidInput(mandatoryFieldMessage = getString(R.string.profile_field_mandatory))) {
                isValid = false
            } else {
                val pwd1 = binding.ilRegisterPasswordRepeat.editText?.text.toString()
                val pwd2 = binding.ilRegisterPassword.editText?.text.toString()
                if (pwd1 != pwd2) {
                    binding.ilRegisterPasswordRepeat.error = getString(R.string.profile_passwords_no_match)
                    isValid = false
                }
            }

            if (isValid) {
                binding.registerActivityIndicator.visibility = View.VISIBLE

                // Registration is sent only when getConsent returns a non-null value, which is
                // passed as the consent argument. Gender, language and country come from the
                // getters, so codes are sent, not the display text. Only the email is trimmed.
                model.getConsent()?.let {
                    model.register(
                        binding.registerMail.text.toString().trim(),
                        binding.registerPwd.text.toString(), // Note: We aren't trimming passwords.
                        binding.registerFirstname.text.toString(),
                        binding.registerLastname.text.toString(),
                        gender,
                        language,
                        country,
                        resolveRegSrc(context),
                        it,
                        {})}
            } else {
                // The failures have already been marked above. This call brings the first one into
                // view.
                scrollToFirstFieldWithError()
            }
        }
    }

    companion object{
        /**
         * Argument keys that onCreate reads into param1 and param2.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
