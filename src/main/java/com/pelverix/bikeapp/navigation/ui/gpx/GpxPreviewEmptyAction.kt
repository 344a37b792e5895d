/*
 * A shared no-op callback for places that need an action but should do nothing.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

internal val GpxPreviewEmptyAction = {}
