/*
 * Failure of a map update, holding the installer's load result.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.MapInstaller

data class Update(override val error: MapInstaller.LoadResult) : MapOpError(error)
