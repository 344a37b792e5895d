/*
 * Extension helpers over map entries: one picks the newest map version, the other merges entry and
 * extra non-map sizes into one size-weighted download percentage.
 */
package com.brilabex.navi.managemaps

import com.brilabex.sdk.map.data.MapVersion

fun Collection<MapEntry>.mapVersion(): MapVersion? {
    // Ranks by year*100+month, so 2023/11 (202311) beats 2023/2 (202302); an empty collection
    // gives null.
    return asSequence()
        .maxByOrNull { map -> map.mapVersion.year * 100 + map.mapVersion.month }
        ?.mapVersion
}

fun Collection<MapEntry>.progress(others: Collection<NonMapEntry> = emptySet()): Int {
    var totalSum = others.sumOf { it.size }
    var downloadedSum = others.sumOf { it.size * it.progress }
    for (it in this) {
        totalSum += it.size
        // Downloaded entries count as 100 whatever their stored progress.
        downloadedSum += it.size * (if (it.downloaded()) 100
        else it.progress)
    }
    // Sizes 100 at 100% and 300 at 0% give 10000/400 = 25.
    return if (downloadedSum == 0L) 0
    else (downloadedSum / totalSum).toInt()
}
