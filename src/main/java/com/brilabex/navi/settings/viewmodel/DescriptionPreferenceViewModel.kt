/*
 * Exposes a title and description string resource pair for a description preference; the values
 * change only through update, which sets both and then notifies every binding at once.
 */
package com.brilabex.navi.settings.viewmodel

import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class DescriptionPreferenceViewModel(@StringRes title: Int = 0,
                                     @StringRes description: Int = 0
) : BaseObservable() {

    @Bindable
    @StringRes
    var title: Int = title
        private set

    @Bindable
    @StringRes
    var description: Int = description
        private set

    fun update(@StringRes title: Int, @StringRes description: Int) {
        this.title = title
        this.description = description
        // The setters do not notify on their own, so this single call is what refreshes the bound
        // views.
        notifyChange()
    }
}
