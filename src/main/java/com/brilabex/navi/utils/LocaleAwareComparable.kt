/*
 * Groups items by trimmed lower-cased localizedName, collates those names and refills the list, so
 * equal names stay adjacent in their original relative order.
 */
package com.brilabex.navi.utils

import java.text.Collator

/**
 * Sorts by localized name using the given collator, so diacritics are ordered as the language expects.
 * For example for czech language [Č, Š, C, S], sort as [C, Č, S, Š].
 *
 */
fun <T: LocaleAwareComparable> MutableList<T>.localeAwareSort(collator: Collator) {
    val groupedByExactName = groupBy { it.localizedName.lowercase().trim() }

    // Sort the distinct lower-cased names.
    val sortedNames = groupedByExactName.keys.sortedWith(collator)

    clear()

    // Add all items with the same name together, in the sorted order of names
    for (key in sortedNames) {
        // Never null, since every key comes from the map.
        addAll(groupedByExactName[key]!!)
    }

}
