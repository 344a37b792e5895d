/*
 * Whether the screen is in landscape orientation (the system configuration, as UiUtils reads it).
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.navi.utils.UiUtils

fun isLandscape(): Boolean = UiUtils.isLandscape()
