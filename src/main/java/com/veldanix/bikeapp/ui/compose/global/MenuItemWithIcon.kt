package com.veldanix.bikeapp.ui.compose.global

/**
 * Data model for a menu item that supports both text and icon.
 */
data class MenuItemWithIcon(
    val textRes: Int,
    val iconRes: Int? = null,
    val isDestructiveFlag: Boolean = false,  // Optional flag for destructive actions
    val onClick: () -> Unit
)
