/*
 * Holds a gate's coordinates and typed pins, plus an error count and texts that default to empty
 * or zero.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.google.android.gms.maps.model.LatLng

data class TWGate(val coords: List<LatLng> = emptyList(),
                  var pins: List<TWConfigPin> = emptyList(),
                  var numErrors: Int = 0,
                  var errorStr: String = "",
                  var errorTitleStr: String = "")
