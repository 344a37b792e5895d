/*
 * An activity that shows the signed-in user's profile as an editable form and saves it back
 * through AuthenticationManager. In onCreate the form is filled from any cached profile, and then
 * again from a fresh getProfile fetch. After each fill, updateParamsFromForm takes a snapshot of
 * the form into updateParamsFromUneditedProfile. Once the fetch succeeds, the app consent group is
 * built and its first "marketing" value is kept as a baseline. Save runs every validator first and
 * only saves when none fails, while back and up navigation compare the form and consent against
 * their baselines before asking whether to discard.
 */
package com.renletra.profile.activites

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renletra.profile.R
import com.renletra.profile.databinding.ActivityFullProfileBinding
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Param
import com.renletra.profile.models.Profile
import com.renletra.profile.models.UpdateProfileParams
import com.renletra.profile.utils.CountryUIHelper
import com.renletra.profile.utils.GenderUIHelper
import com.renletra.profile.utils.LanguageUIHelper
import com.renletra.profile.viewholder.ConsentGroupViewHolder
import kotlin.math.max

internal class FullProfileActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; every other method reads views through it
     * and would throw if it ran earlier.
     */
    lateinit var binding: ActivityFullProfileBinding

    /**
     * Stays null until getAppRelatedConsent succeeds; while it is null, saveProfileData does
     * nothing and no consent change is detected.
     */
    var consentGroup: ConsentGroupViewHolder? = null
    /**
     * Baseline "marketing" value read from the consent group when it is first built;
     * onSupportNavigateUp compares the current value against it.
     */
    var marketingConsent: Boolean? = null

    private lateinit var countryUIHelper: CountryUIHelper
    private lateinit var languageUIHelper: LanguageUIHelper

    /**
     * Form snapshot compared with != against a fresh updateParamsFromForm result, so change
     * detection depends on how UpdateProfileParams defines equality.
     */
    private var updateParamsFromUneditedProfile: UpdateProfileParams? = null

    private fun loadProfileData() {
        setLoadingState(true)
        // The snapshot is retaken after the fresh profile fills the form, so later edits are
        // judged against fetched values rather than cached ones. Consent is requested only after
        // the profile arrives because the view holder needs profile.consent; a consent failure is
        // reported and leaves consentGroup null.
        AuthenticationManager.getProfile(
            success = { profile ->
                setLoadingState(false)
                updateFormValues(profile)
                updateParamsFromUneditedProfile = updateParamsFromForm()
                AuthenticationManager.getAppRelatedConsent(
                    success = { 
                        consentGroup = ConsentGroupViewHolder(
                            layoutInflater,
                            binding.llFullProfileConsentPlaceholder,
                            it,
                            getString(R.string.profile_consent_required),
                            profile.consent
                        )
                        consentGroup?.getConsent(false)?.let { consent ->
                            marketingConsent = consent["marketing"]
                        }
                    } ,
                    error = {
                        if (it != null){
                            Toast.makeText(applicationContext, it.getErrorMessage(applicationContext), Toast.LENGTH_LONG).show()
                        }
                    }
                )

            },
            error = {
                binding.activityIndicator.visibility = View.GONE
                if (it != null){
                    // A null error hides the indicator without showing any message.
                    Toast.makeText(applicationContext, it.getErrorMessage(applicationContext), Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    private fun saveProfileData() {
        // The whole save is skipped, with no feedback, unless the consent group exists and returns
        // a consent map.
        consentGroup?.getConsent(false)?.let {
            setLoadingState(true)
            val params = updateParamsFromForm()
            // The consent map is sent nested under the key "consent"; on success the activity
            // closes, and on failure it stays open with the entered values kept.
            AuthenticationManager.saveProfile(
                values = mutableMapOf(
                    "consent" to it
                ),
                params = params,
                success = {
                    setLoadingState(false)
                    finish()
                },
                error = {
                    setLoadingState(false)
                    if (it != null){
                        Toast.makeText(applicationContext, it.getErrorMessage(applicationContext), Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
    }

    private fun scrollToFirstFieldWithError() {
        // List order sets priority: the first layout in this order with an error is scrolled to,
        // whatever its position on screen.
        listOf(
            binding.textInputLayoutGender,
            binding.textInputLayoutFirstName,
            binding.textInputLayoutLastName,
            binding.textInputLayoutLanguage,
            binding.textInputLayoutCountry,
        ).firstOrNull { it.error != null }?.let {
            // Leaves 20 px above the field and clamps at zero. For example, a layout whose top is
            // 12 gives max(0, -8) = 0, while one at 300 gives 280.
            binding.scrollViewMain.smoothScrollTo(
                0,
                max(0, it.top - 20)
            )
        }
    }

    private fun setLoadingState(loading :Boolean) {
        if (loading){
            binding.activityIndicator.visibility = View.VISIBLE
            // containerBottomActions.isEnabled gets the inverse of the loading value in both branches.
            binding.containerBottomActions.isEnabled = !loading
        }
        else{
            binding.activityIndicator.visibility = View.GONE
            binding.containerBottomActions.isEnabled = !loading
        }
    }

    /**
     * Returns true when an error is now shown. Blank text gets the mandatory message, and
     * non-blank text must pass isCountryInputValid; a valid entry clears any earlier error.
     */
    private fun updateCountryError() : Boolean {
        val country = binding.autoCompleteCountry.text?.toString()
        return when {
            country.isNullOrBlank() -> {
                binding.textInputLayoutCountry.error = getString(R.string.profile_field_mandatory)
                true

            }
            else -> {
                if (!countryUIHelper.isCountryInputValid(country))
                {
                    binding.textInputLayoutCountry.error = getString(R.string.profile_invalid_country)
                    true
                }
                else{
                    binding.textInputLayoutCountry.error = null
                    false
                }
            }
        }
    }

    private fun updateErrors() : Boolean {
        // listOf evaluates all five calls before any() runs, so every field has its error set or
        // cleared even when an earlier one fails. Short-circuit || would leave later fields
        // unmarked.
        return listOf(
            updateCountryError(),
            updateLanguageError(),
            updateFirstNameError(),
            updateLastNameError(),
            updateGenderError()
            ).any{it}
    }

    /**
     * First name only has to be non-blank; there is no format check.
     */
    private fun updateFirstNameError(): Boolean {
        return when {
            binding.editTextFirstName.text.isNullOrBlank() -> {
                binding.textInputLayoutFirstName.error = getString(R.string.profile_field_mandatory)
                true

            }
            else -> {
                binding.textInputLayoutFirstName.error = null
                false
            }
        }
    }
    /**
     * Passing false to AutoCompleteTextView.setText fills the field without filtering the adapter
     * or popping up the dropdown. A null country or language clears its field. Because the text
     * watchers are already attached when this runs, filling gender, country and language also
     * revalidates them.
     */
    private fun updateFormValues(profile: Profile){
        binding.autoCompleteGender.setText(
            GenderUIHelper.getGenderDescFromValue(this@FullProfileActivity, profile.gender),
            false
        )
        binding.editTextFirstName.setText(profile.firstname)
        binding.editTextLastName.setText(profile.lastname)
        // Email is filled and saved but never validated here.
        binding.editTextEmail.setText(profile.email)
        binding.autoCompleteCountry.setText(
            profile.country?.let {
                countryUIHelper.displayNameFromCountryCode3(it)
            },
            false
        )
        binding.autoCompleteLanguage.setText(
            profile.language?.let {
                languageUIHelper.languageDisplayName(it)
            },
            false
        )
        // Cleared so that the consent views built after each fetch do not stack on top of earlier
        // ones.
        binding.llFullProfileConsentPlaceholder.removeAllViews()
    }

    private fun updateGenderError() : Boolean {
        val gender = binding.autoCompleteGender.text?.toString()
        return when {
            gender.isNullOrBlank() -> {
                binding.textInputLayoutGender.error = getString(R.string.profile_field_mandatory)
                true

            }
            else -> {
                // A non-blank value must match one of GenderUIHelper's descriptions for this
                // context.
                if (!GenderUIHelper.isValidGenderDesc(this@FullProfileActivity, gender))
                {
                    binding.textInputLayoutGender.error = getString(R.string.profile_invalid_country)
                    true
                }
                else{
                    binding.textInputLayoutGender.error = null
                    false
                }
            }
        }
    }

    private fun updateLanguageError() : Boolean {
        val language = binding.autoCompleteLanguage.text?.toString()
        return when {
            language.isNullOrBlank() -> {
                binding.textInputLayoutLanguage.error = getString(R.string.profile_field_mandatory)
                true

            }
            else -> {
                // Non-blank text must be accepted by languageUIHelper.isLanguageInputValid.
                if (!languageUIHelper.isLanguageInputValid(language))
                {
                    binding.textInputLayoutLanguage.error = getString(R.string.profile_invalid_language)
                    true
                }
                else{
                    binding.textInputLayoutLanguage.error = null
                    false
                }
            }
        }
    }

    private fun updateLastNameError(): Boolean {
        return when {
            binding.editTextLastName.text.isNullOrBlank() -> {
                binding.textInputLayoutLastName.error = getString(R.string.profile_field_mandatory)
                true

            }
            else -> {
                binding.textInputLayoutLastName.error = null
                false
            }
        }
    }

    /**
     * Used both for saving and for the change-detection snapshot. Names and email are always
     * wrapped, even when empty, while gender, country and language become null when their text
     * does not map to a value.
     */
    private fun updateParamsFromForm() : UpdateProfileParams{
        return UpdateProfileParams(
            firstname = Param(binding.editTextFirstName.text.toString()),
            lastname = Param(binding.editTextLastName.text.toString()),
            email = Param(binding.editTextEmail.text.toString()),
            gender = GenderUIHelper.getGenderValueFromDesc(this, binding.autoCompleteGender.text.toString())?.let { Param(it) },
            country = countryUIHelper.countryCode3FromInputText(binding.autoCompleteCountry.text.toString())?.let { Param(it) },
            language = languageUIHelper.languageCodeFromInputText(binding.autoCompleteLanguage.text.toString())?.let { Param(it) }
        )
    }

    override fun onBackPressed() {
        // Routes the back button through the same unsaved-changes check as the toolbar up arrow.
        onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Both helpers must exist before updateFormValues and the adapters below use them.
        countryUIHelper = CountryUIHelper(this)
        languageUIHelper = LanguageUIHelper(this)

        binding = ActivityFullProfileBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        binding.buttonSave.setOnClickListener {
            // Saving only starts when every field passes; otherwise the view scrolls to the first
            // field with an error.
            if (updateErrors()){
                scrollToFirstFieldWithError()
            }
            else{
                saveProfileData()
            }
        }

        // Gender adapter
        binding.autoCompleteGender.setAdapter(
            ArrayAdapter(
                this@FullProfileActivity,
                R.layout.profile_list_item,
                GenderUIHelper.allGenderDescriptions(this@FullProfileActivity)
            ),
        )

        // Revalidates on every keystroke or dropdown pick, so the error updates live; country and
        // language below work the same way.
        binding.autoCompleteGender.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateGenderError()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Country adapter
        binding.autoCompleteCountry.setAdapter(
            ArrayAdapter(
                this@FullProfileActivity,
                R.layout.profile_list_item,
                countryUIHelper.allCountryDisplayNames
            ),
        )

        binding.autoCompleteCountry.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
               updateCountryError()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Language adapter
        binding.autoCompleteLanguage.setAdapter(
            ArrayAdapter(
                this@FullProfileActivity,
                R.layout.profile_list_item,
                languageUIHelper.allLanguageDisplayNames
            ),
        )

        binding.autoCompleteLanguage.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateLanguageError()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Cached data fills the form at once, before the network call. With no cache, the snapshot
        // is taken of a blank form and is replaced when loadProfileData succeeds.
        AuthenticationManager.getProfile().value?.let { profile ->
            updateFormValues(profile)
        }
        updateParamsFromUneditedProfile = updateParamsFromForm()

        loadProfileData()
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onSupportNavigateUp()

        // Without a consent group, consent counts as unchanged.
        val consentChanged = consentGroup?.getConsent(false)?.let {
            marketingConsent != it["marketing"]
        } ?: false
        // Either difference triggers the prompt; for example, editing the first name from "Ann" to
        // "Anna" makes the params unequal. Cancel keeps the activity open, and discard finishes it
        // without saving.
        if ((updateParamsFromUneditedProfile != null && updateParamsFromForm() != updateParamsFromUneditedProfile) || consentChanged) {
            MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme).setMessage(
                resources.getString(R.string.profile_prompt_discard_changes)
            ).setNegativeButton(
                resources.getString(R.string.profile_button_cancel)
            ) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(
                resources.getString(R.string.profile_button_discard)
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }.create().show()
            return false
        } else {
            finish()
            return true
        }
    }
}
