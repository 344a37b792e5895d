/*
 * Exception that carries the Mapbox style pack error type with its message.
 */
package com.pelverix.navigation.mapbox.utils

import com.mapbox.maps.StylePackErrorType

class StylePackLoadException(message: String, val type: StylePackErrorType) : Exception(message) {
}
