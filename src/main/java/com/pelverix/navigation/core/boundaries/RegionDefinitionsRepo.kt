/*
 * Serves region data from app assets: a semicolon-separated CSV index whose header row is skipped,
 * plus one GeoJSON geometry file per region ID. Lookups by ID, by substring and by fuzzy
 * Jaro-Winkler match each reopen and stream the index on the IO dispatcher, and they return
 * exceptions as a failed Result. Boundaries for every indexed region are loaded on the first
 * request and kept in memory until cleared. Point-in-region queries filter that in-memory list.
 * Localized names follow the default locale's language and fall back to the unlocalized name.
 */
package com.pelverix.navigation.core.boundaries

import android.content.Context
import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geo.isInsideOf
import com.pelverix.navigation.core.geojson.GeoJsonUtils
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.result.Result.Companion.failure
import com.pelverix.navigation.core.result.Result.Companion.success
import info.debatty.java.stringsimilarity.JaroWinkler
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every index read opens a fresh asset stream, so boundaryCache is the only state kept between
 * calls.
 */
class RegionDefinitionsRepo(
    private val applicationContext: Context,
    private val geoJsonUtils: GeoJsonUtils,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private val indexAssetPath = "regions/index" + ".csv"

    /**
     * Scores are 1 minus the Jaro-Winkler distance, so they range from 0 to 1. A name is kept only
     * if its score is strictly above 0.5.
     */
    private val searchScoreThreshold = 0.5

    /**
     * Null means not yet loaded. It holds only regions whose geometry parsed, and it is reset by
     * clearBoundaryCache.
     */
    private var boundaryCache: List<Pair<RegionIndexEntry, List<GeoPolygon>>>? = null

    data class RegionIndexEntry(
        // unique region ID
        val id: String,
        // user-facing name for unlocalized name
        val name: String,
        // map of two-letter language code to localized region name
        val localizedNames: Map<String, String>
    )

    private fun RegionIndexEntry.getLocalizedName() : String {
        /**
         * Looks up the lowercased language code, such as "de" for a German locale, and an unlisted
         * language such as "nl" falls back to name. A present but blank value is returned
         * unchanged, unlike in toRegionDefinition.
         */
        return localizedNames.getOrDefault(Locale.getDefault().language.lowercase(), name)
    }

    internal fun indexEntryFromCsvLine(line: String): RegionIndexEntry {
        // Expects at least seven fields in the order id;name;en;de;it;fr;es. A line with fewer
        // fields throws an index exception.
        val items = line.split(";")

        return RegionIndexEntry(
            items[0],
            items[1],
            mapOf(
                "en" to items[2],
                "de" to items[3],
                "it" to items[4],
                "fr" to items[5],
                "es" to items[6]
            )
        )
    }

    private suspend fun searchIndexById(id: String): Result<RegionIndexEntry?> = withContext(ioDispatcher) {
        try {
            // Returning from inside useLines closes the reader before leaving. Only the first
            // field is compared, so the first row with that ID wins, and no match gives
            // success(null).
            applicationContext.assets.open(indexAssetPath).bufferedReader()
                .useLines { lines ->
                    return@withContext success(lines.drop(1).find { line ->
                        id == line.substringBefore(";")
                    }?.let { indexEntryFromCsvLine(it) })
                }
        } catch (e: Exception) {
            return@withContext failure(e)
        }
    }

    private suspend fun searchIndexByNamePart(
        namePart: String,
        limit: Int,
    ): Result<List<Pair<RegionIndexEntry, String>>> = withContext(ioDispatcher) {
        try {
            applicationContext.assets.open(indexAssetPath)
                .bufferedReader()
                .useLines { lines ->
                    val regionIndex = mutableListOf<Pair<RegionIndexEntry, String>>()
                    // The raw-line check also matches the ID field. The per-name check below drops
                    // lines where only the ID contained namePart.
                    lines.drop(1).forEach { line ->
                        // pre-filter by combined name
                        if (line.contains(namePart, ignoreCase = true)) {
                            // Names are tried in a fixed order: the localized name, then every
                            // localized value, then name. The first one that contains namePart is
                            // recorded.
                            val entry = indexEntryFromCsvLine(line)
                            (listOf(entry.getLocalizedName()) + entry.localizedNames.values + listOf(entry.name)).firstOrNull { name ->
                                name.contains(namePart, ignoreCase = true)
                            }?.let { matchedName ->
                                regionIndex.add(entry to matchedName.ifBlank { entry.name })
                                // Reading stops once limit matches are collected, so results are
                                // in file order, not ranked. A limit of 0 still returns one match,
                                // because the check runs only after an add.
                                if (regionIndex.count() >= limit) {
                                    return@withContext success(regionIndex)
                                }
                            }
                        }
                    }
                    return@withContext success(regionIndex)
                }
        } catch (e: Exception) {
            return@withContext failure(e)
        }
    }

    /**
     * Both strings are lowercased first, so "Bayern" against "bayern" scores 1.0.
     */
    private fun similarityScore(
        scoringAlgorithm: JaroWinkler,
        str1: String,
        str2: String
    ):Double = 1.0 - scoringAlgorithm.distance(str1.lowercase(), str2.lowercase())

    /**
     * There is no try here, so asset or parse exceptions reach the caller. getAllBoundaries
     * catches them.
     */
    suspend fun allIndexes(): List<RegionIndexEntry> = withContext(ioDispatcher) {
        applicationContext.assets.open(indexAssetPath)
            .bufferedReader()
            .useLines { lines ->
                return@withContext lines.drop(1).map { indexEntryFromCsvLine(it) }.toList()
            }
    }

    /**
     * Returns all region index entries that have valid boundaries.
     * Results are cached until [clearBoundaryCache] is called.
     */
    suspend fun getAllBoundaries(): Result<List<Pair<RegionIndexEntry, List<GeoPolygon>>>> {
        boundaryCache?.let { return success(it) }
        return try {
            // Geometry files are read one region at a time. A region whose file is missing or
            // fails to parse is dropped instead of failing the whole call.
            val result = allIndexes().map { entry ->
                entry to getBoundaries(entry.id).getOrNull()
            }.mapNotNull { (entry, boundaries) ->
                boundaries?.let { entry to it }
            }
            // Only a successful full load is cached. After a failure the cache stays null, so the
            // next call retries.
            boundaryCache = result
            success(result)
        } catch (e: Throwable) {
            failure(e)
        }
    }

    fun clearBoundaryCache() {
        boundaryCache = null
    }

    @Keep
    data class RegionDefinition(
        val id: String,
        val name: String
    )

    private fun RegionIndexEntry.toRegionDefinition(): RegionDefinition = RegionDefinition(
        this.id,
        this.localizedNames[Locale.getDefault().language.lowercase()]?.ifBlank { null } ?: this.name
    )

    suspend fun getById(id: String): Result<RegionDefinition> {
        // mapCatching turns the thrown exception for an unknown ID into a failure. A failed index
        // read passes through unchanged.
        return searchIndexById(id).mapCatching {
            it?.toRegionDefinition() ?: throw Exception("region definition with id $id does not exist")
        }
    }

    suspend fun getBoundaries(id: String): Result<List<GeoPolygon>> = withContext(ioDispatcher) {
        try {
            // The file path comes straight from the ID: an ID "X" reads
            // regions/geometries/X.geojson.
            success(geoJsonUtils.polygonsFromGeometryGeoJson(applicationContext.assets.open("regions/geometries/${id}.geojson").bufferedReader().use { it.readText() }))
        } catch (e: Throwable) {
            failure(e)
        }
    }


    private data class IndexMatch(
        val entry: RegionIndexEntry,
        val matchedName: String,
        val score: Double
    )


    suspend fun getNearbyBoundaries(geoPoint: GeoPoint): Result<List<Pair<RegionIndexEntry, List<GeoPolygon>>>> = withContext(ioDispatcher) {
        /**
         * Only the first call loads geometry; later calls just run the containment test over the
         * cached list. A point inside several regions returns all of them.
         */
        getAllBoundaries().map {
            it.filter { indexAndPolygons ->
                geoPoint.isInsideOf(indexAndPolygons.second)
            }
        }
    }

    suspend fun search(
        searchText: String,
    ): Result<List<RegionDefinition>> {
        // The search text is trimmed and results are capped at 20. The matched name, not
        // toRegionDefinition's name, becomes the display name.
        return searchIndexBySearchTerm(
            searchText.trim(),
            20,
        ).map {
            it.map { nameAndId ->
                RegionDefinition(
                    nameAndId.first.id,
                    nameAndId.second
                )
            }
        }
    }

    suspend fun searchIndexBySearchTerm(
        searchTerm: String,
        limit: Int,
    ): Result<List<Pair<RegionIndexEntry, String>>> {
        val algo = JaroWinkler()
        return withContext(ioDispatcher) {
            try {
                applicationContext.assets.open(indexAssetPath)
                    .bufferedReader()
                    .useLines { lines ->
                        buildList<IndexMatch> {
                            // Every line is parsed and scored with no early stop, because ranking
                            // by score needs all candidates before take(limit).
                            lines.drop(1).forEach { line ->
                                val entry = indexEntryFromCsvLine(line)
                                (listOf(entry.getLocalizedName()) + listOf(entry.name)).associateBy { it }.mapValues { score ->
                                    similarityScore(algo, score.key, searchTerm)
                                }.maxByOrNull { it.value }?.let { (name, score) ->
                                    if (score > searchScoreThreshold) {
                                        // Each entry adds at most one match, and only if its best
                                        // score clears the threshold.
                                        add(
                                            IndexMatch(
                                                entry,
                                                name.ifBlank { entry.name },
                                                score
                                            )
                                        )
                                    }
                                }
                            }
                        }.sortedByDescending { it.score }.take(limit)
                            .map { it.entry to it.matchedName }
                    }.let { success(it) }
            } catch (e: Exception) {
                // Only Exception is caught here, whereas getBoundaries and getAllBoundaries catch
                // any Throwable.
                failure(e)
            }
        }
    }
}
