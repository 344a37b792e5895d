/*
 * Stand-in for the Mapbox Navigation SDK result consumer (com.mapbox.navigation.ui.base.util,
 * vendor-only).
 */
package com.mapbox.navigation.ui.base.util

fun interface MapboxNavigationConsumer<T> {
    fun accept(value: T)
}
