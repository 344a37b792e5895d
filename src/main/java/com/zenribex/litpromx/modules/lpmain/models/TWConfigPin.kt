/*
 * Pairs a map coordinate with the gate type it marks.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.google.android.gms.maps.model.LatLng

data class TWConfigPin(val coordinate: LatLng, val type: TWGateType)
