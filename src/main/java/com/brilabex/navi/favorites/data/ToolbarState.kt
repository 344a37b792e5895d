/*
 * Holds toolbar setup: the menu, title and icon attribute, plus menu item ids to hide or disable,
 * both empty by default.
 */
package com.brilabex.navi.favorites.data

import androidx.annotation.AttrRes
import androidx.annotation.MenuRes

import com.brilabex.navi.utils.FormattedString

data class ToolbarState(
    @MenuRes val menu: Int,
    val title: FormattedString,
    @AttrRes val icon: Int,
    val hiddenMenuItems: List<Int> = emptyList(),
    val disabledMenuItems: List<Int> = emptyList()
)
