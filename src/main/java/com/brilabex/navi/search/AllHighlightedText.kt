/*
 * Highlighted text with one range covering the whole string, from 0 to its length; the second
 * constructor keeps only another instance's text.
 */
package com.brilabex.navi.search

import com.brilabex.navi.utils.HighlightedText
import com.brilabex.sdk.search.StringRange

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AllHighlightedText(override val text: String) :
    HighlightedText(text, listOf(StringRange(0, text.length))) {

    constructor(highlightedText: HighlightedText) : this(highlightedText.text)
}
