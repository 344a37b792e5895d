/*
 * Bundles the Material Colors set with extra named colors for separators, disabled states,
 * Bluetooth status levels, bottom sheets and menus, so one value can carry every app color.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.Colors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class ExtendedColors(
    val material: Colors,

    val onPrimary: Color,

    val listSeparator: Color,

    val disabled: Color,

    val disabledText: Color,

    val onDisabled: Color,

    val grey: Color,

    val bluetoothUnsupportedColor: Color,

    val bluetoothSupportedColor: Color,

    val bluetoothRegisteredColor: Color,

    val bluetoothConnectedColor: Color,

    val success: Color,

    val primaryText: Color,

    val spacer: Color,

    val imageTint: Color,

    val bottomSheetBackground: Color,

    val listItemTextColor: Color,

    val flavorColor: Color,

    val supportingColor: Color,

    val expandableBackgroundColor: Color,

    val kebabMenuBackgroundColor: Color,
)
