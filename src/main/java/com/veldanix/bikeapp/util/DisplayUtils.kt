/*
 * Reads the activity's display width in pixels, and converts density-independent units to pixels
 * using the application context's display metrics.
 */
package com.veldanix.bikeapp.util

import android.app.Activity
import android.util.DisplayMetrics
import android.util.TypedValue
import com.veldanix.bikeapp.ui.MainApplication

object DisplayUtils {
    fun getScreenWidth(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        // getMetrics fills outMetrics in place, so widthPixels is read only after this call.
        display.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            MainApplication.AppContextHolder.appContext().resources.displayMetrics)
    }
}
