/*
 * Base of an edit-text state that a view model hands to an AppEditTextLayout: the text and mode
 * come from the subclass, the field is always enabled.
 */
package com.veldanix.bikeapp.ui.customviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class EnabledItemBase : EditTextViewState {
    override val enabled: LiveData<Boolean> = MutableLiveData(true)
}
