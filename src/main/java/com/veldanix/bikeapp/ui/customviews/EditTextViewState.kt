/*
 * The state an AppEditTextLayout shows: the edited text (two-way bound to the inner edit field by
 * AppEditTextBinding), the visual mode and whether the field is enabled (by default always). View models hold one per
 * field and hand it to the layout through setViewState.
 */
package com.veldanix.bikeapp.ui.customviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface EditTextViewState {
    val editedText: MutableLiveData<String?>
    val mode: LiveData<AppEditTextLayout.Mode>

    /** Fields that are never disabled share one value that stays true. */
    val enabled: LiveData<Boolean>
        get() = alwaysEnabled
}

private val alwaysEnabled: LiveData<Boolean> = MutableLiveData(true)
