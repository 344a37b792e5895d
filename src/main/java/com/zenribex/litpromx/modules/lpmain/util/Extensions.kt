/*
 * Holds stand-alone extension helpers that share no state: number and JSON parsing that falls back
 * to defaults, text spans that shrink or raise the part after a number, density and screen-size
 * queries, small view utilities, and geometry for extending a segment and telling a tap from a
 * drag. The ordinal helpers need LPSessionManager.appContext to be set.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

import timber.log.Timber

/**
 * The 11..19 test runs first so that 11, 12, 13 and 112 get the "th" suffix; 22 passes it and
 * lands on the second-digit branch. Negative numbers keep their sign under %, so they always reach
 * the last branch.
 */
fun Int.getOrdinalRepresentation(): String {
    val suffix = when {
        this % 100 in 11..19 -> LPSessionManager.appContext.getString(R.string.ordinal_th)
        this % 10 == 1 -> LPSessionManager.appContext.getString(R.string.ordinal_st)
        this % 10 == 2 -> LPSessionManager.appContext.getString(R.string.ordinal_nd)
        this % 10 == 3 -> LPSessionManager.appContext.getString(R.string.ordinal_rd)
        else -> LPSessionManager.appContext.getString(R.string.ordinal_th)
    }

    return this.toString() + suffix
}

