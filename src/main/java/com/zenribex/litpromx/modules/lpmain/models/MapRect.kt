/*
 * A rectangle in Web Mercator world pixels.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class MapRect(var x: Double, var y: Double, var width: Double, var height: Double)
