/*
 * A panel of gate options that inflates a KTM or LP layout depending on the session, then lets
 * callers fill three buttons from string resources. In the LP layout each button has separate
 * title and subtitle text views. In the KTM layout those references stay null and each button
 * shows one combined string built by setDualString. The setter methods hide that difference, so
 * callers make the same calls for either layout.
 */
package com.zenribex.sharedsync.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.sharedsync.R
import com.zenribex.sharedsync.databinding.ViewKtmExpandedValidBinding
import com.zenribex.sharedsync.databinding.ViewLpExpandedValidBinding

class ExpandedValidGateView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    val title: TextView
    val description: TextView
    val tryAgainBtn: View
    val defaultBtn: View
    val specialBtn: View

    // LP Only
    private val defaultBtnTitle: TextView?
    private val defaultBtnSubtitle: TextView?
    private val specialBtnTitle: TextView?
    private val specialBtnSubtitle: TextView?
    private val tryAgainBtnTitle: TextView?
    private val tryAgainBtnText: TextView?

    init {
        // The context must be an Activity; any other context throws ClassCastException during
        // construction.
        val parentActivity: Activity = context as Activity
        if (LPSessionManager.isKTMUser()) {
            val binding = ViewKtmExpandedValidBinding.inflate(parentActivity.layoutInflater, this, true)
            title = binding.title
            description = binding.description
            tryAgainBtn = binding.tryAgainBtn
            defaultBtn = binding.defaultBtn
            specialBtn = binding.specialBtn

            // A null title view is how the setters detect the KTM layout and fall back to writing
            // combined text on the button itself.
            defaultBtnTitle = null
            defaultBtnSubtitle = null
            specialBtnTitle = null
            specialBtnSubtitle = null
            tryAgainBtnTitle = null
            tryAgainBtnText = null
        } else {
            val binding = ViewLpExpandedValidBinding.inflate(parentActivity.layoutInflater, this, true)
            title = binding.title
            description = binding.description
            tryAgainBtn = binding.tryAgainBtn
            defaultBtn = binding.defaultBtn
            specialBtn = binding.specialBtn

            defaultBtnTitle = binding.defaultBtnTitle
            defaultBtnSubtitle = binding.defaultBtnSubtitle
            specialBtnTitle = binding.specialBtnTitle
            specialBtnSubtitle = binding.specialBtnSubtitle
            tryAgainBtnTitle = binding.tryAgainBtnTitle
            // The LP binding names this view tryAgainBtnSubtitle, and it is stored as
            // tryAgainBtnText.
            tryAgainBtnText = binding.tryAgainBtnSubtitle
        }
    }


    /**
     * Combines title and subtitle through the gate_button_titles_spec format and trims the result;
     * with an empty title it returns the subtitle unchanged, with no formatting or trimming.
     */
    private fun setDualString(title: String, subtitle: String): String {
        return when (title.isEmpty()) {
            true -> subtitle
            else -> context.getString(R.string.gate_button_titles_spec, title, subtitle)
                    .trim()
        }
    }

    /**
     * A titleResId of 0 means the button has no title. The subtitle resource is always looked up,
     * so passing 0 for it throws Resources.NotFoundException.
     */
    fun setDefaultButton(@StringRes titleResId: Int, @StringRes subtitleResId: Int) {
        val titleString = if (titleResId != 0) {
            context.getString(titleResId)
        } else {
            ""
        }
        val subtitleString = context.getString(subtitleResId)

        // LP path: title and subtitle go to their own views, and an empty title blanks the title
        // view. KTM path: defaultBtn must be an AppCompatButton, and a title ID of 0 leaves just
        // the subtitle text.
        if (defaultBtnTitle != null) {
            defaultBtnTitle.text = titleString
            defaultBtnSubtitle?.text = subtitleString
        } else {
            (defaultBtn as AppCompatButton).text = setDualString(titleString, subtitleString)
        }
    }

    /**
     * Follows the same rules as setDefaultButton. In the KTM layout specialBtn must be an
     * AppCompatButton for the combined text to be set.
     */
    fun setSpecialButton(@StringRes titleResId: Int, @StringRes subtitleResId: Int) {
        val titleString = if (titleResId != 0) {
            context.getString(titleResId)
        } else {
            ""
        }
        val subtitleString = context.getString(subtitleResId)

        if (specialBtnTitle != null) {
            specialBtnTitle.text = titleString
            specialBtnSubtitle?.text = subtitleString
        } else {
            (specialBtn as AppCompatButton).text = setDualString(titleString, subtitleString)
        }

    }

    /**
     * Follows the same rules as setDefaultButton. In the KTM layout tryAgainBtn only has to be a
     * TextView for the combined text.
     */
    fun setTryAgainButton(@StringRes titleResId: Int, @StringRes subtitleResId: Int) {

        val titleString = if (titleResId != 0) {
            context.getString(titleResId)
        } else {
            ""
        }
        val subtitleString = context.getString(subtitleResId)

        if (tryAgainBtnTitle != null) {
            tryAgainBtnTitle.text = titleString
            tryAgainBtnText?.text = subtitleString
        } else {
            (tryAgainBtn as TextView).text = setDualString(titleString, subtitleString)
        }

    }

}
