/*
 * A menu entry whose name and icon come from resources, resolved through the given context at
 * construction.
 */
package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import com.veldanix.R

class FavoritesMenuItem(val context: Context) : BaseMenuItem(
    title = context.getString(R.string.favorites),
    icon = R.drawable.ic_favorite_star_big
)
