/*
 * Toggles one month in the set of expanded months, deciding by the isExpanded flag captured at
 * creation rather than by the set's current contents.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

import java.time.LocalDate

internal class SavedRoutesToggleMonth(
    private val expandedMonths: MutableState<Set<LocalDate>>,
    private val isExpanded: Boolean,
    private val month: LocalDate,
) : () -> Unit {
    override fun invoke() {
        expandedMonths.value =
            if (isExpanded) {
                expandedMonths.value - month
            } else {
                expandedMonths.value + month
            }
    }
}
