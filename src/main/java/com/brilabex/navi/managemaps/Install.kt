/*
 * Install wraps the MapInstaller.LoadResult of a failed install as a MapOpError.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.MapInstaller

data class Install(override val error: MapInstaller.LoadResult) : MapOpError(error)
