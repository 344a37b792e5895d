/*
 * Inflates one consent row and holds its views so the group can fill in the text, the checkbox
 * state and the error display. The mandatory label starts hidden and the caller shows it for
 * required entries. Validity and the error display depend only on the consent's isRequired flag
 * and the checkbox.
 */
package com.renletra.profile.viewholder

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renletra.profile.R
import com.renletra.profile.models.SchemaConsent

internal class ConsentViewHolder(
    layoutinflater: LayoutInflater,
    var consent: SchemaConsent,
) {
    val clConsentRoot: ConstraintLayout
    val tvConsentText: TextView
    val tvConsentErrorText: TextView
    val cbConsent: CheckBox
    val llConsentError: LinearLayout
    val tvConsentMandatory: TextView

    init {
        val root = layoutinflater.inflate(R.layout.profile_view_terms, null)

        clConsentRoot = root.requireViewById<ConstraintLayout>(R.id.cl_consent_root)
        tvConsentText = root.requireViewById<TextView>(R.id.tv_consent)
        // The link movement method lets links in the HTML text, which the group sets later,
        // respond to taps.
        tvConsentText.apply {
            Linkify.addLinks(this, Linkify.WEB_URLS)
            movementMethod = LinkMovementMethod.getInstance()
        }
        tvConsentErrorText = root.requireViewById<TextView>(R.id.tv_consent_error)
        cbConsent = root.requireViewById<CheckBox>(R.id.cb_consent)
        llConsentError = root.requireViewById<LinearLayout>(R.id.ll_consent_error)
        tvConsentMandatory = root.requireViewById<TextView>(R.id.tv_consent_mandatory)
        tvConsentMandatory.visibility = View.GONE
    }

    fun isValid(): Boolean {
        // An optional consent is always valid; a required one is valid only when checked.
        return (consent.isRequired && cbConsent.isChecked) || !consent.isRequired
    }

    /**
     * Reverses showError by hiding the message and clearing the row's error background.
     */
    fun resetError() {
        tvConsentErrorText.visibility = View.GONE
        llConsentError.background = null
    }

    fun showError(error: String) {
        tvConsentErrorText.visibility = View.VISIBLE
        tvConsentErrorText.text = error
        llConsentError.setBackgroundResource(R.drawable.profile_error_rectangle)
    }
}
