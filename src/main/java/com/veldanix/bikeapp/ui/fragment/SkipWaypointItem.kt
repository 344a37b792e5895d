/*
 * Root menu item, shown during guidance, that skips the active waypoint; its subtitle is the
 * waypoint's text.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class SkipWaypointItem(val context: Context, val waypointText: String) : BaseMenuItem(
    title = context.getString(R.string.rcm_skip_waypoint),
    subtitle = waypointText
)
