/*
 * Base for failed map operations, each carrying the installer's load result.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.MapInstaller

sealed class MapOpError(open val error: MapInstaller.LoadResult)
