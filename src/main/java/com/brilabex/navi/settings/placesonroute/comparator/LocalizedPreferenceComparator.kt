/*
 * Compares preferences by title with locale-aware collation, for sorting preference lists
 * alphabetically.
 */
package com.brilabex.navi.settings.placesonroute.comparator

import androidx.preference.Preference
import java.text.Collator
import java.util.Comparator
import javax.inject.Inject

class LocalizedPreferenceComparator @Inject constructor(
) : Comparator<Preference> {

    /**
     * Created on first comparison and then reused, using the default locale at that moment.
     */
    private val collator: Collator by lazy {
        Collator.getInstance()
    }

    override fun compare(lhs: Preference?, rhs: Preference?): Int {
        return collator.compare(lhs?.title, rhs?.title)
    }
}
