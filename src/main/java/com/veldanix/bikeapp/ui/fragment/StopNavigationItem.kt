/*
 * A menu entry with the stop-navigation label and a large X icon, resolved through the given
 * context.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class StopNavigationItem(val context: Context) : BaseMenuItem(
    context.getString(R.string.rcm_stop_navigation),
    icon = R.drawable.ic_x_big
)
