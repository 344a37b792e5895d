/*
 * Volume-down menu item whose value shows currentVolume as a percentage, like VolumeUpItem.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class VolumeDownItem(val context: Context, val currentVolume: Int) :
    BaseMenuItem(context.getString(R.string.rcm_volume_down), "$currentVolume%")
