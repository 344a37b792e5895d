/*
 * Check wraps the MapInstaller.LoadResult of a failed check as a MapOpError.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.MapInstaller

data class Check(override val error: MapInstaller.LoadResult) : MapOpError(error)
