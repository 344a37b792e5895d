/*
 * Data-binding adapters fill a TextView from resource ids, formatted strings, highlighted text,
 * durations or distances, and set its color. Several share the "text" attribute; data binding
 * chooses among them by the bound value's type, and multi-attribute adapters apply only when all
 * their attributes are bound. A zero resource id or a null value means either clear or keep the
 * current state, depending on the adapter.
 */
package com.brilabex.navi.utils.binding

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.animation.AlphaAnimation
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.UnitFormatUtils

@BindingAdapter("text")
fun setText(textView: TextView, highlightedText: HighlightedText?) {
    // Null keeps the current text, and highlights are not applied here.
    highlightedText?.let {
        textView.text = it.text
    }
}

@BindingAdapter("text")
fun setText(textView: TextView, @StringRes textResource: Int) {
    // Id 0 means no resource, so the text is cleared.
    if (textResource != 0)
        textView.setText(textResource)
    else
        textView.text = null
}

@BindingAdapter("text")
fun setStringFormatted(textView: TextView, formattedString: FormattedString?) {
    // Null clears the text, unlike the HighlightedText overload.
    textView.text = formattedString?.getFormattedString(textView.context)
}

@BindingAdapter("text", "remainingTime")
fun updateRemainingTime(textView: TextView, @StringRes textResource: Int, remainingTime: Int) {
    // The time string is built first. For a non-zero resource it becomes that resource's format
    // argument, as in "%1$s left".
    var remainingTimeText = UnitFormatUtils.Time.getFormattedSeconds(textView.context, remainingTime)
    if (textResource != 0) {
        remainingTimeText = textView.context.getString(textResource, remainingTimeText)
    }

    textView.text = remainingTimeText
}

@BindingAdapter("remainingTime")
fun updateRemainingTime(textView: TextView, remainingTime: Int) {
    // Zero keeps the previous text instead of showing a zero duration.
    if (remainingTime != 0) {
        textView.text = UnitFormatUtils.Time.getFormattedSeconds(textView.context, remainingTime)
    }
}

// textType: 1 = distance, 2 = time in seconds, 3 = string resource
@BindingAdapter("value", "unitsFormat", "textType")
fun updateItemValue(textView: TextView, value: Int, unitsFormat: SettingsManager.DistanceFormatType, textType: Int) {
    when (textType) {
        1 -> {
            textView.text = UnitFormatUtils.Distance.getFormattedDistance(unitsFormat, value, true)
        }
        2 -> {
            textView.text = UnitFormatUtils.Time.getFormattedSeconds(textView.context, value)
        }
        // Here value is a string resource id. Any other textType leaves the text unchanged.
        3 -> {
            textView.text = textView.context.resources.getString(value)
        }
    }
}

@BindingAdapter("textColor")
fun setTextColorRes(textView: TextView, colorInfo: ColorInfo?) {
    colorInfo?.let {
        textView.setTextColor(it.toColorInt(textView.context))
    }
}

@BindingAdapter("textColorRes")
fun setTextColorRes(textView: TextView, @ColorRes color: Int) {
    // Zero keeps the current color.
    if (color != 0) {
        textView.setTextColor(UiUtils.getColor(textView.context, color))
    }
}

@BindingAdapter("text", "highlightColor")
fun highlightText(textView: TextView, text: HighlightedText, colorInfo: ColorInfo) {
    val spannable = SpannableString(text.text)
    val color = colorInfo.toColorInt(textView.context)
    text.highlights.forEach {
        // Each highlight is a start and a length, so (4, 3) gets color and bold over indices 4 to
        // 6.
        val startIndex = it.component1()
        val endIndex = startIndex + it.component2()
        spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    textView.text = spannable
}

@BindingAdapter("animatedText")
fun setAnimatedText(textView: TextView, string: CharSequence?) {
    // Unchanged text returns early so rebinding does not restart the fade.
    if (textView.text == string) {
        return
    }

    textView.animation?.let { if (!it.hasEnded()) it.cancel() }
    textView.text = string
    // Null or empty text is set without animation. Other text fades in over 300 ms.
    if (!string.isNullOrEmpty()) {
        textView.startAnimation(AlphaAnimation(0f, 1f).apply {
            duration = 300
        })
    }
}

@BindingAdapter("animatedText")
fun setAnimatedText(textView: TextView, formattedString: FormattedString?) {
    // Null reaches the overload above and clears the text without a fade.
    setAnimatedText(textView, formattedString?.getFormattedString(textView.context))
}
