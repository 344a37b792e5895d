/*
 * Summary tab title text view that, at construction, sets the text size to 18 and renders
 * everything after the first space in Roboto Light. The first word keeps the view's own typeface.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.zenribex.litpromx.modules.lpmain.util.CustomTypefaceSpan
import com.zenribex.litpromx.modules.sharedanalytics.R

class SummaryTabTitleTxt(context: Context?, attrs: AttributeSet?) :
    AppCompatTextView(context!!, attrs) {

    init {
        val scale = resources.displayMetrics.density
        // context must be non-null here and in the super call, or construction throws.
        val typeface = ResourcesCompat.getFont(context!!, R.font.roboto_light)
        val spannableString = SpannableStringBuilder(text)
        val subStr = spannableString.indexOf(" ")

        // Skipped when the text has no space. For example, "Best Laps" gets the Light span on
        // "Laps" only.
        if (subStr != spannableString.length && subStr >= 0) {
            val span = typeface?.let { CustomTypefaceSpan("", it) }
            spannableString.setSpan(
                span,
                text.indexOf(" ") + 1,
                text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // The textSize setter takes scaled pixels and overrides any size given in XML.
        this.textSize = 18f
        this.text = spannableString
    }
}
