/*
 * Holds a text together with StringRange highlight spans, is parcelable so it can travel in
 * bundles, and prints both fields in toString.
 */
package com.brilabex.navi.utils

import android.os.Parcel
import android.os.Parcelable

import com.brilabex.sdk.search.StringRange

import kotlinx.android.parcel.Parcelize

@Parcelize
open class HighlightedText(open val text: String,
                           val highlights: List<StringRange>): Parcelable {

    override fun toString() = "HighlightedText(text='$text', highlights=$highlights)"
}
