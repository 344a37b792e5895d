/*
 * Reads the resolution and density of the activity's display through InfoUtils.
 */
package com.brilabex.navi.managers.info

import android.app.Activity
import com.brilabex.navi.utils.InfoUtils

class DisplayInfoManagerImpl(private val activity: Activity) : DisplayInfoManager {

    override val resolutionInfo: String
        get() = InfoUtils.resolutionInfo(activity.windowManager.defaultDisplay)
}
