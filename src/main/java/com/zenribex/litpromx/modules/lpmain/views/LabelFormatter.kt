/*
 * Holds label styling options: format pattern, upper-casing and typeface.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.graphics.Typeface

data class LabelFormatter(
    val typeface: Typeface? = null,
    val formatString: String = "%d",
    val textAllCaps: Boolean = false,
)
