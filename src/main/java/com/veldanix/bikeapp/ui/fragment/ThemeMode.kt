/*
 * An enum with the two theme choices.
 */
package com.veldanix.bikeapp.ui.fragment

/**
 * Theme mode: light or dark.
 */
enum class ThemeMode {
    Light,
    Dark
}
