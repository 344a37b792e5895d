/*
 * Whether the compass shows, fades out at once, or fades out after a delay (when pointing north).
 */
package com.brilabex.navi.compass

enum class CompassVisibility { VISIBLE, FADE_OUT, DELAYED_FADE_OUT }
