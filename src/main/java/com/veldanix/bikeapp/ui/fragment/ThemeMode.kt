/*
 * A private enum with the two theme choices, visible only inside this file.
 */
package com.veldanix.bikeapp.ui.fragment

/**
 * Theme mode: light or dark.
 */
private enum class ThemeMode {
    Light,
    Dark
}
