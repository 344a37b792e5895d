/*
 * Holds the bindable title, subtitle, icon and enabled state of a custom preference row. Each
 * property setter notifies data binding through its BR id, and update replaces the three display
 * values together.
 */
package com.brilabex.navi.settings.viewmodel

import androidx.annotation.DrawableRes
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.utils.FormattedString

class CustomPreferenceItemViewModel(
    title: FormattedString = FormattedString.empty(),
    subtitle: FormattedString = FormattedString.empty(),
    @DrawableRes icon: Int = 0,
    enabled: Boolean = true
) : BindableViewModel() {

    @get:Bindable
    var title by bindable(title, BR.title)

    @get:Bindable
    var subtitle by bindable(subtitle, BR.subtitle)

    @get:Bindable
    @get:DrawableRes
    var icon by bindable(icon, BR.icon)

    @get:Bindable
    var enabled by bindable(enabled, BR.enabled)

    /**
     * Subtitle and icon fall back to empty and 0 when omitted, so values from a previous call
     * never carry over; enabled keeps its current value.
     */
    fun update(
        title: FormattedString,
        subtitle: FormattedString = FormattedString.empty(),
        @DrawableRes icon: Int = 0
    ) {
        this.title = title
        this.subtitle = subtitle
        this.icon = icon
    }
}
