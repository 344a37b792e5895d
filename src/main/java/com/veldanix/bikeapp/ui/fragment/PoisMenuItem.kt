/*
 * Root menu item that opens the list of POI groups.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class PoisMenuItem(val context: Context) : BaseMenuItem(
    title = context.getString(R.string.rcm_pois),
    icon = R.drawable.ic_marker_default
)
