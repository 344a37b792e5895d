/*
 * A callback that receives the track name the user picked.
 */
package com.zenribex.sharedsync.views

import android.text.SpannableStringBuilder

interface TrackNameSuggestionInteraction {

    fun suggestionSelected(trackName: SpannableStringBuilder)
}
