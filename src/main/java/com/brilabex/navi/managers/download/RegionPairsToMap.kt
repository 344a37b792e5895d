/*
 * A function object that turns iso-region pairs into a map; when an iso repeats, the later pair
 * wins.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.managemaps.Region

internal object RegionPairsToMap : (List<Pair<String, Region>>) -> Map<String, Region> {

    override fun invoke(it: List<Pair<String, Region>>) = it.toMap()
}
