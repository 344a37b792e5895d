/*
 * Turns a theme color attribute into a packed color int.
 */
package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

@ColorInt
fun Context.resolveThemeColor(@AttrRes themeAttrId: Int): Int {
    val typedValue = TypedValue()
    // Resolving references (true) leaves the final color resource in resourceId.
    theme.resolveAttribute(themeAttrId, typedValue, true)
    return ContextCompat.getColor(this, typedValue.resourceId)
}
