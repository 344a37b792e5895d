/*
 * Reads the resolution and density from the activity's display metrics.
 */
package com.brilabex.navi.managers.info

import android.app.Activity

class DisplayInfoManagerImpl(private val activity: Activity) : DisplayInfoManager {

    override val resolutionInfo: String
        get() {
            val metrics = activity.resources.displayMetrics
            return "${metrics.widthPixels} x ${metrics.heightPixels}, ${metrics.densityDpi} dpi"
        }
}
