/*
 * Stand-in for HtmlText of the compose-html library (com.ireward.htmlcompose), which no registry
 * here serves. It parses the HTML with Android's Html parser, keeps the text, styles each link
 * with URLSpanStyle and hands a tapped link's URL to linkClicked.
 */
package com.ireward.htmlcompose

import android.text.Html
import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

private const val URL_TAG = "url"

@Suppress("DEPRECATION")
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    URLSpanStyle: SpanStyle = SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline),
    linkClicked: ((String) -> Unit)? = null,
) {
    val annotated = remember(text, URLSpanStyle) {
        val spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        buildAnnotatedString {
            append(spanned.toString().trimEnd())
            for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
                val start = spanned.getSpanStart(span)
                val end = minOf(spanned.getSpanEnd(span), length)
                if (start >= end) continue
                addStyle(URLSpanStyle, start, end)
                addStringAnnotation(URL_TAG, span.url, start, end)
            }
        }
    }
    ClickableText(text = annotated, modifier = modifier, style = style) { offset ->
        annotated.getStringAnnotations(URL_TAG, offset, offset).firstOrNull()?.let { linkClicked?.invoke(it.item) }
    }
}
