/*
 * Volume menu item with a fixed icon and a title read from string resources.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class VolumeMenuItem(val context: Context) : BaseMenuItem(
    icon = R.drawable.ic_volume,
    title = context.getString(R.string.rcm_nav_volume)
)
