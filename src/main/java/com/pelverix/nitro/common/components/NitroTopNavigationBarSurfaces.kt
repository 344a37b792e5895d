/*
 * The top bar surfaces the three NitroTopNavigationBar variants place in their Scaffold: each hands
 * its inputs to the content written for that variant.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelverix.nitro.common.components

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.pelverix.nitro.common.NitroColors
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.NitroIcons
import com.pelverix.nitro.common.NitroTypography

/**
 * Hands every input to NitroTopNavigationBarLargeContent under its names there: elevation becomes
 * level, titleTypography styleTitle and supportingTextTypography styleSupport; the function
 * returns whatever that call returns.
 */
@Composable
internal fun NitroTopNavigationBarLargeSurface(
    elevation: Elevation,
    scrollBehavior: TopAppBarScrollBehavior,
    colors: NitroColors,
    title: String,
    titleTypography: TextStyle,
    supportingText: String?,
    supportingTextTypography: TextStyle,
    backEnabled: Boolean,
    icons: NitroIcons,
    onBackClicked: () -> Unit,
    iconButtonEnabled: Boolean,
    iconButtonIcon: NitroIcon?,
    onIconButtonClick: () -> Unit,
) = NitroTopNavigationBarLargeContent(
    level = elevation,
    scrollBehavior = scrollBehavior,
    colors = colors,
    title = title,
    styleTitle = titleTypography,
    supportingText = supportingText,
    styleSupport = supportingTextTypography,
    backEnabled = backEnabled,
    icons = icons,
    onBackClicked = onBackClicked,
    iconButtonEnabled = iconButtonEnabled,
    iconButtonIcon = iconButtonIcon,
    onIconButtonClick = onIconButtonClick,
)

/**
 * Passes the same inputs, renamed as for the large bar, to NitroTopNavigationBarMediumContent; the
 * trailing parentheses then invoke the value that call returns, and that invocation is what draws
 * the bar.
 */
@Composable
internal fun NitroTopNavigationBarMediumSurface(
    elevation: Elevation,
    scrollBehavior: TopAppBarScrollBehavior,
    colors: NitroColors,
    title: String,
    titleTypography: TextStyle,
    supportingText: String?,
    supportingTextTypography: TextStyle,
    backEnabled: Boolean,
    icons: NitroIcons,
    onBackClicked: () -> Unit,
    iconButtonEnabled: Boolean,
    iconButtonIcon: NitroIcon?,
    onIconButtonClick: () -> Unit,
) = NitroTopNavigationBarMediumContent(
    level = elevation,
    scrollBehavior = scrollBehavior,
    colors = colors,
    title = title,
    styleTitle = titleTypography,
    supportingText = supportingText,
    styleSupport = supportingTextTypography,
    backEnabled = backEnabled,
    icons = icons,
    onBackClicked = onBackClicked,
    iconButtonEnabled = iconButtonEnabled,
    iconButtonIcon = iconButtonIcon,
    onIconButtonClick = onIconButtonClick,
)()

/**
 * Unlike the other two, takes the whole NitroTypography instead of two text styles, so
 * TopAppBarContent chooses its own styles; the bar is drawn by calling Content() on the new
 * instance.
 */
@Composable
internal fun NitroTopNavigationBarSmallSurface(
    elevation: Elevation,
    scrollBehavior: TopAppBarScrollBehavior,
    typography: NitroTypography,
    colors: NitroColors,
    title: String,
    supportingText: String?,
    backEnabled: Boolean,
    icons: NitroIcons,
    onBackClicked: () -> Unit,
    iconButtonEnabled: Boolean,
    iconButtonIcon: NitroIcon?,
    onIconButtonClick: () -> Unit,
) = TopAppBarContent(
    level = elevation,
    scrollBehavior = scrollBehavior,
    typography = typography,
    colors = colors,
    title = title,
    supportingText = supportingText,
    backEnabled = backEnabled,
    icons = icons,
    onBackClicked = onBackClicked,
    iconButtonEnabled = iconButtonEnabled,
    iconButtonIcon = iconButtonIcon,
    onIconButtonClick = onIconButtonClick,
).Content()
