/*
 * Volume-up menu item whose value shows currentVolume as a percentage, for example 40 becomes
 * "40%".
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class VolumeUpItem(val context: Context, val currentVolume: Int) :
    BaseMenuItem(context.getString(R.string.rcm_volume_up), "$currentVolume%")
