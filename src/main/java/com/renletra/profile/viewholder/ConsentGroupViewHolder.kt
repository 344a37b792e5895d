/*
 * Builds a vertical list of consent checkboxes from a schema, one ConsentViewHolder per entry,
 * restores each box from the user's profile consents and collects the result. Construction fills
 * root at once, and afterwards isValid, setButtonEnabled and getConsent all read the same views
 * list, so they reflect only the checkbox state at the time of the call.
 */
package com.renletra.profile.viewholder

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton
import com.renletra.profile.models.ProfileConsent
import com.renletra.profile.models.SchemaConsent

import java.util.HashMap

internal class ConsentGroupViewHolder(
    private var layoutInflater: LayoutInflater,
    var root: LinearLayout,
    var consent: List<SchemaConsent>,
    var error: String,
    private var myConsent: List<ProfileConsent>? = null,
    var btConsentNext: MaterialButton? = null
) {

    /**
     * Rows in display order, filled only by reloadConsentView during init.
     */
    private var views: ArrayList<ConsentViewHolder> = arrayListOf()

    init {
        reloadConsentView()
    }

    /**
     * Returns a map from consent id to checkbox state. Consents missing from myConsent and
     * optional consents are always included, so an optional entry the user granted before still
     * appears with its current value.
     */
    fun getConsent(includeRequired: Boolean): HashMap<String, Boolean> {
        val consents = hashMapOf<String, Boolean>()
        views.forEach {
            // Required consents the user has already granted are left out.
            val profileConsent = myConsent?.firstOrNull { c -> c.id == it.consent.id }
            if (profileConsent == null || !it.consent.isRequired || !(profileConsent.isGranted || !it.consent.isRequired)) {
                consents[it.consent.id] = it.cbConsent.isChecked
            }
        }
        return consents
    }

    fun isValid(showError: Boolean = true): Boolean {
        var result = true
        // Every row is visited without stopping at the first failure, so all invalid rows show the
        // error at once.
        views.forEach {
            if (!it.isValid()) {
                if (showError) {
                    it.showError(error)
                }
                result = false
            }
        }
        return result
    }

    fun resetError() {
        views.forEach {
            it.resetError()
        }
    }

    fun setButtonEnabled() {
        // Runs on every checkbox change; with no button given it does nothing.
        btConsentNext?.isEnabled = views.all { it.isValid() }
    }

    private fun reloadConsentView() {
        // Sorting Booleans in descending order puts required consents first, and because the sort
        // is stable each group keeps the schema order.
        consent.sortedByDescending { it.isRequired }
            .forEach {
                ConsentViewHolder(layoutInflater, it).apply {
                    tvConsentText.text = Html.fromHtml(
                        it.description,
                        Html.FROM_HTML_MODE_LEGACY
                    )

                    if (it.isRequired) {
                        tvConsentMandatory.visibility = View.VISIBLE
                    }

                    // The listener is attached before the saved state is restored, so restoring a
                    // granted box can already trigger setButtonEnabled while this row is not yet
                    // in views.
                    cbConsent.setOnCheckedChangeListener { _, _ ->
                        setButtonEnabled()
                    }

                    myConsent?.firstOrNull { c -> c.id == it.id }?.let { consent ->
                        cbConsent.isChecked = consent.isGranted
                        // A granted required consent is locked so it cannot be revoked here, which
                        // matches getConsent leaving such entries out.
                        if (it.isRequired && cbConsent.isChecked) {
                            cbConsent.isClickable = false
                        }
                    }

                    root.addView(clConsentRoot)
                    views.add(this)
                }
            }
        setButtonEnabled()
    }
}