fun Int.getSuperscriptedOrdinalRepresentation(): SpannableString {
    // The appended space means first always finds a non-digit, so it cannot throw, and both spans
    // run from the suffix through that space.
    val s = "${this.getOrdinalRepresentation()} "

    val indexOfNonDigit = s.indexOf(s.first { !it.isDigit() })
    val length = s.length

    return SpannableString(s).apply {

        // Superscript suffix
        setSpan(
            SuperscriptSpan(),
            indexOfNonDigit,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        setSpan(
            RelativeSizeSpan(0.5f),
            indexOfNonDigit,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * An exact integer parse comes first, then a double parse truncated toward zero ("7.9" gives 7).
 * Only when both fail is an error logged and 0 returned.
 */
fun String.getIntFromDoubleOrInt(): Int {
    return toIntOrNull() ?: toDoubleOrNull()?.toInt().also {
        if (it == null) Timber.e("getIntFromDoubleOrInt(): invalid string - couldn't convert to integer")
    } ?: 0
}

/**
 * Everything after the first space is shrunk to 60%, e.g. "12 km" scales indices 3 to 5; text with
 * no space comes back unstyled.
 */
fun String.getWithSmallerFontUnits(): SpannableString {
    var indexOfSpace = indexOf(" ")
    if (indexOfSpace == -1)
        return SpannableString(this)

    indexOfSpace++
    val spannableString = SpannableString(this)
    val length = length

    spannableString.setSpan(RelativeSizeSpan(0.6f),
                            indexOfSpace,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannableString
}

/**
 * Returns null for a JSON null, otherwise the element as an integer.
 */
fun JsonElement.getNullableInt(): Int? {
    return if (isJsonNull) null
    else asInt
}

/**
 * An integral value is read exactly as a long before the double fallback, which truncates ("3.9"
 * gives 3). A JSON null has no content and yields 0; non-numeric text throws NumberFormatException
 * from toLong.
 */
fun JsonPrimitive.longFromJsonPrimitive(): Long {
    if (longOrNull != null)         // Check as long
        return longOrNull!!

    if (doubleOrNull != null)       // Check as double
        return doubleOrNull!!.toLong()

    if (contentOrNull != null)      // Just get as text
        return contentOrNull!!.toLong()

    return 0L
}

/**
 * This divides by densityDpi / 160 as a float so fractional densities survive; at 480 dpi, 300 px
 * becomes 100 dp.
 */
fun Context.pixelsToDp(pixels: Double): Double =
    pixels / (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())

fun Context.dpToPixels(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Bundle.getBundleSizeInBytes(): Int {
    //Obtain a Parcel object and write the bundle to it:
    val parcel = Parcel.obtain()
    // The parcel comes from a shared pool, so it is recycled on every call after its bytes are
    // taken.
    parcel.writeValue(this)

    //Get the bytes of data in the Parcel:
    val bytes = parcel.marshall()

    //Recycle the Parcel before returning:
    parcel.recycle()

    return bytes.size
}

fun Context.isTablet(): Boolean {
    // Infix and binds tighter than ==, so only the size bits of screenLayout are compared; small
    // and normal layouts give false.
    val isLargeScreen = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
    val isXLargeScreen = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
    return isLargeScreen || isXLargeScreen
}

// <editor-fold desc="View Extensions">
fun View.animateViewClick(delayMillis: Long = 0L) {
    // Alpha jumps to 0.3 and eases back to 1 over 350 ms, so the view always ends opaque.
    val animator = ObjectAnimator.ofFloat(this, View.ALPHA, 0.3f, 1.0f)
    animator.interpolator = AccelerateInterpolator()
    animator.startDelay = delayMillis
    animator.duration = 350L
    animator.start()
}

fun View.getActivity(): Activity? {
    var context: Context = context
    // This walks baseContext links until an Activity appears. A chain ending in a non-wrapper
    // context, as under the application context, yields null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

@ColorInt
fun @receiver:ColorInt Int.adjustAlphaForColor(factor: Float): Int {
    // Only alpha is scaled and rounded, e.g. alpha 128 with factor 0.5 gives 64, while red, green
    // and blue are kept.
    val alpha: Int = (Color.alpha(this) * factor).roundToInt()
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    return Color.argb(alpha, red, green, blue) //just put alpha
}

/**
 * Adds horizontal line divider
 * @param drawableId drawable used for the divider
 * @param color color the divider drawable is tinted with
 * @param showFirstDivider Do We need to draw a divider for the first item
 */
fun RecyclerView.addThemedItemDecoration(@DrawableRes drawableId: Int, @ColorInt color: Int, showFirstDivider: Boolean = true) {
    val drawable = ContextCompat.getDrawable(context, drawableId)!!
    // SRC_IN keeps the drawable's shape but paints it fully in the given color; an unknown
    // drawable id throws at the !! above.
    drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    addItemDecoration(LineDividerItemDecoration(context, drawable, showFirstDivider))
}

fun TextView.watchText(callback: TextView.() -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        var lastText: String? = null

        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The view's current text, not the callback arguments, is compared with the last seen
            // text, so the callback runs only on a real change; the first change always fires
            // because lastText starts null. The watcher is returned so it can be removed later.
            if (lastText == text.toString())
                return
            lastText = text.toString()
            callback()
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

fun TabLayout.setTypeface(typeface: Typeface) {
    // Child 0 is cast to the container of tab views, and each tab must be a ViewGroup; only a
    // tab's direct TextView children get the typeface.
    val vg = this.getChildAt(0) as ViewGroup
    for (j in 0 until vg.childCount) {
        val vgTab = vg.getChildAt(j) as ViewGroup
        for (i in 0 until vgTab.childCount) {
            val tabViewChild = vgTab.getChildAt(i)
            if (tabViewChild is TextView) {
                tabViewChild.typeface = typeface
            }
        }
    }
}
// </editor-fold>

// <editor-fold desc="Line Segment Extensions">
fun extendLineSegment(ptA: XYCoord, ptB: XYCoord, extensionFactor: Float): XYCoord {
    // B moves along A→B by the vector divided by distanceAB * extensionFactor, a step of length 1
    // / extensionFactor. For example, A (0,0), B (3,4) and factor 0.5 give distance 5, offset
    // (1.2,1.6) and result (4.2,5.6).
    val distanceAB = sqrt((ptA.x.toDouble() - ptB.x)
                                  .pow(2.0) +
                          (ptA.y.toDouble() - ptB.y)
                                  .pow(2.0))

    if (distanceAB == 0.0) {
        Timber.d("NZN_LAPDRAW: extendLineSegment() is a NOOP - points are the same")
        return ptB
    }

    return XYCoord((ptB.x + (ptB.x - ptA.x) / (distanceAB * extensionFactor)).toFloat(),
                   (ptB.y + (ptB.y - ptA.y) / (distanceAB * extensionFactor)).toFloat())
}
// </editor-fold>

fun isAClick(startX: Float, startY: Float, endX: Float, endY: Float, touchStartTimestamp: Long): Boolean {
    // touchStartTimestamp must come from System.currentTimeMillis; a touch lasting over 600 ms is
    // never a click.
    if (System.currentTimeMillis() - touchStartTimestamp > CLICK_ACTION_TIME_THRESHOLD)
        return false

    val differenceX = Math.abs(startX - endX)
    val differenceY = Math.abs(startY - endY)
    // Each axis must move under 25 units, so (100,100)→(120,110) counts as a click but a 30-unit
    // shift in x does not.
    return differenceX < CLICK_ACTION_THRESHOLD && differenceY < CLICK_ACTION_THRESHOLD
}

private const val CLICK_ACTION_THRESHOLD = 25f
private const val CLICK_ACTION_TIME_THRESHOLD = 600L
