/*
 * Builds the favorites toolbar states, normal and selection; the JvmName makes Java callers see
 * these functions on ToolbarStateKt.
 */
@file:JvmName("ToolbarStateKt")

package com.brilabex.navi.favorites.data

import androidx.annotation.MenuRes

import com.brilabex.navi.R
import com.brilabex.navi.utils.FormattedString

/**
 * Fixed favorites title and back icon, with an empty menu unless one is given; items can be
 * disabled but none are hidden.
 */
fun normalToolbarState(
    @MenuRes menu: Int = R.menu.menu_empty,
    disabledMenuItems: List<Int> = emptyList()
) = ToolbarState(
    menu = menu,
    title = FormattedString.from(R.string.favorites),
    icon = R.attr.toolbarNaviBackIcon,
    disabledMenuItems = disabledMenuItems
)

/**
 * Caller's title, close icon and the selection menu by default; items can be hidden but none are
 * disabled.
 */
fun selectToolbarState(
    title: FormattedString,
    hiddenMenuItems: List<Int> = emptyList(),
    @MenuRes menu: Int = R.menu.menu_favorites_select
) = ToolbarState(
    menu = menu,
    title = title,
    icon = R.attr.toolbarNaviCloseIcon,
    hiddenMenuItems = hiddenMenuItems
)
