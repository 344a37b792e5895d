/*
 * A function object that turns iso-country pairs into a map; when an iso repeats, the later pair
 * wins.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.managemaps.Country

internal object CountryPairsToMap : (List<Pair<String, Country>>) -> Map<String, Country> {

    override fun invoke(it: List<Pair<String, Country>>) = it.toMap()
}
