/*
 * Holds eight mutable styled-text values: a target time and its difference, plus time gains, extra
 * gains and a description for both speed and corner improvement.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import android.text.SpannableString

/**
 * Each default builds a new SpannableString of "tbd", so instances never share span objects and
 * fields can be assigned one by one.
 */
data class TargetPotentialBlockParameters(
    var targetTime: SpannableString = SpannableString("tbd"),
    var targetTimeDiff: SpannableString = SpannableString("tbd"),

    var speedImprovementTimeGains: SpannableString = SpannableString("tbd"),
    var speedImprovementTimeGainsExtra: SpannableString = SpannableString("tbd"),
    var speedImprovementDesc: SpannableString = SpannableString("tbd"),

    var cornerImprovementTimeGains: SpannableString = SpannableString("tbd"),
    var cornerImprovementTimeGainsExtra: SpannableString = SpannableString("tbd"),
    var cornerImprovementDesc: SpannableString = SpannableString("tbd")
)
