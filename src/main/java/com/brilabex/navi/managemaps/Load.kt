/*
 * Load wraps a failed load result, flagging whether local maps were concerned.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.MapInstaller

data class Load(
        override val error: MapInstaller.LoadResult,
        val localMaps: Boolean
) : MapOpError(error)
