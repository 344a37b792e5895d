package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

/**
 * Menu item for the last searched entries, shown with a search icon.
 */
class LastSearchedItem(val context: Context) : BaseMenuItem(
    title = context.getString(R.string.rcm_last_searched),
    icon = R.drawable.ic_search_big
)
