/*
 * Wraps one Language as a list row. It exposes the title resource, a flag name derived from the
 * flag ISO code and a checked state, and forwards clicks to a listener.
 */
package com.brilabex.navi.settings.viewmodel

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.managers.language.Language
import com.brilabex.navi.utils.generateFlagName

class LanguageItemViewModel(private val onClickListener: ClickListener, val language: Language) : BaseObservable() {

    /**
     * Set by the owning list; this plain setter sends no binding notification itself.
     */
    @get:Bindable
    var checked: Boolean = false

    @get:Bindable
    @get:StringRes
    val title = language.title

    @get:Bindable
    val flagName = generateFlagName(language.flagIso)

    fun onClick() {
        onClickListener.onLanguageClicked(language)
    }

    interface ClickListener {
        fun onLanguageClicked(language: Language)
    }
}
