/*
 * Row model for a text row of the country split map list: update swaps the text and refreshes the
 * binding.
 */
package com.brilabex.navi.managemaps.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.utils.FormattedString

class TextEntryViewModel : BaseObservable() {

    @get:Bindable
    var text: FormattedString = FormattedString.empty()
        private set

    fun update(text: FormattedString) {
        this.text = text
        notifyChange()
    }
}
