/*
 * Failure of a map uninstall, holding the installer's load result.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.MapInstaller

data class Uninstall(override val error: MapInstaller.LoadResult) : MapOpError(error)
