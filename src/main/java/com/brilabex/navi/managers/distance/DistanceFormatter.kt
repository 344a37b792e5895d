/*
 * Turns a distance in meters into display text, either plain or with its numeric part set bold.
 */
package com.brilabex.navi.managers.distance

import android.text.SpannableString

interface DistanceFormatter {
    fun formatDistance(meters: Int, roundSmallUnits: Boolean = false): CharSequence
    fun formatDistanceBoldSpan(meters: Int): SpannableString
}
